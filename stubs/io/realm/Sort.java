// Stand-in for io.realm.Sort (Realm Java, which can't run on the JVM): the sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
