package kotlin;

/**
 * Marker for a callable value whose result type is R; the arity-specific interfaces extend it.
 */
public interface Function<R> {
}
