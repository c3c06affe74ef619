/*
 * Realm model for one stored mail account row, with KEY as its primary key. Parceler serializes it
 * by its fields, analyzing this class, and also accepts the Realm proxy class, so managed
 * instances can be wrapped. The realmGet$ and realmSet$ accessors read and write the public fields
 * directly on a plain object. Realm's proxy subclass overrides them to go to the database. For an
 * object that may be managed, use the accessors rather than the fields.
 */
package com.brilalin.bizplay.collabo.realm.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy;
import io.realm.com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel(analyze = RealmAccount.class, implementations = com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy.class, value = Parcel.Serialization.FIELD)
public class RealmAccount extends RealmObject
        implements com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface {

    /**
     * RealmUtils builds this key as EMAIL followed by TYPE. It must be unique across rows.
     */
    @PrimaryKey
    public String KEY;
    public String EMAIL;
    public String PASSWORD;
    /**
     * Holds the type as text; RealmUtils stores String.valueOf of the account's type.
     */
    public String TYPE;
    public String NAME;
    public String SIGNATURE;
    /**
     * RealmUtils' saves always write "Y" to ENCRYPT_YN and NOTI_YN.
     */
    public String ENCRYPT_YN;
    public String NOTI_YN;
    /**
     * Reset to null by each RealmUtils save and set by updatePushSubscriptionId.
     */
    public String PUSH_SUBSCRIPTION_ID;
    public String IMAP_HOST;
    /**
     * Ports are kept as strings, like the hosts.
     */
    public String IMAP_PORT;
    public String SMTP_HOST;
    public String SMTP_PORT;
    /**
     * Sort key for the account lists in RealmUtils, ascending; 0 by default.
     */
    public int ORDERBY;

    /**
     * Only Realm's proxy subclass takes this branch. A plain new RealmAccount, such as one built
     * by the Parcelable reader, skips it.
     */
    public RealmAccount() {
        // A managed proxy sets up its object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$EMAIL() {
        return EMAIL;
    }

    @Override
    public String realmGet$ENCRYPT_YN() {
        return ENCRYPT_YN;
    }

    @Override
    public String realmGet$IMAP_HOST() {
        return IMAP_HOST;
    }

    @Override
    public String realmGet$IMAP_PORT() {
        return IMAP_PORT;
    }

    @Override
    public String realmGet$KEY() {
        return KEY;
    }

    @Override
    public String realmGet$NAME() {
        return NAME;
    }

    @Override
    public String realmGet$NOTI_YN() {
        return NOTI_YN;
    }

    @Override
    public int realmGet$ORDERBY() {
        return ORDERBY;
    }

    @Override
    public String realmGet$PASSWORD() {
        return PASSWORD;
    }

    @Override
    public String realmGet$PUSH_SUBSCRIPTION_ID() {
        return PUSH_SUBSCRIPTION_ID;
    }

    @Override
    public String realmGet$SIGNATURE() {
        return SIGNATURE;
    }

    @Override
    public String realmGet$SMTP_HOST() {
        return SMTP_HOST;
    }

    @Override
    public String realmGet$SMTP_PORT() {
        return SMTP_PORT;
    }

    @Override
    public String realmGet$TYPE() {
        return TYPE;
    }

    @Override
    public void realmSet$EMAIL(String value) {
        EMAIL = value;
    }

    @Override
    public void realmSet$ENCRYPT_YN(String value) {
        ENCRYPT_YN = value;
    }

    @Override
    public void realmSet$IMAP_HOST(String value) {
        IMAP_HOST = value;
    }

    @Override
    public void realmSet$IMAP_PORT(String value) {
        IMAP_PORT = value;
    }

    @Override
    public void realmSet$KEY(String value) {
        KEY = value;
    }

    @Override
    public void realmSet$NAME(String value) {
        NAME = value;
    }

    @Override
    public void realmSet$NOTI_YN(String value) {
        NOTI_YN = value;
    }

    @Override
    public void realmSet$ORDERBY(int value) {
        ORDERBY = value;
    }

    @Override
    public void realmSet$PASSWORD(String value) {
        PASSWORD = value;
    }

    @Override
    public void realmSet$PUSH_SUBSCRIPTION_ID(String value) {
        PUSH_SUBSCRIPTION_ID = value;
    }

    @Override
    public void realmSet$SIGNATURE(String value) {
        SIGNATURE = value;
    }

    @Override
    public void realmSet$SMTP_HOST(String value) {
        SMTP_HOST = value;
    }

    @Override
    public void realmSet$SMTP_PORT(String value) {
        SMTP_PORT = value;
    }

    @Override
    public void realmSet$TYPE(String value) {
        TYPE = value;
    }

}
