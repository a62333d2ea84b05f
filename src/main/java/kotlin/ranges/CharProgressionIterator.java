package kotlin.ranges;

import java.util.NoSuchElementException;

public final class CharProgressionIterator extends kotlin.collections.CharIterator {

    private boolean hasNext;

    private final int step;

    private final int finalElement;

    private int next;

    /**
     * last must be reachable from first in whole steps, or next skips past it and hasNext never turns
     * false.
     */
    public CharProgressionIterator(char first, char last, int step) {
        boolean hasElements = true;
        this.step = step;
        this.finalElement = last;
        int stepValue = this.step;
        // A step of zero is checked like a negative step here.
        if (stepValue <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        if (!this.hasNext) {
            // For an empty range next starts at last with hasNext false, so the first nextChar() throws.
            first = (char) this.finalElement;
        }
        this.next = first;
    }

    @Override
    public char nextChar() {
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
        return (char) value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
