// Stand-in for io.realm.RealmQuery (Realm Java, which can't run on the JVM): a query over one model
// class of the in-memory store kept by the Realm stand-in. Conditions compare field values read by
// reflection; sort orders by one field (nulls first when ascending). Only the members the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> conditionFields = new ArrayList<>();
    private final List<Object> conditionValues = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditionFields.add(Realm.field(clazz, fieldName));
        conditionValues.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = Realm.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this);
    }

    /** The rows are there at once; listeners added to the results hear of their loading on the looper. */
    public RealmResults<E> findAllAsync() {
        realm.checkOpen();
        realm.checkLooper();
        RealmResults<E> results = new RealmResults<>(realm, this);
        realm.notifyLater(results);
        return results;
    }

    Class<E> modelClass() {
        return clazz;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        synchronized (Realm.STORE) {
            LinkedHashMap<Object, RealmObject> table = Realm.STORE.get(clazz);
            if (table != null) {
                for (RealmObject object : table.values()) {
                    if (matches(object)) {
                        rows.add((E) object);
                    }
                }
            }
        }
        if (sortField != null) {
            Comparator<Object> values = Comparator.nullsFirst((a, b) -> ((Comparable<Object>) a).compareTo(b));
            Comparator<E> order = Comparator.comparing(row -> Realm.value(sortField, row), values);
            rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return rows;
    }

    private boolean matches(RealmObject object) {
        for (int i = 0; i < conditionFields.size(); i++) {
            if (!Objects.equals(Realm.value(conditionFields.get(i), object), conditionValues.get(i))) {
                return false;
            }
        }
        return true;
    }
}
