package kotlin.collections;

import java.util.Arrays;
import java.util.List;

class ArraysKt___ArraysJvmKt {
    /**
     * Fixed-size list backed by the array: writes go through to the array and vice versa.
     */
    public static <T> List<T> asList(T[] elements) {
        return Arrays.asList(elements);
    }
}
