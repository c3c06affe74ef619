// Stand-in for the proxy class Realm's annotation processor generates for RealmAccount (Realm Java
// can't run on the JVM). Only named by RealmAccount's @Parcel annotation; the Realm stand-in stores
// plain RealmAccount objects, so this is never made.
package io.realm;

public class com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy {

    private com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy() {
    }
}
