/*
 * Loads contacts, contact groups and contact search results through ApiUtils for the account given
 * to setAccount, and hands the converted results back to the calling screen. Each call passes an
 * EwsListener whose onSuccess checks the result code with isEwsError, converts each record into a
 * ContactListObject or ContactGroupObject, and calls the caller's result method. Error codes are
 * routed through onFailure, which reports null. Results reach only an EwsContactActivity (contacts
 * and groups) or a UserSearchActivity (search), and any other caller gets nothing back. The single
 * instance holds one account, so setAccount must run before the loaders.
 */
package com.brilalin.bizplay.collabo.contact;

import com.brilalin.bizplay.collabo.contact.data.ContactGroupObject;
import com.brilalin.bizplay.collabo.contact.data.ContactListObject;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.participant.EwsContactActivity;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTGROUP_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTS_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SEARCHCONTACT_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_CONTACTS_GROUP_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_CONTACTS_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_LIST_INFO;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.bizplay.collabo.search.UserSearchActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

public class ContactManager {

    private static final ContactManager INSTANCE = new ContactManager();
    /**
     * Sent with every request; it is null until setAccount is called, and each call replaces it.
     */
    private Mail.Account account;

    private ContactManager() {
    }

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only "0000" counts as success; any other code is logged and treated as an error.
     */
    private boolean isEwsError(String resultMessage) {
        if (resultMessage.equals("0000")) {
            return false;
        } else {
            PrintLog.printDebug("DEBUG LOG: ", "isEWSError() ->" + resultMessage);
            return true;
        }
    }

    /**
     * Converts the offset into a 1-based page number: offset 40 with rowSize 20 requests page 3,
     * and offset 45 also gives page 3 because of integer division. A rowSize of 0 throws
     * ArithmeticException before any request is made.
     */
    public void loadContacts(ContactGroupObject category, int offset, int rowSize, int sortMode, Object caller) {
        ApiUtils.loadContacts(account, category.groupId, rowSize, offset / rowSize + 1, "", "", new EwsListener() {
            @Override
            public void onSuccess(Object object, Object response) {
                EWS_CONTACTS_L001_RES res = (EWS_CONTACTS_L001_RES) response;
                if (isEwsError(res.resultCode)) {
                    onFailure(null, null);
                    return;
                }
                List<EWS_CONTACTS_REC> contacts = res.contacts;
                List<ContactListObject> items = new ArrayList<>();
                // A record that fails to convert is logged and skipped, so the list can be shorter
                // than the page.
                for (EWS_CONTACTS_REC rec : contacts) {
                    try {
                        items.add(new ContactListObject(rec));
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
                if (caller instanceof EwsContactActivity) {
                    EWS_LIST_INFO pageInfo = new EWS_LIST_INFO();
                    // more is the string form of a boolean: offset 40 plus 20 items against a
                    // totalCount of 75 gives "true", and against 60 gives "false". Skipped records
                    // lower items.size() and can therefore keep more at "true".
                    pageInfo.more = String.valueOf(offset + items.size() < res.totalCount);
                    ((EwsContactActivity)caller).onContactsLoaded(pageInfo, items);
                }
            }
            @Override
            public void onFailure(Object object, String message) {
                // A null page info and a null list tell the activity the load failed, whether from
                // a transport failure or an error code.
                if (caller instanceof EwsContactActivity) {
                    ((EwsContactActivity)caller).onContactsLoaded(null, null);
                }
            }
        });
    }

    /**
     * Follows the same flow as loadContacts for the group list, without paging; a failure reports
     * null groups.
     */
    public void loadContactGroups(Object caller) {
        ApiUtils.loadContactGroups(account, new EwsListener() {
            @Override
            public void onSuccess(Object object, Object response) {
                EWS_CONTACTGROUP_L001_RES res = (EWS_CONTACTGROUP_L001_RES) response;
                if (isEwsError(res.resultCode)) {
                    onFailure(null, null);
                    return;
                }
                List<EWS_CONTACTS_GROUP_REC> categories = res.groups;
                List<ContactGroupObject> items = new ArrayList<>();
                for (EWS_CONTACTS_GROUP_REC rec : categories) {
                    try {
                        items.add(new ContactGroupObject(rec));
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
                if (caller instanceof EwsContactActivity) {
                    ((EwsContactActivity) caller).onContactGroupsLoaded(items);
                }
            }
            @Override
            public void onFailure(Object object, String message) {
                if (caller instanceof EwsContactActivity) {
                    ((EwsContactActivity) caller).onContactGroupsLoaded(null);
                }
            }
        });
    }

    /**
     * Search results go only to a UserSearchActivity, and keyword and searchMode are passed to
     * ApiUtils unchanged.
     */
    public void searchContacts(Object caller, String keyword, int searchMode) {
        ApiUtils.searchContacts(account, keyword, searchMode, new EwsListener() {
            @Override
            public void onSuccess(Object object, Object response) {
                EWS_SEARCHCONTACT_L001_RES res = (EWS_SEARCHCONTACT_L001_RES) response;
                if (isEwsError(res.resultCode)) {
                    onFailure(null, null);
                    return;
                }
                List<EWS_CONTACTS_REC> contacts = res.contacts;
                List<ContactListObject> items = new ArrayList<>();
                for (EWS_CONTACTS_REC rec : contacts) {
                    try {
                        items.add(new ContactListObject(rec));
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
                if (caller instanceof UserSearchActivity) {
                    ((UserSearchActivity)caller).onEwsSearchResult(items);
                }
            }
            @Override
            public void onFailure(Object object, String message) {
                if (caller instanceof UserSearchActivity) {
                    ((UserSearchActivity)caller).onEwsSearchResult(null);
                }
            }
        });
    }

    /**
     * Wraps the given account in a new Mail.Account that all later requests use.
     */
    public void setAccount(RealmAccount account) {
        this.account = new Mail.Account(account);
    }

}
