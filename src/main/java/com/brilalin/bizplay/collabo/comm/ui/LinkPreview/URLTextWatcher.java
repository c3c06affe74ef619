/*
 * Watches an EditText. When the caret lies inside text that looks like a URL, it schedules
 * GetLinkPreviewDataFromWebProgram for that URL one second later and hands the result to callback.
 * Each new match cancels the pending timer and task, so a URL is fetched only after typing pauses
 * for a second. Nothing is scheduled while previewContainer already has children, which is how an
 * existing preview blocks a new one.
 */
package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brilalin.sws.comm.debug.PrintLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLTextWatcher implements TextWatcher {

    private Activity activity;
    private EditText editText;
    private LinearLayout previewContainer;
    private LinkPreviewCallback callback;

    private TimerTask timerTask; // 입력이 안바뀌면 Thread 구동
    private Timer timer;

    final String urlRegex;

    public URLTextWatcher(Activity activity, EditText editText, LinearLayout previewContainer, LinkPreviewCallback callback) {
        urlRegex = "((https?://)?[\\w-]+(\\.[\\w-]+)+\\.?(:\\d+)?(/\\S*)?)";
        this.activity = activity;
        this.editText = editText;
        this.previewContainer = previewContainer;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //입력되는 텍스트에 변화가 있을 때 호출된다
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    //입력이 끝났을 때 호출된다.
    @Override
    public void afterTextChanged(Editable s) {

        PrintLog.printLog("sds", "URLTextWatcher // dropLinkPreview.getChildCount() >> " + previewContainer.getChildCount());
        if (previewContainer.getChildCount() > 0) {
            return;
        }


        // A selection end of 0 or 1 schedules nothing.
        if (editText.getSelectionEnd() - 1 <= 0) {
            return;
        }

        // Matches an optional http or https scheme and at least two dot-joined word-or-hyphen
        // labels, then an optional trailing dot, port and path up to whitespace; in "see
        // abc.co.kr/x now" it matches "abc.co.kr/x".
        final Pattern urlPattern = Pattern.compile("((https?://)?[\\w-]+(\\.[\\w-]+)+\\.?(:\\d+)?(/\\S*)?)");

        try{
            Matcher m = urlPattern.matcher(s.toString());

            while(m.find()) {
                // A caret at the end of the match still counts, so typing right after a URL
                // schedules it.
                if (m.start() <= editText.getSelectionStart() && m.end() >= editText.getSelectionStart() ) {

                    final String url = m.group();
                    if(timerTask != null) timerTask.cancel();
                    timerTask = new TimerTask() {
                        public void run() {

                            new GetLinkPreviewDataFromWebProgram(activity, callback).execute(url);
                        }
                    };

                    //edit가 변화했지만, URL이 아니면 시간 계산 하지 않는다.
                    if (timer != null) timer.cancel();
                    // A fresh Timer each time, since a cancelled java.util.Timer cannot schedule
                    // again.
                    timer = new Timer();
                    // The task runs on the timer's own thread and starts the AsyncTask from there.
                    timer.schedule(timerTask, 1000);    // 1초후 작업 실행
                }
            }
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
