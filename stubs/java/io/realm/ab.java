// Stand-in for Realm (io.realm): the other name the callers use for RealmChangeListener.
package io.realm;

public interface ab<T> extends RealmChangeListener<T> {
}
