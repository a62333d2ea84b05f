package kotlin.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class f extends e {
    /**
     * New list holding a copy of the elements in array order; later changes to the array are not
     * seen.
     */
    public static <T> List<T> b(T[] elements) {
        return new ArrayList<T>(Arrays.asList(elements));
    }
}
