/*
 * Tests whether a name contains a search query, first as plain case-insensitive text, then, if the
 * pinyin table loaded, against the name's full pinyin spelling and its initials. The two spellings
 * are computed once per name and kept in an access-ordered cache of at most 512 names. Both sides
 * pass through the same normalization before the pinyin comparison.
 */
package dev.elvatix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TradeSearch {
    private static final List<String> PINYIN = load();
    // Access-ordered map that drops the least recently used entry beyond 512.
    private static final Map<String, String[]> CACHE = new LinkedHashMap<>(256, .75f, true) {
        protected boolean removeEldestEntry(Map.Entry<String, String[]> entry) { return size() > 512; }
    };

    private TradeSearch() {}

    // One reading per line for each code point from U+4E00 to U+9FA5.
    private static List<String> load() {
        try (InputStream stream = TradeSearch.class.getResourceAsStream("/assets/elvatix/pinyin.txt")) {
            if (stream == null) return List.of();
            var lines = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).lines().toList();
            // 0x9FA5 - 0x4E00 + 1 is 20902, so a table of any other length is rejected, keeping
            // the index c - 0x4E00 in range.
            return lines.size() == 20902 ? lines : List.of();
        } catch (IOException | RuntimeException ex) { return List.of(); }
    }

    public static boolean pinyinAvailable() { return !PINYIN.isEmpty(); }

    private static String normalize(String s) {
        // Folds ü and u: to v and drops whitespace, apostrophes and hyphens, so "Xi'an" becomes
        // "xian".
        return s.toLowerCase(Locale.ROOT).replace("ü", "v").replace("u:", "v").replaceAll("[\\s'’-]", "");
    }

    public static boolean matches(String name, String query) {
        String needle = query.strip().toLowerCase(Locale.ROOT);
        // Plain text is checked first, so non-Chinese names match without the table, and an empty
        // query matches every name.
        if (name.toLowerCase(Locale.ROOT).contains(needle)) return true;
        if (PINYIN.isEmpty()) return false;
        String[] forms = CACHE.computeIfAbsent(name, TradeSearch::forms);
        needle = normalize(needle);
        return forms[0].contains(needle) || forms[1].contains(needle);
    }

    // Returns the full pinyin spelling and the string of initials for the name.
    private static String[] forms(String name) {
        StringBuilder full = new StringBuilder(), initials = new StringBuilder();
        name.codePoints().forEach(c -> {
            // Code points without a reading are kept unchanged in both forms; for example, "3〇"
            // gives the full form "3ling" and the initials "3l".
            String reading = c == 0x3007 ? "ling" : c >= 0x4E00 && c <= 0x9FA5 ? PINYIN.get(c - 0x4E00) : "";
            if (reading.isEmpty()) { full.appendCodePoint(c); initials.appendCodePoint(c); }
            else { full.append(reading); initials.append(reading.charAt(0)); }
        });
        return new String[] {normalize(full.toString()), normalize(initials.toString())};
    }
}
