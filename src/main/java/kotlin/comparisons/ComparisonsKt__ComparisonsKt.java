package kotlin.comparisons;

class ComparisonsKt__ComparisonsKt {
    /**
     * Null-safe compareValues: equal references give 0, null sorts before any non-null value,
     * otherwise first.compareTo(second).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return ((Comparable<Object>) first).compareTo(second);
    }
}
