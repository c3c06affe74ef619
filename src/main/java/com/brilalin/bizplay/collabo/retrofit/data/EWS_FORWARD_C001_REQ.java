/*
 * Public fields only: the account credentials, the mail being forwarded (messageId with
 * changeKey), the new subject and body with its type, the to, cc and bcc lists, and attachments.
 */
package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_FILE;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import java.util.List;

/** Mail gateway request: forward a mail. */
public class EWS_FORWARD_C001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String messageId;
    public String changeKey;
    public String subject;
    public String bodyType;
    public String body;
    public List<EWS_SEND_USER> toList;
    public List<EWS_SEND_USER> ccList;
    public List<EWS_SEND_USER> bccList;
    public List<EWS_SEND_FILE> fileList;
}
