package com.brilalin.bizplay.collabo.contact.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_CONTACTS_REC;

/** A company (Exchange) contact as the contact screens show it: name, company, e-mails and phones. */
public class ContactListObject {
    public String name;
    public String company;
    public EWS_CONTACTS_REC.Entries emails;
    public EWS_CONTACTS_REC.Entries phones;

    public ContactListObject(EWS_CONTACTS_REC rec) {
        name = rec.name;
        company = rec.company;
        emails = rec.emails == null || rec.emails.entries == null || rec.emails.entries.isEmpty() ? null : rec.emails;
        phones = rec.phones == null || rec.phones.entries == null || rec.phones.entries.isEmpty() ? null : rec.phones;
    }
}
