// Stand-in for Realm (io.realm), whose native store cannot load here: the models' common type.
package io.realm;

public interface RealmModel {
}
