// Stand-in for io.realm.RealmObjectSchema (Realm Java, which can't run on the JVM): one class of the
// schema a migration edits. The in-memory store never migrates, so the edits record nothing.
package io.realm;

public class RealmObjectSchema {

    RealmObjectSchema() {
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }
}
