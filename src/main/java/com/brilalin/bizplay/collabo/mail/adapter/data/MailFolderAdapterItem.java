package com.brilalin.bizplay.collabo.mail.adapter.data;

/**
 * One row of a folder list: its view type (0 account, 1 inbox, 2 sent, 3 drafts, 4 deleted, 5 junk,
 * 6 user folder, 7 settings footer), the account or folder it shows, its depth in the folder tree,
 * whether it starts selected and whether a divider goes above it.
 */
public class MailFolderAdapterItem {
    public int viewType;
    public Object data;
    public int depth;
    public boolean selected;
    public boolean separated;

    public MailFolderAdapterItem(int viewType, Object data, int depth, boolean selected, boolean separated) {
        this.viewType = viewType;
        this.data = data;
        this.depth = depth;
        this.selected = selected;
        this.separated = separated;
    }
}
