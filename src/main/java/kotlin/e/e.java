package kotlin.e;

import java.util.Arrays;
import java.util.List;

class e {
    /**
     * Fixed-size list backed by the array: writes go through to the array and vice versa.
     */
    public static <T> List<T> a(T[] elements) {
        return Arrays.asList(elements);
    }
}
