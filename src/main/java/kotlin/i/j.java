package kotlin.i;

/**
 * Int range from start to endInclusive with step 1; empty when start is above endInclusive.
 */
public final class j extends h {
    private static final j f = new j(1, 0);

    public static final a g = new a();

    public j(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class a {
        // The shared empty range (1..0).
        public final j a() {
            return f;
        }
    }
}
