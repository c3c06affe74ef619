package com.brilalin.bizplay.collabo.retrofit.data.value;

import java.util.List;

/** Mail gateway value: the attachments of a mail item. */
public class EWS_ATTCH {
    public List<EWS_FILE> files;
}
