package kotlin.comparisons;

/**
 * Forwards both values unchanged; the result is whatever ComparisonsKt__ComparisonsKt.compareValues returns.
 */
public final class ComparisonsKt extends ComparisonsKt___ComparisonsKt {
    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparisonsKt__ComparisonsKt.compareValues(first, second);
    }
}
