package kotlin.e;

import java.util.Iterator;

/**
 * Iterator over primitive ints: next() boxes the value that a() returns.
 */
public abstract class t implements Iterator<Integer> {
    public abstract int a();

    @Override
    public final Integer next() {
        return Integer.valueOf(a());
    }
}
