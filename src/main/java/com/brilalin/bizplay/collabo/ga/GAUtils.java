package com.brilalin.bizplay.collabo.ga;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.NewIntroduce;
import com.brilalin.bizplay.collabo.Walkthroughs;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.fcm.PushEmptyActivity;
import com.brilalin.bizplay.collabo.comm.fcm.PushPopupActivity;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.config.ConfigSetting;
import com.brilalin.bizplay.collabo.config.TextSizeSetting;
import com.brilalin.bizplay.collabo.content.CollaboNotificationSetting;
import com.brilalin.bizplay.collabo.content.ContentReadList;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.content.SearchList;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectGallery;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.gatherview.MentionedPostListViewAtMe;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.invitation.LoginByInvite;
import com.brilalin.bizplay.collabo.participant.ParticipantFlowSelectActivity;
import com.brilalin.bizplay.collabo.participant.ParticipantSelectActivity;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * <pre>
 *  1. 주요기능 : Firebase 이벤트 로깅, 스크린 분류는 Activity명에서
 *  2. 패키지명 : com.brilalin.bizplay.collabo.ga
 * </pre>
 *
 */


public class GAUtils {

    /**
     * 구글 애널리틱스 지도앱 타입
     */
    public class MapType {
        /**
         * These are the only values withExternalMapApp's switch recognises; any other int yields
         * an empty parameter.
         */
        public static final int NAVER = 0;
        public static final int DAUM = 1;
        public static final int DEFAULT = 2;
    }

    /**
     * 화면명 상수
     */
    private class ScreenName {
        /* 일정작성 */
        private static final String WRITE_SCHEDULE = "일정작성";

        /* 프로젝트 초대 */
        private static final String PROJECT_INVITE = "프로젝트 초대";

        /* 파일함 */
        private static final String PROJECT_FILE_LIST = "파일함";

        /* 사진 모아보기 */
        private static final String PROJECT_GALLERY = "사진 모아보기";

        /* 사진모아보기 > 사진뷰어 */
        private static final String PROJECT_PICTURE_VIEW = "사진모아보기 > 사진뷰어";

        /* 참여자추가 > 플로우 */
        private static final String PARTICIPANT_FLOW_SELECT = "참여자추가 > 플로우";

        /* 인트로화면 */
        private static final String INTRO = "인트로화면";

        /* 초대 */
        private static final String INVITE = "초대";

        /* 더보기 */
        private static final String MORE = "더보기";

        /* 알림설정 */
        private static final String NOTIFICATION_SETTING = "알림설정";

        /* 전화수신시 명함설정 */
        private static final String CALLER_CARD_SETTING = "전화수신시 명함설정";

        /* 폰주소록설정 */
        private static final String PHONE_CONTACTS_SETTING = "폰주소록설정";

        /* 글씨크기설정 */
        private static final String TEXT_SIZE_SETTING = "글씨크기설정";

        /* @나를 지정 */
        private static final String MENTIONED_ME = "@나를 지정";

        /* 프로젝트 검색 */
        private static final String PROJECT_SEARCH = "프로젝트 검색";

        /* 읽음여부 */
        private static final String READ_STATUS = "읽음여부";

        /* 상세조회 */
        private static final String DETAIL_VIEW = "상세조회";

        /* 프로젝트별 알림설정 */
        private static final String PROJECT_NOTIFICATION_SETTING = "프로젝트별 알림설정";

        /* 포스트 상세보기 */
        private static final String POST_DETAIL = "포스트 상세보기";

        /* 참여자목록 */
        private static final String PARTICIPANT_LIST = "참여자목록";

        /* 포스트 작성/수정 */
        private static final String WRITE_POST = "포스트 작성/수정";

        /* 프로젝트목록 */
        private static final String PROJECT_LIST = "프로젝트목록";

        /* 참여자선택 */
        private static final String PARTICIPANT_SELECT = "참여자선택";

        /* 파일첨부 */
        private static final String FILE_ATTACH = "파일첨부";

        /* 알림목록 */
        public static final String NOTIFICATION_LIST = "알림목록";

