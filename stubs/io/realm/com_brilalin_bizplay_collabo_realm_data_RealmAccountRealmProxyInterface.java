// Stand-in for the accessor interface Realm's annotation processor generates for RealmAccount (Realm
// Java can't run on the JVM): the realmGet$/realmSet$ accessors of its fields, which RealmAccount
// implements.
package io.realm;

public interface com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface {
    String realmGet$KEY();
    void realmSet$KEY(String value);
    String realmGet$EMAIL();
    void realmSet$EMAIL(String value);
    String realmGet$PASSWORD();
    void realmSet$PASSWORD(String value);
    String realmGet$TYPE();
    void realmSet$TYPE(String value);
    String realmGet$NAME();
    void realmSet$NAME(String value);
    String realmGet$SIGNATURE();
    void realmSet$SIGNATURE(String value);
    String realmGet$ENCRYPT_YN();
    void realmSet$ENCRYPT_YN(String value);
    String realmGet$NOTI_YN();
    void realmSet$NOTI_YN(String value);
    String realmGet$PUSH_SUBSCRIPTION_ID();
    void realmSet$PUSH_SUBSCRIPTION_ID(String value);
    String realmGet$IMAP_HOST();
    void realmSet$IMAP_HOST(String value);
    String realmGet$IMAP_PORT();
    void realmSet$IMAP_PORT(String value);
    String realmGet$SMTP_HOST();
    void realmSet$SMTP_HOST(String value);
    String realmGet$SMTP_PORT();
    void realmSet$SMTP_PORT(String value);
    int realmGet$ORDERBY();
    void realmSet$ORDERBY(int value);
}
