/*
 * Shows a full-window popup with a person's name card, anchored to the bottom of the host
 * activity, and wires its contact, chat, profile and add-contact actions. A constructor fills the
 * lookup parameters, and initPopup inflates the layout with the card frame hidden. showPopup then
 * places the window and registers the close, swipe and dismiss handlers. Next it either binds the
 * caller's defaultValue or calls msgTrSend. msgTrSend first requests FLOW_CUR_TIME_R001 and then
 * sends COLABO2_USER_PRFL_R002 through the shared comTran, whose reply fills the card in
 * msgTrRecv. popupView is set by showPopup and read by the later steps, and FLAG_FULLSCREEN stays
 * on the activity window from slide-in until dismiss.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.custom.library.ui.SwipeBack.SwipeBackCallbackInterface;
import com.custom.library.ui.SwipeBack.SwipeBackLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.listener.OnSwipeTouchListener;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.util.Convert;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 명함 팝업 클래스
 */
public class ParticipantNameCardPopup extends PopupWindow implements BizInterface {

	/**
	 * Host activity. It is used to inflate the layout, start intents, read preferences and toggle
	 * flags on its window.
	 */
	private Activity activity;
	/**
	 * Content view cached by showPopup. It stays null until then, and dismissWithFade,
	 * slideInMainFrame and both binding paths look up views through it.
	 */
	private View popupView;
	/**
	 * Lookup parameters for the card. isNameCardEmpty checks its user ID, email and cell phone,
	 * and the chat button reads its useYn.
	 */
	private Extra_NameCard nameCardExtra;	//명함 데이터
	/**
	 * Created in initPopup with this popup as the BizInterface, so the profile reply reaches
	 * msgTrRecv and its failures reach msgTrCancel and msgTrError.
	 */
	private ComTran comTran;
	/**
	 * Optional fallback card, set by setDefaultValue. When non-null it skips the empty-card check
	 * in showPopup, backs the cached path, and replaces the card when the profile request reports
	 * an error.
	 */
	private NameCardDefaultValue defaultValue = null;

	private final int fixedDelay = 1000;

	/**
	 * Constructor.
	 */
	public ParticipantNameCardPopup(Activity _activity, Extra_NameCard _nameCardExtra) {
		super(_activity);

		activity = _activity;
		nameCardExtra = _nameCardExtra;

		// Runs only after activity and nameCardExtra are assigned, because it inflates from the
		// activity and builds comTran with it.
		initPopup();
	}//ParticipantNameCardPopup

	/**
	 * Constructor.
	 */
	public ParticipantNameCardPopup(Activity _activity, ParticipantListItem item) {
		super(_activity);

		activity = _activity;

		// 참여자 유형에 따라 명함 조회 값 설정
		Extra_NameCard extra = new Extra_NameCard(activity);
		// The participant type decides which single lookup field receives the ID: "E" goes to
		// email, "C" goes to cell phone, and any other value, including null, goes to user ID.
		// Calling equals on the literal keeps a null type from throwing.
		if ("E".equals(item.getParticipantType())) {
			extra.param.setEmail(item.getParticipantId());
		} else if ("C".equals(item.getParticipantType())) {
			extra.param.setCellPhone(item.getParticipantId());
		} else {
			extra.param.setUserId(item.getParticipantId());
		}
		if (!TextUtils.isEmpty(item.getUseYn())) {
			// useYn is copied only when non-empty. A copied "N" later makes the chat button show a
			// toast instead of opening a chat.
			extra.param.setUseYn(item.getUseYn());
		}
		nameCardExtra = extra;

		// Initialisation must follow the assignment of nameCardExtra, like in the other
		// constructor.
		initPopup();
	}//ParticipantNameCardPopup

	/**
	 * 팝업 초기화
	 */
	private void initPopup() {

		//소프트키보드가 항상 숨겨지도록 설정
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// 자식뷰 생성
		setContentView(LayoutInflater.from(activity).inflate(R.layout.participant_namecard_popup, null));

		// The window fills the whole activity in both directions over a transparent background.
		// The visible card is only the inner fl_MainFrameLayout.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
		// Focusable, so the popup takes key input while it is shown and the hidden soft-input mode
		// applies to it.
		setFocusable(true);

		//스와이프 백이 끝나면 팝업을 닫음
		((SwipeBackLayout)getContentView().findViewById(R.id.swipe_layout)).setEnableFlingBack(false);
		((SwipeBackLayout)getContentView().findViewById(R.id.swipe_layout)).setSwipeBackCallbackListener(new SwipeBackCallbackInterface() {
			// Finishing a swipe-back on the swipe layout closes the popup with the same fade as
			// the close button.
			@Override public void onSwipeBack() {

				dismissWithFade();
			}
		});

		//최초 초기화 작업
		getContentView().findViewById(R.id.fl_MainFrameLayout).setVisibility(View.GONE);

		// A separate ComTran is used for the server-time request in msgTrSend, so only the profile
		// request and its errors pass through this one.
		comTran = new ComTran(activity, this);

		// The screen view is logged when the popup is constructed, not when it is shown, so a
		// popup that fails the empty check is still counted.
		GAUtils.logScreen(activity, GAEventsConstants.PROFILE_VIEW.SCREEN);
	}

