/*
 * Builds a borderless progress dialog from code: a centred vertical layout with an image and, if a
 * title is given, white shadowed text under it. show() then spins the image endlessly. Both
 * constructors apply the dialog style and share setupView; the overridden setCancelable keeps the
 * cancelable field in step with the dialog.
 */
package com.brilalin.sws.comm.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import team.flow.gktBizWorks.R;

public class TransparentProgressDialog extends Dialog {

    private boolean cancelable = true;
    private ImageView imageView;

    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context, R.style.TransparentProgressDialog);

        setupView(context, "", resourceIdOfImage);
    }

    public TransparentProgressDialog(Context context, String title, int resourceIdOfImage) {
        super(context, R.style.TransparentProgressDialog);

        setupView(context, title, resourceIdOfImage);
    }

    private void setupView(Context context, String title, int resourceIdOfImage){
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);

        // The field is already true here, because field initialisers run before the constructor
        // body calls setupView.
        setCancelable(cancelable);

        // Touches outside the dialog never dismiss it, even while back-press cancelling is on.
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        imageView = new ImageView(context);
        imageView.setImageResource(resourceIdOfImage);
        layout.addView(imageView, params);

        if(!TextUtils.isEmpty(title)) {
            TextView tv = new TextView(context);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(17);
            // Top padding of 50 pixels separates the title from the image; the size 17 is in
            // scaled pixels.
            tv.setPadding(0, 50, 0, 0);
            tv.setShadowLayer(2, 2, 2, Color.BLACK);
            tv.setText(title);
            layout.addView(tv, params);
        }

        addContentView(layout, params);
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void show() {
        super.show();

        // Rotation pivots on the image's centre (0.5 of its own width and height); a linear
        // interpolator keeps the 1500 ms turn at constant speed.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f , Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1500);

        imageView.setAnimation(anim);
        imageView.startAnimation(anim);
    }
}
