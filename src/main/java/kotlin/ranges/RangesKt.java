/*
 * Integer clamping and range builders, called statically. Every result comes from
 * RangesKt___RangesKt.
 */
package kotlin.ranges;

/**
 * Public static entry points that forward every argument unchanged to RangesKt___RangesKt.
 */
public final class RangesKt extends RangesKt___RangesKt {
    public static final int coerceAtLeast(int value, int minimum) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimum);
    }

    /**
     * Throws IllegalArgumentException when minimum is above maximum, even if value lies between
     * them.
     */
    public static final int coerceIn(int value, int minimum, int maximum) {
        return RangesKt___RangesKt.coerceIn(value, minimum, maximum);
    }

    public static final int coerceAtMost(int value, int maximum) {
        return RangesKt___RangesKt.coerceAtMost(value, maximum);
    }

    /**
     * The step is fixed at -1, so downTo(5, 2) yields 5, 4, 3, 2.
     */
    public static final IntProgression downTo(int from, int to) {
        return RangesKt___RangesKt.downTo(from, to);
    }

    /**
     * until(0, 3) gives 0..2, and until(x, Integer.MIN_VALUE) gives the shared empty range.
     */
    public static final IntRange until(int from, int to) {
        return RangesKt___RangesKt.until(from, to);
    }
}