        /* Link WebBrowser */
        private static final String LINK_WEB_BROWSER = "Link WebBrowser";

        /* BizBrowser */
        private static final String BIZ_BROWSER = "BizBrowser";

        /* 푸시알림 팝업 */
        private static final String PUSH_POPUP = "푸시알림 팝업";

        /* PushPendingIntent */
        private static final String PUSH_PENDING_INTENT = "PushPendingIntent";

        /* 할일 작성 */
        private static final String WRITE_TODO = "할일 작성";

        /* 워크쓰루 */
        private static final String WALKTHROUGHS = "워크쓰루";

    }

    /**
     * 포스트 타입 설정
     * @param postType 포스트 타입(0: POST, 1: TODO, 2: SCHEDULE)
     */
    public static Bundle withType(Bundle optionBundle, int postType){
        // Creating a Bundle on null lets a chain start from null, and the returned Bundle is the
        // one to keep.
        if(optionBundle == null){
            optionBundle = new Bundle();
        }

        // An unrecognised postType leaves this empty, and it is still stored: withType(null, 5)
        // gives "type" = "", so the key is always present.
        String value = "";

        switch (postType){
            case 0:
                value = "POST";
                break;
            case 1:
                value = "TODO";
                break;
            case 2:
                value = "SCHEDULE";
                break;
            default:
                break;
        }
        // putString replaces any earlier "type" value in the same Bundle.
        optionBundle.putString("type", value);
        return optionBundle;
    }

    /**
     * FirebaseAnalytics 로깅
     */
    public static void logEvent(Context context, String eventName){
        // An empty Bundle is sent instead of none, so the event carries no parameters.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName,new Bundle());
    }

    /**
     * Bundle 파라메터 포함 로깅
     */
    public static void logEventWithParams(Context context, String eventName, Bundle optionBundle){
        // The caller's Bundle is passed on as is, including any keys it held before the with*
        // helpers ran.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName,optionBundle);
    }

    /**
     * 화면 로깅 (현재 동작 없음)
     */
    public static void logScreen(Context activity, String name){
    }

    /**
     * 파라메터 포함 화면 로깅 (현재 동작 없음)
     */
    public static void logScreenWithParams(Context activity, String name, Bundle params){
    }

    /**
     * 포스트 기본 타입 구하기
     * @return 0: POST, 1: TODO, 2: SCHEDULE
     */
    public static int getPostType(PostViewItem postItem){
        if("Y".equals(postItem.getTodoYn())){
            return 1;
        }
        else if(postItem.getSchedules().size() > 0){
            return 2;
        }
        else{
            return 0;
        }
    }

