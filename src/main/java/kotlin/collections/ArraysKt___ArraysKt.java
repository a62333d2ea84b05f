package kotlin.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ArraysKt___ArraysKt extends ArraysKt___ArraysJvmKt {
    /**
     * New list holding a copy of the elements in array order; later changes to the array are not
     * seen.
     */
    public static <T> List<T> toMutableList(T[] elements) {
        return new ArrayList<T>(Arrays.asList(elements));
    }
}
