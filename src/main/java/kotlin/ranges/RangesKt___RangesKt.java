package kotlin.ranges;

class RangesKt___RangesKt extends RangesKt__RangesKt {
    public static int coerceAtMost(int value, int maximum) {
        // Caps value at maximum: coerceAtMost(12, 10) is 10, coerceAtMost(7, 10) is 7.
        return value > maximum ? maximum : value;
    }

    public static int coerceAtLeast(int value, int minimum) {
        return value < minimum ? minimum : value;
    }

    /**
     * Clamps into [minimum, maximum]; coerceIn(15, 0, 10) is 10, and minimum above maximum throws.
     */
    public static int coerceIn(int value, int minimum, int maximum) {
        if (minimum <= maximum) {
            if (value < minimum) {
                return minimum;
            }
            return value > maximum ? maximum : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
    }

    public static IntProgression downTo(int from, int to) {
        // Builds from from and to with a fixed step of -1.
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    public static IntRange until(int from, int to) {
        // to - 1 would overflow at Integer.MIN_VALUE, so that case returns IntRange.Companion.getEMPTY() instead;
        // otherwise to is excluded.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(from, to - 1);
    }
}
