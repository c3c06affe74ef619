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

    public static void saveAccount(final Mail.Account mailAccount, final int orderBy) {
        try {
            Realm realm = Realm.e1();

            realm.W0(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String pk = mailAccount.MAIL + String.valueOf(mailAccount.TYPE);
                    RealmAccount account = realm.P1(RealmAccount.class).G("KEY", pk).W();

                    if (account == null) {
                        account = realm.F0(RealmAccount.class, pk);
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
            });
            realm.close();
        } catch(Exception e) {

        }
    }

    public static void saveAccountAsync(final Mail.Account mailAccount, final int orderBy, final Mail.AsyncListener listener) {
        Realm realm = Realm.e1();
        realm.c1(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                String pk = mailAccount.MAIL + String.valueOf(mailAccount.TYPE);
                RealmAccount account = realm.P1(RealmAccount.class).G("KEY", pk).W();

                if (account == null) {
                    account = realm.F0(RealmAccount.class, pk);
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
                listener.onAsyncResult(true);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                listener.onAsyncResult(false);
            }
        });
        realm.close();
    }

    public static RealmAccount findByEmail(Realm realm, String email) {
        return realm.P1(RealmAccount.class).G("EMAIL", email).W();
    }

    public static RealmResults<RealmAccount> findAllSorted(Realm realm) {
        return realm.P1(RealmAccount.class).g1("ORDERBY", Sort.ASCENDING).T();
    }

    public static RealmResults<RealmAccount> findAllSortedAsync(Realm realm) {
        return realm.P1(RealmAccount.class).g1("ORDERBY", Sort.ASCENDING).U();
    }

    public static void deleteAll() {
        Realm realm = Realm.e1();
        final RealmResults<RealmAccount> results =  realm.P1(RealmAccount.class).T();

        realm.V0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.s0();
            }
        });

        realm.close();

    }

    public static void deleteByEmail(String email) {
        Realm realm = Realm.e1();
        final RealmResults<RealmAccount> results =  realm.P1(RealmAccount.class).G("EMAIL", email).T();

        realm.V0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.s0();
            }
        });

        realm.close();
    }

    public static void updateAccount(final String key, final Mail.Account account, final Mail.AsyncListener listener) {
        Realm realm = Realm.e1();
        realm.W0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                String keyTmp = key + account.TYPE;
                RealmAccount realmAccount = realm.P1(RealmAccount.class).G("KEY", keyTmp).W();
                if(realmAccount == null) {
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

    public static void updatePassword(final Mail.Account mailAccount, final Mail.AsyncListener listener) {
        Realm realm = Realm.e1();
        realm.W0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                String key = mailAccount.MAIL + mailAccount.TYPE;
                RealmAccount account = realm.P1(RealmAccount.class).G("KEY", key).W();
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

    public static void updatePushSubscriptionId(final Mail.Account mailAccount, final String pushSubscriptionId) {
        Realm realm = Realm.e1();
        realm.V0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmAccount account = realm.P1(RealmAccount.class).G("EMAIL", mailAccount.MAIL).W();
                if (account != null) {
                    account.realmSet$PUSH_SUBSCRIPTION_ID(pushSubscriptionId);
                }
            }
        });
        realm.close();
    }
}
