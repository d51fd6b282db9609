/*
 * Buckets the offer indices that match the query by key, picks one offer to act for each bucket,
 * and puts unlocked buckets before locked ones.
 */
package dev.elvatix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.IntPredicate;

/** Groups offers matching the query into rows by a shared key, listing unlocked groups first. */
public final class OfferGroups {
    public record Group(Object key, List<Integer> sources, int selected, boolean locked) {}
    private OfferGroups() {}

    public static List<Group> groups(int size, IntFunction<Object> key, IntPredicate locked,
                                     IntPredicate available, IntFunction<String> name, String query) {
        // Insertion order keeps the buckets in the order of each key's first matching offer.
        LinkedHashMap<Object, List<Integer>> groups = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            if (!TradeSearch.matches(name.apply(i), query)) continue;
            groups.computeIfAbsent(key.apply(i), ignored -> new ArrayList<>()).add(i);
        }
        ArrayList<Group> open = new ArrayList<>(), closed = new ArrayList<>();
        for (var entry : groups.entrySet()) {
            List<Integer> sources = List.copyOf(entry.getValue());
            int selected = sources.get(0);
            // The chosen offer is the first source that is unlocked and available, or else the
            // first source. For example, sources [4, 9] with 4 locked pick 9, and the group then
            // counts as unlocked.
            for (int i : sources) if (!locked.test(i) && available.test(i)) { selected = i; break; }
            Group group = new Group(entry.getKey(), sources, selected, locked.test(selected));
            (group.locked() ? closed : open).add(group);
        }
        open.addAll(closed);
        return List.copyOf(open);
    }
}
