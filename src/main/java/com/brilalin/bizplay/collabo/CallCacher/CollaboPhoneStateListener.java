/*
 * Shows a floating name card with a caller's photo, name, position and organization while the
 * phone rings, and removes it when the call is answered, ends or the card is closed. On the
 * ringing state, requestUserInfo stores the number in the static incomingNumber and starts
 * loadUserDataFromContactServerTask, whose doInBackground posts a URL-encoded JSON query to the
 * configured server and copies the matched contact into this instance's user fields. Its
 * onPostExecute then runs on the main thread, inflates the card and adds it through WindowManager.
 * incomingNumber and nameCardView are static, so every instance shares them: a lookup starts only
 * while no number is held, and the card is added only if the number is still held when the lookup
 * returns. Service-state changes are only logged.
 */
package com.brilalin.bizplay.collabo.CallCacher;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollaboPhoneStateListener extends PhoneStateListener {

    private String logTag = "CallCatcher";
    private WindowManager windowManager;
    private Context context;
    /**
     * Static, so removeNameCardView on any instance reaches the card, whichever instance's task
     * added it.
     */
    private static View  nameCardView;
    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the main thread;
     * they start empty and keep the last match's values until another lookup succeeds.
     */
    private String userName = "", userPosition = "", userOrgName = "", userGroupName = "", userImageUrl = "", userInfoText = "";

    /**
     * Acts as the lookup guard: it is set when a lookup starts and cleared by removeNameCardView,
     * by a failed lookup or by an exception while the card is built.
     */
    private static String incomingNumber;

    public CollaboPhoneStateListener(Context context) {
        super();
        this.context = context;
    }

    /**
     * Numbers that are empty or shorter than 7 characters are ignored; for example "1234567"
     * starts a lookup but "123456" does not. A second ring that arrives while a number is still
     * held starts nothing.
     */
    private void requestUserInfo(String phoneNumber) {
        try {
            if (TextUtils.isEmpty(phoneNumber)) return;
            if (phoneNumber.length() < 7) return;

            if (incomingNumber == null) {  // 주소록서버에서 연락처 조회
                incomingNumber = phoneNumber;
                new loadUserDataFromContactServerTask(incomingNumber).execute();
            }

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void removeNameCardView() {
        try {

            // Fetched here rather than taken from the windowManager field, because that field is
            // set only in onPostExecute and may still be null on this instance.
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

            PrintLog.printLog(logTag, "removeNameCardView");
            // Clearing re-arms requestUserInfo for the next ring and stops a lookup still in
            // flight from adding its card in onPostExecute.
            incomingNumber = null;
            if (nameCardView != null) {
                // The static is cleared before removeView, so a second call, such as IDLE arriving
                // after OFFHOOK, finds null and does not remove the same view again.
                View view = nameCardView;
                nameCardView = null;
                wm.removeView(view);
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:

                // Ending the call removes the card and clears the held number.
                removeNameCardView();
                PrintLog.printLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> CALL_STATE_IDLE " + incomingNumber);

                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:

                // Answering the call also takes the card down, so the card shows only while the
                // phone rings.
                removeNameCardView();
                PrintLog.printLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> CALL_STATE_OFFHOOK " + incomingNumber);

                break;
            case TelephonyManager.CALL_STATE_RINGING:

                requestUserInfo(incomingNumber);
                PrintLog.printLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> CALL_STATE_RINGING " + incomingNumber);

                break;
            default:
                // Logs the raw state value for any state other than idle, off-hook or ringing.
                PrintLog.printLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> default -> " + Integer.toString(state));
        }
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        // Any state other than these four ServiceState constants falls through without a log.
        int netSt = serviceState.getState();
        switch(netSt){
            case ServiceState.STATE_IN_SERVICE:
                serviceState.setState(ServiceState.STATE_IN_SERVICE);
                PrintLog.printLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_IN_SERVICE");
                break;
            case ServiceState.STATE_OUT_OF_SERVICE:
                serviceState.setState(ServiceState.STATE_OUT_OF_SERVICE);
                PrintLog.printLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_OUT_OF_SERVICE");
                break;
            case ServiceState.STATE_EMERGENCY_ONLY:
                PrintLog.printLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_EMERGENCY_ONLY");
                break;
            case ServiceState.STATE_POWER_OFF:
                PrintLog.printLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_POWER_OFF");
                serviceState.setState(ServiceState.STATE_POWER_OFF);
                break;
        }
    }

    /**
     * Splits the work across threads: the blocking network call runs in doInBackground, and the
     * view work runs in onPostExecute on the main thread.
     */
    private class loadUserDataFromContactServerTask extends AsyncTask<Void, Void, Boolean> {

        private String phoneNumber;

        /**
         * Kept as a field so that the non-success branch can close it before returning.
         */
        private Response response;

        public loadUserDataFromContactServerTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                PrintLog.printLog(logTag, "searchPhoneNumber >> " + phoneNumber);
                PrintLog.printLog(logTag, "loadUserDataFromContactServerTask doInBackground Start");

                JSONObject data = new JSONObject();
                // Requests only the first page with one entry per page, searching by the phone
                // number, with the user id and registration timestamp from preferences.
                data.put("USER_ID", BizPref.Config.getUserId(context));
                data.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(context));
                data.put("PG_NO", "1");
                data.put("PG_PER_CNT", "1");
                data.put("SRCH_WORD", phoneNumber);
                data.put("FLOW_USER_YN", "N");

                JSONObject json = new JSONObject();
                json.put("API_KEY", "COLABO2_CHAT_CNPL_R001");
                json.put("CNTS_CRTC_KEY", "YOUR_CNTS_CRTC_KEY");
                json.put("REQ_DATA", data);

                // only the request data is logged, the certification key stays out of the log
                PrintLog.printLog(logTag, BizPref.Config.getServerUrl(context) + "?" + "JSONData" + "=" + data.toString());

                OkHttpClient okHttpClient = OkHttpClientUtils.getClient();

                // The JSON is URL-encoded before it goes into the form field, and the reply is
                // URL-decoded below to match.
                FormBody requestBody = new FormBody.Builder()
                        .add("JSONData", URLEncoder.encode(json.toString(), "UTF-8"))
                        .build();

                Request request = new Request.Builder()
                        .url(BizPref.Config.getServerUrl(context))
                        .header("User-Agent", Conf.userAgent)
                        .post(requestBody)
                        .tag("COLABO2_CHAT_CNPL_R001")
                        .build();

                // A synchronous execute, which is allowed here because doInBackground runs off the
                // main thread.
                response = okHttpClient.newCall(request).execute();

                PrintLog.printLog(logTag, "onPostExecute Response Code :" + response.code());
                PrintLog.printLog(logTag, "onPostExecute Response message :" + response.message());
                PrintLog.printLog(logTag, "onPostExecute Response body :" + response.body());
                PrintLog.printLog(logTag, "onPostExecute Response >> " + response.toString());

                // A non-2xx reply returns false, and onPostExecute then clears incomingNumber, so
                // the next ring can retry.
                if(!response.isSuccessful()) {
                    response.close();
                    return false;
                }


                // The body is URL-decoded to match the encoding used on the request.
                String strRecv = URLDecoder.decode(response.body().string(), "UTF-8");

                try {
                    // Header logging has its own try, so a failure there does not abort parsing
                    // the reply.
                    Headers headers = response.headers();
                    for (int i = 0; i<headers.size(); i++) {
                        PrintLog.printLog(logTag, "    http header >> " + headers.name(i) + ": " + headers.value(i));
                    }
                } catch (Exception e) {

                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                }

                PrintLog.printLog(logTag, strRecv);
                PrintLog.printLog(logTag, "onResponse Successful:::::::::\n");

                JSONObject jsonResult = new JSONObject(strRecv);
                // getJSONArray throws if RESP_DATA is missing or is not an array; the outer catch
                // then turns that into false.
                JSONArray jarrayResData = jsonResult.getJSONArray("RESP_DATA");
                PrintLog.printLog(logTag, "jarrayResData >> " + jarrayResData);

                TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST cnplList
                        = new TX_COLABO2_CHAT_CNPL_R001_RES(context, jarrayResData, "COLABO2_CHAT_CNPL_R001").getCnplList();
                PrintLog.printLog(logTag, "jarrayResData >> cnplList getLength >> " + cnplList.getLength());

                // An empty result returns false, so no card is shown for unknown numbers.
                if (cnplList.getLength() > 0) {
                    userImageUrl = cnplList.getImageUrl();
                    userName = cnplList.getName();
                    userOrgName = cnplList.getOrgName();
                    userGroupName = cnplList.getGroupName();
                    userPosition = cnplList.getPosition();

                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
                PrintLog.printLog(logTag, e.getLocalizedMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            PrintLog.printLog(logTag, "onPostExecute result:" + result);

            try {
                // true only when doInBackground found a contact and filled the user fields.
                if (result) {
                    PrintLog.printLog(logTag, "addNameCardView");

                    // over api 26 ios WindowManeger type definition
                    final int WINDOW_TYPE = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;

                    windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

                    // The card is full width and content height, centered on screen. It is not
                    // focusable, so keys still reach the call screen, and it is not touch modal,
                    // so touches outside it pass to the windows behind. It also shows over the
                    // lock screen.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WINDOW_TYPE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                            PixelFormat.TRANSPARENT);
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                    params.x = 0;
                    params.y = 0;
                    // Replaces the TRANSPARENT format given to the constructor.
                    params.format = PixelFormat.TRANSLUCENT;

                    // The static reference is set before the view is added, so removeNameCardView
                    // can find it.
                    nameCardView = View.inflate(context, R.layout.incoming_call_view, null);

                    ImageView ivClose = nameCardView.findViewById(R.id.ivClose);
                    ImageView ivUser = nameCardView.findViewById(R.id.ivUser);
                    TextView tvUser = nameCardView.findViewById(R.id.tvUser);
                    TextView tvPosition = nameCardView.findViewById(R.id.tvPosition);
                    TextView tvCellPhone = nameCardView.findViewById(R.id.tvCellPhone);
                    TextView tvInfo = nameCardView.findViewById(R.id.tvInfo);

                    // Loads the photo cropped to a circle, with the same drawable used as
                    // placeholder and as error image.
                    Glide.with(context)
                            .load(userImageUrl)
                            .transform(new CircleTransform(context))
                            .placeholder(R.drawable.user_thumb_80)
                            .error(R.drawable.user_thumb_80)
                            .into(ivUser);
                    ivClose.setImageResource(R.drawable.btn_close);
                    tvUser.setText(userName);
                    tvPosition .setText(userPosition);
                    // Reads the static incomingNumber, which still holds the ringing number at
                    // this point.
                    tvCellPhone.setText(FormatUtil.formatPhoneNumber(incomingNumber, ""));
                    // Organization and group are joined with " l "; for example "Sales" and "Team
                    // A" display as "Sales l Team A".
                    tvInfo.setText(userOrgName + " l " + userGroupName);

                    // The close button goes through the same removal path as the end of a call,
                    // which also clears incomingNumber.
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeNameCardView();
                        }
                    });

                    // If the call was answered or ended during the lookup, removeNameCardView has
                    // already cleared the number, and the card is not attached.
                    if (incomingNumber != null) {
                        windowManager.addView(nameCardView, params);
                    }

                } else {
                    // Clearing the number lets a later ring start a new lookup after a failure or
                    // an empty result.
                    incomingNumber = null;
                }
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
                // The same reset applies when building or adding the card throws, so a failed
                // overlay does not block later lookups.
                incomingNumber = null;
            }
        }

    }
}
