/*
 * Fires on a Timer thread and posts a KeywordUpdateRunnable to the activity's UI thread, so the
 * search runs there; the Editable is read only when the runnable runs, so the search uses the text
 * as it is at that moment rather than when the task was scheduled.
 */
package com.brilalin.bizplay.collabo.mail;

import android.text.Editable;

import java.util.TimerTask;

class KeywordUpdateTask extends TimerTask {
    final MailWriteActivity activity;
    final Editable text;

    KeywordUpdateTask(MailWriteActivity activity, Editable text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new KeywordUpdateRunnable(this));
    }
}
