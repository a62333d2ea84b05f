package kotlin.collections;

import java.util.Collections;
import java.util.List;

class CollectionsKt__MutableCollectionsJVMKt extends CollectionsKt__CollectionsKt {
    // Sorts in place into natural order; lists of fewer than two elements are left untouched.
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}