    /**
     * 화면명 생성
     * @hint 액티비티명 리팩토링시 함께 수정해야함
     * @return 화면명을 찾지 못하면 null
     */
    public static String getScreenName(Context activity){
        // instanceof also matches subclasses, so the first matching branch wins; if one listed
        // activity extends another, the branch order decides which name it gets. Any non-Activity
        // Context with no match, and any Activity with an empty title, ends in the throw below.
        String screenName = null;
        try{
            if(activity instanceof NewIntroduce){
                screenName = ScreenName.INTRO;
            }
            else if(activity instanceof LoginByInvite){
                screenName = ScreenName.INVITE;
            }
            else if(activity instanceof ConfigSetting){
                screenName = ScreenName.MORE;
            }
            else if(activity instanceof TextSizeSetting){
                screenName = ScreenName.TEXT_SIZE_SETTING;
            }
            else if(activity instanceof MentionedPostListViewAtMe){
                screenName = ScreenName.MENTIONED_ME;
            }
            else if(activity instanceof SearchList){
                screenName = ScreenName.PROJECT_SEARCH;
            }
            else if(activity instanceof ContentReadList){
                screenName = ScreenName.READ_STATUS;
            }
            else if(activity instanceof DetailView){
                screenName = ScreenName.DETAIL_VIEW;
            }
            else if(activity instanceof CollaboNotificationSetting){
                screenName = ScreenName.PROJECT_NOTIFICATION_SETTING;
            }
            else if(activity instanceof PostDetailView){
                screenName = ScreenName.POST_DETAIL;
            }
            else if(activity instanceof ParticipantList){
                screenName = ScreenName.PARTICIPANT_LIST;
            }
            else if(activity instanceof ModifyPost){
                screenName = ScreenName.WRITE_POST;
            }
            else if(activity instanceof MaterialSlideMenuActivity){
                screenName = ScreenName.PROJECT_LIST;
            }
            else if(activity instanceof ParticipantSelectActivity){
                screenName = ScreenName.PARTICIPANT_SELECT;
            }
            else if(activity instanceof WriteToDoActivity){
                screenName = ScreenName.WRITE_TODO;
            }
            else if(activity instanceof Walkthroughs){
                screenName = ScreenName.WALKTHROUGHS;
            }
            else if(activity instanceof WriteSchedule){
                screenName = ScreenName.WRITE_SCHEDULE;
            }
            else if(activity instanceof WebBrowser){
                screenName = ScreenName.LINK_WEB_BROWSER;
            }
            else if(activity instanceof BizBrowser){
                screenName = ScreenName.BIZ_BROWSER;
            }
            else if(activity instanceof InvitationActivity){
                screenName = ScreenName.PROJECT_INVITE;
            }
            else if(activity instanceof PushPopupActivity){
                screenName = ScreenName.PUSH_POPUP;
            }
            else if(activity instanceof PushEmptyActivity){
                screenName = ScreenName.PUSH_PENDING_INTENT;
            }
            else if(activity instanceof ProjectFileList){
                screenName = ScreenName.PROJECT_FILE_LIST;
            }
            else if(activity instanceof ProjectGallery){
                screenName = ScreenName.PROJECT_GALLERY;
            }
            else if(activity instanceof ProjectPictureView){
                screenName = ScreenName.PROJECT_PICTURE_VIEW;
            }
            else if(activity instanceof ParticipantFlowSelectActivity){
                screenName = ScreenName.PARTICIPANT_FLOW_SELECT;
            }
            else if(activity instanceof Activity && !TextUtils.isEmpty(((Activity) activity).getTitle())){
                screenName = ((Activity) activity).getTitle().toString();
            }
            else
            {
                // The throw goes straight to the catch below, which logs it; the caller never sees
                // an exception and gets null.
                throw new Exception("NotFount Google Analytics ScreenName ");
            }
        }
        catch (Exception e){
            // Any other exception in the chain is logged the same way and also leaves the result
            // null.
            PrintLog.printException(GAUtils.class.getCanonicalName(),e);
        }

        return screenName;
    }

    /**
     * 외부 지도앱 타입 설정
     * @param mapType MapType 값
     */
    public static Bundle withExternalMapApp(Bundle optionBundle, int mapType){
        if(optionBundle == null){
            optionBundle = new Bundle();
        }
        // An int outside the three MapType values leaves this empty, and the empty string is still
        // stored under "external_map_app".
        String param = "";
        switch (mapType){
            case MapType.NAVER:
                param = "NAVER_MAP";
                break;
            case MapType.DAUM:
                param = "DAUM_MAP";
                break;
            case MapType.DEFAULT:
                param = "DEFAULT_MAP";
                break;
            default:
        }
        optionBundle.putString("external_map_app", param);
        return optionBundle;
    }


    /**
     * 핀고정 여부
     * @param isFixed 포스트 핀고정 여부
     */
    public static Bundle withFixedPost(Bundle optionBundle, boolean isFixed) {
        if(optionBundle == null){
            optionBundle = new Bundle();
        }
        // The flag is sent as the string "1" or "0", not as a boolean parameter.
        optionBundle.putString("FixedPost", isFixed?"1":"0");
        return optionBundle;
    }

    /**
     * 초대
     */
    public static Bundle withInvitationKey(Bundle optionBundle, String key){
        if(optionBundle == null){
            optionBundle = new Bundle();
        }
        // A null or empty key is stored as "", so "invt_key" is always present with a string
        // value.
        optionBundle.putString("invt_key", TextUtils.isEmpty(key)?"":key);
        return optionBundle;
    }
}
