package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's share chooser for an invitation link a web page hands over (the browser bridge's
 * inviteURL): the link goes out as plain text under the chooser title.
 */
public class ShareChooser {

    private final Activity activity;
    private final String title;
    private final String link;

    public ShareChooser(Activity activity, String title, String link) {
        this.activity = activity;
        this.title = title;
        this.link = link;
    }

    public void show() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