	/**
	 * <PRE>
	 * 1. MethodName : isNameCardEmpty
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 명함 정보 유,무 판단
	 * </PRE>
	 *   @return boolean
	 */
	private boolean isNameCardEmpty() {

		// Returns true only when all three lookup keys are empty. Any one non-empty key lets
		// showPopup go on.
		return (TextUtils.isEmpty(nameCardExtra.param.getUserId()) && TextUtils.isEmpty(nameCardExtra.param.getEmail()) && TextUtils.isEmpty(nameCardExtra.param.getCellPhone()));
	}//isNameCardEmpty

	/**
	 * <PRE>
	 * 1. MethodName : hasNavigationBar
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 네비게이션바 유,무 확인
	 * </PRE>
	 *   @return boolean
	 */
	private boolean hasNavigationBar() {
		boolean bHas;

		try {
			// On API 17 and later, any gap between the real display size and the app's usable size
			// counts as a navigation bar. For example, real 1080x2340 against usable 1080x2214
			// leaves a 126-pixel gap, so the result is true.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// getRealMetrics is only available with API 17 and +
				Display display = activity.getWindowManager().getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getRealMetrics(metrics);
				int realHeight = metrics.heightPixels;
				int realWidth = metrics.widthPixels;
				display.getMetrics(metrics);
				int usableHeight = metrics.heightPixels;
				int usableWidth = metrics.widthPixels;

				bHas = realWidth - usableWidth > 0 || realHeight - usableHeight > 0;
			} else {
				// On older APIs, an on-screen bar is assumed when the device has neither a
				// permanent menu key nor a hardware back key.
				boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
				boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
				bHas = !hasMenuKey && !hasBackKey;
			}
		} catch(Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
			// Any failure while measuring counts as no navigation bar, so the popup is placed with
			// a zero bottom offset.
			return false;
		}

