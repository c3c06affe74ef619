// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java, which can't run on the JVM): the
// interface of Realm's generated proxies, which the app's model constructors test for. The Realm
// stand-in stores plain model objects, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
