package kotlin.e;

import java.util.List;

/**
 * Static forwarders; every argument, including mask and marker, is passed through unchanged.
 */
public final class i extends s {
    public static <T> T a(Iterable<? extends T> iterable) {
        return s.a(iterable);
    }

    public static <T extends Comparable<? super T>> void a(List<T> list) {
        o.a(list);
    }

    public static final <T> List<T> b(T... elements) {
        return k.b(elements);
    }

    public static int a(List list, Comparable comparable, int fromIndex, int toIndex, int mask, Object marker) {
        return k.a(list, comparable, fromIndex, toIndex, mask, marker);
    }
}
