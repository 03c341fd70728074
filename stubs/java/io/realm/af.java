// Stand-in for Realm (io.realm): a list field of a model; a(e) adds, b(i) reads.
package io.realm;

import java.util.ArrayList;

public class af<E> extends ArrayList<E> {

    public void a(E element) {
        add(element);
    }

    public E b(int index) {
        return get(index);
    }
}
