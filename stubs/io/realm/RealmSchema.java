// Stand-in for io.realm.RealmSchema (Realm Java, which can't run on the JVM): the schema a migration
// edits. The in-memory store never migrates, so this records nothing.
package io.realm;

public class RealmSchema {

    RealmSchema() {
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }
}
