/*
 * Runs the mail compose screen. The To, Cc and Bcc recipients appear as chip views placed by hand
 * inside three RelativeLayouts, alongside a plain-text subject and body and a list of picked
 * files. The result is built into a MailDetailObject and handed to MailManager to send, save as a
 * draft, send securely, forward or reply. initData reads the compose mode from the intent, and
 * that mode decides two things: what initView prefills (subject prefix, signature, the original
 * mail in a WebView, reply recipients) and which MailManager call sendMail makes. Each chip's
 * entry in toUsers, ccUsers or bccUsers sits at the chip's child index minus one, and the add,
 * remove, re-flow and delete-key paths all keep that pairing. Typing in a recipient field starts a
 * debounced, paged employee search whose rows can be tapped in as chips. Security mode refuses
 * typed and prefilled addresses, so recipients can only come from that search or the employee
 * picker.
 */
package com.brilalin.bizplay.collabo.mail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.InviteDialog;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.adapter.SearchUserAdapter;
import com.brilalin.bizplay.collabo.mail.adapter.SenderAdapter;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.mail.data.MailAttachmentObject;
import com.brilalin.bizplay.collabo.mail.data.MailContentObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.bizplay.collabo.mail.webkit.MailWebView;
import com.brilalin.bizplay.collabo.participant.ContactActivity;
import com.brilalin.bizplay.collabo.participant.EmplActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;
import org.parceler.Parcels;

/**
 * Implements Mail.AddUserListener so that SearchUserAdapter can hand a tapped search row to
 * onAddUser, which turns it into a chip in the focused recipient field.
 */
public class MailWriteActivity extends BaseActivity implements Mail.AddUserListener {

    /**
     * Holds one of the mode constants below. initData sets it from the intent, sendMail or
     * confirmExit may switch it to modeSecureSend or modeSaveDraft, and it is read to pick the
     * send path and to block attachment buttons in reply and forward modes.
     */
    private int mailType;

    /**
     * Opened in initData and closed in onDestroy; selectedAccount and accountList are read from
     * this instance.
     */
    private Realm realm;

    /**
     * The sending account. It starts as the account matching the stored current email and follows
     * the sender spinner afterwards. Its EMAIL, TYPE and SIGNATURE are read by the send, exit and
     * security code.
     */
    private RealmAccount selectedAccount;
    private List<RealmAccount> accountList;
    private SenderAdapter senderAdapter;

    /**
     * Recipient lists kept in step with the chip views: the entry at list index k belongs to the
     * chip at child index k + 1 of the matching container, because chip loops and removals treat
     * child 0 as not a chip.
     */
    private List<AccountObject> toUsers;
    private List<AccountObject> ccUsers;
    private List<AccountObject> bccUsers;

    /**
     * Child index of the highlighted chip in each container, or 0 when none is highlighted. 0 can
     * mean "none" because chips start at child index 1.
     */
    private int toSelectedIndex = 0;
    private int ccSelectedIndex = 0;
    private int bccSelectedIndex = 0;

    /**
     * Set to false while a chip in that field is highlighted. UserInputFilter lets typed text
     * through only when all three are true.
     */
    private boolean toCursorVisible = true;
    private boolean ccCursorVisible = true;
    private boolean bccCursorVisible = true;

    /**
     * True while composing a secure mail. It switches sendMail to sendSecureMail, makes
     * addRecipientView refuse typed and prefilled recipients, and sends the add buttons to
     * EmplActivity.
     */
    private boolean securityMode = false;
    /**
     * Running byte total of attachFiles. addAttachment raises it and removeAttachment lowers it,
     * and it is compared with maxAttachTotalBytes.
     */
    private long attachTotalSize = 0L;
    /**
     * Created on the first accepted attachment, so null means nothing was picked. Its order
     * matches the cards in llAttachContainer, which removeAttachment depends on.
     */
    private List<File> attachFiles;

    /**
     * Action view of the send menu item, assigned in onCreateOptionsMenu. updateSendButtonState
     * dereferences it, so chips can only be added once the options menu exists.
     */
    private TextView sendButton;

    /**
     * Top margin given to every chip view in addRecipientView.
     */
    @BindDimen(R.dimen.add_user_padding)
    int addUserPadding;

    /**
     * Accumulates search rows across pages. searchByKeyword clears it for each new keyword, and it
     * is shared with searchUserAdapter.
     */
    private List<Participant> searchResults;
    private SearchUserAdapter searchUserAdapter;

    @BindView(R.id.etTo)
    EditText etTo;
    @BindView(R.id.etCc)
    EditText etCc;
    @BindView(R.id.etBcc)
    EditText etBcc;
    @BindView(R.id.etSubject)
    EditText etSubject;
    @BindView(R.id.etContents)
    EditText etContents;

    /**
     * Swallows the first sender-spinner callback after setup, so the account chosen in initData is
     * not overwritten by that callback.
     */
    private boolean skipFirstSelection = true;
    /**
     * The mail being forwarded or replied to, taken from MailManager's current detail. initView
     * and sendMail read its body, sender, recipients, attachments, message id and folder.
     */
    private MailDetailObject originalMail;

    /**
     * The HTML loaded into originalWebView. loadAttachment searches it for the full cid reference
     * of an inline attachment that has no inline id.
     */
    private String originalHtml;

