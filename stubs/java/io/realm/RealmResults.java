// Stand-in for Realm (io.realm): a live query result, run again after every transaction.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private List<E> rows;
    final List<RealmChangeListener> listeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        refresh();
    }

    final void refresh() {
        rows = query.rows();
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes these rows from the store. */
    public void deleteAllFromRealm() {
        Realm.delete(rows);
        rows = new ArrayList<>();
    }

    /** Drops this result's listeners. */
    public void removeChangeListeners() {
        listeners.clear();
        Realm.unwatch(this);
    }

    public void addChangeListener(RealmChangeListener listener) {
        listeners.add(listener);
        Realm.watch(this);
    }
}
