package kotlin.collections;

import java.util.Iterator;

/**
 * Iterator over primitive ints: next() boxes the value that nextInt() returns.
 */
public abstract class IntIterator implements Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return Integer.valueOf(nextInt());
    }
}
