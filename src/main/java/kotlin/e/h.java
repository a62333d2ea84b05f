package kotlin.e;

import java.util.Iterator;

/**
 * Iterator over primitive chars: next() boxes the value that a() returns.
 */
public abstract class h implements Iterator<Character> {
    public abstract char a();

    @Override
    public final Character next() {
        return Character.valueOf(a());
    }
}
