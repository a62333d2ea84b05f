package kotlin.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CollectionsKt__CollectionsKt {
    // A new mutable list holding the elements in the order given.
    public static <T> List<T> mutableListOf(T... elements) {
        return new ArrayList<T>(Arrays.asList(elements));
    }

    /**
     * Binary search over the sorted range [fromIndex, toIndex) of list, comparing with a null-safe
     * compareValues (null sorts first). Returns the index of a match, or -(insertion point + 1).
     */
    public static <T extends Comparable<? super T>> int binarySearch(List<? extends T> list, T element, int fromIndex, int toIndex) {
        int size = list.size();
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex (" + fromIndex + ") is greater than toIndex (" + toIndex + ").");
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than zero.");
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
        int low = fromIndex;
        int high = toIndex - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int cmp = kotlin.comparisons.ComparisonsKt.compareValues(list.get(mid), element);
            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp > 0) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /**
     * Default-arguments bridge: mask bit 2 defaults fromIndex to 0, bit 4 defaults toIndex to
     * list.size(); marker is unused.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int binarySearch$default(List list, Comparable comparable, int fromIndex, int toIndex, int mask, Object marker) {
        if ((mask & 2) != 0) {
            fromIndex = 0;
        }
        if ((mask & 4) != 0) {
            toIndex = list.size();
        }
        return binarySearch(list, comparable, fromIndex, toIndex);
    }
}
