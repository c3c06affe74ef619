// Stand-in for io.realm.DynamicRealm (Realm Java, which can't run on the JVM): the Realm handed to a
// migration, of which the app reads the schema. The in-memory store never migrates, so none is made.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
