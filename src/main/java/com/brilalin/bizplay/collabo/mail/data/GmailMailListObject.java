/*
 * Pairs a page token string with a list of Gmail API Message objects.
 */
package com.brilalin.bizplay.collabo.mail.data;

import com.google.api.services.gmail.model.Message;

import java.util.List;

public class GmailMailListObject {
    public String pageToken;
    public List<Message> messages;

    public GmailMailListObject(String pageToken, List<Message> messages) {
        this.pageToken = pageToken;
        this.messages = messages;
    }
}
