// Stand-in for Realm (io.realm): told on the main looper after a transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T changed);
}
