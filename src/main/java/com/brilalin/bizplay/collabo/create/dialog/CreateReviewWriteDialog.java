/*
 * Shows a score-and-text form in a dialog and checks that both are given. It then sends them with
 * the user's id and registration time. When the server answers, it closes the dialog and tells the
 * listener. The views are wired in onCreate, which Dialog runs on the first show, so the
 * constructor only stores the activity. The listener can be set any time before the answer
 * arrives; if none is set, the dialog just closes.
 */
package com.brilalin.bizplay.collabo.create.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Writes a review: a score of 1 to 5 and a text, sent as COLABO2_REVIEW_C001. Once the server
 * stored it the dialog closes and the listener (the review list) reloads.
 */
public class CreateReviewWriteDialog extends Dialog {

    /** Told when a review has been stored. */
    public interface OnReviewWrittenListener {
        void onReviewWritten();
    }

    /**
     * This activity is the context used for the toast, the preferences and the request.
     */
    private final Activity activity;
    private OnReviewWrittenListener listener;

    public CreateReviewWriteDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnReviewWrittenListener(OnReviewWrittenListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.create_review_write_dialog);

        RatingBar rbScore = findViewById(R.id.rbScore);
        EditText etContent = findViewById(R.id.etReviewContent);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvSave).setOnClickListener(v -> {
            // The rating is rounded to a whole star: 3.5 becomes 4, and 0.4 becomes 0, which the
            // check below rejects.
            int score = Math.round(rbScore.getRating());
            String content = etContent.getText().toString().trim();
            // Both the score and the text are required; otherwise nothing is sent and the dialog
            // stays open.
            if (score < 1 || TextUtils.isEmpty(content)) {
                UIUtils.CollaboToast.makeText(activity, R.string.review_write_incomplete, Toast.LENGTH_SHORT).show();
                return;
            }
            send(score, content);
        });
    }

    private void send(int score, String content) {
        try {
            TX_COLABO2_REVIEW_C001_REQ request = new TX_COLABO2_REVIEW_C001_REQ(activity, "COLABO2_REVIEW_C001");
            request.setUserId(BizPref.Config.getUserId(activity));
            request.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            request.setScore(String.valueOf(score));
            request.setContent(content);
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    // The adapter's own handling runs first, and only then does the dialog close
                    // and notify the listener.
                    super.msgTrRecv(trCode, data);
                    dismiss();
                    if (listener != null) {
                        listener.onReviewWritten();
                    }
                }
            }).sendRequest("COLABO2_REVIEW_C001", request.getSendMessage(), true);
        } catch (Exception e) {
            // A failure is only logged; the dialog stays open with its input, so saving can be
            // tried again.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
