package kotlin.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {

    private boolean b;

    private final int e;

    private final int a;

    private int d;

    /**
     * last must be reachable from first in whole steps, or d skips past it and hasNext never turns
     * false.
     */
    public IntProgressionIterator(int first, int last, int step) {
        boolean hasElements = true;
        this.e = step;
        this.a = last;
        int stepValue = this.e;
        if (stepValue <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.b = hasElements;
        if (!this.b) {
            // For an empty range d starts at last with b false, so the first nextInt() throws.
            first = this.a;
        }
        this.d = first;
    }

    @Override
    public int nextInt() {
        int value = this.d;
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
