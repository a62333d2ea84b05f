package kotlin.e;

import java.util.Iterator;

/**
 * Iterator over primitive longs: next() boxes the value that a() returns.
 */
public abstract class u implements Iterator<Long> {
    public abstract long a();

    @Override
    public final Long next() {
        return Long.valueOf(a());
    }
}
