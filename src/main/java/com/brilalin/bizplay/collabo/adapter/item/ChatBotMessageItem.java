/*
 * Serializable holder for one chat bot answer. Every field starts non-null, "" or an empty list,
 * but the setters store whatever they are given, including null. Quick replies are kept as untyped
 * objects, so readers must cast each element.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chat bot answer: the conversation context, its lines of cards and the quick replies offered.
 */
public class ChatBotMessageItem implements Serializable {

    private String context = "";
    /**
     * Each ChatBotLine is one carousel row; the list order is the order the lines are shown in.
     */
    private List<ChatBotLine> lines = new ArrayList<>();
    private List<Object> quickReplies = new ArrayList<>();

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public List<ChatBotLine> getLines() {
        return lines;
    }

    public void setLines(List<ChatBotLine> lines) {
        this.lines = lines;
    }

    public List<Object> getQuickReplies() {
        return quickReplies;
    }

    public void setQuickReplies(List<Object> quickReplies) {
        this.quickReplies = quickReplies;
    }
}
