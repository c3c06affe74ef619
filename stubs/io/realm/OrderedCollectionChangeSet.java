// Stand-in for io.realm.OrderedCollectionChangeSet (Realm Java, which can't run on the JVM): the type
// of the change set handed to change listeners. The app reads nothing from it, so it has no members.
package io.realm;

public interface OrderedCollectionChangeSet {
}
