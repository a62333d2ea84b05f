package kotlin.i;

import kotlin.e.t;

/**
 * Int progression from a to b by step c; b is the last element actually reached, not the bound
 * given.
 */
public class h implements Iterable<Integer> {
    public static final a e = new a();

    private final int a;

    private final int b;

    private final int c;

    public h(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.a = start;
        this.b = kotlin.g.a_2.b(start, endInclusive, step);
        this.c = step;
    }

    @Override
    public t iterator() {
        return new i(this.a, this.b, this.c);
    }

    public static final class a {
        // Progression from rangeStart towards rangeEnd (inclusive) by step.
        public final h a(int rangeStart, int rangeEnd, int step) {
            return new h(rangeStart, rangeEnd, step);
        }
    }
}
