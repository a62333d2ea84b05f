package kotlin.collections;

import java.util.Iterator;

/**
 * Iterator over primitive chars: next() boxes the value that nextChar() returns.
 */
public abstract class CharIterator implements Iterator<Character> {
    public abstract char nextChar();

    @Override
    public final Character next() {
        return Character.valueOf(nextChar());
    }
}
