package com.brilalin.bizplay.collabo.mail.data;

/**
 * The body of a mail: its text (HTML or plain), the gateway's body type ("HTML"/"Text"), the MIME content
 * type it is sent with, and the type of the original used when quoting it.
 */
public class MailContentObject {
    public String bodyType;
    public String contentType;
    public String type;
    public String body;

    public MailContentObject() {
    }

    public MailContentObject(String bodyType, String contentType, String type, String body) {
        this.bodyType = bodyType;
        this.contentType = contentType;
        this.type = type;
        this.body = body;
    }
}
