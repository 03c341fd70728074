// Stand-in for Realm (io.realm): base of the stored models; keeps the object's change listeners.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject extends ak {

    transient List<RealmChangeListener> listeners;

    public void addChangeListener(RealmChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        n.watch(this);
    }

    public void removeChangeListeners() {
        listeners = null;
        n.unwatch(this);
    }
}
