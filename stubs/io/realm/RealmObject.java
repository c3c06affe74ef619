// Stand-in for io.realm.RealmObject (Realm Java, which can't run on the JVM): the base class of the
// app's model classes; the Realm stand-in stores their instances as they are.
package io.realm;

public abstract class RealmObject {
}
