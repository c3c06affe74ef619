package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;

import butterknife.ButterKnife;

/**
 * Share sheet of the groupware viewer: the text given to show() goes out through KakaoTalk, e-mail,
 * a text message or any app that takes plain text.
 */
public class ShareDialog extends Dialog {

    TextView tvDialogTitle;
    RelativeLayout rlShareKakao;
    RelativeLayout rlShareEmail;
    RelativeLayout rlShareMessage;
    RelativeLayout rlShareMore;

    private final Activity activity;
    private String text = "";

    public ShareDialog(Activity activity, Context context) {
        super(context);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_dialog);
        ButterKnife.bind(this);
    }

    public void show(String title) {
        text = title;
        tvDialogTitle.setText(title);
        show();
    }

    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rlShareKakao:
                intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                intent.setPackage("com.kakao.talk");
                break;
            case R.id.rlShareEmail:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, text).putExtra(Intent.EXTRA_TEXT, text);
                break;
            case R.id.rlShareMessage:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text);
                break;
            default:
                intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), text);
                break;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app for this way of sharing: the sheet stays open for another choice.
            return;
        }
        dismiss();
    }

    /** Whether the sheet shows the shared text (a link) in its title row; shown unless turned off. */
    public void setShowUrl(boolean showUrl) {
        tvDialogTitle.setVisibility(showUrl ? View.VISIBLE : View.GONE);
    }

    /** Same as show(String). */
    public void showDialog(String title) {
        show(title);
    }
}
