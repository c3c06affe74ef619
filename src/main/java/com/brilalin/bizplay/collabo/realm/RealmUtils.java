package com.brilalin.bizplay.collabo.realm;

import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class RealmUtils {

    /**
     * Creates or overwrites the account row synchronously on the calling thread. Any exception is
     * caught here and not reported to the caller.
     */
    public static void saveAccount(final Mail.Account mailAccount, final int orderBy) {
        try {
            Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // This key rule must match the one in the update methods, or they will not
                    // find rows written here.
                    String pk = mailAccount.MAIL + String.valueOf(mailAccount.TYPE);
                    RealmAccount account = realm.where(RealmAccount.class).equalTo("KEY", pk).findFirst();

                    if (account == null) {
                        // A new row gets pk as its primary key; an existing row is reused and
                        // every field below is overwritten.
                        account = realm.createObject(RealmAccount.class, pk);
                    }

                    new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).setTimeZone(TimeZone.getTimeZone("UTC"));

                    account.realmSet$EMAIL(mailAccount.MAIL);
                    account.realmSet$PASSWORD(mailAccount.PASSWORD);
                    // NAME, SIGNATURE, ENCRYPT_YN and NOTI_YN always get these fixed literals. The
                    // push subscription id is reset to null on every save, which undoes an earlier
                    // updatePushSubscriptionId.
                    account.realmSet$ENCRYPT_YN("Y");
                    account.realmSet$TYPE(String.valueOf(mailAccount.TYPE));
                    account.realmSet$NAME("팀링크^");
                    account.realmSet$NOTI_YN("Y");
                    account.realmSet$SIGNATURE("Teamlink 에서 보냄");
                    account.realmSet$PUSH_SUBSCRIPTION_ID(null);

                    account.realmSet$IMAP_HOST(mailAccount.IMAP_HOST);
                    account.realmSet$IMAP_PORT(mailAccount.IMAP_PORT);
                    account.realmSet$SMTP_HOST(mailAccount.SMTP_HOST);
                    account.realmSet$SMTP_PORT(mailAccount.SMTP_PORT);
                    // ORDERBY is the sort field used by findAllSorted and findAllSortedAsync.
                    account.realmSet$ORDERBY(orderBy);
                }
            });
            realm.close();
        } catch(Exception e) {

        }
    }

    /**
     * Runs the same create-or-overwrite as saveAccount on a background thread. The Realm opened
     * here stays open until one of the two callbacks closes it. The listener receives true on
     * commit and false on error.
     */
    public static void saveAccountAsync(final Mail.Account mailAccount, final int orderBy, final Mail.AsyncListener listener) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // This realm is the background transaction's own instance, not the outer one.
                String pk = mailAccount.MAIL + String.valueOf(mailAccount.TYPE);
                RealmAccount account = realm.where(RealmAccount.class).equalTo("KEY", pk).findFirst();

                if (account == null) {
                    account = realm.createObject(RealmAccount.class, pk);
                }

                new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).setTimeZone(TimeZone.getTimeZone("UTC"));

                account.realmSet$EMAIL(mailAccount.MAIL);
                account.realmSet$PASSWORD(mailAccount.PASSWORD);
                account.realmSet$ENCRYPT_YN("Y");
                account.realmSet$TYPE(String.valueOf(mailAccount.TYPE));
                account.realmSet$NAME("팀링크^");
                account.realmSet$NOTI_YN("Y");
                account.realmSet$SIGNATURE("Teamlink 에서 보냄");
                account.realmSet$PUSH_SUBSCRIPTION_ID(null);

                account.realmSet$IMAP_HOST(mailAccount.IMAP_HOST);
                account.realmSet$IMAP_PORT(mailAccount.IMAP_PORT);
                account.realmSet$SMTP_HOST(mailAccount.SMTP_HOST);
                account.realmSet$SMTP_PORT(mailAccount.SMTP_PORT);
                account.realmSet$ORDERBY(orderBy);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // The Realm is closed before the listener runs, so it is released even if the
                // listener throws.
                realm.close();
                listener.onAsyncResult(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
                listener.onAsyncResult(false);
            }
        });
    }

    /**
     * Returns the first row whose EMAIL matches, whatever its type, or null if there is none.
     */
    public static RealmAccount findByEmail(Realm realm, String email) {
        return realm.where(RealmAccount.class).equalTo("EMAIL", email).findFirst();
    }

    public static RealmResults<RealmAccount> findAllSorted(Realm realm) {
        // Results are live and sorted by ascending ORDERBY, and are tied to the caller's Realm.
        return realm.where(RealmAccount.class).sort("ORDERBY", Sort.ASCENDING).findAll();
    }

    public static RealmResults<RealmAccount> findAllSortedAsync(Realm realm) {
        // Returns at once. The results stay empty until the background query loads.
        return realm.where(RealmAccount.class).sort("ORDERBY", Sort.ASCENDING).findAllAsync();
    }

    /**
     * All accounts by ORDERBY, queried asynchronously so that a change listener added by the caller
     * hears when they are loaded.
     */
    public static RealmResults<RealmAccount> getAccounts(Realm realm) {
        return findAllSortedAsync(realm);
    }

    /**
     * Removes every account row in one transaction on the calling thread, then closes the Realm.
     */
    public static void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        // The query runs before the transaction. Its live results are deleted inside the
        // transaction.
        final RealmResults<RealmAccount> results =  realm.where(RealmAccount.class).findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });

        realm.close();

    }

    public static void deleteByEmail(String email) {
        Realm realm = Realm.getDefaultInstance();
        // Matches on EMAIL only, so rows of every type for this address are deleted.
        final RealmResults<RealmAccount> results =  realm.where(RealmAccount.class).equalTo("EMAIL", email).findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });

        realm.close();
    }

    /** Removes every stored account (logout). */
    public static void clearRealm() {
        deleteAll();
    }

    /** The account stored under oldMail (same TYPE) takes the email and password of account. */
    public static void replaceMailAccount(final String oldMail, final Mail.Account account, final Mail.AsyncListener listener) {
        updateAccount(oldMail, account, listener);
    }

    /** The account stored for mailAccount's email and TYPE takes its password. */
    public static void updateMailAccount(final Mail.Account mailAccount, final Mail.AsyncListener listener) {
        updatePassword(mailAccount, listener);
    }

    /**
     * Looks up the row keyed by oldMail plus the new account's TYPE and changes only EMAIL and
     * PASSWORD; KEY keeps the old address. For example, "old@x" with type 1 stays under key
     * "old@x1" after EMAIL becomes "new@x". A later saveAccount for "new@x" type 1 therefore
     * creates a second row.
     */
    public static void updateAccount(final String oldMail, final Mail.Account account, final Mail.AsyncListener listener) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                String key = oldMail + account.TYPE;
                RealmAccount realmAccount = realm.where(RealmAccount.class).equalTo("KEY", key).findFirst();
                if(realmAccount == null) {
                    // The listener is called synchronously inside the open transaction, before the
                    // write commits.
                    listener.onAsyncResult(false);
                } else {
                    realmAccount.realmSet$EMAIL(account.MAIL);
                    realmAccount.realmSet$PASSWORD(account.PASSWORD);
                    listener.onAsyncResult(true);
                }
            }
        });
        realm.close();
    }

    /**
     * Changes only PASSWORD, on the row keyed by the account's mail and type. The listener is
     * called inside the transaction, with false if no row exists.
     */
    public static void updatePassword(final Mail.Account mailAccount, final Mail.AsyncListener listener) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                String key = mailAccount.MAIL + mailAccount.TYPE;
                RealmAccount account = realm.where(RealmAccount.class).equalTo("KEY", key).findFirst();
                if(account == null) {
                    listener.onAsyncResult(false);
                } else {
                    account.realmSet$PASSWORD(mailAccount.PASSWORD);
                    listener.onAsyncResult(true);
                }
            }
        });
        realm.close();
    }

    /**
     * If no row matches the key, nothing changes and nothing is reported.
     */
    public static void updatePushSubscriptionId(final Mail.Account mailAccount, final String pushSubscriptionId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmAccount account = realm.where(RealmAccount.class).equalTo("KEY", mailAccount.MAIL + mailAccount.TYPE).findFirst();
                if (account != null) {
                    account.realmSet$PUSH_SUBSCRIPTION_ID(pushSubscriptionId);
                }
            }
        });
        realm.close();
    }
}
