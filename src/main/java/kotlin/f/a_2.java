package kotlin.f;

/**
 * Forwards both values unchanged; the result is whatever b_2.a returns.
 */
public final class a_2 extends d {
    public static <T extends Comparable<?>> int a(T first, T second) {
        return b_2.a(first, second);
    }
}
