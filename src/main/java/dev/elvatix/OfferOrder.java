/*
 * Orders matching offer indices with unlocked ones first and maps scrolled rows back to them,
 * assuming seven visible rows.
 */
package dev.elvatix;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.IntPredicate;

/** Filters offers by the search query, unlocked first, and maps list rows back to original offer indices. */
public final class OfferOrder {
    private OfferOrder() {}

    public static List<Integer> indices(int size, IntPredicate locked, IntFunction<String> names, String query) {
        List<Integer> open = new ArrayList<>(), closed = new ArrayList<>();
        for (int i = 0; i < size; i++) if (TradeSearch.matches(names.apply(i), query))
            (locked.test(i) ? closed : open).add(i);
        open.addAll(closed);
        return List.copyOf(open);
    }

    public static int original(List<Integer> indices, int row, int scroll) {
        int filtered = row + scroll;
        // Any negative input or a position past the end yields -1, which callers treat as an empty
        // row.
        return row < 0 || scroll < 0 || filtered < 0 || filtered >= indices.size() ? -1 : indices.get(filtered);
    }

    public static int scroll(int requested, int offers) {
        // Caps the scroll at the count minus seven visible rows: 10 offers allow scroll 0 to 3,
        // and 7 or fewer pin it to 0.
        return Math.max(0, Math.min(requested, Math.max(0, offers - 7)));
    }
}
