package kotlin.h.a;

/**
 * Two-argument callable: first and second bind to P1 and P2, the result is R.
 */
public interface c<P1, P2, R> extends kotlin.a_2<R> {
    R a(P1 first, P2 second);
}
