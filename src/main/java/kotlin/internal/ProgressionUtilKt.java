/*
 * Computes the last value a stepped progression really reaches before passing its end bound, for
 * both int and long. The public methods take the gap between the bounds modulo the step size,
 * using non-negative remainders, and move end back by that amount.
 */
package kotlin.internal;

public final class ProgressionUtilKt {
    private static final int mod(int value, int modulus) {
        value %= modulus;
        // Java % keeps the sign of value, so a negative remainder is shifted up; e.g. -7 % 3 is -1
        // and is returned as 2.
        return value >= 0 ? value : value + modulus;
    }

    private static final long mod(long value, long modulus) {
        value %= modulus;
        return value >= 0 ? value : value + modulus;
    }

    private static final int differenceModulo(int first, int second, int modulus) {
        return mod(mod(first, modulus) - mod(second, modulus), modulus);
    }

    private static final long differenceModulo(long first, long second, long modulus) {
        return mod(mod(first, modulus) - mod(second, modulus), modulus);
    }

    // Last element reached when stepping from start towards end.
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // e.g. start 1, end 9, step 3: mod(9,3) - mod(1,3) = -1, which becomes 2, so the
                // last element is 7.
                return end - differenceModulo(end, start, step);
            }
        } else if (step < 0) {
            if (start > end) {
                // e.g. start 10, end 1, step -4: mod(10,4) - mod(1,4) = 1, so the last element is
                // 2.
                return end + differenceModulo(start, end, -step);
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        // When start is already at or beyond end, end is returned unchanged.
        return end;
    }

    // Last element reached when stepping from start towards end.
    public static final long getProgressionLastElement(long start, long end, long step) {
        if (step > 0) {
            if (start < end) {
                return end - differenceModulo(end, start, step);
            }
        } else if (step < 0) {
            if (start > end) {
                return end + differenceModulo(start, end, -step);
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return end;
    }
}
