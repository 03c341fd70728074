// Stand-in for Realm (io.realm): the result type the callers declare.
package io.realm;

public class RealmResults<E extends RealmObject> extends ap<E> {

    RealmResults(RealmQuery<E> query) {
        super(query);
    }
}
