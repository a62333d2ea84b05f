package kotlin.ranges;

import java.util.NoSuchElementException;

public final class CharProgressionIterator extends kotlin.collections.CharIterator {

    private boolean b;

    private final int e;

    private final int a;

    private int d;

    /**
     * last must be reachable from first in whole steps, or d skips past it and hasNext never turns
     * false.
     */
    public CharProgressionIterator(char first, char last, int step) {
        boolean hasElements = true;
        this.e = step;
        this.a = last;
        int stepValue = this.e;
        // A step of zero is checked like a negative step here.
        if (stepValue <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.b = hasElements;
        if (!this.b) {
            // For an empty range d starts at last with b false, so the first nextChar() throws.
            first = (char) this.a;
        }
        this.d = first;
    }

    @Override
    public char nextChar() {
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
        return (char) value;
    }

    @Override
    public boolean hasNext() {
        return this.b;
    }
}
