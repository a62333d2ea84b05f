package kotlin.ranges;

/**
 * Int range from start to endInclusive with step 1; empty when start is above endInclusive.
 */
public final class IntRange extends IntProgression {
    private static final IntRange EMPTY = new IntRange(1, 0);

    public static final Companion Companion = new Companion();

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class Companion {
        // The shared empty range (1..0).
        public final IntRange getEMPTY() {
            return EMPTY;
        }
    }
}
