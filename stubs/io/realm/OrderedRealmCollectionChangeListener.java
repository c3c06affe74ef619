// Stand-in for io.realm.OrderedRealmCollectionChangeListener (Realm Java, which can't run on the JVM):
// the listener that the RealmResults stand-in calls when its rows change.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
