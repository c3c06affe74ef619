// Stand-in for io.realm.Realm (Realm Java), whose Maven artifact can't run on the JVM (it needs its
// Gradle transformer, annotation processor and a native library). It keeps the objects of each model
// class in a static in-memory store that lasts as long as the process, keyed by the field marked
// @PrimaryKey and read and written by reflection over the model's fields. One instance per thread,
// counted like Realm's own: getDefaultInstance() adds one, close() takes one away. One write
// transaction at a time; a transaction that throws is rolled back. A commit that changes a class tells
// the change listeners of the results over that class, on their thread's looper.
// executeTransactionAsync runs the transaction at once on the calling thread and posts onSuccess or
// onError to that thread's looper. Only the members the app calls are here.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Model class -> primary key -> object, in insertion order. Also the lock of all shared state. */
    static final Map<Class<?>, LinkedHashMap<Object, RealmObject>> STORE = new HashMap<>();
    /** Moves on every change of the store; results re-run their query when it has moved. */
    static long version;

    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final ThreadLocal<Realm> THREAD_INSTANCE = new ThreadLocal<>();
    private static final List<Realm> OPEN = new ArrayList<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private static Context context;
    // The store starts empty at this configuration's schema version, so its migration never has an
    // older file to run on.
    private static RealmConfiguration defaultConfiguration;

    private final Looper looper;
    private int references;
    private final List<RealmResults<?>> observed = new ArrayList<>();
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> rowsBefore;
    private Map<RealmObject, Object[]> valuesBefore;

    private Realm(Looper looper) {
        this.looper = looper;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Realm.context = context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        synchronized (Realm.class) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
        }
        Realm realm = THREAD_INSTANCE.get();
        if (realm == null) {
            realm = new Realm(Looper.myLooper());
            THREAD_INSTANCE.set(realm);
            synchronized (STORE) {
                OPEN.add(realm);
            }
        }
        realm.references++;
        return realm;
    }

    public boolean isClosed() {
        return references == 0;
    }

    @Override
    public void close() {
        if (references == 0) {
            return;
        }
        if (--references == 0) {
            if (valuesBefore != null && WRITE_LOCK.isHeldByCurrentThread()) {
                cancelTransaction();
            }
            if (THREAD_INSTANCE.get() == this) {
                THREAD_INSTANCE.remove();
            }
            synchronized (STORE) {
                observed.clear();
                OPEN.remove(this);
            }
        }
    }

    /** Nothing in the app listens to the Realm itself, so there is no listener to remove here. */
    public void removeAllChangeListeners() {
        checkOpen();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined");
        }
        synchronized (STORE) {
            LinkedHashMap<Object, RealmObject> rows = STORE.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
            if (rows.containsKey(primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            try {
                E object = clazz.getDeclaredConstructor().newInstance();
                key.set(object, primaryKeyValue);
                rows.put(primaryKeyValue, object);
                version++;
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create " + clazz.getName(), e);
            }
        }
    }

    public void beginTransaction() {
        checkOpen();
        WRITE_LOCK.lock();
        if (valuesBefore != null) {
            WRITE_LOCK.unlock();
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        synchronized (STORE) {
            rowsBefore = new HashMap<>();
            valuesBefore = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : STORE.entrySet()) {
                rowsBefore.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
                for (RealmObject object : table.getValue().values()) {
                    valuesBefore.put(object, values(object));
                }
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (STORE) {
            Set<Class<?>> changed = new HashSet<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : STORE.entrySet()) {
                LinkedHashMap<Object, RealmObject> before = rowsBefore.get(table.getKey());
                if (before == null ? !table.getValue().isEmpty() : !before.equals(table.getValue())) {
                    changed.add(table.getKey());
                    continue;
                }
                for (RealmObject object : table.getValue().values()) {
                    if (!java.util.Arrays.equals(valuesBefore.get(object), values(object))) {
                        changed.add(table.getKey());
                        break;
                    }
                }
            }
            version++;
            for (Realm realm : OPEN) {
                for (RealmResults<?> results : realm.observed) {
                    if (changed.contains(results.modelClass())) {
                        realm.notifyLater(results);
                    }
                }
            }
        }
        endTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (valuesBefore != null) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkLooper();
        Handler caller = new Handler(looper);
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (final Throwable e) {
            if (valuesBefore != null) {
                cancelTransaction();
            }
            if (onError != null) {
                caller.post(() -> onError.onError(e));
            }
            return;
        }
        if (onSuccess != null) {
            caller.post(onSuccess::onSuccess);
        }
    }

    private void cancelTransaction() {
        synchronized (STORE) {
            STORE.clear();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : rowsBefore.entrySet()) {
                STORE.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
            }
            for (Map.Entry<RealmObject, Object[]> object : valuesBefore.entrySet()) {
                List<Field> fields = fields(object.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    try {
                        fields.get(i).set(object.getKey(), object.getValue()[i]);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            version++;
        }
        endTransaction();
    }

    private void endTransaction() {
        rowsBefore = null;
        valuesBefore = null;
        WRITE_LOCK.unlock();
    }

    void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (valuesBefore == null || !WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void checkLooper() {
        if (looper == null) {
            throw new IllegalStateException("This can only be used on a thread with a Looper.");
        }
    }

    void observe(RealmResults<?> results) {
        synchronized (STORE) {
            if (!observed.contains(results)) {
                observed.add(results);
            }
        }
    }

    void unobserve(RealmResults<?> results) {
        synchronized (STORE) {
            observed.remove(results);
        }
    }

    /** Calls the listeners of results on this instance's looper, unless they or this instance are gone by then. */
    void notifyLater(final RealmResults<?> results) {
        new Handler(looper).post(() -> {
            boolean listening;
            synchronized (STORE) {
                listening = !isClosed() && observed.contains(results);
            }
            if (listening) {
                results.notifyListeners();
            }
        });
    }

    static void delete(List<? extends RealmObject> objects) {
        synchronized (STORE) {
            for (RealmObject object : objects) {
                LinkedHashMap<Object, RealmObject> rows = STORE.get(object.getClass());
                if (rows != null) {
                    rows.values().remove(object);
                }
            }
            version++;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object[] values(RealmObject object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = value(fields.get(i), object);
        }
        return values;
    }

    /** The instance fields of a model class, its superclasses' too, up to RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }
}
