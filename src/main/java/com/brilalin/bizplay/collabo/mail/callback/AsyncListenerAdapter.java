/*
 * Implements Mail.AsyncListener with an onAsyncResult that ignores the result it receives.
 */
package com.brilalin.bizplay.collabo.mail.callback;

import com.brilalin.bizplay.collabo.mail.Mail;

public class AsyncListenerAdapter implements Mail.AsyncListener {
    @Override
    public void onAsyncResult(boolean asycResult) {

    }
}
