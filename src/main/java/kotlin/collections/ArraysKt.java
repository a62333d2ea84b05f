/*
 * Array helpers: asList gives a fixed-size view that shares the array, while toMutableList copies
 * the elements into a new growable list.
 */
package kotlin.collections;

import java.util.List;

public final class ArraysKt extends ArraysKt___ArraysKt {
    public static <T> List<T> asList(T[] elements) {
        return ArraysKt___ArraysJvmKt.asList(elements);
    }

    public static <T> List<T> toMutableList(T[] elements) {
        return ArraysKt___ArraysKt.toMutableList(elements);
    }
}
