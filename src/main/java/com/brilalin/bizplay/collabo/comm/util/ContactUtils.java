package com.brilalin.bizplay.collabo.comm.util;

import android.text.TextUtils;

import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.participant.Participant;

/**
 * Conversions of picked people (users, contacts) into invitation receivers.
 */
public class ContactUtils {

    /** A picked person as an invitation receiver: a phone contact by its number ("P"), a user by user id ("U"), else by e-mail ("E"). */
    public static ParticipantParam toParticipantParam(Participant participant) {
        if ("PHONE".equals(participant.getType())) {
            return new ParticipantParam(participant.getPhoneNumber(), participant.getUserName(), "P");
        }
        if (!TextUtils.isEmpty(participant.getUserId())) {
            return new ParticipantParam(participant.getUserId(), participant.getUserName(), "U");
        }
        return new ParticipantParam(participant.getEmail(), participant.getUserName(), "E");
    }
}
