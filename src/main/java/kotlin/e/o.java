package kotlin.e;

import java.util.Collections;
import java.util.List;

class o extends k {
    // Sorts in place into natural order; lists of fewer than two elements are left untouched.
    public static <T extends Comparable<? super T>> void a(List<T> list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}
