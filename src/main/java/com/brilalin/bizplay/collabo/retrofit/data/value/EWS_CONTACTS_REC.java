package com.brilalin.bizplay.collabo.retrofit.data.value;

import java.util.List;

/** One contact of the mail gateway (EWS_CONTACTS_L001, EWS_SEARCHCONTACT_L001): name, company, e-mails and phones. */
public class EWS_CONTACTS_REC {
    public String name;
    public String company;
    public Entries emails;
    public Entries phones;

    /** A list of values of one kind (e-mail addresses, phone numbers). */
    public static class Entries {
        public List<Entry> entries;
    }

    /** One value and its label (e.g. "EmailAddress1", "MobilePhone"). */
    public static class Entry {
        public String key;
        public String value;
    }
}
