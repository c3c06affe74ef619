package com.brilalin.bizplay.collabo.comm.data;

/**
 * What a name card shows for a person before (or without) the server's card: the login id and,
 * when the login id is one, the phone number or e-mail address.
 */
public class NameCardDefaultValue {
    public String loginId = "";
    public String phone = "";
    public String email = "";
    /** Name and company shown on the card (EWS address-book contacts). */
    public String name = "";
    public String company = "";
    /** False opens the card read-only. */
    public boolean editable = true;
}
