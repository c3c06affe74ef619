package com.brilalin.bizplay.collabo.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.participant.EwsContactActivity;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import org.parceler.Parcels;

import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import stubs.mailgateway.MailGatewayServer;

/**
 * The mail writer's recipient button: InviteDialog offers the company contacts for a company account;
 * EwsContactActivity lists the first group of the mail gateway stand-in and returns the people picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Collabo.class)
public class MailRecipientPickerTest {

    private MailGatewayServer gateway;

    @After
    public void tearDown() {
        if (gateway != null) gateway.stop();
    }

    @Test
    public void companyAccountPicksRecipientsFromTheCompanyContacts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        gateway = MailGatewayServer.start();
        gateway.addAccount("bob@corp.test", "Bob", "pw");
        String team = gateway.addContactGroup("bob@corp.test", "Team");
        gateway.addContact("bob@corp.test", team, "Alice Lee", "Corp", "alice@corp.test", "010-1111-2222");
        gateway.addContact("bob@corp.test", team, "Carol Kim", "Corp", "carol@corp.test", "");
        gateway.addContact("bob@corp.test", gateway.addContactGroup("bob@corp.test", "Family"), "Dan", "", "dan@home.test", "");
        Conf.MAIL_GATEWAY_URL = gateway.url();
        Realm.init(app);
        RealmUtils.clearRealm();
        RealmUtils.saveAccount(new Mail.Account("bob@corp.test", "pw", 1), 0);
        BizPref.Config.setCurrentEmail(app, "bob@corp.test");
        BizPref.Config.setUserId(app, "bob@corp.test");   // a company user signs in with the mail address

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
        RecyclerView list = contacts.findViewById(R.id.contactContainer);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Team", ((TextView) contacts.findViewById(R.id.tvContactFolder)).getText().toString());

        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        contacts.findViewById(R.id.rlInvite).performClick();

        assertTrue(contacts.isFinishing());
        List<EWS_SEND_USER> picked = Parcels.unwrap(shadowOf(contacts).getResultIntent().getParcelableExtra("INVITE_USERS"));
        assertEquals(1, picked.size());
        assertEquals("carol@corp.test", picked.get(0).EMAIL);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
