// Stand-in for io.realm.RealmMigration (Realm Java, which can't run on the JVM): the migration the app
// sets on its configuration. The in-memory store never has an older version, so it is never called.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
