/*
 * Fragment that gives the user several ways to bring people into the current project and keeps a
 * count of people already invited. On view creation it wires the click targets, builds the server
 * channel (ComTran) and the project extras from the host activity's intent, then sends
 * COLABO2_INVT_R002 to load earlier invite records. Each share button stores an invite type in
 * selectedInviteType and sends COLABO2_INVT_C001. When that response arrives, msgTrRecv reads the
 * returned invite URL, hands it to the share method that matches the stored type, and reloads the
 * records. Member selection first sends COLABO2_BUY_R001 and opens either the selection screen or
 * a restriction screen, depending on the purchase flag in the reply. Lists picked in launched
 * activities come back through onActivityResult and are passed to the host
 * ParticipantInviteActivity.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.create.dialog.CreateProjectInviteDialog;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.invite.InviteData;
import com.brilalin.bizplay.collabo.participant.invite.InviteListActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES_INVT_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BizInterface so that ComTran can deliver server replies to msgTrRecv and msgTrError.
 * Implements View.OnClickListener so that one onClick method handles every layout registered in
 * onViewCreated.
 */
public class InviteDifferentFragment extends BaseFragment implements BizInterface, View.OnClickListener {
    public static final String FRAGMENT_TAG = "invite_different_fragment";
    private View rootView;
    private ComTran comTran;
    /**
     * Written by onClick before COLABO2_INVT_C001 is sent and read again in msgTrRecv when the
     * reply arrives. A second share tap before the first reply comes back changes which share path
     * runs for both replies.
     */
    private String selectedInviteType;
    private Extra_DetailView detailView;
    /**
     * Request codes that onActivityResult uses to tell results apart. They must stay distinct from
     * one another, because the switch there matches on them.
     */
    private final int requestFlowSelect = 1000;
    private final int requestInviteList = 2000;
    private final int requestEmplSelect = 3000;
    private final int requestContactInvite = 4000;
    /**
     * Two-letter codes sent as the invite type in COLABO2_INVT_C001. msgTrRecv compares them
     * against selectedInviteType to choose a share method.
     */
    private String kakaoType = "KI";
    private String lineType = "LI";
    private String bandType = "BI";
    private String emailType = "EI";
    private String linkType = "CI";

    /**
     * Package names passed to launchPackageOrShowMissing and isPackageInstalled.
     */
    private final String kakaoPackage = "com.kakao.talk";
    private final String bandPackage = "com.nhn.android.band";
    private final String linePackage = "jp.naver.line.android";
    private final String gmailPackage = "com.google.android.gm";
    private final String gmailComposeActivity = "com.google.android.gm.ComposeActivityGmail";

    /**
     * Created once in onViewCreated and shared by shareLine, shareBand and shareLink. Each of
     * those replaces the click listener and contents before showing it, so nothing from an earlier
     * share carries over.
     */
    private CreateProjectInviteDialog inviteDialog = null;
    private Extra_BuyingInformation buyingInformation = null;

    @BindView(R.id.scrollLayout)
    ScrollView scrollLayout;

    private LinearLayout useInviteLayout;
    /**
     * Stays null until an R002 reply or an InviteListActivity result arrives, and is replaced as a
     * whole each time rather than merged.
     */
    private ArrayList<InviteData> inviteDataList;
    private TextView useInviteAddressCount;

    @BindView(R.id.rlEmployee)
    RelativeLayout rlEmployee;

    @BindView(R.id.rlProject)
    RelativeLayout rlProject;

    @BindView(R.id.ll_inviteLayout)
    LinearLayout ll_inviteLayout;

