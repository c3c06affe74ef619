package com.brilalin.bizplay.collabo.comm.data;

/**
 * What a name card shows for a person before (or without) the server's card: the login id and,
 * when the login id is one, the phone number or e-mail address.
 */
public class NameCardDefaultValue {
    public String loginId = "";
    public String phone = "";
    public String email = "";
    public String name = "";
    public String company = "";
    /** False when the card is shown for a contact of the mail address book (set by that screen). */
    public boolean editable = true;
}
