package kotlin.e;

import java.util.List;

/**
 * Static forwarders; each call passes the array straight through.
 */
public final class b_2 extends f {
    public static <T> List<T> a(T[] elements) {
        return e.a(elements);
    }

    public static <T> List<T> b(T[] elements) {
        return f.b(elements);
    }
}
