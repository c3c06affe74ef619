/*
 * Shows one mail taken from MailManager's current detail: the header (sender, date, subject,
 * recipients), the HTML body in a MailWebView, and the attachments. A mail whose threadId is
 * "Confidential" first gets a password dialog, and onSecurityPasswordResult then runs the same
 * mark-as-read and display steps as loadMailDetail. Inline images are written into the loaded page
 * by JavaScript that swaps cid: references for URLs or data URIs. Ordinary attachments become
 * tappable rows that send a FLOW_OUT_FILE_R001 request through ComTran, and the reply either opens
 * a viewer URL or starts a download, possibly after a storage permission prompt. Menu actions wrap
 * the mail in a one-item MailListObject list for MailManager, and flag changes come back as Otto
 * MailEvents while the activity is registered on MailProvider.
 */
package com.brilalin.bizplay.collabo.mail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebViewer;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.mail.data.MailAttachmentObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;
import com.brilalin.bizplay.collabo.mail.webkit.MailWebView;
import com.brilalin.bizplay.collabo.otto.MailProvider;
import com.brilalin.bizplay.collabo.otto.event.MailEvent;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_OUT_FILE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_OUT_FILE_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * The activity is passed to ComTran as both constructor arguments, and msgTrSend and msgTrRecv are
 * its BizInterface overrides for the attachment request.
 */
public class MailContentsActivity extends BaseActivity implements BizInterface {
    //메일 정보
    private MailDetailObject mailDetail;
    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(team.flow.gktBizWorks.R.id.tvTitle)
    TextView tvTitle;

