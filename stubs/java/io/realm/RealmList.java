// Stand-in for Realm (io.realm): the list type the models declare.
package io.realm;

public class RealmList<E> extends af<E> {
}
