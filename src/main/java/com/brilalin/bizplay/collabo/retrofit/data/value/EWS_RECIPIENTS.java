package com.brilalin.bizplay.collabo.retrofit.data.value;

import java.util.List;

/** Mail gateway value: a recipient list. */
public class EWS_RECIPIENTS {
    public List<EWS_MAILBOX> mailboxes;
}
