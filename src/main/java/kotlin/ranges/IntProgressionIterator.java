package kotlin.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {

    private boolean hasNext;

    private final int step;

    private final int finalElement;

    private int next;

    /**
     * last must be reachable from first in whole steps, or next skips past it and hasNext never turns
     * false.
     */
    public IntProgressionIterator(int first, int last, int step) {
        boolean hasElements = true;
        this.step = step;
        this.finalElement = last;
        int stepValue = this.step;
        if (stepValue <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        if (!this.hasNext) {
            // For an empty range next starts at last with hasNext false, so the first nextInt() throws.
            first = this.finalElement;
        }
        this.next = first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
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
