// Stand-in for Realm (io.realm): base of the stored models; keeps the object's change listeners.
package io.realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject implements RealmModel, Serializable {

    transient List<RealmChangeListener> listeners;

    public void addChangeListener(RealmChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        Realm.watch(this);
    }

    public void removeChangeListeners() {
        listeners = null;
        Realm.unwatch(this);
    }
}
