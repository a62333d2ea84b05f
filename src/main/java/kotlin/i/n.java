package kotlin.i;

/**
 * Public static entry points that forward every argument unchanged to q.
 */
public final class n extends q {
    public static final int a(int value, int minimum) {
        return q.a(value, minimum);
    }

    public static final int a(int value, int minimum, int maximum) {
        return q.a(value, minimum, maximum);
    }

    public static final int b(int value, int maximum) {
        return q.b(value, maximum);
    }

    public static final h c(int from, int to) {
        return q.c(from, to);
    }

    public static final j d(int from, int to) {
        return q.d(from, to);
    }
}
