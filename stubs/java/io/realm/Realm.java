// Stand-in for Realm (io.realm), whose native store cannot load here: a small object store that
// keeps every model by id, answers queries by field equality, saves itself to a file under the
// app's files folder after each transaction and then calls the change listeners on the main looper.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Realm {

    private static File file;
    private static HashMap<String, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private static final List<WeakReference<Object>> watched = new ArrayList<>();

    private boolean closed;

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        file = configuration.file;
        tables = new HashMap<>();
        watched.clear();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<String, LinkedHashMap<Object, RealmObject>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type);
    }

    /** A detached copy of each row. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> rows) {
        List<E> copies = new ArrayList<>();
        for (E row : rows) {
            copies.add(copyFromRealm(row));
        }
        return copies;
    }

    /** A detached copy of one object. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return object == null ? null : copy(object);
    }

    /**
     * A throwing transaction skips commit but keeps what it already changed in memory, unlike
     * Realm, which cancels the transaction and rolls those changes back.
     */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        commit();
    }

    /** Runs at once here; the listeners are told on the main looper as after any transaction. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    /** Stores an object, replacing the one with the same id. */
    public void copyToRealmOrUpdate(RealmObject object) {
        // This works outside any transaction here and is saved only at the next commit, unlike
        // Realm, which throws IllegalStateException for a write outside a transaction.
        RealmObject stored = copy(object);
        LinkedHashMap<Object, RealmObject> table = table(object.getClass());
        Object id = value(stored, "id");
        // A model with no public id field gets a fresh key, so each call adds a row, unlike
        // Realm's copyToRealmOrUpdate, which throws IllegalArgumentException for a class without a
        // primary key.
        RealmObject managed = id == null ? null : table.get(id);
        if (managed == null) {
            table.put(id == null ? new Object() : id, stored);
        } else {
            for (Class<?> c = stored.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        try {
                            field.set(managed, field.get(stored));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }

    public void copyToRealm(Iterable<? extends RealmObject> objects) {
        // An already stored id is replaced here, unlike Realm's copyToRealm, which throws
        // RealmPrimaryKeyConstraintException.
        copyToRealmOrUpdate(objects);
    }

    public void copyToRealmOrUpdate(Iterable<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // Only the flag is set, and no other method here reads it, unlike Realm, which throws
        // IllegalStateException when a closed instance is used.
        closed = true;
    }

    static LinkedHashMap<Object, RealmObject> table(Class<?> type) {
        LinkedHashMap<Object, RealmObject> table = tables.get(type.getName());
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(type.getName(), table);
        }
        return table;
    }

    static Object value(Object row, String field) {
        try {
            return row.getClass().getField(field).get(row);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void delete(List<? extends RealmObject> rows) {
        for (RealmObject row : rows) {
            table(row.getClass()).values().remove(row);
        }
    }

    static void watch(Object target) {
        unwatch(target);
        watched.add(new WeakReference<>(target));
    }

    static void unwatch(Object target) {
        for (int i = watched.size() - 1; i >= 0; i--) {
            Object item = watched.get(i).get();
            if (item == null || item == target) {
                watched.remove(i);
            }
        }
    }

    private static void commit() {
        if (file != null) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(tables);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyListeners();
            }
        });
    }

    private static void notifyListeners() {
        for (WeakReference<Object> ref : new ArrayList<>(watched)) {
            Object target = ref.get();
            if (target instanceof RealmResults) {
                RealmResults<?> results = (RealmResults<?>) target;
                results.refresh();
                for (RealmChangeListener listener : new ArrayList<>(results.listeners)) {
                    listener.onChange(results);
                }
            } else if (target instanceof RealmObject && ((RealmObject) target).listeners != null) {
                for (RealmChangeListener listener : new ArrayList<>(((RealmObject) target).listeners)) {
                    listener.onChange(target);
                }
            }
        }
    }

    private static <E extends Serializable> E copy(E object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return (E) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }
}
