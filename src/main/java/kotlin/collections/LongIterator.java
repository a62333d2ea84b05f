package kotlin.collections;

import java.util.Iterator;

/**
 * Iterator over primitive longs: next() boxes the value that nextLong() returns.
 */
public abstract class LongIterator implements Iterator<Long> {
    public abstract long nextLong();

    @Override
    public final Long next() {
        return Long.valueOf(nextLong());
    }
}
