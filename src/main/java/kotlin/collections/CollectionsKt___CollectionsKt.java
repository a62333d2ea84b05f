/*
 * Holds first(), which callers reach through the CollectionsKt forwarder. A List is read by index,
 * and any other iterable takes one step of its iterator.
 */
package kotlin.collections;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

class CollectionsKt___CollectionsKt extends CollectionsKt__MutableCollectionsJVMKt {
    /**
     * First element; throws NoSuchElementException when the iterable is empty.
     */
    public static <T> T first(Iterable<? extends T> iterable) {
        // The List branch reads get(0) without creating an iterator. Both branches throw
        // NoSuchElementException on empty input, but with different messages.
        if (iterable instanceof List) {
            List<? extends T> list = (List<? extends T>) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(0);
        }
        Iterator<? extends T> iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }
}
