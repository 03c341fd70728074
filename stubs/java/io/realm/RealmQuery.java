// Stand-in for Realm (io.realm): a query by field equality over one model class.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> type;
    private final Map<String, Object> filters = new LinkedHashMap<>();

    RealmQuery(Class<E> type) {
        this.type = type;
    }

    /**
     * An unknown field name reads as null here, so it matches only a null value, unlike Realm,
     * which throws IllegalArgumentException for a field the model lacks.
     */
    public RealmQuery<E> equalTo(String field, Object value) {
        filters.put(field, value);
        return this;
    }

    /** All matching rows. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** The first matching row, or null. */
    public E findFirst() {
        List<E> found = rows();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> rows() {
        List<E> found = new ArrayList<>();
        for (RealmObject row : Realm.table(type).values()) {
            if (matches(row)) {
                found.add(type.cast(row));
            }
        }
        return found;
    }

    private boolean matches(RealmObject row) {
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            if (!same(Realm.value(row, filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
