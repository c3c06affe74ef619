package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Groupware value: the sender part of a confidential mail (body URL-encoded). */
public class GW_DOC_SEND {
    public String senderEmail;
    public String senderName;
    public String body;
    public String subject;
    public String importance;
    public String date;
}
