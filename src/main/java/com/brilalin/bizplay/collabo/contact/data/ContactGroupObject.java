package com.brilalin.bizplay.collabo.contact.data;

/**
 * A group of the company address book: its numeric id, key and name.
 */
public class ContactGroupObject {
    public int groupId;
    public String groupKey;
    public String name;

    public ContactGroupObject() {
    }

    /** A contact group of the mail gateway; a group id that is not a number becomes 0. */
    public ContactGroupObject(com.brilalin.bizplay.collabo.retrofit.data.value.EWS_CONTACTS_GROUP_REC rec) {
        try {
            groupId = Integer.parseInt(rec.groupId);
        } catch (NumberFormatException e) {
            groupId = 0;
        }
        groupKey = rec.groupKey;
        name = rec.groupName;
    }
}
