// Stand-in for io.realm.RealmResults (Realm Java, which can't run on the JVM): the live list of the
// rows of a query on the in-memory store kept by the Realm stand-in; it re-runs its query whenever the
// store has changed. Change listeners are called on the looper of the Realm instance that made it,
// after a commit that changed its model class (and once after findAllAsync). Only the members the app
// calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };

    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> gone = new ArrayList<>(rows());
        Realm.delete(gone);
        return !gone.isEmpty();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        realm.checkLooper();
        listeners.add(listener);
        realm.observe(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.unobserve(this);
    }

    Class<E> modelClass() {
        return query.modelClass();
    }

    void notifyListeners() {
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this, CHANGES);
        }
    }

    private List<E> rows() {
        synchronized (Realm.STORE) {
            if (rowsVersion != Realm.version) {
                rows = query.run();
                rowsVersion = Realm.version;
            }
            return rows;
        }
    }
}
