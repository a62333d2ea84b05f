package kotlin.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {

    private boolean b;

    private final long e;

    private final long a;

    private long d;

    /**
     * last must be reachable from first in whole steps, or d skips past it and hasNext never turns
     * false.
     */
    public LongProgressionIterator(long first, long last, long step) {
        boolean hasElements = true;
        this.e = step;
        this.a = last;
        long stepValue = this.e;
        if (stepValue <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.b = hasElements;
        if (!this.b) {
            // For an empty range d starts at last with b false, so the first nextLong() throws.
            first = this.a;
        }
        this.d = first;
    }

    @Override
    public long nextLong() {
        long value = this.d;
        // Reaching last returns it once and clears b; a further call throws
        // NoSuchElementException.
        if (value != this.a) {
            this.d = this.e + value;
        } else if (this.b) {
            this.b = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.b;
    }
}
