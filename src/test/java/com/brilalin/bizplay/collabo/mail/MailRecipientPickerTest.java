package com.brilalin.bizplay.collabo.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.participant.EwsContactActivity;
import com.brilalin.bizplay.collabo.realm.RealmUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** The mail writer's recipient button: InviteDialog offers the company contacts for a company account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Collabo.class)
public class MailRecipientPickerTest {

    @Test
    public void companyAccountPicksRecipientsFromTheCompanyContacts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        RealmUtils.clearRealm();
        RealmUtils.saveAccount(new Mail.Account("bob@corp.test", "pw", 1), 0);
        BizPref.Config.setCurrentEmail(app, "bob@corp.test");

        Intent write = new Intent(app, MailWriteActivity.class).putExtra("MAIL_WRITE_TYPE", "DEFAULT");
        MailWriteActivity writer = Robolectric.buildActivity(MailWriteActivity.class, write).setup().get();
        writer.findViewById(R.id.ivAddTo).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        View companyContacts = dialog.findViewById(R.id.llEwsContacts);
        assertEquals(View.VISIBLE, companyContacts.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per main-loop turn
        companyContacts.performClick();

        Intent picker = shadowOf(writer).getNextStartedActivity();
        assertEquals(EwsContactActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(EwsContactActivity.ContactItemType.SELECT, picker.getSerializableExtra("CONTACT_ITEM_TYPE"));
        EwsContactActivity contacts = Robolectric.buildActivity(EwsContactActivity.class, picker).setup().get();
        assertFalse(contacts.isFinishing());
    }
}
