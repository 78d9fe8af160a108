/*
 * A stored row is the very object passed to insert or insertOrUpdate, so later changes to that
 * object change the row. Realm copies an unmanaged object into the database instead.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the Realm database (its AAR needs native libraries and a bytecode transformer): an
 * in-memory store with one table per model class, living as long as the app's process. Writes
 * happen only inside executeTransaction, which rolls back when its block throws; insert refuses a
 * second row with the same primary key, insertOrUpdate replaces it.
 */
public class Realm {
    private static final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The process starts with an empty store, as a new install does. */
    public static void init(Context context) {
        // This empties every table on each init, while Realm.init leaves an existing database as
        // it is.
        synchronized (tables) {
            tables.clear();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init and setDefaultConfiguration first");
        }
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (tables) {
            Map<Class<?>, List<Object>> before = new HashMap<>();
            tables.forEach((clazz, rows) -> before.put(clazz, new ArrayList<>(rows)));
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                tables.clear();
                tables.putAll(before);
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            write(object, false);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            write(object, true);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        write(object, true);
    }

    /**
     * This does nothing here, while Realm's close releases the instance, and using a closed
     * instance throws.
     */
    public void close() {
    }

    private void write(RealmModel object, boolean update) {
        checkInTransaction();
        List<Object> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object id = read(object, key.getName());
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(read(table.get(i), key.getName()), id)) {
                    if (!update) {
                        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + id);
                    }
                    table.set(i, object);
                    return;
                }
            }
        }
        table.add(object);
    }

    List<Object> rows(Class<?> clazz) {
        synchronized (tables) {
            return new ArrayList<>(table(clazz));
        }
    }

    boolean delete(Class<?> clazz, List<?> rows) {
        checkInTransaction();
        return table(clazz).removeIf(row -> rows.stream().anyMatch(r -> r == row));
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    static Object read(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }
}
