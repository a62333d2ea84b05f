package kotlin.i;

class q extends p {
    public static int b(int value, int maximum) {
        // Caps value at maximum: b(12, 10) is 10, b(7, 10) is 7.
        return value > maximum ? maximum : value;
    }

    public static int a(int value, int minimum) {
        return value < minimum ? minimum : value;
    }

    /**
     * Clamps into [minimum, maximum]; a(15, 0, 10) is 10, and minimum above maximum throws.
     */
    public static int a(int value, int minimum, int maximum) {
        if (minimum <= maximum) {
            if (value < minimum) {
                return minimum;
            }
            return value > maximum ? maximum : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
    }

    public static h c(int from, int to) {
        // Builds from from and to with a fixed step of -1.
        return h.e.a(from, to, -1);
    }

    public static j d(int from, int to) {
        // to - 1 would overflow at Integer.MIN_VALUE, so that case returns j.g.a() instead;
        // otherwise to is excluded.
        if (to <= Integer.MIN_VALUE) {
            return j.g.a();
        }
        return new j(from, to - 1);
    }
}
