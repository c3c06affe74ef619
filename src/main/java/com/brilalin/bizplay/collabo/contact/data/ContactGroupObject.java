package com.brilalin.bizplay.collabo.contact.data;

/**
 * A group of the company address book: its numeric id, key and name.
 */
public class ContactGroupObject {
    public int groupId;
    public String groupKey;
    public String name;
}