		return bHas;
	}//hasNavigationBar

	/**
	 * <PRE>
	 * 1. MethodName : sendEmail
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 이메일 전송
	 * </PRE>
	 *   @return void
	 *   @param email
	 */
	private void sendEmail(String email) {

		if (TextUtils.isEmpty(email)) {
			// An empty or null address does nothing and opens no chooser.
			return;
		}

		Intent intent = new Intent(Intent.ACTION_SENDTO);
		// The address is URI-encoded so that reserved characters in it cannot break the mailto
		// URI.
		intent.setData(Uri.parse("mailto:" + Uri.encode(email)));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.PROFILE_A_001)));
	}//sendEmail

	/**
	 * <PRE>
	 * 1. MethodName : dismissWithFade
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : Fade 팝업창
	 * </PRE>
	 *   @return void
	 */
	public void dismissWithFade() {

		// This acts only while the popup is showing. The real dismiss waits for the fade's end
		// callback, and the dismiss listener then clears the fullscreen flag.
		if(isShowing()) {
			Animation animSlideOut = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
			popupView.findViewById(R.id.fl_MainFrameLayout).startAnimation(animSlideOut);

			// The listener is attached right after startAnimation, which is still before the first
			// animation frame runs, so onAnimationEnd is still delivered.
			animSlideOut.setAnimationListener(new Animation.AnimationListener() {
				@Override public void onAnimationStart(Animation animation) {
					;
				}

				@Override public void onAnimationEnd(Animation animation) {
					dismiss();
				}

				@Override public void onAnimationRepeat(Animation animation) {
					;
				}
			});
		}
	}

	
	/**
	 * <PRE>
	 * 1. MethodName : slideInMainFrame
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 메인프레임 Slide 효과 적용
	 * </PRE>
	 *   @return void
	 */
	private void slideInMainFrame() {

		// The frame was set to GONE in initPopup. It becomes visible only here, once data is
		// bound, so an empty card is never shown.
		popupView.findViewById(R.id.fl_MainFrameLayout).setVisibility(View.VISIBLE);

		Animation animSlideIn = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_up);

		animSlideIn.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {
				// The status bar is hidden when the slide starts, that is, only once a card is
				// actually appearing, not when the window is first placed.
				setFullscreenFlag();
			}

			@Override public void onAnimationEnd(Animation animation) {
				;
			}

			@Override public void onAnimationRepeat(Animation animation) {
				;
			}
		});

		popupView.findViewById(R.id.fl_MainFrameLayout).startAnimation(animSlideIn);
	}//slideInMainFrame

	/**
	 * <PRE>
	 * 1. MethodName : setFullscreenFlag
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : fullscreen flag set. 명함 팝업이 표시되는 동안 상태바를 숨김.
	 * </PRE>
	 *   @return void
	 */
	private void setFullscreenFlag() {

		// The flag goes on the host activity's window, not the popup's. It must therefore be
		// cleared on dismiss or the activity would stay fullscreen.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * <PRE>
	 * 1. MethodName : clearWindowFlags
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : Window Flag Clear
	 * </PRE>
	 *   @return void
	 */
	private void clearWindowFlags() {

		// Called from the dismiss listener set in showPopup. It clears the flag without checking
		// whether the activity had set it itself.
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * <PRE>
	 * 1. MethodName : bindDefaultCardData
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 기본값으로 명함 표시
	 * </PRE>
	 *   @return void
	 */
	private void bindDefaultCardData() {

		((TextView)popupView.findViewById(R.id.tv_UserName)).setText(defaultValue.name);
		((TextView)popupView.findViewById(R.id.tv_UserCompany)).setText(TextUtils.isEmpty(defaultValue.company) ? "-" : defaultValue.company);

		// The default value carries no department, so the divider between company and department
		// is hidden.
		popupView.findViewById(R.id.verticalDivider).setVisibility(View.GONE);

		// 이메일
		LinearLayout layoutEmail = (LinearLayout)popupView.findViewById(R.id.ll_Email);
		((TextView)popupView.findViewById(R.id.tv_Email)).setText(TextUtils.isEmpty(defaultValue.email) ? "-" : defaultValue.email);
		// The email row is shown only when neither the contact-hidden flag nor the profile-hidden
		// flag is set.
		boolean enableEmail = !Conf.IS_CONTACT_HIDDEN && !Conf.IS_PROFILE_INFO_HIDDEN;
		layoutEmail.setVisibility(enableEmail ? View.VISIBLE : View.GONE);
		layoutEmail.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				// The address is read from defaultValue when the row is clicked, not when the card
				// is bound.
				sendEmail(defaultValue.email);
			}
		});

		// 휴대전화
		LinearLayout layoutPhoneNumber = (LinearLayout)popupView.findViewById(R.id.ll_CellPhone);
		((TextView)popupView.findViewById(R.id.tv_PhoneNumber)).setText(TextUtils.isEmpty(defaultValue.phone) ? "-" : defaultValue.phone);
		// The cell-phone row additionally requires the phone-hidden flag to be off, so all three
		// flags must be false.
		boolean enablePhoneNumber = !Conf.IS_PHONE_HIDDEN && !Conf.IS_CONTACT_HIDDEN && !Conf.IS_PROFILE_INFO_HIDDEN;
		layoutPhoneNumber.setVisibility(enablePhoneNumber ? View.VISIBLE : View.GONE);
		layoutPhoneNumber.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				dialPhoneNumber(defaultValue.phone);
			}
		});

		// 회사전화
		LinearLayout layoutCompanyPhone = (LinearLayout)popupView.findViewById(R.id.ll_CompanyNumber);
		// The default value has no company phone, so the row is filled with "-" when shown and
		// gets no click action.
		boolean enableCompanyPhone = !Conf.IS_CONTACT_HIDDEN && !Conf.IS_PROFILE_INFO_HIDDEN;
		layoutCompanyPhone.setVisibility(enableCompanyPhone ? View.VISIBLE : View.GONE);
		((TextView)popupView.findViewById(R.id.tv_CompanyNumber)).setText("-");

		// The chat, profile and add-contact buttons are hidden for default cards, overriding what
		// updateButtonVisibility set in showPopup.
		popupView.findViewById(R.id.btn_Chatting).setVisibility(View.GONE);
		popupView.findViewById(R.id.btn_Profile).setVisibility(View.GONE);
		popupView.findViewById(R.id.btn_AddPhoneNumber).setVisibility(View.GONE);

		// The card slides in after all its fields are filled.
		slideInMainFrame();

	}//bindDefaultCardData

	/**
	 * <PRE>
	 * 1. MethodName : updateButtonVisibility
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 나의 명함인 경우와 타인의 명함인 경우에 따라 프로필 수정 버튼과 연락처 추가 버튼을 보여줌.
	 * </PRE>
	 *   @return void
	 */
	private void updateButtonVisibility() {

		// Compares the logged-in user ID with the lookup user ID. A card looked up only by email
		// or phone has no user ID here, so it takes the other-person branch.
		if (BizPref.Config.getUserId(activity).equals(nameCardExtra.param.getUserId())) {	//나의 명함 보기
			popupView.findViewById(R.id.btn_Profile).setVisibility(View.VISIBLE);
			popupView.findViewById(R.id.btn_AddPhoneNumber).setVisibility(View.GONE);
		}
		else {
			popupView.findViewById(R.id.btn_Profile).setVisibility(View.GONE);
			// The add-contact button is shown only when the phone, contact and profile-info hidden
			// flags are all false.
			popupView.findViewById(R.id.btn_AddPhoneNumber).setVisibility(Conf.IS_PHONE_HIDDEN || Conf.IS_CONTACT_HIDDEN || Conf.IS_PROFILE_INFO_HIDDEN ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * <PRE>
	 * 1. MethodName : showFromServer
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 서버에서 명함 정보를 받아 팝업 표시
	 * </PRE>
	 *   @return void
	 *   @param v
	 */
	public void showFromServer( View v )
	{
		// Passing false always goes through the server request, whatever defaultValue holds.
		showPopup( v, false );
	}

	/**
	 * 명함 팝업을 표시한다.
	 * @param v
	 * @param useCachedData 기본값으로 표시할지 여부
	 */
	public void showPopup(View v, boolean useCachedData) {

		// 명함 정보가 없으면 표시하지 않음.
		if( defaultValue == null && isNameCardEmpty()) {
			// The popup has not been placed yet at this point, so after the toast nothing is
			// shown.
			UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PROFILE_A_000), Toast.LENGTH_LONG).show();
			dismissWithFade();
			return ;
		}

		// Later steps, including the reply handler, find views through this cached reference.
		popupView = getContentView();

		// -1 selects the platform's default window animation. The card's own slide and fade run on
		// the inner frame.
		setAnimationStyle(-1);

		// **********************************************************************
		// 네비게이션바가 보이는 폰은 더 올려야 함.
		if(hasNavigationBar()) {
			// When a navigation bar is detected, the window is raised by a y offset of 160 pixels
			// from the bottom gravity; otherwise it sits at zero.
			showAtLocation(v, Gravity.BOTTOM, 0, 160);
		}
		else {
			showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}

		//버튼 보여주냐 안보여주냐를 판단하여 처리함.
		updateButtonVisibility();
		//close버튼을 처리 한다. 닫기 버튼 클릭시.. 팝업창닫는다.
		popupView.findViewById(R.id.btn_Close).setOnClickListener(new View.OnClickListener() {
			// The close button fades out instead of dismissing at once.
			@Override public void onClick(View v) {

				dismissWithFade();
			}
		});

		// ComTran's own error display is turned off, so the listener below decides what the user
		// sees.
		comTran.setShowErrorMessage(false);
		comTran.setOnErrorMessageDirectlyReceivedListener(new ComTran.OnErrorMessageDirectlyReceivedListener() {
			@Override public void onErrorMessageDirectlyReceived(String trCode, String msgCode, String msg, Object respData) {

				// 기본값이 있으면 기본값으로 표시
				if ( defaultValue != null ) {
					// With a fallback set, a failed profile request still shows a card, built from
					// the default values.
					bindDefaultCardData();
				} else if ( isShowing() ) {
					// Without a fallback, the popup is dismissed at once with no fade and no
					// message of its own.
					dismiss();
				}
			}
		});


		// A swipe anywhere on the popup content fades it out.
		popupView.setOnTouchListener(new OnSwipeTouchListener(activity) {
			@Override public void onSwipe() {

				dismissWithFade();
			}
		});
		// Every way of closing the popup, including a fade, the close button, a swipe or an error
		// dismiss, ends here, so the fullscreen flag is always restored.
		setOnDismissListener(new OnDismissListener() {
			@Override public void onDismiss() {
				clearWindowFlags();
			}
		});

		// When useCachedData is true, no request is sent and defaultValue must be set, or
		// bindDefaultCardData dereferences null. showFromServer always passes false.
		if ( useCachedData ) bindDefaultCardData();
		else
			msgTrSend( "COLABO2_USER_PRFL_R002" );

		// The event is logged for both the cached path and the server path.
		GAUtils.logEvent(activity, "COMM_show_namecard_popup");

	}// show

	/**
	 * <PRE>
	 * 1. MethodName : startChatWithUser
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 채팅하기..
	 * </PRE>
	 *   @return void
	 *   @param userId
	 */
	public void startChatWithUser(String userId) {	//채팅하기 채팅 시작
		try{
			// Builds a chat-creation request from the logged-in user's ID and registration value,
			// with an empty room name and type.
			TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(activity, "COLABO2_CHAT_C001");
			req.setUserId(BizPref.Config.getUserId(activity));
			req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
			req.setRoomName("");
			req.setRoomType("");

			JSONArray arrayParam = new JSONArray();
			JSONObject objectParam = new JSONObject();
			objectParam.put("IN_RCVR_USER_ID", userId);
			// The receiver list holds a single entry, the target user's ID under IN_RCVR_USER_ID.
			arrayParam.put(objectParam);

			req.setReceiverList(arrayParam);

			new ComTran(activity, new BizInterfaceAdapter() {
				@Override public void msgTrRecv(String tranCode, Object msgInfo) {
					try {
						//방번호 전달
						TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(activity, msgInfo, tranCode);
						Extra_Chat chatExtra = new Extra_Chat(activity);
						// The room serial numbers and name from the reply are handed to
						// ChatActivity through the chat extras bundle.
						chatExtra.param.setRoomSrno(res.getRoomSrno());
						chatExtra.param.setRoomChatSrno(res.getRoomChatSrno());
						chatExtra.param.setRoomName(res.getRoomName());

						Intent chatIntent = new Intent(activity, ChatActivity.class);
						chatIntent.putExtras(chatExtra.getBundle());
						activity.startActivity(chatIntent);

						// The card closes only after the chat screen has been started.
						dismissWithFade();
					}
					catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			}).sendRequest("COLABO2_CHAT_C001", req.getSendMessage(), true);
		}
		catch (Exception e) {
			// If building or sending the request fails, the failure is logged and the popup stays
			// open.
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}//startChatWithUser

	/**
	 * <PRE>
	 * 1. MethodName : msgTrCancel
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 명함 조회가 처리되지 않으면 팝업을 닫음
	 * </PRE>
	 *   @return void
	 *   @param tranCode
	 */
	@Override public void msgTrCancel(String tranCode) throws Exception {

		try {
			// Only the profile transaction closes the popup. The server-time request runs on its
			// own adapter, so its cancellation never arrives here.
			if (tranCode.equals("COLABO2_USER_PRFL_R002")) {
				if ( isShowing() ) dismiss();

			}
		} catch(Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * <PRE>
	 * 1. MethodName : msgTrError
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 명함 조회가 처리되지 않으면 팝업을 닫음
	 * </PRE>
	 *   @return void
	 *   @param tranCode
	 */
	@Override public void msgTrError(String tranCode) {

		try {
			// Like msgTrCancel, an error in the profile request dismisses the popup immediately
			// without fading.
			if (tranCode.equals("COLABO2_USER_PRFL_R002")) {
				if ( isShowing() ) dismiss();
			}
		} catch(Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}

	}//msgTrError

	/**
	 * <PRE>
	 * 1. MethodName : msgTrSend
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 명함정보 가져오기
	 * </PRE>
	 *   @return void
	 *   @param tranCode
	 */
	@Override public void msgTrSend(String tranCode) {

		try {
			// Step one asks for the current server time. The key in its reply decides how step
			// two, the profile request, is built.
			TxMessage txMsg = new TX_FLOW_CUR_TIME_R001_REQ(activity, "FLOW_CUR_TIME_R001");
			new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String tranCode, Object msgInfo) {
					super.msgTrRecv(tranCode, msgInfo);
					try {
						TX_FLOW_CUR_TIME_R001_RES res = new TX_FLOW_CUR_TIME_R001_RES(activity, msgInfo, "FLOW_CUR_TIME_R001");

						TX_COLABO2_USER_PRFL_R002_REQ txMsg = new TX_COLABO2_USER_PRFL_R002_REQ(activity, "COLABO2_USER_PRFL_R002");
						// 키가 없으면 평문으로, 있으면 암호화하여 요청
						if (TextUtils.isEmpty(res.getKey())) {
							txMsg.setUserId(BizPref.Config.getUserId(activity));
							txMsg.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
							txMsg.setTargetUserId(nameCardExtra.param.getUserId());
						} else {
							SecretKey aesKey = AES256Util.generateSecretKey(res.getKey());
							txMsg.setEncType("RSA");
							txMsg.setEncData(encryptUserParams(aesKey, res.getKey()));
						}

						// The profile request must go through comTran so that its reply reaches
						// this class's msgTrRecv and its errors reach the listener set in
						// showPopup.
						comTran.sendRequest("COLABO2_USER_PRFL_R002", txMsg.getSendMessage(), false);

					} catch (Exception e) {
						// Failures inside this callback are only printed. The catch below covers
						// only building and sending the first request.
						e.printStackTrace();
					}
				}
			}).sendRequest("FLOW_CUR_TIME_R001", txMsg.getSendMessage(), false);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
			// If the time request cannot even be sent, the popup fades out.
			dismissWithFade();
		}
	}//msgTrSend

	/**
	 * <PRE>
	 * 1. MethodName : encryptUserParams
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 암호화시키기
	 * </PRE>
	 *   @return String
	 *   @param secretKey
	 *   @param tokenPublicKey
	 *   @return
	 */
	private String encryptUserParams(SecretKey secretKey, String tokenPublicKey) {

		try {
			// The JSON payload repeats the three plain-request values, with the lookup user ID
			// under SRCH_USER_ID.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("USER_ID", BizPref.Config.getUserId(activity));
			jsonObject.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(activity));
			jsonObject.put("SRCH_USER_ID", nameCardExtra.param.getUserId());

			return RSAUtil.encrypt(jsonObject, secretKey, tokenPublicKey);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any failure during encryption returns null, and msgTrSend passes that null straight to
		// setEncData.
		return null;
	}

	/**
	 * <PRE>
	 * 1. MethodName : setDefaultValue
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 기본인자 셋팅
	 * </PRE>
	 *   @return void
	 *   @param nameCardDefaultValue
	 */
	public void setDefaultValue( NameCardDefaultValue nameCardDefaultValue )
	{
		// This only takes effect if called before showPopup, since both the empty check and the
		// cached path read the field there.
		defaultValue = nameCardDefaultValue;
	}

	/**
	 * <PRE>
	 * 1. MethodName : msgTrRecv
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : msgTrRecv
	 * </PRE>
	 *   @return void
	 *   @param tranCode
	 *   @param msgInfo
	 */
	@Override public void msgTrRecv(final String tranCode, Object msgInfo) {


		try {

			// If parsing the reply or binding any view throws, the catch at the end dismisses the
			// popup with a toast.
			final TX_COLABO2_USER_PRFL_R002_RES profile = new TX_COLABO2_USER_PRFL_R002_RES(activity, msgInfo, tranCode);
			final ImageView profilePhoto = (ImageView)popupView.findViewById(R.id.iv_UserPhoto);

			// Tapping the photo opens the full viewer only when the reply has a photo URL.
			profilePhoto.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					try {
						if (!TextUtils.isEmpty(profile.getPrflPhtg())) {
							Intent intent = new Intent(activity, ProfilePhotoViewer.class);
							intent.putExtra("PRFL_PHTG", profile.getPrflPhtg());
							activity.startActivity(intent);
						}
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});

			((TextView)popupView.findViewById(R.id.tv_UserName)).setText(profile.getUserName());
			((TextView)popupView.findViewById(R.id.tv_UserPosition)).setText(TextUtils.isEmpty(profile.getPosition()) ? "" : profile.getPosition());
			((TextView)popupView.findViewById(R.id.tv_UserCompany)).setText(TextUtils.isEmpty(profile.getCompanyName()) ? "-" : profile.getCompanyName());
			((TextView)popupView.findViewById(R.id.tv_UserCompanyDepartment)).setText(TextUtils.isEmpty(profile.getDepartment()) ? "" : profile.getDepartment());

			// The divider between company and department appears only when a department is
			// present. Position and department show blank text instead of "-".
			popupView.findViewById(R.id.verticalDivider).setVisibility(TextUtils.isEmpty(profile.getDepartment()) ? View.GONE : View.VISIBLE);

			// 이메일
			LinearLayout layoutEmail = (LinearLayout)popupView.findViewById(R.id.ll_Email);
			((TextView)popupView.findViewById(R.id.tv_Email)).setText(TextUtils.isEmpty(profile.getEmail()) ? "-" : profile.getEmail());
			boolean enableEmail = !Conf.IS_CONTACT_HIDDEN && !Conf.IS_PROFILE_INFO_HIDDEN;
			layoutEmail.setVisibility(enableEmail ? View.VISIBLE : View.GONE);
			layoutEmail.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					try {
						sendEmail(profile.getEmail());
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});

			// 휴대전화
			LinearLayout layoutPhoneNumber = (LinearLayout)popupView.findViewById(R.id.ll_CellPhone);
			((TextView)popupView.findViewById(R.id.tv_PhoneNumber)).setText(FormatUtil.formatPhoneNumber(profile.getCellPhone(), profile.getCellPhoneNationCode()));
			boolean enablePhoneNumber = !Conf.IS_PHONE_HIDDEN && !Conf.IS_CONTACT_HIDDEN && !Conf.IS_PROFILE_INFO_HIDDEN;
			layoutPhoneNumber.setVisibility(enablePhoneNumber ? View.VISIBLE : View.GONE);
			layoutPhoneNumber.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					try {
						dialPhoneNumber(profile.getCellPhone());
						GAUtils.logEvent(activity, GAEventsConstants.PROFILE_VIEW.PHONE);
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});

			// 회사전화
			LinearLayout layoutCompanyPhone = (LinearLayout)popupView.findViewById(R.id.ll_CompanyNumber);
			((TextView)popupView.findViewById(R.id.tv_CompanyNumber)).setText(FormatUtil.formatPhoneNumber(profile.getCompanyPhone(), profile.getCompanyPhoneNationCode()));
			boolean enableCompanyPhone = !Conf.IS_CONTACT_HIDDEN && !Conf.IS_PROFILE_INFO_HIDDEN;
			layoutCompanyPhone.setVisibility(enableCompanyPhone ? View.VISIBLE : View.GONE);
			layoutCompanyPhone.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					try {
						dialPhoneNumber(profile.getCompanyPhone());
						GAUtils.logEvent(activity, GAEventsConstants.PROFILE_VIEW.COMPANY_PHONE);
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});

			TextView tvExtnNo = (TextView) popupView.findViewById(R.id.tvExtnNo);

			// An empty extension shows "-". Otherwise it is formatted with an empty nation code.
			if(TextUtils.isEmpty(profile.getExtensionNumber()) )
				tvExtnNo.setText( "-" );
			else
				tvExtnNo.setText( FormatUtil.formatPhoneNumber(profile.getExtensionNumber(), "") );		// 내선번호

			TextView tvSlogan = (TextView) popupView.findViewById(R.id.tvSlogan);

			if( TextUtils.isEmpty(profile.getSlogan()) )
				tvSlogan.setText("-");
			else
				tvSlogan.setText(profile.getSlogan());		// 슬로건

			// The slogan and extension rows are decided in this order: the global flag shows both;
			// slogan-only mode shows the slogan; hidden contact or profile info hides the
			// extension; otherwise each row is shown when its deploy-list entry is non-empty. A
			// row not touched by the chosen branch keeps its layout default.
			if( Conf.IS_EXTN_SLOGAN_SHOWN ) {
				getContentView().findViewById(R.id.llExtnNo).setVisibility(View.VISIBLE);			// extension number.
				getContentView().findViewById(R.id.llSlogan).setVisibility(View.VISIBLE);			// slogan
			}
			else if( CommonUtil.isSloganOnly( activity ) ) {
				getContentView().findViewById(R.id.llSlogan).setVisibility(View.VISIBLE);			// slogan
			}
			else if(Conf.IS_CONTACT_HIDDEN || Conf.IS_PROFILE_INFO_HIDDEN){
				getContentView().findViewById(R.id.llExtnNo).setVisibility(View.GONE);
			}
			else {
				FUNC_DEPLOY_LIST funcDeployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(activity));
				if( !TextUtils.isEmpty(funcDeployList.getSHOW_SLOGAN()) ) {
					getContentView().findViewById(R.id.llSlogan).setVisibility(View.VISIBLE);			// slogan
				}
				if(!TextUtils.isEmpty(funcDeployList.getSHOW_INNER_NUMBER())){
					getContentView().findViewById(R.id.llExtnNo).setVisibility(View.VISIBLE);			// extension number.
				}
			}

			Button btnChatting = (Button)popupView.findViewById(R.id.btn_Chatting);
			btnChatting.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("StringFormatInvalid")
				@Override public void onClick(View v) {
					try {
						// A lookup parameter of "N" blocks the chat. The toast text depends on
						// whether phone numbers are hidden.
						if ("N".equals(nameCardExtra.param.getUseYn())) {
							if (Conf.IS_PHONE_HIDDEN) {
								UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.DBFI_A_019), Toast.LENGTH_SHORT).show();
							} else {
								UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.TOAST_A_003, activity.getString(Conf.getAppNameRes())), Toast.LENGTH_SHORT).show();
							}
						} else {
							// The chat uses the user ID from the reply, so it works even when the
							// card was looked up by email or phone.
							startChatWithUser(profile.getUserId());
							GAUtils.logEvent(activity, GAEventsConstants.PROFILE_VIEW.CHAT);
						}

					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}

				}
			});

			Button btnProfile = (Button)popupView.findViewById(R.id.btn_Profile);
			btnProfile.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// Opens the user's own profile editor and then fades the card out.
					activity.startActivity(new Intent(activity, MyProfileActivity.class));
					GAUtils.logEvent(activity, GAEventsConstants.PROFILE_VIEW.MY_PROFILE);
					dismissWithFade();
				}
			});

			//휴대전화와 회사번호를 동시에 저장하기 위한 버튼
			Button btnAddPhoneNumber = (Button)popupView.findViewById(R.id.btn_AddPhoneNumber);
			btnAddPhoneNumber.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					try {
						// Prefills a new device contact with the mobile number as the primary
						// phone and the company phone as the secondary work phone.
						Intent contactAddIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
						contactAddIntent.putExtra(ContactsContract.Intents.Insert.NAME, profile.getUserName());
						contactAddIntent.putExtra(ContactsContract.Intents.Insert.PHONE, FormatUtil.formatPhoneNumber(profile.getCellPhone(), profile.getCellPhoneNationCode()));
						contactAddIntent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
						contactAddIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, FormatUtil.formatPhoneNumber(profile.getCompanyPhone(), profile.getCompanyPhoneNationCode()));
						contactAddIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
						contactAddIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, TextUtils.isEmpty(profile.getEmail()) ? "" : profile.getEmail());
						contactAddIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
						String company = TextUtils.isEmpty(profile.getCompanyName()) ? "" : profile.getCompanyName();
						// The department is appended only when there is a company. For example,
						// "Acme" with "Sales" gives "Acme | Sales", while an empty company gives
						// "" even if a department exists.
						company += !company.isEmpty() ? (TextUtils.isEmpty(profile.getDepartment()) ? "" : (" | " + profile.getDepartment())) : "";
						contactAddIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
						contactAddIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, TextUtils.isEmpty(profile.getPosition()) ? "" : profile.getPosition());
						activity.startActivity(contactAddIntent);
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});

			// The photo load starts 100 ms later. Because the same drawable is used as placeholder
			// and error image, a missing or failed URL shows the default background.
			new Handler().postDelayed(new Runnable() {
				@Override public void run() {
					try {
						Glide.with(activity)
							 .load(profile.getPrflPhtg())
							 .diskCacheStrategy(DiskCacheStrategy.DATA)
							 .placeholder(R.drawable.bg_profile)
							 .error(R.drawable.bg_profile)
							 .into(profilePhoto);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 100);

			// The slide-in, and with it the fullscreen flag, starts only after every field and
			// listener is bound.
			slideInMainFrame();

		} catch(Exception e) {
			// Cleanup runs only while the popup is showing. Otherwise the exception is dropped
			// without a toast or a log.
			if ( isShowing() ) {
				dismiss();
				UIUtils.CollaboToast.makeText(activity, "오류가 발생하였습니다", Toast.LENGTH_SHORT).show();
				ErrorUtils.logError(e);
			}
		}

	}//msgTrRecv

	/**
	 * <PRE>
	 * 1. MethodName : dialPhoneNumber
	 * 2. ClassName  : ParticipantNameCardPopup
	 * 3. Comment   : 전화번호 연결
	 * </PRE>
	 *   @return void
	 *   @param number
	 */
	private void dialPhoneNumber(String number) {

		try {
			if (TextUtils.isEmpty(number)) {
				return;
			}

			// A converted number shorter than five characters is ignored, and no dialer opens.
			String phoneNumber = Convert.toPhoneNumber(number);

			if (phoneNumber.length() >= 5) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phoneNumber));
				activity.startActivity(intent);
			}

		} catch(Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}//dialPhoneNumber
	
	
	/**
	 * Click listener for any view that should open a name card. Each click builds a new popup for
	 * the user ID fixed at construction and loads it from the server.
	 */
	public static class showNameCardViewByOnClick implements View.OnClickListener {

		private Activity activity;
		private Extra_NameCard nameCardExtra;


		/**
		 * Constructor.
		 */
		public showNameCardViewByOnClick(Activity _activity, String _userID) {

			activity = _activity;

			// Only the user ID is set, so an empty ID makes showPopup show its no-card toast
			// instead of sending a request.
			nameCardExtra = new Extra_NameCard( activity );

			// setting user-id.
			nameCardExtra.param.setUserId(_userID);
		}//showNameCardViewByOnClick

		@Override public void onClick(View v) {

			try {

				ParticipantNameCardPopup nameCardPopup = new ParticipantNameCardPopup( activity, nameCardExtra );
				// showFromServer always fetches from the server, since no defaultValue is set here.
				nameCardPopup.showFromServer( v );

				GAUtils.logEvent( activity, "COMM_userprofile_click" );
			} catch(Exception e) {
				// Failures while building or showing the popup are logged and not shown to the
				// user.
				ErrorUtils.logError(e);
			}

		}//onClick
	}//showNameCardViewByOnClick
}//ParticipantNameCardPopup
