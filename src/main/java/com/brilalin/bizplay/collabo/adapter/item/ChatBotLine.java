package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of a chat bot answer: the cards shown side by side in one carousel.
 */
public class ChatBotLine implements Serializable {

    private List<Object> cards = new ArrayList<>();

    public List<Object> getCards() {
        return cards;
    }

    public void setCards(List<Object> cards) {
        this.cards = cards;
    }
}