    @BindView(R.id.vSecurity)
    View vSecurity;
    @BindView(R.id.senderSpinner)
    Spinner senderSpinner;
    @BindView(R.id.llNormalMode)
    LinearLayout llNormalMode;
    @BindView(R.id.llSecurityMode)
    LinearLayout llSecurityMode;
    @BindView(R.id.tvSecurityEmail)
    TextView tvSecurityEmail;
    @BindView(R.id.llTo)
    LinearLayout llTo;
    @BindView(R.id.llCc)
    LinearLayout llCc;
    @BindView(R.id.llBcc)
    LinearLayout llBcc;
    @BindView(R.id.llCcAndBcc)
    LinearLayout llCcAndBcc;
    @BindView(R.id.rlTo)
    RelativeLayout rlTo;
    @BindView(R.id.rlToContainer)
    RelativeLayout rlToContainer;
    @BindView(R.id.rlCcContainer)
    RelativeLayout rlCcContainer;
    @BindView(R.id.rlBccContainer)
    RelativeLayout rlBccContainer;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.llOriginal)
    LinearLayout llOriginal;
    @BindView(R.id.llAttachContainer)
    LinearLayout llAttachContainer;
    @BindView(R.id.ivAddTo)
    ImageView ivAddTo;
    @BindView(R.id.ivAddCc)
    ImageView ivAddCc;
    @BindView(R.id.ivAddBcc)
    ImageView ivAddBcc;
    @BindView(R.id.tvOriginalHeader)
    TextView tvOriginalHeader;
    @BindView(R.id.originalWebView)
    MailWebView originalWebView;
    @BindView(R.id.userContainer)
    RecyclerView userContainer;
    @BindView(R.id.llSearchUser)
    LinearLayout llSearchUser;
    @BindView(R.id.tvOriginal)
    TextView tvOriginal;
    @BindView(R.id.ivSecurity)
    ImageView ivSecurity;
    @BindView(R.id.llAttachContainerOriginal)
    LinearLayout llAttachContainerOriginal;
    @BindView(R.id.tvSecurityTitle)
    TextView tvSecurityTitle;

    /**
     * Send-button text colours for the has-recipient and no-recipient states. They are set from
     * the theme in initView and replaced whenever security mode is toggled.
     */
    private int enabledTextColor;
    private int disabledTextColor;

    /**
     * startActivityForResult codes matched in onActivityResult; they only need to differ from one
     * another.
     */
    private final int requestInviteTo = 9991;
    private final int requestInviteCc = 9992;
    private final int requestInviteBcc = 9993;
    private final int requestCamera = 9994;
    private final int requestImagePicker = 9995;
    private final int requestFilePicker = 9996;

    /**
     * Permission request codes. onRequestPermissionsResult reruns the action tied to each code
     * when the grant succeeds.
     */
    private final int permissionContacts = 10001;
    private final int permissionCamera = 10002;
    private final int permissionCameraStorage = 10003;
    private final int permissionCameraAndStorage = 10004;
    private final int permissionImageStorage = 10005;
    private final int permissionFileStorage = 10006;

    /**
     * Attachment limit in bytes: 25 × 1024 × 1024 = 26214400, the 25MB named in the limit dialog.
     */
    private final long maxAttachTotalBytes = 26214400L;

    /**
     * Compose modes. DEFAULT, FORWARD, REPLY, ALL_REPLY and SEND_TO come from the MAIL_WRITE_TYPE
     * extra. modeSaveDraft and modeSecureSend are only assigned just before sendMail runs.
     */
    private final int modeDefault = 0;
    private final int modeForward = 1;
    private final int modeReply = 2;
    private final int modeReplyAll = 3;
    private final int modeSaveDraft = 4;
    private final int modeSecureSend = 5;
    private final int modeSendTo = 6;

    /**
     * The invite request code remembered when InviteDialog opens. A later contacts-permission
     * grant uses it to start ContactActivity with the right code.
     */
    private int pendingRequestCode;
    /**
     * Path of the file the camera app writes to. createCameraImageUri sets it, and the
     * requestCamera result reads it and then clears it.
     */
    private String cameraImagePath;

    /**
     * Reacts to a sender change. It shows the new address in the security header and in the
     * adapter, and shows the security icon and bar only for accounts whose TYPE is "1".
     */
    private AdapterView.OnItemSelectedListener senderSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // The first callback comes from initView's setAdapter and setSelection. Skipping it
            // keeps the account initData chose.
            if (skipFirstSelection) {
                skipFirstSelection = false;
                return;
            }

            selectedAccount = senderAdapter.getItem(position);

            if (selectedAccount == null) {
                return;
            }

            tvSecurityEmail.setText(selectedAccount.realmGet$EMAIL());
            senderAdapter.setSender(selectedAccount.realmGet$EMAIL());

            // Only TYPE "1" accounts get the security icon and bar; initView applies the same test
            // to the starting account.
            if (selectedAccount.realmGet$TYPE().equals("1")) {
                ivSecurity.setVisibility(View.VISIBLE);
                vSecurity.setVisibility(View.VISIBLE);
            } else {
                ivSecurity.setVisibility(View.GONE);
                vSecurity.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Receives cid replacements from the background threads started in loadOriginalAttachments and
     * applies them in the WebView. The no-argument Handler binds to the thread that builds the
     * activity, the main thread, so the WebView is touched on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler webHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();

            // The bundle carries the raw cid reference under "old" and the new source under "new".
            // If the stream read failed, "new" is null, and the string concatenation turns it into
            // the text "null" before escaping.
            String oldSrc = toJsLiteral(bundle.getString("old"));
            String newSrc = toJsReplacement("" + bundle.getString("new"));

            // evaluateJavascript exists from API 19 (KitKat). Older versions run the same script
            // through a javascript: URL.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                originalWebView.evaluateJavascript("(function(){" +
                        "document.body.innerHTML = document.body.innerHTML.replace(/" + oldSrc + "/gi, '" + newSrc + "')" +
                        "})()", null);
            } else {
                originalWebView.loadUrl("javascript:(function(){" +
                        "document.body.innerHTML = document.body.innerHTML.replace(/" + oldSrc + "/gi, '" + newSrc + "')" +
                        "})()");
            }

        }
    };

    /** An HTML-encoded replacement text for String.replace in the page's script, as a JS literal. */
    static String toJsReplacement(String value) {
        // The order matters. HTML-encoding comes first. Each $ is then doubled so String.replace
        // inserts it literally instead of reading $& or $1 as a pattern. Only then is the text
        // escaped. For example, "a&b$" becomes "a&amp;b$$" before toJsLiteral.
        return toJsLiteral(TextUtils.htmlEncode(value).replace("$", "$$"));
    }

    /**
     * Keeps ASCII letters and digits and writes every other character as a backslash, "u" and four
     * hex digits. That form means the same character inside a JavaScript string literal and inside
     * a regex literal, so dots, slashes, quotes and colons lose any special meaning. For example,
     * in "cid:a.b" the colon and the dot become escapes, so the dot no longer matches any
     * character.
     */
    static String toJsLiteral(String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // Each UTF-16 code unit is escaped on its own. A character outside the basic plane
                // therefore becomes two escapes, one per surrogate, which JavaScript reads back as
                // one character.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private void clearRecipientLayout(RelativeLayout relativeLayout, EditText editText) {
    }

    /**
     * Builds the outgoing mail from the form and hands it to the MailManager call chosen by
     * mailType, then finishes at once. Results arrive later through the show*Result methods. Every
     * path except draft saving converts the typed plain text to HTML.
     */
    private void sendMail() {

        MailDetailObject mail = new MailDetailObject();

        // Subjects longer than 255 characters are cut to their first 255; a 300-character subject
        // loses its last 45.
        mail.subject = (etSubject.getText().toString().length() > 255)
                ? etSubject.getText().toString().substring(0, 255)
                : etSubject.getText().toString();

        mail.content = new MailContentObject();
        mail.content.body = etContents.getText().toString();
        // The type is left empty. The body ends up as HTML on the sending paths and stays plain
        // text for drafts.
        mail.content.type = "";

        // The sender name always comes from the logged-in user's preference, whichever account is
        // picked in the spinner.
        mail.sender = new AccountObject(selectedAccount.realmGet$EMAIL(), BizPref.Config.getUserName(this));
        mail.recipients = toUsers;
        mail.ccRecipients = ccUsers;
        mail.bccRecipients = bccUsers;
        mail.attachments = new ArrayList<>();

        // Each picked file becomes a non-inline attachment whose content type is taken from its
        // extension; getMimeType returns null for an extension MimeTypeMap does not know.
        if (attachFiles != null) {
            for (File file : attachFiles) {
                MailAttachmentObject attach = new MailAttachmentObject();

                attach.fileName = file.getName();
                attach.contentType = getMimeType(file.getPath());
                attach.file = file;
                attach.inline = "false";

                mail.attachments.add(attach);
            }
        }

        // Security mode overrides every sending mode, forward and replies included, but not draft
        // saving.
        if (securityMode && mailType != modeSaveDraft) {
            mailType = modeSecureSend;
        }

        switch (mailType) {
            case modeDefault:
            case modeSendTo:

                // From Android N, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE wraps each line of the text
                // in its own paragraph; older versions use the one-argument toHtml.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
                } else {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body));
                }

                // Each sending path passes the converted body through FormatUtil.formatMailHtml as
                // its last body step.
                mail.content.body = FormatUtil.formatMailHtml(mail.content.body);

                MailManager.getInstance().sendMail(new Mail.Account(selectedAccount), mail, this);
                break;

            // Drafts skip HTML conversion and keep the typed text as it is.
            case modeSaveDraft:

                MailManager.getInstance().saveDraft(new Mail.Account(selectedAccount), mail, this);
                break;

            case modeSecureSend:

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
                } else {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body));
                }

                mail.content.body = FormatUtil.formatMailHtml(mail.content.body);

                MailManager.getInstance().sendSecureMail(new Mail.Account(selectedAccount), mail, this);

                break;

            case modeForward:

                // The original-mail header text is appended before HTML conversion, so it is
                // escaped and split into lines exactly like the typed text.
                mail.content.body += tvOriginalHeader.getText().toString();

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
                } else {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body));
                }

                // Only the inside of the original's body is appended. Jsoup parses the HTML and
                // serialises the body element, and the literal <body> and </body> tags are then
                // stripped by string replace.
                String forwardOriginalHtml = Jsoup.parse(originalMail.content.body).select("body").toString();

                forwardOriginalHtml = forwardOriginalHtml.replace("<body>", "").replace("</body>", "");

                // The original markup is added after conversion, so it is not escaped a second
                // time.
                mail.content.body += forwardOriginalHtml;
                mail.content.body = FormatUtil.formatMailHtml(mail.content.body);

                // The forward carries the original mail's attachments along with any newly picked
                // files.
                if (originalMail.attachments != null && originalMail.attachments.size() > 0) {

                    mail.attachments.addAll(originalMail.attachments);
                }

                // The original message id and folder name are passed alongside the new mail.
                MailManager.getInstance().forwardMail(new Mail.Account(selectedAccount), mail,
                        originalMail.messageId, originalMail.folderName,
                        MailWriteActivity.this);

                break;

            case modeReply:

                // Replies build the body exactly like forwards: header text, conversion, then the
                // original body's inner markup.
                mail.content.body += tvOriginalHeader.getText().toString();

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
                } else {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body));
                }

                String replyOriginalHtml = Jsoup.parse(originalMail.content.body).select("body").toString();

                replyOriginalHtml = replyOriginalHtml.replace("<body>", "").replace("</body>", "");

                mail.content.body += replyOriginalHtml;
                mail.content.body = FormatUtil.formatMailHtml(mail.content.body);

                // Replies also carry the original's attachments.
                if (originalMail.attachments != null && originalMail.attachments.size() > 0) {

                    mail.attachments.addAll(originalMail.attachments);
                }

                MailManager.getInstance().replyToSender(new Mail.Account(selectedAccount), mail,
                        originalMail.messageId, originalMail.folderName,
                        MailWriteActivity.this);
                break;

            // Reply-all builds the same body as a reply; only the MailManager call differs.
            case modeReplyAll:

                mail.content.body += tvOriginalHeader.getText().toString();

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
                } else {

                    mail.content.body = Html.toHtml(new SpannableString(mail.content.body));
                }

                String replyAllOriginalHtml = Jsoup.parse(originalMail.content.body).select("body").toString();

                replyAllOriginalHtml = replyAllOriginalHtml.replace("<body>", "").replace("</body>", "");

                mail.content.body += replyAllOriginalHtml;
                mail.content.body = FormatUtil.formatMailHtml(mail.content.body);

                if (originalMail.attachments != null && originalMail.attachments.size() > 0) {

                    mail.attachments.addAll(originalMail.attachments);
                }

                MailManager.getInstance().replyToAll(new Mail.Account(selectedAccount), mail,
                        originalMail.messageId, originalMail.folderName,
                        MailWriteActivity.this);
                break;
        }

        // Runs for every mode right after dispatch, so the screen closes before any result toast
        // appears.
        finish();
    }

    /**
     * Prepares a recipient field with an email keyboard and a Done action under a custom label. It
     * installs the delete-key handler that removes chips and the filter that blocks typing while a
     * chip is highlighted. setFilters replaces whatever filters the field had.
     */
    private void setupRecipientInput(EditText editText) {
        editText.setRawInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.setImeActionLabel("완료", EditorInfo.IME_ACTION_DONE);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnKeyListener(recipientKeyListener);
        editText.setFilters(new InputFilter[]{new UserInputFilter()});
    }

    /**
     * The send button is enabled when any of the three lists holds a recipient; subject and body
     * are not considered.
     */
    private void updateSendButtonState() {

        boolean hasRecipient = (this.toUsers.size() > 0 || this.ccUsers.size() > 0 || this.bccUsers.size() > 0);

        this.sendButton.setTextColor(hasRecipient ? this.enabledTextColor : this.disabledTextColor);
        this.sendButton.setEnabled(hasRecipient);
    }

    /**
     * Handles delete on an empty recipient field. If a chip is highlighted, that chip is removed;
     * otherwise the last chip goes. It always returns false, so the key event still reaches the
     * field.
     */
    View.OnKeyListener recipientKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                int idx = 0;

                switch (v.getId()) {
                    case R.id.etTo:

                        // While the field holds text, delete edits that text as usual and no chip
                        // is touched.
                        if (etTo.getText().length() > 0) {

                            return false;
                        }

                        idx = toSelectedIndex;

                        // A highlighted chip may sit mid-row, and the chips after it had layout
                        // rules pointing at it. So after removal, the highlight and cursor state
                        // are reset and the remaining chips re-flowed.
                        if (idx > 0) {

                            removeRecipientView(rlToContainer, idx);
                            toSelectedIndex = 0;
                            toCursorVisible = true;
                            etTo.setCursorVisible(toCursorVisible);

                            relayoutRecipients(rlToContainer, etTo);
                        } else {

                            // With nothing highlighted, delete behaves like backspacing into the
                            // previous token and removes the last chip.
                            removeLastRecipient(rlToContainer, etTo);
                        }
                        break;

                    case R.id.etCc:

                        if (etCc.getText().length() > 0) {

                            return false;
                        }

                        idx = ccSelectedIndex;

                        if (idx > 0) {

                            removeRecipientView(rlCcContainer, idx);
                            ccSelectedIndex = 0;
                            ccCursorVisible = true;
                            etCc.setCursorVisible(ccCursorVisible);

                            relayoutRecipients(rlCcContainer, etCc);
                        } else {

                            removeLastRecipient(rlCcContainer, etCc);
                        }

                        break;

                    case R.id.etBcc:

                        if (etBcc.getText().length() > 0) {

                            return false;
                        }

                        idx = bccSelectedIndex;

                        if (idx > 0) {

                            removeRecipientView(rlBccContainer, idx);
                            bccSelectedIndex = 0;
                            bccCursorVisible = true;
                            etBcc.setCursorVisible(bccCursorVisible);

                            relayoutRecipients(rlBccContainer, etBcc);
                        } else {

                            removeLastRecipient(rlBccContainer, etBcc);
                        }
                        break;
                }
            }
            return false;
        }
    };

    /**
     * Returning source keeps the typed input and returning an empty string drops it. Because the
     * flags are checked together, a highlighted chip in any one field blocks typing in all three.
     */
    private class UserInputFilter implements InputFilter  {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (toCursorVisible && ccCursorVisible && bccCursorVisible) {

                return source;
            } else {

                return "";
            }
        }
    }

    /**
     * Moves the input below the chips once the text being typed no longer fits after the last chip
     * row. The last row's width is estimated by summing measured chip widths and restarting at a
     * chip's own width whenever the sum passes the container width.
     */
    private void adjustRecipientInputPosition(RelativeLayout relativeLayout, EditText editText, String text) {

        TextPaint textPaint = new TextPaint();

        textPaint.setTextSize(getResources().getDimension(R.dimen.mail_editor_text_size));

        int textLength = (int) textPaint.measureText(text);

        int childCount = relativeLayout.getChildCount();
        // With child 0 alone there are no chips to wrap around.
        if (childCount <= 1) {

            return;
        }

        View prevView = null;

        int width = relativeLayout.getWidth();
        int curViewWidth = 0;
        int rowWidth = 0;

        for (int i = 1; i < childCount; i++) {

            prevView = relativeLayout.getChildAt(i);

            // measure(0, 0) uses UNSPECIFIED specs, so each chip reports its natural width whether
            // or not it has been laid out.
            prevView.measure(0, 0);

            curViewWidth = prevView.getMeasuredWidth();

            rowWidth += curViewWidth;

            // Example: in a container 600 wide, chips of 250, 250 and 200 give running sums 250,
            // 500 and then 700 > 600, so the last row restarts at 200.
            if (rowWidth > width) {

                rowWidth = curViewWidth;
            }
        }

        // 마지막 줄 수신자 뒤에 입력 중인 텍스트가 들어갈 자리가 있는지 계산
        rowWidth += textLength;

        // Continuing the example, 200 plus typed text measuring 450 is 650 > 600. The field goes
        // below the last chip, and RIGHT_OF 0 clears its horizontal anchor so it starts at the
        // left edge. Nothing in this method moves it back up.
        if (rowWidth > width) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();

            layoutParams.addRule(RelativeLayout.BELOW, prevView.getId());
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);

            editText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows the original mail in the WebView and then processes its attachments; a null body skips
     * both. The built HTML is kept in originalHtml for loadAttachment's cid lookup.
     */
    private void loadOriginalMail(String originalBody) {

        if (originalBody == null) {

            return;
        }

        originalWebView.setup(this);

        // The argument is only used for the null check; the HTML is built from originalMail's own
        // content type and body.
        originalHtml = FormatUtil.buildMailHtml(originalMail.content.type, originalMail.content.body);

        originalWebView.loadHtml(originalHtml);

        loadOriginalAttachments();
    }

    /**
     * Sets the search panel's top margin so the panel starts below the focused recipient row.
     */
    private void setSearchUserMargin(int margin) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSearchUser.getLayoutParams();

        layoutParams.setMargins(0, margin, 0, 0);

        llSearchUser.setLayoutParams(layoutParams);
    }

    /**
     * Requests whichever of camera and storage permission is missing and returns.
     * onRequestPermissionsResult calls back in, and that call checks both again. Once both are
     * granted, it launches the camera app with EXTRA_OUTPUT pointing at a new file from
     * createCameraImageUri.
     */
    private void openCamera() {
        boolean needCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        boolean needStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        // Each missing combination has its own request code, so the result handler knows how many
        // grants to check.
        if (needCamera && needStorage) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCameraAndStorage);
            return;
        }
        if (needCamera) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, permissionCamera);
            return;
        }
        if (needStorage) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCameraStorage);
            return;
        }
        // If building the URI or starting the camera app throws, the error is logged and nothing
        // starts.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoUri = createCameraImageUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, requestCamera);
        }
        catch (Exception e) {
            PrintLog.printError(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Needs storage permission first. It then opens a picker for any content type, and from API
     * 18, where EXTRA_ALLOW_MULTIPLE exists, several files can be chosen at once.
     */
    private void openFilePicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionFileStorage);
            return;
        }
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, requestFilePicker);
    }

    /**
     * Works like openFilePicker but limits the picker to openable images.
     */
    private void openImagePicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionImageStorage);
            return;
        }
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, requestImagePicker);
    }

    /**
     * Accepts a file only if the new total stays within maxAttachTotalBytes. Otherwise it shows
     * the limit dialog and changes nothing. Example: 20MB already attached plus a 6MB file gives
     * 26MB > 25MB, so the file is rejected. A null file is ignored.
     */
    private void addAttachment(File file) {
        if (file == null) {

            return;
        }

        if (file.length() > maxAttachTotalBytes || attachTotalSize + file.length() > maxAttachTotalBytes) {

            new MaterialDialog.Builder(this).content(
                    "첨부파일을 추가할 수 없습니다. 모든 첨부파일의 총 크기는 25MB 보다 작아야 합니다."
            ).positiveText(
                    R.string.ANOT_A_001
            ).show();
        } else {

            // The total, the list and the card are updated together, so removeAttachment finds the
            // list entry and the card at the same index.
            attachTotalSize += file.length();

            if (attachFiles == null) {

                attachFiles = new ArrayList<>();
            }

            attachFiles.add(file);

            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.mail_attach_modify_view, null);

            ImageView imageView = (ImageView) frameLayout.findViewById(R.id.ivImage);
            TextView nameView = (TextView) frameLayout.findViewById(R.id.tvName);
            TextView sizeView = (TextView) frameLayout.findViewById(R.id.tvSize);

            UIUtils.setFileTypeIcon(file.getName(), imageView);

            nameView.setText(file.getName());
            sizeView.setText(FormatUtil.formatFileSize(String.valueOf(file.length())));

            // The card's tag is the File itself, and tapping the card removes that attachment.
            frameLayout.setTag(file);

            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    removeAttachment((File) v.getTag());
                }
            });

            llAttachContainer.addView(frameLayout);
            llAttachContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a chip through the path that respects security mode: while security mode is on, the
     * recipient is refused with a toast.
     */
    private void addRecipient(final RelativeLayout relativeLayout, final EditText editText, AccountObject account) {
        addRecipientView(relativeLayout, editText, account, false);
    }

    /**
     * Inflates a chip for the account and places it after, or below, the previous chip. It records
     * the account in the list for this container and re-anchors the input after the chip. When the
     * flag is true, the security-mode refusal is skipped; search results and picker results pass
     * true, while typed addresses and reply prefills pass false.
     */
    private void addRecipientView(final RelativeLayout relativeLayout, final EditText editText, AccountObject account, boolean isDuplicateCheck) {
        if (this.securityMode && !isDuplicateCheck) {
            UIUtils.CollaboToast.makeText(this, "보안메일은 외부로 발송할 수 없습니다", Toast.LENGTH_SHORT).show();
            return;
        }

        int relativeLayoutWidth = relativeLayout.getWidth();
        int childCount = relativeLayout.getChildCount();

        LayoutInflater inflater = LayoutInflater.from(this);

        View newView = inflater.inflate(R.layout.mail_add_user_view, null);

        LinearLayout linearLayout = (LinearLayout) newView.findViewById(R.id.llBox);

        TextView textView = (TextView) newView.findViewById(R.id.tvBox);
        // The chip's position is the child index it is about to take, which equals the child count
        // before adding. It starts with the grey background, which marks it unselected.
        textView.setTag(new SendUser(childCount, R.drawable.shape_rectangle_solid_f3f3f3_radius_12));

        // The chip shows the account's name, or its email when the name is empty.
        textView.setText(TextUtils.isEmpty(account.name) ? account.email : account.name);

        // The chip is measured before being attached, with unspecified size, to get its natural
        // width for the fit test.
        linearLayout.measure(0, 0);

        int itemWidth = linearLayout.getMeasuredWidth();

        // Ids of 10000 plus the child index give the BELOW and RIGHT_OF rules a target to point
        // at.
        newView.setId(10000 + childCount);

        relativeLayout.addView(newView);

        // The child at the old child count is the view just added.
        View userView = relativeLayout.getChildAt(childCount);

        RelativeLayout.LayoutParams userViewParams = (RelativeLayout.LayoutParams) userView.getLayoutParams();

        userViewParams.setMargins(0, addUserPadding, 0, 0);

        View prevView = null;
        int measuredViewWidth = 0;
        int rowWidth = 0;

        // Uses the same last-row estimate as adjustRecipientInputPosition, over the chips that
        // already existed. prevView ends as the last existing chip, or null when this is the first
        // chip.
        for (int i = 1; i < childCount; i++) {
            prevView = relativeLayout.getChildAt(i);
            prevView.measure(0, 0);

            measuredViewWidth = prevView.getMeasuredWidth();

            rowWidth += measuredViewWidth;

            if (rowWidth > relativeLayoutWidth) {
                rowWidth = measuredViewWidth;
            }
        }

        RelativeLayout.LayoutParams prevViewParams = null;

        if (prevView != null) {
            prevViewParams = (RelativeLayout.LayoutParams) prevView.getLayoutParams();
        }

        RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();

        // The chip fits on the current row. It copies the previous chip's rules, so it shares that
        // chip's vertical anchor, and sits to its right; the input then follows the new chip.
        // Example: width 600, last row 450 and a new chip of 120 give 570 < 600.
        if (rowWidth + itemWidth < relativeLayoutWidth) {

            if (prevView != null) {
                int[] rules = prevViewParams.getRules();

                for (int i = 0, size = rules.length; i < size; i++) {
                    userViewParams.addRule(i, rules[i]);
                }

                userViewParams.addRule(RelativeLayout.RIGHT_OF, prevView.getId());
            }

            editParams.addRule(RelativeLayout.RIGHT_OF, userView.getId());
        } else if (rowWidth + itemWidth > relativeLayoutWidth) {

            if (prevView != null) {
                userViewParams.addRule(RelativeLayout.BELOW, prevView.getId());
                editParams.addRule(RelativeLayout.BELOW, prevView.getId());
            }

            editParams.addRule(RelativeLayout.RIGHT_OF, userView.getId());
        } else {
            if (prevView != null) {
                editParams.addRule(RelativeLayout.BELOW, prevView.getId());
            }

            editParams.addRule(RelativeLayout.RIGHT_OF, 0);
        }

        userView.setLayoutParams(userViewParams);
        editText.setLayoutParams(editParams);

        // The container decides which list and which click handler the chip gets. Appending to the
        // list keeps list index equal to child index minus one.
        switch (relativeLayout.getId()) {
            case R.id.rlToContainer:
                textView.setOnClickListener(toChipClickListener);
                this.toUsers.add(account);
                break;

            case R.id.rlCcContainer:

                textView.setOnClickListener(ccChipClickListener);
                this.ccUsers.add(account);
                break;

            case R.id.rlBccContainer:

                textView.setOnClickListener(bccChipClickListener);
                this.bccUsers.add(account);
                break;
        }

        // Adding a chip restores the cursor, undoing the setCursorVisible(false) that the Done
        // handler applies just before.
        editText.setCursorVisible(true);

        updateSendButtonState();
    }

    /**
     * Tag on each chip's text view. position is the chip's child index in its container, and
     * backgroundRes doubles as the selection state: the grey drawable means unselected and the
     * blue one means selected.
     */
    private class SendUser {

        int position;
        int backgroundRes;

        SendUser(int position, int backgroundRes) {
            this.position = position;
            this.backgroundRes = backgroundRes;
        }
    }

    /**
     * Turns a picked URI into a File. If FilePathUtil resolves a real path, that path is used;
     * otherwise the stream is copied into the app's external files directory under the provider's
     * display name. A missing result file shows an error toast, and an I/O failure is logged, with
     * nothing added in either case.
     */
    private void addAttachmentFromUri(Uri uri) {

        String filePath = "";

        try {

            // A resolution failure is treated like an unresolvable URI and falls through to the
            // stream copy.
            filePath = FilePathUtil.getPathFromUri(this, uri);

        } catch (Exception e) {
            PrintLog.printError(getClass().getCanonicalName(), e);
            filePath = "";
        }

        File sourceFile = null;

        try {

            // new File(name).getName() keeps only the last path segment of the display name, so
            // the copy lands directly in the app directory.
            String contentFileName = getExternalFilesDir(null).toString() + "/" + new File(getDisplayName(uri)).getName();

            if (TextUtils.isEmpty(filePath)) {

                sourceFile = new File(contentFileName);

                InputStream contentStream = getContentResolver().openInputStream(uri);
                OutputStream outputStream = new FileOutputStream(sourceFile);

                // Copies in 50KB chunks; read returns -1 at end of stream, which ends the loop.
                byte[] buffer = new byte[1024 * 50];

                int read;

                while ((read = contentStream.read(buffer)) > 0) {

                    outputStream.write(buffer, 0, read);
                }

                outputStream.close();
                contentStream.close();

            } else {

                sourceFile = new File(filePath);
            }

            // Also covers a resolved path whose file no longer exists.
            if (!sourceFile.exists()) {

                UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();

                return;
            }

            addAttachment(sourceFile);
        } catch (IOException e) {
            PrintLog.printError(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Closes straight away when nothing was entered; otherwise it offers save to drafts, discard,
     * or cancel. The body counts as untouched if it is empty or, once line breaks are removed,
     * equals the account signature, which is the shape initView writes: newlines followed by the
     * signature.
     */
    private void confirmExit() {

        String subject = etSubject.getText().toString();

        String lineSeparator = System.getProperty("line.separator");

        // Example: an untouched body of five newlines and the signature "Regards" becomes
        // "Regards" after the separators are removed, which matches the signature.
        String contents = etContents.getText().toString().replace(lineSeparator, "");

        if (toUsers.size() == 0
                && ccUsers.size() == 0
                && bccUsers.size() == 0
                && TextUtils.isEmpty(subject)
                && (TextUtils.isEmpty(etContents.getText()) || contents.equals(selectedAccount.realmGet$SIGNATURE()))) {

            this.finish();
        } else {

            new MaterialDialog.Builder(this).content(
                    "작성 중이던 이메일을 임시 보관함에 저장할까요?"
            ).positiveText(
                    "저장"
            ).positiveColor(
                    Color.parseColor("#307cff")
            ).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    // Saving reuses sendMail in draft mode, and sendMail also finishes the
                    // activity.
                    mailType = modeSaveDraft;

                    sendMail();
                }
            }).negativeText(
                    "삭제"
            ).negativeColor(
                    Color.parseColor("#307cff")
            ).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    finish();
                }
            }).neutralText(
                    "취소"
            ).neutralColor(
                    Color.parseColor("#307cff")
            ).show();
        }
    }

    /**
     * Removes the first card whose file name matches, along with its attachFiles entry at the same
     * index and its bytes from the total. The container is hidden once it is empty.
     */
    private void removeAttachment(File file) {

        if (file == null) {

            return;
        }

        String fileName = file.getName();

        int frameLayoutCount = llAttachContainer.getChildCount();

        File prevFile;

        for (int i = 0; i < frameLayoutCount; i++) {

            FrameLayout frameLayout = (FrameLayout) llAttachContainer.getChildAt(i);

            prevFile = (File) frameLayout.getTag();

            // Card i and attachFiles entry i describe the same file, because addAttachment appends
            // to both together.
            if (fileName.equals(prevFile.getName())) { // Attachment 제거 로직

                attachTotalSize -= prevFile.length();

                attachFiles.remove(i);

                llAttachContainer.removeViewAt(i);

                break;
            }
        }

        if (llAttachContainer.getChildCount() == 0) {

            llAttachContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the chip at the given child index and its list entry at index minus one. The
     * delete-key handler then re-flows the remaining chips with relayoutRecipients.
     */
    private void removeRecipientView(final RelativeLayout relativeLayout, final int index) {

        relativeLayout.removeViewAt(index);

        switch (relativeLayout.getId()) {
            case R.id.rlToContainer:
                this.toUsers.remove(index - 1);
                break;

            case R.id.rlCcContainer:
                this.ccUsers.remove(index - 1);
                break;

            case R.id.rlBccContainer:
                this.bccUsers.remove(index - 1);
                break;
        }

        updateSendButtonState();
    }

    /**
     * Removes the last chip and its list entry, then re-anchors the input after the new last chip,
     * or at the left edge when no chips remain. Example: three chips are children 1 to 3, so a
     * child count of 4 gives last 3; list index 2 is removed and the input goes right of child 2.
     */
    private void removeLastRecipient(final RelativeLayout relativeLayout, final EditText editText) {

        int childCount = relativeLayout.getChildCount();
        int last = childCount - 1;

        // last of 0 or less means only child 0 is left, so there is no chip to remove.
        if (last <= 0) {
            return;
        }

        switch (relativeLayout.getId()) {
            case R.id.rlToContainer:
                this.toUsers.remove(last - 1);
                break;

            case R.id.rlCcContainer:
                this.ccUsers.remove(last - 1);
                break;

            case R.id.rlBccContainer:
                this.bccUsers.remove(last - 1);
                break;
        }

        updateSendButtonState();

        relativeLayout.removeViewAt(last);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editText.getLayoutParams();

        if (last - 1 <= 0) {

            // With no chip left, RIGHT_OF 0 clears the input's horizontal anchor.
            params.addRule(RelativeLayout.RIGHT_OF, 0);
        } else {

            View v = relativeLayout.getChildAt(last - 1);

            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();

            int[] rules = p.getRules();

            // Copying the new last chip's rules puts the input on that chip's row; RIGHT_OF is
            // then overwritten to follow the chip.
            for (int i = 0; i < rules.length; i++) {

                params.addRule(i, rules[i]);
            }

            params.addRule(RelativeLayout.RIGHT_OF, v.getId());
        }

        editText.setLayoutParams(params);
    }

    /**
     * Returns the provider's DISPLAY_NAME from the first row of the query, or an empty string when
     * there is no row. The cursor is closed in finally on both the return path and the
     * fall-through path. getColumnIndexOrThrow throws if the column is absent.
     */
    private String getDisplayName(Uri uri) {

        Cursor cursor = null;

        try {

            cursor = getContentResolver().query(uri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {

                return cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return "";
    }

    /**
     * Takes the extension with MimeTypeMap.getFileExtensionFromUrl and maps it to a MIME type;
     * getMimeTypeFromExtension returns null when no mapping exists.
     */
    private String getMimeType(String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);

        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * Builds the plain-text header placed above the original mail when forwarding. It has a
     * leading blank line, the header title, the original sender, date and subject (or the
     * no-subject text), then To and Cc lines only when those lists are non-empty. Recipients are
     * joined with a comma and a space; two To recipients give the To label, a space, then the
     * first entry, ", " and the second.
     */
    private String buildReplyHeader(List<AccountObject> toArray, List<AccountObject> ccArray) {

        String replyTo = "";

        int index = 0;

        // A null list leaves the label empty, and the size checks at the end drop the line for a
        // null list and an empty list alike.
        if (toArray != null) {

            replyTo = getString(R.string.text_mail_header_to) + " ";

            for (AccountObject account : toArray) {

                replyTo += ((index > 0) ? ", " : "") + FormatUtil.formatNameAndEmail(account.name, account.email);

                index++;
            }
        }

        String replyCc = "";

        index = 0;

        if (ccArray != null) {

            replyCc = getString(R.string.text_mail_header_cc) + " ";

            for (AccountObject account : ccArray) {

                replyCc += ((index > 0) ? ", " : "") + FormatUtil.formatNameAndEmail(account.name, account.email);

                index++;
            }
        }

        return "\n" + getString(R.string.text_mail_reply_header) +
                "\n" + getString(R.string.text_mail_header_subject) + " " + FormatUtil.formatNameAndEmail(originalMail.sender.name, originalMail.sender.email) +
                "\n" + getString(R.string.text_mail_header_date) + " " + FormatUtil.formatMailDate(this, originalMail.date) +
                "\n" + getString(R.string.text_mail_header_subject) + " " + (TextUtils.isEmpty(originalMail.subject) ? getString(R.string.text_mail_no_subject) : originalMail.subject) +
                ((toArray == null || toArray.size() == 0) ? "" : "\n" + replyTo + "\n") +
                ((ccArray == null || ccArray.size() == 0) ? "" : "\n" + replyCc + "\n");
    }

    /**
     * Loads the state initView depends on, so it must run first: Realm, the current sending
     * account, all accounts sorted, the compose mode, empty recipient lists and MailManager's
     * current detail mail.
     */
    private void initData() {
        realm = Realm.getDefaultInstance();

        selectedAccount = RealmUtils.findByEmail(realm, BizPref.Config.getCurrentEmail(this));
        accountList = RealmUtils.findAllSorted(realm);

        String mode = getIntent().getStringExtra("MAIL_WRITE_TYPE");

        // A switch on a String throws NullPointerException if the MAIL_WRITE_TYPE extra is
        // missing. An unknown value leaves mailType at its default 0, which is modeDefault.
        switch (mode) {
            case "DEFAULT":
                mailType = modeDefault;
                break;

            case "FORWARD":
                mailType = modeForward;
                break;

            case "REPLY":
                mailType = modeReply;
                break;

            case "ALL_REPLY":
                mailType = modeReplyAll;
                break;

            case "SEND_TO":
                mailType = modeSendTo;
                break;
        }

        this.toUsers = new ArrayList<>();
        this.ccUsers = new ArrayList<>();
        this.bccUsers = new ArrayList<>();

        this.originalMail = MailManager.getInstance().getCurrentDetail();
    }

    /**
     * Sets up the toolbar and theme colours and fills subject and body for the mode. It shows the
     * original mail in forward and reply modes, prefills recipients, and configures the sender
     * spinner, the recipient fields and the search list. The security icon is shown for TYPE 1
     * accounts.
     */
    private void initView() {

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        String themeName = BizPref.Config.getThemeName(this);

        // Only the "Default" theme uses dark toolbar content; every other theme uses white.
        boolean isDefaultTheme = "Default".equals(themeName);

        if (actionBar != null) {

            actionBar.setHomeAsUpIndicator(isDefaultTheme ? R.drawable.ic_close_black_24dp : R.drawable.ic_close_white_24dp);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.enabledTextColor = Color.parseColor(isDefaultTheme ? "#111111" : "#ffffff");
        // The 7f alpha prefix gives the disabled colour about half opacity.
        this.disabledTextColor = Color.parseColor(isDefaultTheme ? "#7f111111" : "#7fffffff");

        UIUtils.applyToolbarTheme(this, toolbar, themeName);

        tvSecurityEmail.setText(selectedAccount.realmGet$EMAIL());

        // Five blank lines above the signature leave room to type. confirmExit strips line breaks
        // and compares against the signature to detect an untouched body.
        String header = "\n\n\n\n\n" + selectedAccount.realmGet$SIGNATURE();

        switch (mailType) {

            case modeDefault:

                etContents.setText(header);

                llOriginal.setVisibility(View.GONE);
                break;

            case modeForward:

                // A forward starts with no recipients and the full header from buildReplyHeader.
                etSubject.setText("Fwd: " + originalMail.subject);
                etContents.setText(header);
                etContents.requestFocus();

                llOriginal.setVisibility(View.VISIBLE);

                tvOriginalHeader.setText(buildReplyHeader(originalMail.recipients, originalMail.ccRecipients));

                loadOriginalMail(originalMail.content.body);

                break;

            case modeReply:

                // The reply header is the original date, then the sender inserted into a localised
                // format string.
                String replyHeader = "\n" + FormatUtil.formatMailDate(this, originalMail.date);
                replyHeader += ", " + String.format(getString(R.string.text_mail_forward_headr),
                        FormatUtil.formatNameAndEmail(originalMail.sender.name, originalMail.sender.email));

                etSubject.setText("Re: " + originalMail.subject);
                etContents.setText(header);
                etContents.requestFocus();

                llOriginal.setVisibility(View.VISIBLE);

                tvOriginalHeader.setText(replyHeader);

                loadOriginalMail(originalMail.content.body);

                // The 200 ms delay pushes the add past onCreate. addRecipientView reads the
                // container width and updateSendButtonState needs the menu's sendButton, and
                // neither is set while onCreate runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // AccountObject takes the email first and the name second.
                        AccountObject account = new AccountObject(originalMail.sender.email, originalMail.sender.name);

                        addRecipient(rlToContainer, etTo, account);
                    }
                }, 200L);

                break;

            case modeReplyAll:

                String replyAllHeader = "\n" + FormatUtil.formatMailDate(this, originalMail.date);
                replyAllHeader += ", " + String.format(getString(R.string.text_mail_forward_headr),
                        FormatUtil.formatNameAndEmail(originalMail.sender.name, originalMail.sender.email));

                etSubject.setText("Re: " + originalMail.subject);
                etContents.setText(header);
                etContents.requestFocus();

                llOriginal.setVisibility(View.VISIBLE);

                tvOriginalHeader.setText(replyAllHeader);

                loadOriginalMail(originalMail.content.body);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        AccountObject account = new AccountObject(originalMail.sender.email, originalMail.sender.name);

                        addRecipient(rlToContainer, etTo, account);

                        // Reply-all adds the original sender plus every To and Cc recipient except
                        // the sending account's own address, compared as exact strings. recipients
                        // is used without a null check here, while ccRecipients is checked.
                        for (AccountObject object : originalMail.recipients) {

                            if (object.email.equals(selectedAccount.realmGet$EMAIL())) {

                                continue;
                            }

                            addRecipient(rlToContainer, etTo, object);
                        }

                        if (originalMail.ccRecipients != null) {

                            for (AccountObject object : originalMail.ccRecipients) {

                                if (object.email.equals(selectedAccount.realmGet$EMAIL())) {

                                    continue;
                                }

                                addRecipient(rlCcContainer, etCc, object);
                            }
                        }
                    }
                }, 200L);
                break;

            case modeSendTo:

                etContents.setText(header);

                llOriginal.setVisibility(View.GONE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The recipient's address and name come from the SEND_TO_EMAIL and
                        // SEND_TO_NAME extras.
                        AccountObject account = new AccountObject(getIntent().getStringExtra("SEND_TO_EMAIL"),
                                getIntent().getStringExtra("SEND_TO_NAME"));

                        addRecipient(rlToContainer, etTo, account);
                    }
                }, 200L);

                break;
        }

        int position = 0;

        // Finds the spinner position of the selected account; if no email matches, position ends
        // at the list size.
        for (RealmAccount account : accountList) {

            if (account.realmGet$EMAIL().equals(selectedAccount.realmGet$EMAIL())) {

                break;
            }

            position++;
        }

        senderAdapter = new SenderAdapter(MailWriteActivity.this, R.layout.mail_sender_normal_view, accountList);
        senderAdapter.applyTheme(themeName);
        senderAdapter.setSender(selectedAccount.realmGet$EMAIL());

        // The listener is attached before the adapter and selection, so the first selection
        // callback after this setup is the one skipFirstSelection ignores.
        senderSpinner.setOnItemSelectedListener(senderSelectionListener);
        senderSpinner.setAdapter(senderAdapter);
        senderSpinner.setSelection(position);
        senderAdapter.notifyDataSetChanged();

        setupRecipientInput(this.etTo);
        setupRecipientInput(this.etCc);
        setupRecipientInput(this.etBcc);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setItemPrefetchEnabled(true);

        this.searchResults = new ArrayList<>();
        this.searchUserAdapter = new SearchUserAdapter(this, searchResults);
        this.searchUserAdapter.setAddUserListener(this);

        this.userContainer.addOnScrollListener(userScrollListener);
        this.userContainer.setLayoutManager(layoutManager);
        this.userContainer.setHasFixedSize(true);
        this.userContainer.setAdapter(searchUserAdapter);

        // Integer.parseInt throws for a non-numeric TYPE; the spinner listener compares the string
        // instead.
        if (Integer.parseInt(selectedAccount.realmGet$TYPE()) == 1) {

            this.ivSecurity.setVisibility(View.VISIBLE);
            this.vSecurity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the next search page once the list holds at least 50 rows and the last visible row is
     * within the final 25. Example: with 100 rows, last visible 76 > 75 triggers a load, unless a
     * load is running or the server reported no next page.
     */
    private RecyclerView.OnScrollListener userScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            int itemTotalCount = recyclerView.getLayoutManager().getItemCount();

            if (itemTotalCount >= 50 && lastItemPosition > itemTotalCount - 25) {
                if (pagination.hasNext() && !pagination.isLoading()) {
                    searchUsers(lastSearchKeyword);
                }
            }
        }
    };

    private boolean containsRecipient(AccountObject account, List<AccountObject> target) {
        for (AccountObject o : target) {
            if (o.email.equals(account.email)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Non-inline attachments of the original mail become cards under llAttachContainerOriginal. An
     * inline attachment has its cid: reference replaced in the WebView in one of three ways. With
     * content type "URL", attach.path is used directly. With a content stream, a data URI is built
     * on a background thread. Otherwise the attachment goes to MailManager.loadAttachment. An
     * exception stops the loop for all remaining attachments.
     */
    private void loadOriginalAttachments() {

        if (originalMail.attachments == null || originalMail.attachments.size() == 0) {

            return;
        }

        try {

            for (final MailAttachmentObject attach : originalMail.attachments) {

                if ("true".equals(attach.inline)) { // Inline Image Load

                    // Inline Attachment 노출 로직(WebView)

                    if (attach.contentType != null) { // Webview Draw

                        // Content type "URL" marks attach.path as a source that can replace the
                        // cid reference as it is.
                        if (attach.contentType.equals("URL")) {

                            String oldSrc = toJsLiteral("cid:" + attach.inlineId);
                            String newSrc = toJsReplacement("" + attach.path);

                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                                originalWebView.evaluateJavascript("(function(){" +
                                        "document.body.innerHTML = document.body.innerHTML.replace(/" + oldSrc + "/gi, '" + newSrc + "')" +
                                        "})()", null);
                            } else {
                                originalWebView.loadUrl("javascript:(function(){" +
                                        "document.body.innerHTML = document.body.innerHTML.replace(/" + oldSrc + "/gi, '" + newSrc + "')" +
                                        "})()");
                            }
                        } else {

                            // The stream is read off the main thread, and the result goes to
                            // webHandler so that the WebView is only touched on the UI thread.
                            if (attach.content != null) { // InputStream Available

                                Thread t = new Thread() {
                                    @Override
                                    public void run() {

                                        String oldSrc = "cid:" + attach.inlineId;
                                        String newSrc = null;

                                        try {

                                            // The stream's bytes are read as UTF-8 text, stripped
                                            // of line breaks and used as the base64 payload of a
                                            // data URI. A read failure leaves newSrc null.
                                            newSrc = "data:" + attach.contentType + ";base64, " + IOUtils.toString(attach.content, "UTF-8").replaceAll("[\r\n]", "");

                                        } catch (IOException e) {
                                            PrintLog.printError(getClass().getCanonicalName(), e);
                                        }

                                        Bundle bundle = new Bundle();

                                        bundle.putString("old", oldSrc);
                                        bundle.putString("new", newSrc);

                                        Message msg = webHandler.obtainMessage();

                                        msg.setData(bundle);

                                        webHandler.sendMessage(msg);
                                    }
                                };
                                t.start();
                            } else {

                                // With no inline content, the attachment goes to
                                // MailManager.loadAttachment together with the original mail and
                                // this activity. The public loadAttachment below builds a data URI
                                // from an attachment whose path holds base64 data.
                                MailManager.getInstance().loadAttachment(originalMail, attach, this);
                            }
                        }
                    } else {

                        // An inline attachment with no content type takes the same MailManager
                        // path.
                        MailManager.getInstance().loadAttachment(originalMail, attach, this);
                    }
                } else {

                    // Attachment 노출 로직(Linear Layout)
                    FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.mail_attach_view, null);

                    ImageView imageView = (ImageView) frameLayout.findViewById(R.id.ivImage);
                    TextView nameView = (TextView) frameLayout.findViewById(R.id.tvName);
                    TextView sizeView = (TextView) frameLayout.findViewById(R.id.tvSize);

                    UIUtils.setFileTypeIcon(attach.fileName, imageView);

                    nameView.setText(attach.fileName);
                    sizeView.setText(FormatUtil.formatFileSize(attach.size));

                    // The card is tagged with the attachment object; no click handler is set here.
                    frameLayout.setTag(attach);

                    llAttachContainerOriginal.addView(frameLayout);
                }
            }
        } catch (Exception e) {

            PrintLog.printError(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Re-flows all chips from the first one after a chip was removed from the middle. It resets
     * their anchors and wraps them by their laid-out widths, then puts the input right of the last
     * chip. Renumbering each SendUser position to its current child index keeps the selection
     * indexes equal to real child indexes for removeRecipientView.
     */
    private void relayoutRecipients(RelativeLayout relativeLayout, EditText editText) {

        int width = relativeLayout.getWidth();
        int childCount = relativeLayout.getChildCount();

        View view = null;
        int rowWidth = 0;

        for (int i = 1; i < childCount; i++) {

            if (i == 1) {

                view = relativeLayout.getChildAt(1);

                TextView textView = (TextView) view.findViewById(R.id.tvBox);

                // The first chip is renumbered to 1 and loses both anchors, so it sits at the
                // container's top left.
                textView.setTag(new SendUser(1, R.drawable.shape_rectangle_solid_f3f3f3_radius_12));

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                layoutParams.addRule(RelativeLayout.BELOW, 0);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);

                view.setLayoutParams(layoutParams);

                // getWidth is the laid-out width, unlike the measure(0, 0) estimate used when
                // adding.
                rowWidth = view.getWidth();
            } else {

                View curView = relativeLayout.getChildAt(i);

                TextView textView = (TextView) curView.findViewById(R.id.tvBox);

                textView.setTag(new SendUser(i, R.drawable.shape_rectangle_solid_f3f3f3_radius_12));

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) curView.getLayoutParams();

                // The chip fits: it shares the previous chip's rules, meaning its row, and goes to
                // its right. Example: width 600, row 350 and a chip of 200 give 550 < 600.
                if (curView.getWidth() + rowWidth < width) {

                    int[] rules = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();

                    for (int r = 0, size = rules.length; r < size; r++) {

                        layoutParams.addRule(r, rules[r]);
                    }

                    layoutParams.addRule(RelativeLayout.RIGHT_OF, view.getId());

                    rowWidth += curView.getWidth();
                } else if (curView.getWidth() + rowWidth > width) {

                    layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                    layoutParams.addRule(RelativeLayout.BELOW, view.getId());

                    rowWidth = curView.getWidth();
                }

                curView.setLayoutParams(layoutParams);

                view = curView;
            }
        }

        // With no chips left, view stays null and the input keeps its current rules.
        if (view != null) {

            RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            RelativeLayout.LayoutParams editTextParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();

            int[] rules = viewParams.getRules();

            for (int r = 0, size = rules.length; r < size; r++) {

                editTextParams.addRule(r, rules[r]);
            }

            editTextParams.addRule(RelativeLayout.RIGHT_OF, view.getId());

            editText.setLayoutParams(editTextParams);
        }
    }

    /**
     * Requests one page of employees matching the keyword and appends them to searchResults.
     * pagination.isLoading is true from just before the request until any of the three callbacks
     * runs, and the scroll listener checks it to avoid overlapping requests.
     */
    private void searchUsers(String keyword) {
        try {
            TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(this, "FLOW_EMPL_R001");

            req.setCompanyId(BizPref.Config.getCompanyId(this));
            req.setUserId(BizPref.Config.getUserId(this));
            req.setKeyword(keyword);

            req.setPageNo(this.pagination.getPageNo());
            req.setPageSize(this.pagination.getPageSize());

            this.pagination.setLoading(true);

            ComTran tran = new ComTran(this, new BizInterfaceAdapter() {

                @Override
                public void msgTrFail(String trCode) throws Exception {
                    super.msgTrFail(trCode);
                    pagination.setLoading(false);
                }

                @Override
                public void msgTrError(String trCode) {
                    super.msgTrError(trCode);
                    pagination.setLoading(false);
                }

                @Override
                public void msgTrRecv(String trName, Object data) {
                    super.msgTrRecv(trName, data);

                    try {
                        TX_FLOW_EMPL_R001_RES res = new TX_FLOW_EMPL_R001_RES(MailWriteActivity.this, data, trName);

                        // A NextYn of "Y" means more pages exist; any other value stops further
                        // loads.
                        pagination.setHasNext("Y".equals(res.getNextYn()));

                        TX_FLOW_EMPL_R001_RES_EMPL_REC rec = res.getEmplRec();

                        // The record set is walked with a cursor from the first record until
                        // end-of-records.
                        for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {

                            Participant participant = new Participant();

                            participant.setName(rec.getUserName());
                            participant.setEmail(rec.getEmail());
                            participant.setDeptCode(rec.getDvsnCd());
                            participant.setPosition(rec.getJobPosition());
                            participant.setTitle(rec.getJbclNm());
                            participant.setDuty(rec.getDutyName());
                            participant.setPhone(rec.getCellphone());
                            participant.setProfileImage(rec.getPhotoUrl());
                            participant.setStatus(rec.getStatusMessage());
                            participant.setDeptName(rec.getDvsnNm());

                            searchResults.add(participant);
                        }

                        // Panel visibility follows the row count of this page alone.
                        llSearchUser.setVisibility(rec.getLength() > 0 ? View.VISIBLE : View.GONE);

                        searchUserAdapter.setParticipants(searchResults);
                        searchUserAdapter.notifyDataSetChanged();

                        // Only the first page scrolls the list to the top; the page number is
                        // compared as the string "1".
                        if ("1".equals(pagination.getPageNo())) {
                            userContainer.scrollToPosition(0);
                        }
                    } catch (Exception e) {
                        PrintLog.printError(getClass().getCanonicalName(), e);
                    } finally {
                        pagination.setLoading(false);
                    }
                }
            });

            tran.sendRequest("FLOW_EMPL_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printError(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Starts a fresh search. An empty keyword only hides the panel. Otherwise the panel is
     * positioned under the focused field, old results are cleared and a new Pagination is created
     * before the first page is requested.
     */
    final void searchByKeyword(String keyword) {

        if (keyword.length() == 0) {

            llSearchUser.setVisibility(View.GONE);

            return;
        }

        // 포커스된 입력란 아래에 검색 결과가 보이도록 위치 조정
        if (etTo.hasFocus()) {

            // The margin adds the heights of the rows down to the focused one: To alone for To, To
            // plus Cc for Cc, and all three for Bcc.
            setSearchUserMargin(llTo.getHeight());
        } else if (etCc.hasFocus()) {

            setSearchUserMargin(llTo.getHeight() + llCc.getHeight());
        } else if (etBcc.hasFocus()) {

            setSearchUserMargin(llTo.getHeight() + llCc.getHeight() + llBcc.getHeight());
        }

        searchResults.clear();

        pagination = new Pagination("100");

        searchUsers(keyword);
    }

    /**
     * Highlights or un-highlights a To chip. When the field is not focused, the tap only focuses
     * it. Otherwise the tapped chip toggles, any other highlighted chip is toggled back, and the
     * cursor hides while a chip is highlighted. Example: with chip 2 highlighted, tapping chip 3
     * makes it blue, turns chip 2 grey and sets the index to 3; tapping chip 3 again turns it grey
     * and sets the index to 0.
     */
    private View.OnClickListener toChipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!etTo.hasFocus()) {

                etTo.requestFocus();
                return;
            }

            TextView tv = (TextView) v;
            SendUser sendUser = (SendUser) tv.getTag();

            // The state is read before toggling. A blue chip is about to be cleared, so the cursor
            // shows; a grey chip is about to be selected, so the cursor hides.
            toCursorVisible = sendUser.backgroundRes == R.drawable.shape_rectangle_solid_307cff_radius_12;
            etTo.setCursorVisible(toCursorVisible);

            toggleRecipientSelection(tv, sendUser);

            if (toSelectedIndex > 0 && toSelectedIndex != sendUser.position) {

                TextView prevSelected = (TextView) rlToContainer.getChildAt(toSelectedIndex).findViewById(R.id.tvBox);

                toggleRecipientSelection(prevSelected, (SendUser) prevSelected.getTag());
            }

            if (toSelectedIndex == sendUser.position) {
                toCursorVisible = true;
                etTo.setCursorVisible(true);
                toSelectedIndex = 0;
            } else {
                toSelectedIndex = sendUser.position;
            }
        }
    };

    /**
     * Same behaviour as toChipClickListener, for Cc chips and the Cc state fields.
     */
    private View.OnClickListener ccChipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!etCc.hasFocus()) {

                etCc.requestFocus();
                return;
            }

            TextView tv = (TextView) v;
            SendUser sendUser = (SendUser) tv.getTag();

            ccCursorVisible = sendUser.backgroundRes == R.drawable.shape_rectangle_solid_307cff_radius_12;
            etCc.setCursorVisible(ccCursorVisible);

            toggleRecipientSelection(tv, sendUser);

            if (ccSelectedIndex > 0 && ccSelectedIndex != sendUser.position) {

                TextView prevSelected = (TextView) rlCcContainer.getChildAt(ccSelectedIndex).findViewById(R.id.tvBox);

                toggleRecipientSelection(prevSelected, (SendUser) prevSelected.getTag());
            }

            if (ccSelectedIndex == sendUser.position) {
                ccCursorVisible = true;
                etCc.setCursorVisible(true);
                ccSelectedIndex = 0;
            } else {
                ccSelectedIndex = sendUser.position;
            }
        }
    };

    /**
     * Same behaviour as toChipClickListener, for Bcc chips and the Bcc state fields.
     */
    private View.OnClickListener bccChipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!etBcc.hasFocus()) {

                etBcc.requestFocus();
                return;
            }

            TextView tv = (TextView) v;
            SendUser sendUser = (SendUser) tv.getTag();

            bccCursorVisible = sendUser.backgroundRes == R.drawable.shape_rectangle_solid_307cff_radius_12;
            etBcc.setCursorVisible(bccCursorVisible);

            toggleRecipientSelection(tv, sendUser);

            if (bccSelectedIndex > 0 && bccSelectedIndex != sendUser.position) {

                TextView prevSelected = (TextView) rlBccContainer.getChildAt(bccSelectedIndex).findViewById(R.id.tvBox);

                toggleRecipientSelection(prevSelected, (SendUser) prevSelected.getTag());
            }

            if (bccSelectedIndex == sendUser.position) {
                bccCursorVisible = true;
                etBcc.setCursorVisible(true);
                bccSelectedIndex = 0;
            } else {
                bccSelectedIndex = sendUser.position;
            }
        }
    };

    /**
     * Copies a content URI into the app's external Downloads directory in the background, behind a
     * cancellable progress dialog, and hands the copy to addAttachment. The activity is held
     * through a WeakReference.
     */
    private static class ExternalStorageFileAsync extends AsyncTask<Object, Object, File> {
        private MaterialDialog progressDialog;
        private WeakReference<MailWriteActivity> activityRef;

        private String targetPath;
        private Uri sourceUri;
        private File targetFile;

        ExternalStorageFileAsync(MailWriteActivity activity, String fileName, Uri sourceUri) {
            this.activityRef = new WeakReference<>(activity);

            // Only the last path segment of fileName is kept, so the copy lands directly in that
            // directory.
            this.targetPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + new File(fileName).getName();

            this.sourceUri = sourceUri;
        }

        @Override
        protected File doInBackground(Object... params) {
            File result = null;

            try {
                MailWriteActivity activity = activityRef.get();
                InputStream contentStream = activity.getContentResolver().openInputStream(sourceUri);

                OutputStream outputStream = new FileOutputStream(targetFile);

                // Cancellation is checked once, before copying starts. A cancelled AsyncTask
                // receives onCancelled instead of onPostExecute, so no attachment is added.
                if (isCancelled()) {
                    return null;
                }

                byte[] buffer = new byte[1024 * 50];

                int read;

                while ((read = contentStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }

                outputStream.close();
                contentStream.close();

                result = targetFile;
            } catch (Exception e) {
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new MaterialDialog.Builder(activityRef.get()).content(
                    "파일을 가져 오는 중 입니다..."
            ).progress(true, 0).cancelable(true).canceledOnTouchOutside(false).cancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ExternalStorageFileAsync.this.cancel(true);
                }
            }).build();

            // targetFile is created here on the UI thread, before doInBackground writes to it.
            targetFile = new File(targetPath);

            progressDialog.show();
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            progressDialog.dismiss();

            MailWriteActivity activity = activityRef.get();

            if (file == null) {
                UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
            }

            // addAttachment returns at once for a null file, so a failed copy adds nothing.
            activity.addAttachment(file);
        }
    }

    /**
     * Flips a chip between unselected (grey background, dark text) and selected (blue background,
     * white text). The new state is written into the SendUser tag that the click handlers read.
     */
    private void toggleRecipientSelection(TextView tv, SendUser sendUser) {
        if (sendUser.backgroundRes == R.drawable.shape_rectangle_solid_f3f3f3_radius_12) {
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setBackgroundResource(R.drawable.shape_rectangle_solid_307cff_radius_12);
            sendUser.backgroundRes = R.drawable.shape_rectangle_solid_307cff_radius_12;
            tv.setTag(sendUser);
        } else {
            tv.setTextColor(Color.parseColor("#111111"));
            tv.setBackgroundResource(R.drawable.shape_rectangle_solid_f3f3f3_radius_12);
            sendUser.backgroundRes = R.drawable.shape_rectangle_solid_f3f3f3_radius_12;
            tv.setTag(sendUser);
        }
    }

    /**
     * Adds a search result to the focused field, falling back to Bcc when neither To nor Cc has
     * focus. The typed search text is cleared first. It passes true, so security mode accepts
     * these recipients, and no containsRecipient check is made on this path.
     */
    @Override
    public void onAddUser(AccountObject account) {

        if (etTo.isFocused()) {

            etTo.setText("");

            addRecipientView(rlToContainer, etTo, account, true);
        } else if (etCc.isFocused()) {

            etCc.setText("");

            addRecipientView(rlCcContainer, etCc, account, true);
        } else {

            etBcc.setText("");

            addRecipientView(rlBccContainer, etBcc, account, true);
        }
    }

    /**
     * For an inline attachment, swaps its cid reference in the WebView for a data URI built from
     * the base64 payload in attach.path. A non-inline attachment starts a DownloadAsync instead. A
     * null attachment is ignored.
     */
    public void loadAttachment(MailAttachmentObject attach) {

        if (attach == null) {

            return;
        }

        if (attach.inline.equals("true")) { // Inline Image Load

            // Example: "photo.JPG" ends with "JPG", which is lower-cased to "jpg" and mapped to
            // "image/jpeg" when no content type is given.
            String[] split = attach.fileName.split("\\.");

            String extension = split[split.length - 1].toLowerCase();
            String validContentType;

            // Also covers a content type that was stored as the text "null".
            if (TextUtils.isEmpty(attach.contentType) || "null".equals(attach.contentType)) {

                extension = ("jpg".equals(extension)) ? "jpeg" : extension;

                validContentType = "image/" + extension;
            } else {

                validContentType = attach.contentType;
            }

            String oldSrc,
                    newSrc;

            // Without an inline id, the full cid reference is recovered from originalHtml. The
            // code finds "cid:" plus the file name, takes that text plus 30 more characters, and
            // cuts at the first double quote. Example: src="cid:a.png@X1" gives "cid:a.png@X1".
            // The reference must exist, with a closing quote inside that window, or indexOf and
            // substring fail.
            if (attach.inlineId.isEmpty()) {

                oldSrc = "cid:" + attach.fileName;

                int startIndex = originalHtml.indexOf(oldSrc);
                int endIndex = oldSrc.length() + startIndex + 30;

                String srcSubString = originalHtml.substring(startIndex, endIndex);

                oldSrc = srcSubString.substring(0, srcSubString.indexOf("\""));
            } else {

                oldSrc = "cid:" + attach.inlineId;
            }

            oldSrc = toJsLiteral(oldSrc);
            // attach.path holds the base64 payload here.
            newSrc = toJsReplacement("data:" + validContentType + ";base64, " + attach.path);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                // This path uses a case-sensitive /g, where the other two replacement paths use
                // /gi.
                originalWebView.evaluateJavascript("(function(){" +
                        "document.body.innerHTML = document.body.innerHTML.replace(/" + oldSrc + "/g, '" + newSrc + "')" +
                        "})()", null);
            } else {
                originalWebView.loadUrl("javascript:(function(){" +
                        "document.body.innerHTML = document.body.innerHTML.replace(/" + oldSrc + "/g, '" + newSrc + "')" +
                        "})()");
            }
        } else {

            // Non-inline attachments go to DownloadAsync on the thread-pool executor, so several
            // can run at the same time.
            DownloadAsync async = new DownloadAsync(this, attach, "");

            async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Result toast for the default, send-to and secure sends. runOnUiThread lets it be called from
     * any thread.
     */
    public void showSendResult(final boolean success) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (success) {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일이 발송되었습니다", Toast.LENGTH_SHORT).show();
                } else {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일 전송을 실패했습니다", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Result toast for draft saving, safe to call from any thread.
     */
    public void showSaveDraftResult(final boolean success) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (success) {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일이 임시 저장되었습니다", Toast.LENGTH_SHORT).show();
                } else {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일 임시 저장을 실패했습니다", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Result toast for forwarding, safe to call from any thread.
     */
    public void showForwardResult(final boolean success) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (success) {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일이 발송되었습니다", Toast.LENGTH_SHORT).show();
                } else {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일 전달을 실패했습니다", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Result toast for replies, safe to call from any thread.
     */
    public void showReplyResult(final boolean success) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (success) {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일이 발송되었습니다", Toast.LENGTH_SHORT).show();
                } else {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일 답장을 실패했습니다", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates a fresh camera file path and stores it in cameraImagePath for onActivityResult, then
     * returns the URI CommonUtil builds for it.
     */
    public Uri createCameraImageUri() {

        cameraImagePath = CommonUtil.createCameraFilePath(this);

        return CommonUtil.getFileUri(getApplicationContext(), cameraImagePath);
    }

    /**
     * Shows the same toasts as showReplyResult.
     */
    public void showReplyNotice(final boolean success) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (success) {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일이 발송되었습니다", Toast.LENGTH_SHORT).show();
                } else {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "메일 답장을 실패했습니다", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Cancelled results are ignored. An invite result adds each picked person as a chip unless the
     * email is already in that field's list. The camera result attaches the photo file, and picker
     * results attach each returned URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == requestInviteTo && data != null) {

            final List<EWS_SEND_USER> selectedPersons = Parcels.unwrap(data.getParcelableExtra("INVITE_USERS"));

            // The adds are posted to the container's queue and run after onActivityResult returns.
            // They pass true, so picker results are accepted in security mode.
            this.rlToContainer.post(new Runnable() {
                @Override
                public void run() {

                    for (EWS_SEND_USER send : selectedPersons) {

                        AccountObject account = new AccountObject(send.EMAIL, send.NAME);

                        if (containsRecipient(account, toUsers)) {

                            continue;
                        }

                        addRecipientView(rlToContainer, etTo, account, true);
                    }
                }
            });

        } else if (requestCode == requestInviteCc && data != null) {

            final List<EWS_SEND_USER> selectedPersons = Parcels.unwrap(data.getParcelableExtra("INVITE_USERS"));

            this.rlCcContainer.post(new Runnable() {
                @Override
                public void run() {

                    for (EWS_SEND_USER send : selectedPersons) {

                        AccountObject account = new AccountObject(send.EMAIL, send.NAME);

                        if (containsRecipient(account, ccUsers)) {

                            continue;
                        }

                        addRecipientView(rlCcContainer, etCc, account, true);
                    }
                }
            });

        } else if (requestCode == requestInviteBcc && data != null) {

            final List<EWS_SEND_USER> selectedPersons = Parcels.unwrap(data.getParcelableExtra("INVITE_USERS"));

            this.rlBccContainer.post(new Runnable() {
                @Override
                public void run() {

                    for (EWS_SEND_USER send : selectedPersons) {

                        AccountObject account = new AccountObject(send.EMAIL, send.NAME);

                        if (containsRecipient(account, bccUsers)) {

                            continue;
                        }

                        addRecipientView(rlBccContainer, etBcc, account, true);
                    }
                }
            });

        } else if (requestCode == requestCamera) {

            // cameraImagePath was set by createCameraImageUri before launching, and it is cleared
            // after use.
            addAttachment(new File(cameraImagePath));

            cameraImagePath = "";
        } else if (requestCode == requestImagePicker && data != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                // getClipData exists from API 16; multiple picks arrive there, while a single pick
                // may only be in getData.
                ClipData clipData = data.getClipData();

                if (clipData == null) {

                    addAttachmentFromUri(data.getData());
                } else {

                    for (int i = 0; i < clipData.getItemCount(); i++) {

                        addAttachmentFromUri(clipData.getItemAt(i).getUri());
                    }
                }
            } else {

                addAttachmentFromUri(data.getData());
            }

        } else if (requestCode == requestFilePicker && data != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                ClipData clipData = data.getClipData();

                if (clipData == null) {

                    addAttachmentFromUri(data.getData());
                } else {

                    for (int i = 0; i < clipData.getItemCount(); i++) {

                        addAttachmentFromUri(clipData.getItemAt(i).getUri());
                    }
                }
            } else {

                addAttachmentFromUri(data.getData());
            }

        }

    }

    /**
     * Keyword of the current search; the scroll listener reuses it to fetch later pages.
     */
    String lastSearchKeyword;

    /**
     * Debounce timer for recipient search. It is cancelled on each text change, recreated after
     * it, and cancelled in onDestroy.
     */
    private Timer searchTimer;

    /**
     * Replaced for each new keyword in searchByKeyword and null until the first search; the scroll
     * listener reads it.
     */
    private Pagination pagination;

    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;

    /**
     * First half of the search debounce. On every change to a recipient field it cancels the
     * pending search, hides the panel when the field is empty, and checks whether the input must
     * wrap below the chips.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = {
            R.id.etTo,
            R.id.etCc,
            R.id.etBcc
    })
    public void onTextChanged(Editable editable) {

        if (editable.length() == 0) {

            llSearchUser.setVisibility(View.GONE);
        }

        if (searchTimer != null) {

            searchTimer.cancel();
        }

        // The container and field are chosen by focus, falling back to Bcc when neither To nor Cc
        // has it.
        RelativeLayout relativeLayout = etTo.hasFocus()
                ? rlToContainer : etCc.hasFocus()
                ? rlCcContainer : rlBccContainer;

        EditText editText = etTo.hasFocus() ? etTo : etCc.hasFocus()
                ? etCc : etBcc;

        adjustRecipientInputPosition(relativeLayout, editText, editable.toString());
    }

    /**
     * Done with a valid email clears the field and adds the address as a chip, unless it is
     * already in that field's list. An invalid entry is consumed and left in place. Next moves
     * focus to the body.
     */
    @OnEditorAction(value = {
            2131362273,
            R.id.etTo,
            R.id.etCc,
            R.id.etBcc
    })
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch (actionId) {

            case EditorInfo.IME_ACTION_DONE: {

                String keyword = v.getText().toString();

                if (!UIUtils.Validation.isValidEmail(keyword)) {

                    return true;
                }

                v.setText("");

                // Typed addresses have no display name, so the chip shows the email.
                final AccountObject account = new AccountObject(keyword, "");

                if (v.getId() == R.id.etTo) {

                    // The add runs through a post and addRecipient, which passes false, so
                    // security mode refuses the address with a toast.
                    rlToContainer.post(new Runnable() {
                        @Override
                        public void run() {

                            if (containsRecipient(account, toUsers)) {

                                etTo.setText("");
                                return;
                            }

                            etTo.setCursorVisible(false);

                            addRecipient(rlToContainer, etTo, account);
                        }
                    });
                } else if (v.getId() == R.id.etCc) {

                    rlCcContainer.post(new Runnable() {
                        @Override
                        public void run() {

                            if (containsRecipient(account, ccUsers)) {

                                etCc.setText("");
                                return;
                            }

                            etCc.setCursorVisible(false);

                            addRecipient(rlCcContainer, etCc, account);
                        }
                    });
                } else if (v.getId() == R.id.etBcc) {

                    rlBccContainer.post(new Runnable() {
                        @Override
                        public void run() {

                            if (containsRecipient(account, bccUsers)) {

                                etBcc.setText("");
                                return;
                            }

                            etBcc.setCursorVisible(false);

                            addRecipient(rlBccContainer, etBcc, account);
                        }
                    });
                }

                return true;
            }

            case EditorInfo.IME_ACTION_NEXT: {

                etContents.requestFocus();

                return true;
            }
        }

        return false;
    }

    /**
     * Second half of the debounce: it schedules a search 100 ms later on a Timer thread. Example:
     * typing "k" then "i" within 100 ms cancels the first timer in onTextChanged, so only one
     * search runs, for "ki".
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = {
            R.id.etTo,
            R.id.etCc,
            R.id.etBcc
    })
    public void onAfterTextChanged(Editable editable) {

        searchTimer = new Timer();
        searchTimer.schedule(new AutoCompleteTask(editable), 100L);
    }

    /**
     * Routes taps on the screen's controls. Tapping a recipient field clears its chip highlight.
     * The attachment buttons are blocked in reply and forward modes, and the add buttons open a
     * picker. The security icon toggles security mode, the To row reveals Cc and Bcc, and the
     * original label shows or hides the original mail.
     */
    @OnClick(value = {
            R.id.ivFile,
            R.id.ivCamera,
            R.id.ivImage,
            R.id.etTo,
            R.id.etCc,
            R.id.etBcc,
            R.id.ivAddTo,
            R.id.ivAddCc,
            R.id.ivAddBcc,
            R.id.ivSecurity,
            R.id.rlTo,
            R.id.tvOriginal
    })
    public void onViewClick(View v) {

        switch (v.getId()) {

            case R.id.etTo: {

                // A tap on the field itself drops any chip highlight and brings the cursor back,
                // so typing works again.
                if (toSelectedIndex > 0) {

                    TextView prevSelected = (TextView) rlToContainer.getChildAt(toSelectedIndex).findViewById(R.id.tvBox);

                    toggleRecipientSelection(prevSelected, (SendUser) prevSelected.getTag());
                }

                toCursorVisible = true;
                etTo.setCursorVisible(true);
                toSelectedIndex = 0;

                break;
            }

            case R.id.etCc: {

                if (ccSelectedIndex > 0) {

                    TextView prevSelected = (TextView) rlCcContainer.getChildAt(ccSelectedIndex).findViewById(R.id.tvBox);

                    toggleRecipientSelection(prevSelected, (SendUser) prevSelected.getTag());
                }

                ccCursorVisible = true;
                etCc.setCursorVisible(true);
                ccSelectedIndex = 0;

                break;
            }

            case R.id.etBcc: {

                if (bccSelectedIndex > 0) {

                    TextView prevSelected = (TextView) rlBccContainer.getChildAt(bccSelectedIndex).findViewById(R.id.tvBox);

                    toggleRecipientSelection(prevSelected, (SendUser) prevSelected.getTag());
                }

                bccCursorVisible = true;
                etBcc.setCursorVisible(true);
                bccSelectedIndex = 0;

                break;
            }

            case R.id.ivFile: {

                if (mailType == modeReply || mailType == modeReplyAll || mailType == modeForward) {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "이용할 수 없습니다", Toast.LENGTH_SHORT).show();
                } else {

                    // The limit dialog appears when the total is already over the limit, and the
                    // picker still opens afterwards; addAttachment rejects each file that would
                    // push the total over.
                    if (attachTotalSize > maxAttachTotalBytes) {
                        new MaterialDialog.Builder(this).content(
                                "첨부파일을 추가할 수 없습니다. 모든 첨부파일의 총 크기는 25MB 보다 작아야 합니다."
                        ).positiveText(
                                R.string.ANOT_A_001
                        ).show();
                    }

                    openFilePicker();
                }

                break;
            }

            case R.id.ivCamera: {

                if (mailType == modeReply || mailType == modeReplyAll || mailType == modeForward) {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "이용할 수 없습니다", Toast.LENGTH_SHORT).show();
                } else {

                    if (attachTotalSize > maxAttachTotalBytes) {
                        new MaterialDialog.Builder(this).content(
                                "첨부파일을 추가할 수 없습니다. 모든 첨부파일의 총 크기는 25MB 보다 작아야 합니다."
                        ).positiveText(R.string.ANOT_A_001).show();
                    }

                    openCamera();
                }

                break;
            }

            case R.id.ivImage: {

                if (mailType == modeReply || mailType == modeReplyAll || mailType == modeForward) {

                    UIUtils.CollaboToast.makeText(MailWriteActivity.this, "이용할 수 없습니다", Toast.LENGTH_SHORT).show();
                } else {

                    if (attachTotalSize > maxAttachTotalBytes) {

                        new MaterialDialog.Builder(this).content(
                                "첨부파일을 추가할 수 없습니다. 모든 첨부파일의 총 크기는 25MB 보다 작아야 합니다."
                        ).positiveText(
                                R.string.ANOT_A_001
                        ).show();
                    }

                    openImagePicker();
                }

                break;
            }

            case R.id.ivAddTo: {

                // In security mode recipients come from EmplActivity. Otherwise they come from
                // InviteDialog, with the request code remembered for a possible
                // contacts-permission result.
                if (this.securityMode) {

                    Intent intent = new Intent(this, EmplActivity.class);

                    startActivityForResult(intent, requestInviteTo);
                } else {

                    pendingRequestCode = requestInviteTo;

                    InviteDialog dialog = new InviteDialog(this);

                    dialog.showInviteForResult(this, selectedAccount, requestInviteTo);
                }
                break;
            }

            case R.id.ivAddCc: {

                if (this.securityMode) {

                    Intent intent = new Intent(this, EmplActivity.class);

                    startActivityForResult(intent, requestInviteCc);
                } else {

                    pendingRequestCode = requestInviteCc;

                    InviteDialog dialog = new InviteDialog(this);
                    dialog.showInviteForResult(this, selectedAccount, requestInviteCc);
                }
                break;
            }

            case R.id.ivAddBcc: {

                if (this.securityMode) {

                    Intent intent = new Intent(this, EmplActivity.class);

                    startActivityForResult(intent, requestInviteBcc);
                } else {

                    pendingRequestCode = requestInviteBcc;

                    InviteDialog dialog = new InviteDialog(this);

                    dialog.showInviteForResult(this, selectedAccount, requestInviteBcc);
                }
                break;
            }

            case R.id.ivSecurity: {

                // Leaving security mode restores the status bar, toolbar theme, close icon and
                // send colours, then re-applies the button state.
                if (securityMode) {

                    securityMode = false;

                    ivSecurity.setImageResource(R.drawable.mail_security);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        TypedValue typedValue = new TypedValue();
                        // colorPrimaryDark is resolved from the theme to restore the normal
                        // status-bar colour from API 21.
                        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);

                        getWindow().setStatusBarColor(typedValue.data);
                    }

                    UIUtils.applyToolbarTheme(this, toolbar, BizPref.Config.getThemeName(this));

                    boolean isDefaultTheme = "Default".equals(BizPref.Config.getThemeName(this));

                    ActionBar actionBar = getSupportActionBar();

                    if (actionBar != null) {
                        actionBar.setHomeAsUpIndicator(!isDefaultTheme ? R.drawable.ic_close_white_24dp : R.drawable.ic_close_black_24dp);
                    }

                    llNormalMode.setVisibility(View.VISIBLE);
                    llSecurityMode.setVisibility(View.GONE);

                    this.enabledTextColor = Color.parseColor(!isDefaultTheme ? "#ffffff" : "#111111");
                    this.disabledTextColor = Color.parseColor(!isDefaultTheme ? "#7fffffff" : "#7f111111");

                    updateSendButtonState();
                } else {

                    new MaterialDialog.Builder(this).content(
                            "보안 메일을 작성합니다.\n(외부로의 발송은 불가능합니다.)"
                    ).positiveText(
                            "확인"
                    ).positiveColor(
                            Color.parseColor("#307cff")
                    ).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // Entering security mode switches to the red look and removes every
                            // chip, typed text and list entry, then refreshes the send button,
                            // which leaves it disabled.
                            securityMode = true;

                            ivSecurity.setImageResource(R.drawable.mail_security_s);

                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                TypedValue typedValue = new TypedValue();
                                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);

                                getWindow().setStatusBarColor(Color.parseColor("#b62424"));
                            }

                            toolbar.setBackgroundColor(Color.parseColor("#e23333"));

                            // The count is read before the loop because each removeLastRecipient
                            // call shrinks the list.
                            int toCount = toUsers.size();

                            for (int i = 0; i < toCount; i++) {

                                removeLastRecipient(rlToContainer, etTo);
                            }

                            int ccCount = ccUsers.size();

                            for (int i = 0; i < ccCount; i++) {

                                removeLastRecipient(rlCcContainer, etCc);
                            }

                            int bccCount = bccUsers.size();

                            for (int i = 0; i < bccCount; i++) {

                                removeLastRecipient(rlBccContainer, etBcc);
                            }

                            etTo.setText("");
                            etCc.setText("");
                            etBcc.setText("");

                            toUsers.clear();
                            ccUsers.clear();
                            bccUsers.clear();

                            boolean isDefaultTheme = "Default".equals(BizPref.Config.getThemeName(MailWriteActivity.this));

                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
                            }

                            llNormalMode.setVisibility(View.GONE);
                            llSecurityMode.setVisibility(View.VISIBLE);

                            // Send text is white in security mode, while the disabled colour still
                            // follows the theme.
                            enabledTextColor = Color.parseColor("#ffffff");
                            disabledTextColor = Color.parseColor(!isDefaultTheme ? "#7fffffff" : "#7f111111");

                            sendButton.setTextColor(Color.parseColor("#ffffff"));

                            updateSendButtonState();
                        }
                    }).negativeText(
                            "취소"
                    ).negativeColor(
                            Color.parseColor("#307cff")
                    ).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    }).show();
                }

                break;
            }

            case R.id.rlTo: {

                // Tapping the To row reveals the Cc and Bcc rows and hides the arrow; nothing in
                // this class hides them again.
                ivArrow.setVisibility(View.GONE);
                llCcAndBcc.setVisibility(View.VISIBLE);

                break;
            }

            case R.id.tvOriginal: {

                // One tap hides or shows the original mail's header, body and attachment cards
                // together, and the label colour marks which state is showing.
                boolean currentVisibility = originalWebView.getVisibility() == View.VISIBLE;

                originalWebView.setVisibility(currentVisibility ? View.GONE : View.VISIBLE);

                tvOriginalHeader.setVisibility(currentVisibility ? View.GONE : View.VISIBLE);

                llAttachContainerOriginal.setVisibility(currentVisibility ? View.GONE : View.VISIBLE);

                tvOriginal.setTextColor(Color.parseColor(currentVisibility ? "#a7acaf" : "#307cff"));

                break;
            }
        }
    }

    /**
     * When a recipient field loses focus, its chip highlight is cleared, a valid typed address
     * becomes a chip, and the cursor is restored. The field's add button is visible only while the
     * field has focus; INVISIBLE keeps its space in the layout.
     */
    @OnFocusChange(value = {
            R.id.etTo,
            R.id.etCc,
            R.id.etBcc
    })
    public void onViewFocusChanged(View v, boolean hasFocus) {

        switch (v.getId()) {
            case R.id.etTo: {

                if (!hasFocus) {

                    if (toSelectedIndex > 0) {

                        TextView prevSelected = (TextView) rlToContainer.getChildAt(toSelectedIndex).findViewById(R.id.tvBox);

                        toggleRecipientSelection(prevSelected, (SendUser) prevSelected.getTag());
                    }

                    String email = etTo.getText().toString();

                    if (UIUtils.Validation.isValidEmail(email)) {

                        etTo.setText("");

                        addRecipient(rlToContainer, etTo, new AccountObject(email, ""));
                    }

                    toSelectedIndex = 0;
                    toCursorVisible = true;
                    etTo.setCursorVisible(true);
                }

                ivAddTo.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                break;
            }

            case R.id.etCc: {

                if (!hasFocus) {

                    if (ccSelectedIndex > 0) {

                        TextView prevSelected = (TextView) rlCcContainer.getChildAt(ccSelectedIndex).findViewById(R.id.tvBox);

                        toggleRecipientSelection(prevSelected, (SendUser) prevSelected.getTag());
                    }

                    String email = etCc.getText().toString();

                    if (UIUtils.Validation.isValidEmail(email)) {

                        etCc.setText("");

                        addRecipient(rlCcContainer, etCc, new AccountObject(email, ""));
                    }

                    ccSelectedIndex = 0;
                    ccCursorVisible = true;
                    etCc.setCursorVisible(true);
                }

                ivAddCc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                break;
            }

            case R.id.etBcc: {

                if (!hasFocus) {

                    if (bccSelectedIndex > 0) {

                        TextView prevSelected = (TextView) rlBccContainer.getChildAt(bccSelectedIndex).findViewById(R.id.tvBox);

                        toggleRecipientSelection(prevSelected, (SendUser) prevSelected.getTag());
                    }

                    String email = etBcc.getText().toString();

                    if (UIUtils.Validation.isValidEmail(email)) {

                        etBcc.setText("");

                        addRecipient(rlBccContainer, etBcc, new AccountObject(email, ""));
                    }

                    bccSelectedIndex = 0;
                    bccCursorVisible = true;
                    etBcc.setCursorVisible(true);
                }

                ivAddBcc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * Order matters here. ButterKnife binds the views, initData loads the account, mode and
     * original mail, and initView then uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mail_write_activity);

        ButterKnife.bind(this);

        initData();
        initView();
    }

    /**
     * Takes the send item's action view as sendButton, starting in the disabled colour. A tap
     * sends, asking for confirmation first when the subject is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean isDefaultTheme = "Default".equals(BizPref.Config.getThemeName(this));

        getMenuInflater().inflate(R.menu.menu_mail_write, menu);

        MenuItem sendMenu = menu.findItem(R.id.action_send);
        sendButton = (TextView) sendMenu.getActionView();

        sendButton.setTextColor(Color.parseColor(isDefaultTheme ? "#7f111111" : "#7fffffff"));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(etSubject.getText())) {

                    new MaterialDialog.Builder(MailWriteActivity.this).content(
                            R.string.text_mail_no_subject_during_send
                    ).positiveText(
                            R.string.ANOT_A_001
                    ).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            sendMail();
                        }
                    }).negativeText(
                            R.string.ANOT_A_002
                    ).show();
                } else {

                    sendMail();
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Stops a pending search and closes the Realm opened in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (searchTimer != null) {

            searchTimer.cancel();
        }

        realm.close();
    }

    /**
     * Back first closes the search panel; only when the panel is hidden does it run the exit
     * check.
     */
    @Override
    public void onBackPressed() {
        if (llSearchUser.getVisibility() == View.VISIBLE) {
            llSearchUser.setVisibility(View.GONE);
        } else {
            confirmExit();
        }
    }

    /**
     * The toolbar's home (close) button runs the same exit check as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                confirmExit();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each grant reruns the action that asked for it. A contacts grant opens ContactActivity with
     * the code stored in pendingRequestCode. The three camera codes all call openCamera, which
     * checks both permissions again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionContacts:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, ContactActivity.class), pendingRequestCode);
                }
                break;

            case permissionCamera:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;

            case permissionCameraStorage:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;

            case permissionCameraAndStorage:
                // Both requested permissions, camera then storage, must be granted before the
                // camera opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;

            case permissionImageStorage:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                }
                break;

            case permissionFileStorage:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFilePicker();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs on the Timer's thread and then switches to the UI thread. It reads the field's text at
     * that moment, not a copy taken when the task was scheduled.
     */
    class AutoCompleteTask extends TimerTask {
        private Editable editable;

        AutoCompleteTask(Editable editable) {
            this.editable = editable;
        }

        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Stored so that paging from the scroll listener repeats the same keyword.
                    lastSearchKeyword = editable.toString();

                    searchByKeyword(lastSearchKeyword);
                }
            });
        }
    }
}
