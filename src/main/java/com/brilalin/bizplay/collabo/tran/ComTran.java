/*
 * Turns a trCode and a JSON string into a POSTed form request, runs it on OkHttp, and sends the
 * result back to one BizInterface on the main thread. The calls map links each request under way
 * to its trCode. sendRequest adds entries; finish removes an entry before its result is delivered;
 * cancelRequest removes entries so their later results are dropped. The progress dialog shows
 * while the map has entries and is dismissed once it empties. Cancelling the dialog cancels every
 * trCode in the map. Cookies last across requests through StoreCookieJar over
 * PersistentCookieStore.
 */
package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.tran.cookie.PersistentCookieStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a gateway message (API_KEY = trCode, REQ_DATA = the TX request's fields) to the app's
 * server, {@code BizPref.Config.getServerUrl}, and hands the answer to a {@link BizInterface}.
 *
 * Wire format: POST, header User-Agent {@code Conf.userAgent}, form field {@code JSONData} =
 * URL-encoded {@code {"API_KEY", "CNTS_CRTC_KEY", "REQ_DATA"}}; the reply is URL-encoded JSON
 * {@code {"RSLT_CD", "RSLT_MSG", "RESP_DATA": [...]}}. The call runs on OkHttp's threads with the
 * app's cookies ({@link PersistentCookieStore}); the callbacks run on the main thread:
 * RSLT_CD "0000" gives {@code msgTrRecv(trCode, RESP_DATA)}, any other code
 * {@code msgTrError(trCode)} (after an error dialog, when shown), no reply {@code msgTrFail(trCode)},
 * and the user cancelling the progress dialog {@code msgTrCancel(trCode)}.
 */
public class ComTran {

    public static final String SUCCESS_CODE = "0000";
    private static final String CNTS_CRTC_KEY = "YOUR_CNTS_CRTC_KEY";
    private static final String TAG = "ComTran";

    /** Told of a server error code together with its message, before msgTrError. */
    public interface OnErrorMessageDirectlyReceivedListener {
        void onErrorMessageDirectlyReceived(String trCode, String msgCode, String msg, Object respData);
    }

    private final Context context;
    private final BizInterface bizInterface;
    /**
     * All callbacks and dialog work are posted here, so they run on the main thread whichever
     * OkHttp thread ended the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Requests under way and their message ids. */
    private final Map<Call, String> calls = new HashMap<>();

    /**
     * A dialog shows only when both this field and the per-call flag are true.
     */
    private boolean showProgress = true;
    private boolean showErrorMessage = true;
    /**
     * One dialog is shared by all requests under way; showProgressDialog creates a new one
     * whenever none is showing.
     */
    private ProgressDialog progressDialog;
    private OnErrorMessageDirectlyReceivedListener errorMessageListener;

    public ComTran(Context context, BizInterface bizInterface) {
        this.context = context;
        this.bizInterface = bizInterface;
    }

    /** Whether requests sent with showProgress true show the progress dialog. */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /** Whether a server error code shows its message in a dialog. */
    public void setShowErrorMessage(boolean showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
    }

    public void setOnErrorMessageDirectlyReceivedListener(OnErrorMessageDirectlyReceivedListener listener) {
        this.errorMessageListener = listener;
    }

    /** Hides (false) the progress dialog of the requests under way. */
    public void setProgressVisible(boolean visible) {
        // Does nothing before the first dialog exists; it shows or hides the existing dialog but
        // never creates one.
        if (progressDialog == null) {
            return;
        }
        if (visible) {
            progressDialog.show();
        } else {
            progressDialog.hide();
        }
    }

    /** Sends to the app's server. */
    public void sendRequest(String trCode, String sendMessage, boolean showProgress) {
        // Without a context the URL is empty. OkHttp rejects it when the request is built, which
        // lands in the catch below and is reported as msgTrFail.
        String url = context == null ? "" : BizPref.Config.getServerUrl(context);
        sendRequest(url, trCode, sendMessage, showProgress);
    }

    /** Sends to the gateway at {@code url}. */
    public void sendRequest(String url, final String trCode, String sendMessage, boolean showProgress) {
        final Call call;
        try {
            JSONObject json = new JSONObject();
            json.put("API_KEY", trCode);
            json.put("CNTS_CRTC_KEY", CNTS_CRTC_KEY);
            // A null or empty message sends an empty REQ_DATA object; a message that is not valid
            // JSON throws and is reported as a failure.
            json.put("REQ_DATA", TextUtils.isEmpty(sendMessage) ? new JSONObject() : new JSONObject(sendMessage));
            PrintLog.printLog(TAG, url + " " + trCode + " " + sendMessage);

            FormBody body = new FormBody.Builder()
                    .add("JSONData", URLEncoder.encode(json.toString(), "UTF-8"))
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .header("User-Agent", Conf.userAgent)
                    .post(body)
                    .build();
            call = client().newCall(request);
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
            mainHandler.post(() -> fail(trCode));
            return;
        }

        // The call is registered before enqueue so that even a fast answer finds its entry and is
        // delivered by finish.
        synchronized (calls) {
            calls.put(call, trCode);
        }
        if (showProgress && this.showProgress) {
            // On the main thread the dialog shows at once. From another thread it is posted, and
            // showProgressDialog then checks the map again in case the call has already ended.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showProgressDialog();
            } else {
                mainHandler.post(this::showProgressDialog);
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                PrintLog.printException(TAG, e);
                mainHandler.post(() -> {
                    if (finish(c)) {
                        fail(trCode);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                final JSONObject reply;
                try {
                    // A non-2xx status becomes an IOException, so it takes the same failure path
                    // as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is URL-decoded before parsing, matching the URL-encoded form field
                    // on the way out.
                    String text = URLDecoder.decode(response.body().string(), "UTF-8");
                    PrintLog.printLog(TAG, trCode + " " + text);
                    reply = new JSONObject(text);
                } catch (Exception e) {
                    // HTTP and parse errors reuse onFailure, so they are reported as msgTrFail,
                    // not msgTrError.
                    onFailure(c, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                } finally {
                    // Closes the response on every path, including after the failure handler has
                    // run.
                    response.close();
                }
                mainHandler.post(() -> {
                    // finish returns false for a call that cancelRequest already removed, so a
                    // late answer is dropped.
                    if (finish(c)) {
                        receive(trCode, reply);
                    }
                });
            }
        });
    }

    /** Drops the requests of {@code trCode} under way: none of their callbacks will run. */
    public void cancelRequest(String trCode) {
        // Calls are collected, removed under the lock, and cancelled outside it. OkHttp then
        // reports a cancelled call through its callback, where finish finds the entry gone and
        // drops the result.
        List<Call> cancelled = new ArrayList<>();
        synchronized (calls) {
            for (Map.Entry<Call, String> entry : calls.entrySet()) {
                if (entry.getValue().equals(trCode)) {
                    cancelled.add(entry.getKey());
                }
            }
            calls.keySet().removeAll(cancelled);
        }
        for (Call call : cancelled) {
            call.cancel();
        }
        // Dismisses the dialog if no request is left under way.
        dismissProgressIfIdle();
    }

    private void receive(String trCode, JSONObject reply) {
        // A missing RSLT_CD reads as an empty string and counts as an error. A missing RESP_DATA
        // becomes an empty array, so the listeners always get an array.
        String code = reply.optString("RSLT_CD");
        JSONArray respData = reply.optJSONArray("RESP_DATA");
        if (respData == null) {
            respData = new JSONArray();
        }
        if (SUCCESS_CODE.equals(code)) {
            bizInterface.msgTrRecv(trCode, respData);
            return;
        }
        String message = reply.optString("RSLT_MSG");
        // The listener is told of every error code, whether or not the dialog below is shown.
        if (errorMessageListener != null) {
            errorMessageListener.onErrorMessageDirectlyReceived(trCode, code, message, respData);
        }
        // The dialog needs an Activity context that is not finishing. A non-Activity context, a
        // finishing Activity or an empty message skips the dialog, but msgTrError still follows.
        if (showErrorMessage && isActivityAlive() && !TextUtils.isEmpty(message)) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        try {
            bizInterface.msgTrError(trCode);
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
        }
    }

    private void fail(String trCode) {
        try {
            bizInterface.msgTrFail(trCode);
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
        }
    }

    /** Main thread: ends the request; false when it was cancelled before its answer came. */
    private boolean finish(Call call) {
        boolean current;
        synchronized (calls) {
            // Removing the entry here means each call is finished at most once: whichever of
            // cancelRequest and finish comes first takes the entry.
            current = calls.remove(call) != null;
        }
        dismissProgressIfIdle();
        // A call that is still mapped but already cancelled is dropped as well.
        return current && !call.isCanceled();
    }

    private OkHttpClient client() {
        // Builds a new client per request from the shared one. With a context, it sets a cookie
        // jar over the app's persistent store.
        OkHttpClient.Builder builder = OkHttpClientUtils.getClient().newBuilder();
        if (context != null) {
            builder.cookieJar(new StoreCookieJar(new PersistentCookieStore(context)));
        }
        return builder.build();
    }

    private boolean isActivityAlive() {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private void showProgressDialog() {
        // The request may have ended before a posted call arrives here; with nothing under way, no
        // dialog is created.
        synchronized (calls) {
            if (calls.isEmpty()) {
                return;
            }
        }
        // Does not stack a second dialog over one that is already showing.
        if (!isActivityAlive() || (progressDialog != null && progressDialog.isShowing())) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        // Back cancels the dialog, but a touch outside it does not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(dialog -> {
            List<String> cancelled;
            synchronized (calls) {
                // The LinkedHashSet removes duplicate trCodes, so each trCode gets one msgTrCancel
                // even when several of its calls are under way.
                cancelled = new ArrayList<>(new LinkedHashSet<>(calls.values()));
            }
            for (String trCode : cancelled) {
                // cancelRequest removes the calls first, so their late answers are dropped and
                // only msgTrCancel reaches the listener.
                cancelRequest(trCode);
                try {
                    bizInterface.msgTrCancel(trCode);
                } catch (Exception e) {
                    PrintLog.printException(TAG, e);
                }
            }
        });
        progressDialog.show();
    }

    private void dismissProgressIfIdle() {
        // The map is checked here to avoid posting, and checked again on the main thread in case a
        // new request started in the meantime.
        synchronized (calls) {
            if (!calls.isEmpty()) {
                return;
            }
        }
        mainHandler.post(() -> {
            synchronized (calls) {
                if (!calls.isEmpty()) {
                    return;
                }
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    // Errors from dismiss are logged and not rethrown.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    PrintLog.printException(TAG, e);
                }
            }
        });
    }

    /** OkHttp cookies kept in a java.net.CookieStore. */
    private static class StoreCookieJar implements CookieJar {
        private final CookieStore store;

        StoreCookieJar(CookieStore store) {
            this.store = store;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Every cookie from this response is stored under the request URI.
            URI uri = url.uri();
            for (Cookie cookie : cookies) {
                HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
                httpCookie.setDomain(cookie.domain());
                httpCookie.setPath(cookie.path());
                httpCookie.setSecure(cookie.secure());
                httpCookie.setHttpOnly(cookie.httpOnly());
                if (cookie.persistent()) {
                    // Turns the absolute expiry into a max age in seconds that is never negative:
                    // expiring in 90,500 ms gives 90, and already expired gives 0. Session cookies
                    // keep HttpCookie's default max age.
                    httpCookie.setMaxAge(Math.max(0, (cookie.expiresAt() - System.currentTimeMillis()) / 1000));
                }
                store.add(uri, httpCookie);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            for (HttpCookie httpCookie : store.get(url.uri())) {
                // Expired cookies are skipped rather than sent.
                if (httpCookie.hasExpired()) {
                    continue;
                }
                // Each cookie is rebuilt as a host-only cookie for the request host, with path /
                // when none is stored; the stored domain and HttpOnly flag are not carried over.
                Cookie.Builder builder = new Cookie.Builder()
                        .name(httpCookie.getName())
                        .value(httpCookie.getValue())
                        .hostOnlyDomain(url.host())
                        .path(httpCookie.getPath() == null ? "/" : httpCookie.getPath());
                if (httpCookie.getSecure()) {
                    builder.secure();
                }
                cookies.add(builder.build());
            }
            return cookies;
        }
    }
}
