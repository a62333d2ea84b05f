package kotlin.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {

    private boolean hasNext;

    private final long step;

    private final long finalElement;

    private long next;

    /**
     * last must be reachable from first in whole steps, or next skips past it and hasNext never turns
     * false.
     */
    public LongProgressionIterator(long first, long last, long step) {
        boolean hasElements = true;
        this.step = step;
        this.finalElement = last;
        long stepValue = this.step;
        if (stepValue <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        if (!this.hasNext) {
            // For an empty range next starts at last with hasNext false, so the first nextLong() throws.
            first = this.finalElement;
        }
        this.next = first;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // Reaching last returns it once and clears hasNext; a further call throws
        // NoSuchElementException.
        if (value != this.finalElement) {
            this.next = this.step + value;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
