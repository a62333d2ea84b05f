/*
 * A callable that takes two arguments, whose invoke returns type R.
 */
package kotlin.jvm.functions;

public interface Function2<P1, P2, R> extends kotlin.Function<R> {
    R invoke(P1 first, P2 second);
}
