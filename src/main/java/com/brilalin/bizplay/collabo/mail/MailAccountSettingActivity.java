/*
 * Shows one mail account's settings and keeps them in Realm. The account arrives wrapped in the
 * ACCOUNT extra and fills the views. Changes to the notification switch and the signature are
 * written back to the stored RealmAccount, found by its KEY. Turning notifications on starts a
 * chain through the EwsListener callbacks: the folder list is fetched, push is registered for
 * those folders, and the returned subscription id is saved locally and sent to the server.
 * Deleting the account, or turning notifications off, goes through deleteAccount, which sends a
 * server delete request only for TYPE 1.
 */
package com.brilalin.bizplay.collabo.mail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PULLREGIST_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_FOLDER_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_PUSH;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MAIL_PUSH_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MAIL_PUSH_D001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Passes itself as the EwsListener for its folder and push calls, so onSuccess receives both
 * responses in turn.
 */
public class MailAccountSettingActivity extends BaseActivity
        implements EwsListener {
    @BindView(team.flow.gktBizWorks.R.id.toolbar)  Toolbar        toolbar;
    @BindView(team.flow.gktBizWorks.R.id.tvTitle)  TextView       tvTitle;

    @BindView(R.id.tvEmail)                  TextView       tvEmail;
    @BindView(R.id.notiSwitch)               SwitchCompat   notiSwitch;
    @BindView(R.id.etSignature)              EditText       etSignature;

    @BindView(R.id.llReset)                  LinearLayout   llReset;
    @BindView(R.id.llDelete)                 LinearLayout   llDelete;

    /**
     * Opened in loadAccountData and closed in onDestroy; both listeners run their write
     * transactions on it.
     */
    private Realm       realm;
    /**
     * Account handed in by the caller; used for the initial view values, for the EWS calls and for
     * the delete dialog.
     */
    private RealmAccount account;
    /**
     * Key used to look up the stored RealmAccount again in each transaction; set only when an
     * account was passed in.
     */
    private String       accountKey;

    private void loadAccountData() {
        realm = Realm.getDefaultInstance();
        // Expects a Parceler-wrapped RealmAccount in the ACCOUNT extra; with none, account stays
        // null and setupViews leaves the fields as laid out.
        account = Parcels.unwrap(getIntent().getParcelableExtra("ACCOUNT"));
    }

    private void setupViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);

        // Dark text on the "Default" theme and white on any other; for example, theme "Default"
        // gives #111111.
        int iTitleColor = Color.parseColor("Default".equals(theme) ? "#111111" : "#ffffff");
        tvTitle.setTextColor(iTitleColor);
        tvEmail.setTextColor(iTitleColor);

        if (account != null) {
            // Must be set before etSignature.setText below, because the signature watcher is
            // already bound, fires on that call and queries by this key.
            accountKey = account.realmGet$KEY();

            tvEmail.setText(account.realmGet$EMAIL());
            // Set before the listener is attached at the end of this method, so showing the stored
            // value neither registers nor drops push.
            notiSwitch.setChecked("Y".equals(account.realmGet$NOTI_YN()));
            etSignature.setText(account.realmGet$SIGNATURE());

            // Hides the delete row for the account whose email equals the user's configured email.
            // EMAIL must be non-null for this comparison.
            llDelete.setVisibility(account.realmGet$EMAIL().equals(BizPref.Config.getUserEmail(this)) ? View.GONE : View.VISIBLE);
        }

        notiSwitch.setOnCheckedChangeListener(notiCheckedListener);
    }

    /**
     * Stores the new NOTI_YN value, then either starts push registration or drops the push
     * subscription without closing the screen.
     */
    CompoundButton.OnCheckedChangeListener notiCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Re-reads the account inside the transaction so the write goes to the stored
                    // record; if no record is found, nothing changes.
                    RealmAccount realmAccount = realm.where(RealmAccount.class).equalTo("KEY", accountKey).findFirst();
                    if (realmAccount == null) { return; }

                    realmAccount.realmSet$NOTI_YN(isChecked ? "Y" : "N");
                    // "Y" starts the folder-list request; "N" calls deleteAccount with needFinish
                    // false, which sends the delete request for TYPE 1 and does nothing for other
                    // types.
                    if ("Y".equals(realmAccount.realmGet$NOTI_YN())) {
                        registerPushSubscription();
                    } else {
                        deleteAccount(realmAccount, false);
                    }
                }
            });
        }
    };

    private void registerPushSubscription() {
        // Only starts the chain; onSuccess continues it when the folder list comes back.
        ApiUtils.loadFolders(new Mail.Account(account), this);
    }

    @OnClick({ R.id.llReset, R.id.llDelete })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llReset:
                break;

            case R.id.llDelete:
                // Deletion waits for the positive button; the negative button only dismisses the
                // dialog.
                new MaterialDialog.Builder(this)
                        .title("계정을 삭제하시겠습니까?")
                        .content("계정 삭제 시, 디바이스에 저장된 이메일 데이터가 모두 삭제됩니다")
                        .positiveText(R.string.ANOT_A_001)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // needFinish true makes deleteAccount return the account to the
                                // caller and close this screen.
                                deleteAccount(account, true);
                            }
                        })
                        .negativeText(R.string.ANOT_A_002)
                        .show();
                break;
        }
    }

    /**
     * Shared by the delete dialog and the notification switch; needFinish decides whether the
     * caller receives DELETE_MAIL and DELETE_MAIL_TYPE and the screen closes.
     */
    private void deleteAccount(RealmAccount realmAccount, boolean needFinish) {
        // TYPE must be a numeric string or Integer.parseInt throws; a TYPE other than 1, 2 or 3
        // matches no case and nothing happens.
        switch (Integer.parseInt(realmAccount.realmGet$TYPE())) {
            case 1: {
                try {
                    TX_FLOW_MAIL_PUSH_D001_REQ req = new TX_FLOW_MAIL_PUSH_D001_REQ(this, "FLOW_MAIL_PUSH_D001");
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setUserKey(BizPref.Config.getUserKey(this));
                    req.setEmail(realmAccount.realmGet$EMAIL());
                    req.setPushSubscriptionId(realmAccount.realmGet$PUSH_SUBSCRIPTION_ID());

                    // The adapter overrides no callbacks, so the reply is not acted on here.
                    ComTran tran = new ComTran(MailAccountSettingActivity.this, new BizInterfaceAdapter() {});
                    tran.sendRequest("FLOW_MAIL_PUSH_D001", req.getSendMessage(), false);
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                } finally {
                    // Placed in finally so the caller still gets the result and the screen closes
                    // even when building or sending the request threw.
                    if (needFinish) {
                        Intent intent = new Intent();
                        intent.putExtra("DELETE_MAIL", realmAccount.realmGet$EMAIL());
                        intent.putExtra("DELETE_MAIL_TYPE", realmAccount.realmGet$TYPE());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                break;
            }

            case 2: // google mail
            case 3:
                // From the notification switch these types send nothing; only the confirmed delete
                // returns a result.
                if (!needFinish) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("DELETE_MAIL", realmAccount.realmGet$EMAIL());
                intent.putExtra("DELETE_MAIL_TYPE", realmAccount.realmGet$TYPE());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object req, Object res) {
        // Folder-list step: each folder becomes one EWS_REQ_PUSH made of its id and changeKey. For
        // example, three folders give a list of three and one registerPush call.
        if (res instanceof EWS_FOLDER_L001_RES) {
            EWS_FOLDER_L001_RES folderResponse = (EWS_FOLDER_L001_RES)res;
            // A result code other than "0000" ends the chain without further calls.
            if (!"0000".equals(folderResponse.resultCode)) { return; }

            // Stays null when the response holds no folders, which skips registerPush below.
            List<EWS_REQ_PUSH> reqList = null;
            for (EWS_FOLDER_REC folderRec : folderResponse.folders) {
                if (reqList == null) {
                    reqList = new ArrayList<>();
                }

                reqList.add(new EWS_REQ_PUSH(folderRec.folderId.attr.id, folderRec.folderId.attr.changeKey));
            }

            if (reqList != null) {
                ApiUtils.registerPush(new Mail.Account(account), reqList, this);
            }
        } else if (res instanceof EWS_PUSHREGIST_R001_RES) {
            EWS_PUSHREGIST_R001_RES pushResponse = (EWS_PUSHREGIST_R001_RES)res;
            if (!"0000".equals(pushResponse.resultCode)) { return; }

            // The request is cast back to read the email that push was registered for.
            EWS_PUSHREGIST_R001_REQ pushRequest = (EWS_PUSHREGIST_R001_REQ)req;
            // Records the new subscription id in Realm for the account built from that email
            // before the server is told.
            RealmUtils.updatePushSubscriptionId(new Mail.Account(pushRequest.email, "", 1), pushResponse.subscriptionId);

            try {
                TX_FLOW_MAIL_PUSH_C001_REQ pushSaveRequest = new TX_FLOW_MAIL_PUSH_C001_REQ(this, "FLOW_MAIL_PUSH_C001");
                pushSaveRequest.setUserId(BizPref.Config.getUserId(this));
                pushSaveRequest.setUserKey(BizPref.Config.getUserKey(this));
                pushSaveRequest.setEmail(pushRequest.email);
                pushSaveRequest.setPushSubscriptionId(pushResponse.subscriptionId);
                // Unlike the delete request, the save request also carries this device's id.
                pushSaveRequest.setDeviceId(BizPref.Device.getDeviceId(this));

                ComTran tran = new ComTran(MailAccountSettingActivity.this, new BizInterfaceAdapter() {});
                tran.sendRequest("FLOW_MAIL_PUSH_C001", pushSaveRequest.getSendMessage(), false);
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        } else if (res instanceof EWS_PULLREGIST_R001_RES) {

        }
    }

    @Override
    public void onFailure(Object request, String message) {

    }

    /**
     * Runs after every edit, including the setText in setupViews, and stores the whole current
     * text as the signature.
     */
    @OnTextChanged(value = R.id.etSignature, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable) {
        // Needs realm to be open, which is why loadAccountData runs before setupViews.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmAccount realmAccount = realm.where(RealmAccount.class).equalTo("KEY", accountKey).findFirst();
                if (realmAccount == null) {
                    return;
                }

                realmAccount.realmSet$SIGNATURE(editable.toString());
            }
        });
    }

    /**
     * 메일 계정 설정 화면
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mail_account_setting_activity);

        // Must come before setupViews, which uses the bound views; the signature watcher is live
        // from here on.
        ButterKnife.bind(this);

        loadAccountData();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in loadAccountData.
        realm.close();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

}