    //정보 레이아웃
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.llSimpleView)
    LinearLayout llSimpleView;
    @BindView(R.id.llDetailView)
    LinearLayout llDetailView;
    @BindView(R.id.tvSimpleSender)
    TextView tvSimpleSender;
    @BindView(R.id.ivStar)
    ImageView ivStar;
    @BindView(R.id.tvSimpleDate)
    TextView tvSimpleDate;
    @BindView(R.id.llTo)
    LinearLayout llTo;
    @BindView(R.id.toContainer)
    LinearLayout toContainer;
    @BindView(R.id.tvSimpleTo)
    TextView tvSimpleTo;
    @BindView(R.id.tvDetailSenderName)
    TextView tvDetailSenderName;
    @BindView(R.id.tvDetailSenderMail)
    TextView tvDetailSenderMail;
    @BindView(R.id.tvDetailDate)
    TextView tvDetailDate;
    @BindView(R.id.llCc)
    LinearLayout llCc;
    @BindView(R.id.ccContainer)
    LinearLayout ccContainer;
    @BindView(R.id.llBcc)
    LinearLayout llBcc;
    @BindView(R.id.bccContainer)
    LinearLayout bccContainer;
    @BindView(R.id.contentsWebView)
    MailWebView webView;
    @BindView(R.id.llAttachContainer)
    LinearLayout llAttachContainer;
    @BindView(R.id.infoContainer)
    LinearLayout infoContainer;
    @BindView(R.id.titleContainer)
    LinearLayout titleContainer;
    /**
     * Created in loadMailDetail before any early return, so it exists whenever an attachment row
     * can be tapped.
     */
    private ComTran comTran =null;
    /**
     * The sum of the to, cc and bcc list sizes, added up by the showToRecipients chain and read by
     * showSimpleToLine; it is never reset.
     */
    private  int recipientCount = 0;
    /**
     * The name, or else the email, of the first entry in the first non-empty list, checked in the
     * order to, cc, bcc. It stays "" when that entry has neither.
     */
    private String firstRecipientName = "";
    /**
     * The attachment row tapped last. msgTrSend and msgTrRecv read the attachment from its tag,
     * and performPendingAttachmentClick replays the click after a permission grant.
     */
    private View attachmentView;
    private final int storagePermissionRequestCode = 1001;
    /**
     * The HTML handed to the WebView, kept so openAttachment can find the full cid: reference of
     * an inline image that has no contentId.
     */
    private String mailBodyHtml;
    /**
     * Set by updateFolderFlags and passed to deleteMails.
     */
    private boolean inTrashOrDraft;
    /**
     * Set by updateFolderFlags and passed to markAsSpam, for both reporting a mail as spam and
     * undoing it.
     */
    private boolean inSpamFolder;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread. The background threads in loadAttachments send "old"/"new" string pairs
     * here, so the WebView is only touched on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler webUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Bundle replaceData = msg.getData();
            // The old text is escaped for use inside a /.../ regex literal, and the new text for
            // use inside a single-quoted replacement string. A missing "new" value becomes the
            // text "null" through the string concatenation.
            String replaceOldString = MailWriteActivity.toJsLiteral(replaceData.getString("old"));
            String replaceNewString = MailWriteActivity.toJsReplacement("" + replaceData.getString("new"));

            // evaluateJavascript exists from API 19 on; older versions run the same script as a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // From API 19

                // The g and i flags replace every match in the body's innerHTML, ignoring case.
                // For example, old "cid:img1" turns every src="cid:img1" and src="CID:IMG1" into
                // the new value.
                webView.evaluateJavascript("(function(){document.body.innerHTML = document.body.innerHTML.replace(/" + replaceOldString + "/gi, '" + replaceNewString + "')})()", null);

            } else { // API 18 Under

                webView.loadUrl("javascript:(function(){document.body.innerHTML = document.body.innerHTML.replace(/" + replaceOldString + "/gi, '" + replaceNewString + "')})()");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_contents_activity);
        // Views must be bound before loadMailDetail, because populateMailView writes into them
        // directly.
        ButterKnife.bind(this);

        loadMailDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pairs with the register call in loadMailDetail. Register runs before any early return there,
     * so every created instance is registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MailProvider.getInstance().unregister(this);
    }

    /**
     * Order matters: register on the bus, create comTran, then read the current detail. A null
     * detail leaves the screen without content. A confidential mail stops at the password dialog,
     * and cancelling the dialog closes the activity. Otherwise the mail is marked read, the folder
     * flags are set, and the view is filled.
     */
    private void loadMailDetail() {
        MailProvider.getInstance().register(this);
        comTran = new ComTran(this,this);
        mailDetail = MailManager.getInstance().getCurrentDetail();
        if(mailDetail==null){
            return;
        }

        // "Confidential" in threadId marks a secure mail; the same test also picks the toolbar
        // style, the menu, the attachment viewer and the reply/forward blocking.
        if(mailDetail.threadId != null && mailDetail.threadId.equals("Confidential")){
            MailSecurityPasswordDialog dialog = new MailSecurityPasswordDialog(this, mailDetail.messageId);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            return;
        }

        //읽은 메일 처리
        List<MailListObject> list = new ArrayList<>();
        // A one-item list is built for the bulk API, and changeKey is sent in the folderId slot.
        MailListObject readMailInfo = new MailListObject();
        readMailInfo.messageId = mailDetail.messageId;
        readMailInfo.folderName = mailDetail.folderName;
        readMailInfo.folderId = mailDetail.changeKey;
        list.add(readMailInfo);
        MailManager.getInstance().updateReadState(list,"true",this);

        // updateFolderFlags reads labelIds, so labelIds must not be null here.
        updateFolderFlags();

        populateMailView();
    }

    //메일 정보 표시
    private void populateMailView(){

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            // The built-in action bar title is hidden because tvTitle shows the subject instead.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //보안메일일때 처리
        if("Confidential".equals(mailDetail.threadId)) {
            // A secure mail gets the security toolbar and status-bar colours. The status bar
            // colour can only be set from API 21 on, so older devices keep the default.
            setTheme(R.style.securityMailTheme);
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
            toolbar.setBackgroundColor(getResources().getColor(R.color.mailSecurityToolbarBG));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.mailSecurityStatusbarBG));
            }
        }else{
            // Ordinary mails take the toolbar colour from the theme name saved in BizPref.
            String themeType = BizPref.Config.getThemeName(this); //테마색상
            UIUtils.applyToolbarTheme(this,toolbar,themeType);
        }
        //메일 제목, 정보 표시
        titleContainer.setVisibility(View.VISIBLE);
        infoContainer.setVisibility(View.VISIBLE);
        // The sender is shown by name and falls back to the email address when the name is empty;
        // the detail view shows both.
        tvSimpleSender.setText(TextUtils.isEmpty(mailDetail.sender.name) ? mailDetail.sender.email : mailDetail.sender.name);
        tvDetailSenderName.setText(TextUtils.isEmpty(mailDetail.sender.name) ? mailDetail.sender.email : mailDetail.sender.name);
        tvDetailSenderMail.setText(mailDetail.sender.email);
        // The date is formatted once and used in both the simple and the detail header.
        String formattedDate = FormatUtil.formatMailDate(MailContentsActivity.this, mailDetail.date);
        tvSimpleDate.setText(formattedDate);
        tvDetailDate.setText(formattedDate);
        // "High" importance goes through buildImportantTitle, which prefixes a coloured tag and
        // uses "(제목없음)" for an empty subject. Otherwise an empty subject shows as "제목없음" without
        // parentheses.
        tvTitle.setText("High".equals(mailDetail.importance) ? buildImportantTitle(mailDetail.subject) : (TextUtils.isEmpty(mailDetail.subject) ? "제목없음" : mailDetail.subject));
        ivStar.setImageResource("Flagged".equals(mailDetail.flagState) ? R.drawable.star_on : R.drawable.star_off);

        // 발신 표시 to, cc, bcc => mail_user_row, mail_user_row_item
        showToRecipients();
        // This must run after showToRecipients, because that chain fills recipientCount and
        // firstRecipientName for all three lists.
        showSimpleToLine();

        // 메일 본문
        webView.setup(this);
        webView.setWebViewClient(new CustomWebViewClient());
        // The built HTML is also kept in mailBodyHtml for the cid lookups in openAttachment.
        mailBodyHtml = FormatUtil.buildMailHtml(mailDetail.content.bodyType, mailDetail.content.body);
        webView.loadHtml(mailBodyHtml);

        final Handler handler = new Handler();
        // Attachment handling waits 200 ms on the main thread after loadHtml is called. The
        // inline-image steps rewrite document.body, so they rely on the body being loaded by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAttachments();
            }
        }, 200);

    }

    public class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);
            webView.loadUrl("javascript:autoSizing();"); //이미지 사이즈 화면에 맞춤
            webView.loadUrl("javascript:autoLinkMail(document.body);"); // 이메일 링크
            webView.loadUrl("javascript:autoLinkHttp(document.body);"); // http 링크
            webView.loadUrl("javascript:autoLinkNumber(document.body);"); // 전화번호 링크
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // override URL Control
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                webView.getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("mailto:")) {
                String toUser = url.substring(url.indexOf(":") + 1);

                Intent intent = new Intent(MailContentsActivity.this, MailWriteActivity.class);
                intent.putExtra("MAIL_WRITE_TYPE", "SEND_TO");
                intent.putExtra("SEND_TO_EMAIL", toUser);
                startActivity(intent);
                return true;
            } else if("ep.groupware.example".equalsIgnoreCase(Uri.parse(url).getHost()) && url.contains("ep.groupware.example/WebSite/Approval/NotifyMail.aspx")) {
                String newUrl = url.replace("ep.groupware", "mportal.groupware");
                String accountName = MailManager.getInstance().getAccount().MAIL;
                String userId = accountName.substring(0, accountName.indexOf("@"));
                String password = CommonUtil.decryptPassword(MailContentsActivity.this, MailManager.getInstance().getAccount().PASSWORD);
                newUrl = CommonUtil.buildLoginUrl(newUrl, userId, password);

                Intent intent = new Intent(MailContentsActivity.this, WebViewer.class);
                intent.putExtra("URL", newUrl);
                startActivity(intent);
                return true;
            }
            else if(url.contains("attachbox.groupware.example/ExternalWebSite/LargeFileDownload.aspx")) {
                // Returning false lets this WebView handle the large-file download link itself
                // instead of opening WebViewer.
                return false;
            }
            else if (url.endsWith(".pdf")) {
                return false;
            }
            else {
                Intent intent = new Intent(MailContentsActivity.this, WebViewer.class);
                intent.putExtra("URL", url);
                startActivity(intent);
                return true;
            }
        }
    }


    //첨부파일 표시
    private void loadAttachments(){

        // Returns at once for a null or empty list. The loop sits in one try block, so an
        // exception on one attachment skips all the ones after it and is only logged.
        List<MailAttachmentObject>attachments = mailDetail.attachments;
        if(attachments == null || attachments.size() == 0){
            return;
        }

        try {
            for (final MailAttachmentObject attachment : mailDetail.attachments) {
                // An inline image whose contentType is "URL" is swapped in right away with its
                // server path. One with other non-null contentType and loaded content is converted
                // on a background thread. Any other inline image is fetched through
                // MailManager.loadAttachment.
                if ("true".equals(attachment.inline)) { //본문이미지
                    if (attachment.contentType != null) {
                        if (attachment.contentType.equals("URL")) { //서버에서 조회
                            // The same escaping pairs as in webUpdateHandler: a regex literal for
                            // the cid reference and a replacement string for the path.
                            String originUrlString = MailWriteActivity.toJsLiteral("cid:" + attachment.contentId);
                            String serverUrlString = MailWriteActivity.toJsReplacement(attachment.path + "");

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // From API 19
                                // evaluateJavascript : 리턴 콜백을 지원 하는 메소드, API19이상 부터 작동
                                webView.evaluateJavascript("(function(){document.body.innerHTML = document.body.innerHTML.replace(/" + originUrlString + "/gi, '" +  serverUrlString + "')})()", null);
                            } else { // API 18 Under
                                webView.loadUrl("javascript:(function(){document.body.innerHTML = document.body.innerHTML.replace(/" + originUrlString + "/gi, '" +  serverUrlString + "')})()");
                            }
                        } else { //로컬 파일에서 조회
                            if (attachment.content != null) {
                                // The content stream is read off the UI thread, and the result
                                // goes back to the UI thread through webUpdateHandler.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        String originUrlString = "cid:" + attachment.contentId;
                                        String serverUrlString = null;

                                        try {
                                            // The stream is taken as base64 text already: it is
                                            // read as UTF-8 and CR/LF are stripped, giving "data:"
                                            // + contentType + ";base64, " + text. If reading
                                            // fails, the value stays null and reaches the handler
                                            // as "null".
                                            serverUrlString = "data:" + attachment.contentType + ";base64, " + IOUtils.toString(attachment.content, "UTF-8").replaceAll("[\r\n]", "");
                                        } catch (IOException e) {
                                            PrintLog.printException(getClass().getCanonicalName(), e);
                                        }
                                        Bundle bun = new Bundle();

                                        bun.putString("old", originUrlString);
                                        bun.putString("new", serverUrlString);
                                        Message msg = webUpdateHandler.obtainMessage();
                                        msg.setData(bun);

                                        webUpdateHandler.sendMessage(msg);
                                    }
                                }.start();
                            } else {
                                // This activity is passed to MailManager along with the mail and
                                // the attachment to fetch.
                                MailManager.getInstance().loadAttachment(mailDetail,attachment,this);
                            }
                        }
                    } else {
                        MailManager.getInstance().loadAttachment(mailDetail,attachment,this);
                    }
                } else { //일반 첨부파일
                    // Each ordinary attachment gets its own row with a type icon, file name and
                    // formatted size. The attachment object is stored as the row's tag.
                    FrameLayout rootView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.mail_attach_view,null);
                    ImageView ivIcon = (ImageView)rootView.findViewById(R.id.ivImage);
                    TextView tvName = (TextView)rootView.findViewById(R.id.tvName);
                    TextView tvSize = (TextView)rootView.findViewById(R.id.tvSize);
                    UIUtils.setFileTypeIcon(attachment.fileName,ivIcon);
                    tvName.setText(attachment.fileName);
                    tvSize.setText(FormatUtil.formatFileSize(attachment.size));

                    rootView.setTag(attachment);
                    // All rows share one listener, which finds out which file was tapped from the
                    // tag.
                    rootView.setOnClickListener(attachmentClickListener);
                    llAttachContainer.addView(rootView);
                }
            }

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    View.OnClickListener attachmentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view is saved before anything else, because msgTrSend, msgTrRecv and
            // performPendingAttachmentClick all read the attachment from this saved view.
            attachmentView = v;
            MailAttachmentObject attachment = (MailAttachmentObject) attachmentView.getTag();

            if (attachment.contentType != null) {
                // "URL" attachments are opened directly. All others, including those with a null
                // contentType, go through the FLOW_OUT_FILE_R001 request.
                if (attachment.contentType.equals("URL")) {
                    if("Confidential".equals(mailDetail.threadId)) {
                        // The extension is the text after the last dot, upper-cased:
                        // "plan.v2.xlsx" gives "XLSX". A name without a dot is used whole.
                        String[] split = attachment.fileName.split("\\.");
                        String extension = split[split.length - 1].toUpperCase();
                        // Matching uses contains, not equals, so any extension that contains one
                        // of the listed tokens opens in BizBrowser. Other secure-mail files load
                        // into the body WebView.
                        if(extension.contains("DOC") || extension.contains("DOCX") ||
                                extension.contains("PPT") || extension.contains("PPTX") ||
                                extension.contains("XLS") || extension.contains("XLSX") ||
                                extension.contains("HWP") || extension.contains("PDF") ||
                                extension.contains("TXT") || extension.contains("GIF") ||
                                extension.contains("PNG") || extension.contains("JPG") ||
                                extension.contains("JPEG") || extension.contains("BMP")) {
                            Intent intent = new Intent(MailContentsActivity.this, BizBrowser.class);
                            intent.putExtra("URL", attachment.path + "");
                            intent.putExtra("FID", "joinsDocsWebviewer");
                            startActivity(intent);
                        }

                        else {
                            webView.loadUrl(attachment.path + "");
                        }
                    }
                    else {
                        webView.loadUrl(attachment.path + "");
                    }
                } else { //다운로드 시작
                    msgTrSend("FLOW_OUT_FILE_R001");
                }
            } else {
                //FLOW_OUT_FILE_R001 전송
                msgTrSend("FLOW_OUT_FILE_R001");
            }
        }
    };

    /**
     * Pins the WebView's own vertical scroll to the top and asks for a new layout; onViewTouch
     * calls it on every move event.
     */
    private void resetWebViewScroll(WebView view) {
        view.setScrollY(0);
        view.requestLayout();
    }

    /**
     * 본문 이미지는 본문에 삽입하고, 그 외 첨부파일은 다운로드
     */
    public void openAttachment(MailAttachmentObject fileInfo){
        if(fileInfo==null){
            return;
        }

        if(fileInfo.inline.equals("true")){ //inline image
            String[] split = fileInfo.fileName.split("\\.");
            String fileExtension = split[split.length-1].toLowerCase();
            // A missing contentType, or the text "null", is worked out from the extension, with
            // "jpg" mapped to "jpeg". For example, "photo.JPG" gives "image/jpeg" and "a.png"
            // gives "image/png".
            String mimeType = TextUtils.isEmpty(fileInfo.contentType) || "null".equals(fileInfo.contentType) ? "image/" + ("jpg".equals(fileExtension) ? "jpeg" : fileExtension) : fileInfo.contentType;
            String originUrlString;

            // Without a contentId, the reference is found in mailBodyHtml as "cid:" + fileName,
            // and up to 30 more characters are cut at the first double quote. For example,
            // src="cid:a.png@part1" gives "cid:a.png@part1". The reference, the 30 extra
            // characters and a quote inside them must all exist, or substring throws.
            if(fileInfo.contentId.isEmpty()) {
                originUrlString = "cid:" + fileInfo.fileName;
                int targetLength = originUrlString.length() + 30;
                int startIndex = mailBodyHtml.indexOf(originUrlString);
                String target = mailBodyHtml.substring(startIndex, startIndex + targetLength);
                int endIndex = target.indexOf("\"");
                originUrlString = target.substring(0, endIndex);
            }else {
                originUrlString = "cid:" + fileInfo.contentId;
            }

            originUrlString = MailWriteActivity.toJsLiteral(originUrlString);
            String serverUrlString = MailWriteActivity.toJsReplacement("data:" + mimeType + ";base64, " + fileInfo.path);

            // Unlike loadAttachments, the regex here uses only the g flag, so the cid match is
            // case-sensitive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // From API 19
                // evaluateJavascript : 리턴 콜백을 지원 하는 메소드, API19이상 부터 작동
                webView.evaluateJavascript("(function(){document.body.innerHTML = document.body.innerHTML.replace(/" + originUrlString + "/g, '" +  serverUrlString + "')})()", null);
            } else { // API 18 Under
                webView.loadUrl("javascript:(function(){document.body.innerHTML = document.body.innerHTML.replace(/" + originUrlString + "/g, '" +  serverUrlString + "')})()");
            }
        }
        else {
            // The document id hashes account mail + trimmed file name + size, the same formula
            // msgTrSend uses, so both refer to one file.
            String documentId = CommonUtil.makeHash(MailManager.getInstance().getAccount().MAIL + fileInfo.fileName.trim() + fileInfo.size);
            DownloadAsync async = new DownloadAsync(this,fileInfo,documentId);
            // Running on THREAD_POOL_EXECUTOR lets the download run in parallel with other
            // AsyncTasks instead of on the default serial executor.
            async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * 보안메일 패스워드 확인 후 처리
     */
    public void onSecurityPasswordResult(boolean succ){
        // On success the loaded detail replaces the one shown so far, then the same read-mark,
        // folder flags and display steps as loadMailDetail follow. On failure a new dialog with
        // the retry message is created, and cancelling it closes the activity.
        if(succ) {
            //읽은 메일 처리
            mailDetail = MailManager.getInstance().getLoadedDetail();
            List<MailListObject> list = new ArrayList<>();
            MailListObject readMailInfo = new MailListObject();
            readMailInfo.messageId = mailDetail.messageId;
            readMailInfo.folderName = mailDetail.folderName;
            readMailInfo.folderId = mailDetail.changeKey;
            list.add(readMailInfo);
            MailManager.getInstance().updateReadState(list, "true", this);
            updateFolderFlags();
            populateMailView();
        }else {
            MailSecurityPasswordDialog dialog = new MailSecurityPasswordDialog(this, mailDetail.messageId);
            dialog.showRetryMessage(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }


    //업무 bone 요청
    @Override
    public void msgTrSend(String trcode) {
        try{
            if(trcode.equals("FLOW_OUT_FILE_R001")){
                MailAttachmentObject attachmentInfo = (MailAttachmentObject) attachmentView.getTag();
                String documentId = CommonUtil.makeHash(MailManager.getInstance().getAccount().MAIL + attachmentInfo.fileName.trim() + attachmentInfo.size);
                TX_FLOW_OUT_FILE_R001_REQ tx_flow_out_file_r001_req = new TX_FLOW_OUT_FILE_R001_REQ(this, "FLOW_OUT_FILE_R001");

                tx_flow_out_file_r001_req.setUserId(BizPref.Config.getUserId(this));
                tx_flow_out_file_r001_req.setSessionKey(BizPref.Config.getSessionKey(this));
                // The same document id formula as openAttachment, sent with the stored user id and
                // session key.
                tx_flow_out_file_r001_req.setDocumentId(documentId);
                comTran.sendRequest("FLOW_OUT_FILE_R001", tx_flow_out_file_r001_req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    //업무 서버 응답
    @Override
    public void msgTrRecv(String trcode, Object tr) {
        try{
            // A non-empty image URL opens BizBrowser with it. An empty URL means the file is
            // opened or downloaded locally.
            if(trcode.equals("FLOW_OUT_FILE_R001")){
                String imageUrl = new TX_FLOW_OUT_FILE_R001_RES(this, tr, trcode).getImageUrl();
                if(imageUrl.isEmpty()){
                    MailAttachmentObject attachmentInfo = (MailAttachmentObject) attachmentView.getTag();
                    if(attachmentInfo==null) return;
                    // Without storage permission the method requests it and stops here;
                    // onRequestPermissionsResult replays the tap, which sends the request again
                    // and ends up back here.
                    if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
                        return;
                    }

                    UIUtils.CollaboToast.makeText(this, R.string.download_file_viewing,Toast.LENGTH_LONG).show();

                    // Content that is already loaded goes straight to openAttachment; otherwise
                    // MailManager is asked to fetch it, with this activity passed along.
                    if(attachmentInfo.content!=null){
                        openAttachment(attachmentInfo);
                    }else{
                        MailManager.getInstance().loadAttachment(mailDetail,attachmentInfo,this);
                    }
                }else{
                    Intent intent = new Intent(this, BizBrowser.class);
                    intent.putExtra("URL", imageUrl);
                    intent.putExtra("FID", "joinsDocsWebviewer");
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Errors and cancellations of the request do nothing, so the user gets no message for them.
     */
    @Override
    public void msgTrError(String trcode) {}

    @Override
    public void msgTrCancel(String trcode) throws Exception {}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial does nothing, and a grant replays the
        // last attachment tap.
        if(requestCode == storagePermissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            //권한을 획득 했을때는, 다시 첨부파일 이미지 눌렀을 때 로직을 실행시킨다.
            performPendingAttachmentClick();
        }
    }

    /**
     * callOnClick runs the row's listener without touch feedback. It does nothing if no row has
     * been tapped yet.
     */
    public void performPendingAttachmentClick(){
        if(attachmentView != null) {
            attachmentView.callOnClick();
        }
    }

    /**
     * The to list is counted, then showCcRecipients runs, which calls showBccRecipients, before
     * the to rows are built. A null to list returns first, so cc and bcc are then neither counted
     * nor shown; a null cc list likewise skips bcc.
     */
    private void showToRecipients(){
        List<AccountObject>toList = mailDetail.recipients;
        if(toList==null){
            return;
        }
        int count = toList.size();

        recipientCount += count;
        if(count > 0 && firstRecipientName.isEmpty()) {
            if(!TextUtils.isEmpty(mailDetail.recipients.get(0).name)) {
                firstRecipientName = mailDetail.recipients.get(0).name;
            } else if(!TextUtils.isEmpty(mailDetail.recipients.get(0).email)) {
                firstRecipientName = mailDetail.recipients.get(0).email;
            } else {
                firstRecipientName = "";
            }
        }

        showCcRecipients();

        if(count <= 0){
            llTo.setVisibility(View.GONE);
        }else{

            toContainer.removeAllViews();
            toContainer.measure(0,0);
            // Row building is posted to the UI queue, so it runs after the current work. The
            // runnable reads the list again from mailDetail.
            toContainer.post(new Runnable() {
                @Override
                public void run() {
                    List<AccountObject>toList = mailDetail.recipients;
                    addRecipientRows(toContainer,toList,0);
                }
            });
        }
    }

    private void showSimpleToLine(){
        // Nothing is written if there are no recipients or no name was found, so tvSimpleTo keeps
        // its layout text.
        if(recipientCount <= 0 || firstRecipientName.isEmpty()) return;

        String toLine = "";
        toLine += firstRecipientName;
        // With firstRecipientName "Team" and recipientCount 3, the line becomes the to-prefix
        // string + "Team 외 2명". With one recipient, only the name is shown.
        if(recipientCount > 1) toLine += (" 외 " + String.valueOf(recipientCount - 1) + "명");
        toLine = getString(R.string.text_mail_header_to) + toLine;
        tvSimpleTo.setText(toLine);
    }

    private void showCcRecipients(){
        List<AccountObject>ccList = mailDetail.ccRecipients;
        if(ccList==null){
            return;
        }
        int count = ccList.size();

        recipientCount += count;
        if(count > 0 && firstRecipientName.isEmpty()) {
            if(!TextUtils.isEmpty(mailDetail.ccRecipients.get(0).name)) {
                firstRecipientName = mailDetail.ccRecipients.get(0).name;
            } else if(!TextUtils.isEmpty(mailDetail.ccRecipients.get(0).email)) {
                firstRecipientName = mailDetail.ccRecipients.get(0).email;
            } else {
                firstRecipientName = "";
            }
        }

        showBccRecipients();

        if(count <= 0){
            llCc.setVisibility(View.GONE);
        }else{
            ccContainer.removeAllViews();
            ccContainer.measure(0,0);
            ccContainer.post(new Runnable() {
                @Override
                public void run() {
                    List<AccountObject>ccList = mailDetail.ccRecipients;
                    addRecipientRows(ccContainer,ccList,1);
                }
            });
        }
    }

    private void showBccRecipients(){
        List<AccountObject>bccList = mailDetail.bccRecipients;
        if(bccList==null){
            return;
        }
        int count = bccList.size();

        recipientCount += count;
        if(count > 0 && firstRecipientName.isEmpty()) {
            if(!TextUtils.isEmpty(mailDetail.bccRecipients.get(0).name)) {
                firstRecipientName = mailDetail.bccRecipients.get(0).name;
            } else if(!TextUtils.isEmpty(mailDetail.bccRecipients.get(0).email)) {
                firstRecipientName = mailDetail.bccRecipients.get(0).email;
            } else {
                firstRecipientName = "";
            }
        }

        if(count <= 0){
            llBcc.setVisibility(View.GONE);
        }else{

            bccContainer.removeAllViews();
            bccContainer.measure(0,0);
            bccContainer.post(new Runnable() {
                @Override
                public void run() {
                    List<AccountObject>bccList = mailDetail.bccRecipients;
                    addRecipientRows(bccContainer,bccList,2);
                }
            });
        }
    }

    /**
     * Recipients are wrapped into horizontal rows by character count, not measured width. Each
     * item adds its text length, including the ", " that follows every item but the last. When the
     * running total reaches 30, the current row is committed and the item starts a new row with
     * the count reset. Null entries are skipped.
     */
    private void addRecipientRows(LinearLayout container,List<AccountObject>list,int type){

        LinearLayout rowView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mail_user_row,null);
        int nameLength = 0;
        for(int i=0;i<list.size();i++){
            AccountObject account = list.get(i);
            if(account==null){
                continue;
            }
            TextView userView = (TextView) LayoutInflater.from(this).inflate(R.layout.mail_user_row_item,null);
            userView.setOnClickListener(participantClickListener);
            String accountName = TextUtils.isEmpty(account.name) ? account.email : account.name;
            if(i<list.size()-1){
                accountName += ", ";
            }
            userView.setText(accountName);
            userView.setTag(account);
            // Trace with 12-character items: 12 and 24 stay in row one, 36 commits row one and the
            // third item opens row two, and the count restarts from 0.
            nameLength += accountName.length();

            // The last item commits its row itself: if the total has reached 30, the filled row is
            // added first and the last item goes alone into a fresh row.
            if(i==list.size()-1){
                if(nameLength>=30){
                    container.addView(rowView);
                    rowView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mail_user_row,null);
                }
                rowView.addView(userView);
                container.addView(rowView);
                continue;
            }

            if(nameLength>=30){
                container.addView(rowView);
                rowView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mail_user_row,null);
                nameLength = 0;
            }

            rowView.addView(userView);
        }
    }

    /**
     * The tag holds the recipient's AccountObject. The name-card popup looks the person up by
     * email and uses the name and email as defaults.
     */
    View.OnClickListener participantClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AccountObject item = (AccountObject)v.getTag();
            if(item!=null){
                Extra_NameCard extra = new Extra_NameCard(MailContentsActivity.this);
                extra.param.setEmail(item.email);
                NameCardDefaultValue defaultValue = new NameCardDefaultValue();

                defaultValue.name = item.name;
                defaultValue.email = item.email;

                ParticipantNameCardPopup participantNameCardPopup = new ParticipantNameCardPopup(MailContentsActivity.this, extra);
                participantNameCardPopup.setDefaultValue(defaultValue);

                participantNameCardPopup.showPopup(v,true);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A secure mail gets its own menu resource. A null mailDetail falls back to the normal
        // menu.
        if(mailDetail != null && "Confidential".equals(mailDetail.threadId)) { getMenuInflater().inflate(R.menu.menu_mail_security_contents, menu);
        }
        else {
            getMenuInflater().inflate(R.menu.menu_mail_contents, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each mail action wraps this mail in a one-item list. Delete and move send labelIds, while
     * unread and spam send changeKey as folderId. Delete, unread and spam close the screen right
     * after the call. Move hands the list through MailManager.setMailList before opening
     * MailMoveActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        List<MailListObject> list;
        MailListObject mailInfo;
        switch (item.getItemId()) {
            case R.id.action_delete: { //삭제
                list = new ArrayList<>();
                mailInfo = new MailListObject();
                mailInfo.messageId = mailDetail.messageId;
                mailInfo.folderName = mailDetail.folderName;
                mailInfo.labelIds = mailDetail.labelIds;
                list.add(mailInfo);

                MailManager.getInstance().deleteMails(list,inTrashOrDraft);
                finish();
            }
            break;
            case R.id.action_not_read: { //안읽음
                list = new ArrayList<>();
                mailInfo = new MailListObject();
                mailInfo.messageId = mailDetail.messageId;
                mailInfo.folderName = mailDetail.folderName;
                mailInfo.folderId = mailDetail.changeKey;
                list.add(mailInfo);
                MailManager.getInstance().updateReadState(list,"false",this);

                finish();
            }
            break;
            case R.id.action_spam: { //스팸신고 및 해제
                list = new ArrayList<>();
                mailInfo = new MailListObject();
                mailInfo.messageId = mailDetail.messageId;
                mailInfo.folderName = mailDetail.folderName;
                mailInfo.folderId = mailDetail.changeKey;
                list.add(mailInfo);
                MailManager.getInstance().markAsSpam(list,inSpamFolder);
                finish();
            }
            break;
            case R.id.action_move: { //이동
                list = new ArrayList<>();
                mailInfo = new MailListObject();
                mailInfo.messageId = mailDetail.messageId;
                mailInfo.folderName = mailDetail.folderName;
                mailInfo.labelIds = mailDetail.labelIds;
                list.add(mailInfo);

                MailManager.getInstance().setMailList(list);
                Intent intent = new Intent(this,MailMoveActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.action_reply: { //답장
                //보안메일은 답장할 수 없음
                if("Confidential".equals(mailDetail.threadId)) {
                    UIUtils.CollaboToast.makeText(this,"보안메일은 답장할 수 없습니다.",Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(this,MailWriteActivity.class);
                intent.putExtra("MAIL_WRITE_TYPE","REPLY");
                startActivity(intent);
            }
            break;
            case R.id.action_all_reply:
            case R.id.action_menu_all_reply: { //전체답장
                //보안메일은 답장할 수 없음
                if("Confidential".equals(mailDetail.threadId)) {
                    UIUtils.CollaboToast.makeText(this,"보안메일은 답장할 수 없습니다.",Toast.LENGTH_SHORT).show();
                    break;
                }

                Intent intent = new Intent(this,MailWriteActivity.class);
                intent.putExtra("MAIL_WRITE_TYPE","ALL_REPLY");
                startActivity(intent);
            }
            break;
            case R.id.action_forward: { //전달
                if("Confidential".equals(mailDetail.threadId)) {
                    UIUtils.CollaboToast.makeText(this,"보안메일은 전달할 수 없습니다.",Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(this,MailWriteActivity.class);
                intent.putExtra("MAIL_WRITE_TYPE","FORWARD");
                startActivity(intent);
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tvDetailSenderName,R.id.ivStar,R.id.llSimpleView,R.id.llDetailView})
    public void onViewClick(View view){
        List<MailListObject> list;
        MailListObject mailInfo;

        switch(view.getId()){
            case R.id.ivStar:
                list = new ArrayList<>();
                mailInfo = new MailListObject();
                mailInfo.messageId = mailDetail.messageId;
                mailInfo.folderName = mailDetail.folderName;
                mailInfo.folderId = mailDetail.changeKey;
                list.add(mailInfo);
                // The current flag state is sent, not the wanted one. The star image only changes
                // when an "updateFlag" MailEvent reaches updateMail. flagState must not be null
                // here.
                boolean isFlagged = mailDetail.flagState.equals("Flagged") ? true : false;
                MailManager.getInstance().updateFlagged(list,isFlagged,this);
                break;
            case R.id.tvDetailSenderName:
                Extra_NameCard extra = new Extra_NameCard(this);
                extra.param.setEmail(mailDetail.sender.email);
                NameCardDefaultValue defaultValue = new NameCardDefaultValue();

                defaultValue.name = mailDetail.sender.name;
                defaultValue.email = mailDetail.sender.email;

                ParticipantNameCardPopup participantNameCardPopup = new ParticipantNameCardPopup(MailContentsActivity.this, extra);
                participantNameCardPopup.setDefaultValue(defaultValue);

                participantNameCardPopup.showPopup(view,true);
                break;
            case R.id.llSimpleView:
                // Tapping either header swaps it for the other, so the simple and detail views are
                // never shown together.
                llSimpleView.setVisibility(View.GONE);
                llDetailView.setVisibility(View.VISIBLE);
                break;
            case R.id.llDetailView:
                llSimpleView.setVisibility(View.VISIBLE);
                llDetailView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only the first list item is used: it sets flagState and also replaces messageId. An empty
     * list would throw on get(0).
     */
    public void updateFlagState(List<MailListObject>list){
        if(list==null){
            return;
        }
        mailDetail.flagState = list.get(0).isFlagged ? "Flagged" : "NotFlagged";
        mailDetail.messageId = list.get(0).messageId;
        ivStar.setImageResource(mailDetail.flagState.equals("Flagged") ? R.drawable.star_on : R.drawable.star_off);
    }

    @OnTouch(R.id.contentsWebView)
    public boolean onViewTouch(MotionEvent event){

        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                resetWebViewScroll(webView);
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                resetWebViewScroll(webView);
                webView.requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                resetWebViewScroll(webView);
                webView.requestDisallowInterceptTouchEvent(false);
            }
        });

        // With two fingers down, the parent is told not to intercept, so pinch events reach the
        // WebView.
        if(event.getPointerCount() == 2){
            webView.requestDisallowInterceptTouchEvent(true);
        }
        // Every move resets the WebView's vertical scroll to the top.
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            resetWebViewScroll(webView);
        }
        // Returning false leaves the event for the WebView's own handling.
        return false;
    }

    /**
     * Otto delivers MailEvents here while the activity is registered. Only the "updateFlag" key is
     * handled; other keys are ignored.
     */
    @Subscribe
    public void updateMail(MailEvent event){
        if(event.key.equals("updateFlag")){
            updateFlagState(event.mails);
        }
    }

    /**
     * Label tokens come in two spellings, lower-case and upper-case. For example, "drafts" sets
     * only inTrashOrDraft, while "junkemail" or "SPAM" sets both flags.
     */
    private void updateFolderFlags(){
        inTrashOrDraft = false;
        if(mailDetail.labelIds.contains("deleted") || mailDetail.labelIds.contains("drafts") || mailDetail.labelIds.contains("junkemail") ||
                mailDetail.labelIds.contains("TRASH") || mailDetail.labelIds.contains("DRAFT") || mailDetail.labelIds.contains("SPAM")){
            inTrashOrDraft = true;
        }

        inSpamFolder = false;
        if(mailDetail.labelIds.contains("junkemail") || mailDetail.labelIds.contains("SPAM")){
            inSpamFolder = true;
        }
    }

    private SpannableStringBuilder buildImportantTitle(String title) {
        SpannableStringBuilder importantTitle = new SpannableStringBuilder("(중요)" + " " + (TextUtils.isEmpty(title) ? "(제목없음)" : title));
        // The span covers characters 0 to 4, exactly the four characters of "(중요)", and colours
        // them #e72f2f, leaving the space and the subject unstyled.
        importantTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#e72f2f")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return importantTitle;
    }

}
