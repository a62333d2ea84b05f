/*
 * Public entry points for list helpers. Each call hands its arguments to a package-private class
 * in the CollectionsKt inheritance chain and returns that result, so the behaviour lives there.
 */
package kotlin.collections;

import java.util.List;

/**
 * Static forwarders; every argument, including mask and marker, is passed through unchanged.
 */
public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    public static <T> T first(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.first(iterable);
    }

    /**
     * The callee leaves lists of fewer than two elements untouched.
     */
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        CollectionsKt__MutableCollectionsJVMKt.sort(list);
    }

    public static final <T> List<T> mutableListOf(T... elements) {
        return CollectionsKt__CollectionsKt.mutableListOf(elements);
    }

    /**
     * When the mask sets bit 2 or bit 4, the callee replaces fromIndex or toIndex, so the values
     * passed here then do not matter.
     */
    public static int binarySearch$default(List list, Comparable comparable, int fromIndex, int toIndex, int mask, Object marker) {
        return CollectionsKt__CollectionsKt.binarySearch$default(list, comparable, fromIndex, toIndex, mask, marker);
    }
}
