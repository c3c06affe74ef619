package com.brilalin.bizplay.collabo.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The mail account store: accounts are added, found by email, listed by ORDERBY, updated and
 * deleted through RealmUtils, as the mail screens and the logout do.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmUtilsTest {

    private Realm realm;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmUtils.clearRealm();
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    @Test
    public void accountsAreSavedListedUpdatedAndDeleted() {
        List<Boolean> results = new ArrayList<>();
        Mail.Account imap = new Mail.Account("kim@example.org", "secret", 3, "127.0.0.1", "3993", "127.0.0.1", "3465");
        RealmUtils.saveAccountAsync(imap, 2, results::add);
        RealmUtils.saveAccount(new Mail.Account("lee@example.org", "pw", 1), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);

        RealmAccount saved = RealmUtils.findByEmail(realm, "kim@example.org");
        assertEquals("kim@example.org3", saved.realmGet$KEY());
        assertEquals("3", saved.realmGet$TYPE());
        assertEquals("127.0.0.1", saved.realmGet$IMAP_HOST());
        assertEquals("3993", saved.realmGet$IMAP_PORT());
        assertEquals("Y", saved.realmGet$NOTI_YN());
        assertEquals(2, saved.realmGet$ORDERBY());
        assertEquals(List.of("lee@example.org", "kim@example.org"), emails(RealmUtils.findAllSorted(realm)));

        // The same email and TYPE is the same account: a second save updates it in place.
        RealmUtils.saveAccount(new Mail.Account("kim@example.org", "secret", 3, "127.0.0.1", "3993", "127.0.0.1", "3465"), 0);
        assertEquals(List.of("kim@example.org", "lee@example.org"), emails(RealmUtils.findAllSorted(realm)));

        RealmUtils.updateMailAccount(new Mail.Account("lee@example.org", "newpw", 1), results::add);
        assertEquals("newpw", RealmUtils.findByEmail(realm, "lee@example.org").realmGet$PASSWORD());

        RealmUtils.replaceMailAccount("lee@example.org", new Mail.Account("park@example.org", "pw2", 1), results::add);
        assertNull(RealmUtils.findByEmail(realm, "lee@example.org"));
        assertEquals("pw2", RealmUtils.findByEmail(realm, "park@example.org").realmGet$PASSWORD());
        assertEquals(List.of(true, true, true), results);

        RealmUtils.updatePushSubscriptionId(new Mail.Account("kim@example.org", "", 1), "sub-1");
        assertEquals("sub-1", RealmUtils.findByEmail(realm, "kim@example.org").realmGet$PUSH_SUBSCRIPTION_ID());

        RealmUtils.deleteByEmail("kim@example.org");
        assertNull(RealmUtils.findByEmail(realm, "kim@example.org"));
        assertEquals(List.of("park@example.org"), emails(RealmUtils.findAllSorted(realm)));

        RealmUtils.clearRealm();
        assertTrue(RealmUtils.findAllSorted(realm).isEmpty());
    }

    @Test
    public void passwordUpdateOfAnUnknownAccountFails() {
        RealmUtils.saveAccount(new Mail.Account("lee@example.org", "pw", 1), 1);
        List<Boolean> results = new ArrayList<>();

        // TYPE is part of the key, so the same email with another TYPE is another account.
        RealmUtils.updateMailAccount(new Mail.Account("lee@example.org", "newpw", 3), results::add);
        RealmUtils.replaceMailAccount("nobody@example.org", new Mail.Account("x@example.org", "pw", 1), results::add);

        assertEquals(List.of(false, false), results);
        assertEquals("pw", RealmUtils.findByEmail(realm, "lee@example.org").realmGet$PASSWORD());
        assertFalse(RealmUtils.findAllSorted(realm).isEmpty());
    }

    private static List<String> emails(List<RealmAccount> accounts) {
        List<String> emails = new ArrayList<>();
        for (RealmAccount account : accounts) {
            emails.add(account.realmGet$EMAIL());
        }
        return emails;
    }
}