    @BindView(R.id.tvInviteTitle)
    TextView tvInviteTitle;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onViewCreated looks up the click targets through it rather than
        // through the view argument.
        rootView = inflater.inflate(R.layout.invite_different_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before scrollLayout is used a few lines below, or that field is
        // still null.
        ButterKnife.bind(this, view);
        try {
            //각 레이아웃 클릭 시 onClick 메소드 호출
            rootView.findViewById(R.id.flow_layout).setOnClickListener(this);
            rootView.findViewById(R.id.empl_layout).setOnClickListener(this);
            rootView.findViewById(R.id.kakao_layout).setOnClickListener(this);
            rootView.findViewById(R.id.line_layout).setOnClickListener(this);
            rootView.findViewById(R.id.band_layout).setOnClickListener(this);
            rootView.findViewById(R.id.sms_layout).setOnClickListener(this);
            rootView.findViewById(R.id.email_layout).setOnClickListener(this);
            rootView.findViewById(R.id.link_layout).setOnClickListener(this);
            rootView.findViewById(R.id.link_layout2).setOnClickListener(this);

            useInviteLayout = rootView.findViewById(R.id.use_invite_layout);
            rootView.findViewById(R.id.tv_use_invite_address).setOnClickListener(this);
            useInviteAddressCount = rootView.findViewById(R.id.iv_use_invite_address_count);

            // ComTran takes this fragment as its callback target. Extra_DetailView reads the host
            // activity's intent and supplies the project id for requests and the bundle forwarded
            // to every launched activity.
            comTran = new ComTran(getActivity(), this);
            detailView = new Extra_DetailView(getActivity(), getActivity().getIntent());

            inviteDialog = new CreateProjectInviteDialog(getActivity());
            buyingInformation = new Extra_BuyingInformation(getActivity());
            scrollLayout.setVisibility(View.VISIBLE);

            // With the invite limit flag on, link_layout becomes INVISIBLE and still keeps its
            // space, link_layout2 is shown in its place, and empl_layout is removed from the
            // layout. The rlEmployee binding still reaches member selection.
            if(CommonUtil.isFlagOn(BizPref.Config.getInviteLimitFlag(getActivity()))) {
                rootView.findViewById(R.id.link_layout).setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.link_layout2).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.empl_layout).setVisibility(View.GONE);
            }
            // The first R002 load fills inviteDataList, which decides whether the invite count row
            // is shown.
            requestTransaction("COLABO2_INVT_R002");
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    //각 레이아웃에 클릭시 작동하는 메소드
    @Override
    @OnClick({R.id.rlEmployee, R.id.rlProject})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.flow_layout: //프로젝트 참여자 선택
            case R.id.rlProject: //프로젝트 참여자 선택
                intent = new Intent(getActivity(), ParticipantFlowSelectActivity.class);
                intent.putExtras(detailView.getBundle());
                startActivityForResult(intent, requestFlowSelect);
                GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.FLOW_SELECT);
                break;
            case R.id.empl_layout://공유멤버 선택
            case R.id.rlEmployee://공유멤버 선택
                // No screen opens here. The BUY_R001 reply calls openEmployeeSelect, which decides
                // between the selection screen and the restriction screen.
                requestTransaction("COLABO2_BUY_R001");
                break;
            case R.id.kakao_layout: //카카오톡 공유
                // The type must be stored before the request, because the reply carries only a URL
                // and msgTrRecv uses this field to pick the share method.
                selectedInviteType = kakaoType;
                requestTransaction("COLABO2_INVT_C001");
                GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.KAKAO);
                break;
            case R.id.line_layout:  //라인 공유
                selectedInviteType = lineType;
                requestTransaction("COLABO2_INVT_C001");
                GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.LINE);
                break;
            case R.id.band_layout:  //밴드 공유
                selectedInviteType = bandType;
                requestTransaction("COLABO2_INVT_C001");
                GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.BAND);
                break;
            case R.id.sms_layout:   //SMS
                // SMS invites do not contact the server from here. InviteContactActivity returns
                // its chosen participants under its own simple class name.
                intent = new Intent(getActivity(), InviteContactActivity.class);
                intent.putExtras(detailView.getBundle());
                startActivityForResult(intent, requestContactInvite);
                GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.SMS);
                break;
            case R.id.email_layout: //이메일
                selectedInviteType = emailType;
                requestTransaction("COLABO2_INVT_C001");
                GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.EMAIL);
                break;
            case R.id.link_layout:  //링크 복사
            case R.id.link_layout2:  //링크 복사
                selectedInviteType = linkType;
                requestTransaction("COLABO2_INVT_C001");
                GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.LINK);
                break;
            case R.id.tv_use_invite_address:
                intent = new Intent(getActivity(), InviteListActivity.class);
                intent.putExtras(detailView.getBundle());
                // Sends the current list along. onActivityResult reads a possibly edited list back
                // under the same key.
                intent.putParcelableArrayListExtra("INVITE_DATA_LIST", inviteDataList);
                startActivityForResult(intent, requestInviteList);
                GAUtils.logEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.INVITE_LIST);
                break;
            default:
                break;
        }
    }

    //다른 액티비티 종료후 데이터 전달
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Activity activity = getActivity();
            // Only RESULT_OK is handled. A cancelled activity or any other result code leaves the
            // participants and inviteDataList unchanged.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    switch (requestCode){
                        case requestFlowSelect:
                            // Result lists are keyed by the simple class name of the activity that
                            // produced them. The host activity is cast to
                            // ParticipantInviteActivity, so a different host throws
                            // ClassCastException, which the catch below turns into an error
                            // dialog.
                            ArrayList list = data.getParcelableArrayListExtra(ParticipantFlowSelectActivity.class.getSimpleName());
                            ((ParticipantInviteActivity)(activity)).addInviteParticipants(list);
                            break;
                        case requestInviteList:
                            // The list is replaced only when the extra is present, but the count
                            // row is refreshed in both cases.
                            if (data.hasExtra("INVITE_DATA_LIST")) {
                                inviteDataList = data.getParcelableArrayListExtra("INVITE_DATA_LIST");
                            }
                            updateInviteCount();
                            break;
                        case requestEmplSelect:
                            // When data is null or has no extra for ParticipantEmplSelectActivity,
                            // no participants are added.
                            if(data != null) {
                                if (data.hasExtra(ParticipantEmplSelectActivity.class.getSimpleName())) {
                                    ArrayList participants = data.getParcelableArrayListExtra(ParticipantEmplSelectActivity.class.getSimpleName());
                                    ((ParticipantInviteActivity) (activity)).addInviteParticipants(participants);
                                }
                            }
                            break;
                        case requestContactInvite:
                            ArrayList participants = data.getParcelableArrayListExtra(InviteContactActivity.class.getSimpleName());
                            ((ParticipantInviteActivity)(activity)).addInviteParticipants(participants);
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * 구글 Gmail 재시도 판단 , 한번만 재시도 하고 다음은 예외 처리
     */
    private boolean gmailRetry = true;

    /**
     * 패킺지 설치 여부 판단 함수
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        try {
            try {
                PackageManager pm = context.getPackageManager();
                // GET_ACTIVITIES also loads each package's activity list, although only
                // packageName is compared below.
                List<PackageInfo> pkgInfo = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES);
                int size = pkgInfo.size();
                for(int i = 0 ; i < size ; i++) {
                    PackageInfo pack = pkgInfo.get(i);
                    if(pack != null) {
                        if (pack.packageName != null && pack.packageName.equals(packageName)) {
                            return true;
                        }
                    }
                }
                return false;
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
                return false;
            }
        } catch (Throwable e) {}
        return false;
    }

    /**
     * Intent 처리 중복 코드 처리 함수
     */
    private void launchPackageOrShowMissing(String packageName, String missingMessage) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launchable activity. In that case a dialog titled with missingMessage appears, with
            // a single neutral button that cancels it.
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
            if(intent == null) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(missingMessage)
                        .setNeutralButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.cancel();
                            }
                        }).show();
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * SMS
     */
    private void sendSms(String bodyText) {
        try {
            // ACTION_VIEW with the mms-sms type and the sms_body extra opens a messaging app with
            // bodyText already filled in.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", bodyText);
            sendIntent.setType("vnd.android-dir/mms-sms");
            startActivity(sendIntent);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * ACTION_SEND
     */
    private void startShareChooser(Intent sendIntent, String emailTitleText, String bodyText) {
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailTitleText);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, bodyText);

        startActivity(Intent.createChooser(sendIntent, getString(R.string.PRJDETAIL_A_028)));
    }

    /**
     * 카카오톡
     */
    public void shareKakao(String url) {
    }

    /**
     * 라인
     */
    public void shareLine(String url) {
        //링크 복사
        copyToClipboard(url);
        // The dialog's share button launches the linePackage app, or shows the not-installed
        // message, and then closes the dialog.
        inviteDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //라인 실행
                launchPackageOrShowMissing(linePackage, getString(R.string.text_not_install_line));
                inviteDialog.closeDialog();
            }
        });
        inviteDialog.setInviteContents(url, getString(R.string.text_invite_link_copy)
                ,getString(R.string.PRJDETAIL_A_030)
                ,getString(R.string.text_invite_link_comment2)
                ,getString(R.string.text_excute_line));
        inviteDialog.showDialog();
    }

    /**
     * 밴드
     */
    public void shareBand(String url) {
        //링크 복사
        copyToClipboard(url);
        // Same flow as shareLine, except that the button launches the bandPackage app and uses
        // band-specific text.
        inviteDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //밴드 실행
                launchPackageOrShowMissing(bandPackage, getString(R.string.text_not_install_band));
                inviteDialog.closeDialog();
            }
        });
        inviteDialog.setInviteContents(url, getString(R.string.text_invite_link_copy)
                ,getString(R.string.PRJDETAIL_A_030)
                ,getString(R.string.text_invite_link_comment2)
                ,getString(R.string.text_excute_band));
        inviteDialog.showDialog();
    }

    /**
     * 이메일
     */
    public void shareByEmail(String url) {
        try {
            String userName = BizPref.Config.getUserName(getActivity());
            String projectName = detailView.param.getProjectTitle();
            // The subject is PRJDETAIL_A_026 formatted with the app name and with either the
            // project title or the user name, depending on Conf.useProjectNameTitle. The body
            // takes the user name, app name, project title and url, in that order.
            String projectTitleText = Conf.useProjectNameTitle ? String.format(getString(R.string.PRJDETAIL_A_026), projectName, getString(Conf.getAppNameRes())) : String.format(getString(R.string.PRJDETAIL_A_026), userName, getString(Conf.getAppNameRes()));
            String bodyText = String.format(getString(R.string.PRJDETAIL_A_027), userName, getString(Conf.getAppNameRes()), projectName, url);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            shareToMailApps(sendIntent, projectTitleText, bodyText);
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            if(isPackageInstalled(getActivity(), gmailPackage)) {
                ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
            } else {
                if(gmailRetry) {
                    gmailRetry = false;
                    shareByEmail(url);
                } else {
                    ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
                }
            }
        }
    }

    /**
     * 이메일
     */
    private void shareToMailApps(Intent sendIntent, String emailTitleText, String bodyText) {
        // Lists every activity that accepts the plain-text ACTION_SEND. The loop below keeps at
        // most one targeted intent per mail package, so the chooser offers only mail apps.
        PackageManager packageManager = getActivity().getPackageManager();
        //이메일 패키지 리스트 추출
        //com.android.email   => stockEmail
        //com.google.android.gm   => google mail
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(sendIntent,0);
        if (!resInfo.isEmpty()){
            List<Intent> targetedShareIntents = new ArrayList<>();
            for (ResolveInfo info : resInfo) {
                ActivityInfo activityInfo = info.activityInfo;
                String packageName = activityInfo.packageName;
                String className = activityInfo.name;

                Intent targeted = new Intent(android.content.Intent.ACTION_SEND);
                targeted.setType("text/plain");

                //메일 앱만 대상
                if(packageName.equals("com.android.email") || packageName.equals("com.google.android.gm") || packageName.contains("mail")) {
                    boolean isDuplication = false;
                    // When a package has several matching activities, only the first one's
                    // component is kept. Each targeted intent carries its package, so getPackage
                    // is non-null here.
                    for (Intent intent : targetedShareIntents) {
                        if (intent.getPackage().equals(packageName)) {
                            isDuplication = true;
                        }
                    }
                    if (!isDuplication) {
                        ComponentName comp = new ComponentName(packageName, className);
                        targeted.putExtra(android.content.Intent.EXTRA_SUBJECT, emailTitleText);
                        targeted.putExtra(android.content.Intent.EXTRA_TEXT, bodyText);
                        targeted.setComponent(comp);
                        targeted.setPackage(packageName);
                        targetedShareIntents.add(targeted);
                    }
                }
            }
            if(!targetedShareIntents.isEmpty()){
                // createChooser needs one base intent, so the first targeted intent is removed and
                // used as the base. The rest go in as EXTRA_INITIAL_INTENTS; with three mail apps,
                // that means one base and two initial intents.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getString(R.string.PRJDETAIL_A_029));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
                startActivity(chooserIntent);
            } else {
                startShareChooser(sendIntent, emailTitleText, bodyText);
            }
        } else {
            // Reached when no activity at all handles the intent. The generic chooser then still
            // receives the original sendIntent.
            startShareChooser(sendIntent, emailTitleText, bodyText);
        }
    }

    /**
     * 링크 공유
     */
    public void shareLink(String url) {
        // Unlike shareLine and shareBand, the copy happens only when the user taps the dialog
        // button. That tap then sends the url as plain text through ACTION_SEND without a chooser.
        inviteDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //클립보드 복사
                copyToClipboard(url);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.setType("text/plain");
                getActivity().startActivity(intent);
                inviteDialog.closeDialog();
            }
        });
        // null is passed for the second and fourth contents strings, where shareLine and shareBand
        // pass the copy-notice and comment strings.
        inviteDialog.setInviteContents(url, null
                    ,getString(R.string.PRJDETAIL_A_030)
                    ,null
                    ,getString(R.string.PRJDETAIL_A_031));
        inviteDialog.showDialog();
    }

    /**
     * 클립보드 복사
     */
    public void copyToClipboard(String url) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the current primary clip with a plain-text clip whose label is "label" and
            // whose text is the url.
            ClipData clipData = ClipData.newPlainText("label", url);
            clipboardManager.setPrimaryClip(clipData);
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(getActivity(),  "오류가 발생하였습니다", e);
        }
    }
    @Override
    public void msgTrError(String trcode) {
    }
    /**
     * Every request carries the user id and session key from BizPref. The two INVT codes add the
     * project id, and C001 adds selectedInviteType. An unrecognised trcode sends nothing.
     * Exceptions are only logged, so a failed send shows nothing to the user.
     */
    public void requestTransaction(String trcode) {
        try {
            if(trcode.equals("COLABO2_INVT_C001")) {
                TX_COLABO2_INVT_C001_REQ reqData = new TX_COLABO2_INVT_C001_REQ(getActivity(), trcode);
                reqData.setUserId(BizPref.Config.getUserId(getActivity()));
                reqData.setSessionId(BizPref.Config.getSessionKey(getActivity()));
                reqData.setProjectId(detailView.param.getProjectId());
                reqData.setInviteType(selectedInviteType);
                comTran.sendRequest(trcode, reqData.getSendMessage(), Boolean.TRUE);
            } else if(trcode.equals("COLABO2_INVT_R002")) {
                TX_COLABO2_INVT_R002_REQ reqData = new TX_COLABO2_INVT_R002_REQ(getActivity(), trcode);
                reqData.setUserId(BizPref.Config.getUserId(getActivity()));
                reqData.setSessionId(BizPref.Config.getSessionKey(getActivity()));
                reqData.setProjectId(detailView.param.getProjectId());
                comTran.sendRequest(trcode, reqData.getSendMessage(), Boolean.TRUE);
            } else if (trcode.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_REQ reqData = new TX_COLABO2_BUY_R001_REQ(getActivity(), trcode);
                reqData.setUserId(BizPref.Config.getUserId(getActivity()));
                reqData.setSessionId(BizPref.Config.getSessionKey(getActivity()));
                comTran.sendRequest(trcode, reqData.getSendMessage(), Boolean.TRUE);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
        public void onTransactionFinished(String trcode) throws Exception {
    }
    @Override
    public void msgTrRecv(String trcode, Object objClass) {
        try {
            // Each branch wraps objClass in the reply type that matches the trcode. Exceptions are
            // only logged.
            if(trcode.equals("COLABO2_INVT_C001")) {
                TX_COLABO2_INVT_C001_RES resData = new TX_COLABO2_INVT_C001_RES(getActivity(), objClass, trcode);
                String url = resData.getInviteUrl();

                //SNS별 공유 화면 띄움
                if(kakaoType.equals(selectedInviteType)) {
                    shareKakao(url);
                } else if(lineType.equals(selectedInviteType)) {
                    shareLine(url);
                } else if(bandType.equals(selectedInviteType)) {
                    shareBand(url);
                } else if(emailType.equals(selectedInviteType)) {
                    shareByEmail(url);
                } else if(linkType.equals(selectedInviteType)) {
                    shareLink(url);
                }
                // The record reload is sent right after the share UI is started, not after the
                // user finishes sharing, so the count reflects the server state at that moment.
                requestTransaction("COLABO2_INVT_R002");
            } else if(trcode.equals("COLABO2_INVT_R002")) {
                TX_COLABO2_INVT_R002_RES resData = new TX_COLABO2_INVT_R002_RES(getActivity(), objClass, trcode);
                resData.getInviteRecord();
                loadInviteRecords(resData.getInviteRecord());
            } else if(trcode.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_RES resData = new TX_COLABO2_BUY_R001_RES(getActivity(), objClass, trcode);
                // The reply must be stored before openEmployeeSelect runs, because that method
                // reads the purchase flag from buyingInformation.param.
                buyingInformation.setResponse(resData);
                openEmployeeSelect();
            }
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    //사용자 초청 리스트 가져옴
    public void loadInviteRecords(TX_COLABO2_INVT_R002_RES_INVT_REC record) {
        try {
            inviteDataList = new ArrayList<>();
            InviteData inviteData;

            record.moveFirst();
            while (!record.isEOR()) {
                inviteData = new InviteData();
                inviteData.setUserId(record.getUserId());
                inviteData.setUserName(record.getUserName());
                inviteData.setEmail(record.getEmail());
                inviteData.setPhone(record.getPhone());
                inviteData.setDepartment(record.getDepartment());

                inviteDataList.add(inviteData);
                record.moveNext();
            }
            updateInviteCount();
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    //초청한 사람수 체크
    public void updateInviteCount() {
        // Requires inviteDataList to be non-null. For example, with three records the row becomes
        // visible and the count text reads "3"; with zero the row is GONE.
        if(inviteDataList.size() > 0) {
            useInviteLayout.setVisibility(View.VISIBLE);
            useInviteAddressCount.setText(Integer.toString(inviteDataList.size()));
        } else {
            useInviteLayout.setVisibility(View.GONE);
        }
    }

    public void openEmployeeSelect()  {
        // Only the exact string "Y" opens ParticipantEmplSelectActivity for a result under
        // requestEmplSelect. Any other value, including "N" or "y", opens RestrictionActivity
        // instead.
        String yn = buyingInformation.param.getBuyYn();
        if(yn.equals("Y")) {
            Intent intent = new Intent(getActivity(), ParticipantEmplSelectActivity.class);
            intent.putExtras(detailView.getBundle());
            startActivityForResult(intent, requestEmplSelect);
        } else {
            // The restriction screen starts without a request code, so nothing comes back to
            // onActivityResult from it.
            Intent intent = new Intent(getActivity(), RestrictionActivity.class);
            intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
            intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_002));
            String comment1 = getString(R.string.PRJDETAIL_A_022);
            String comment2 = getString(R.string.PRJDETAIL_A_023);
            // The description passes both comment strings and the hex colour to
            // UIUtils.highlightText.
            intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(comment1, comment2, "#216DD9"));
            startActivity(intent);
        }
    }
}
