package com.brilalin.bizplay.collabo.adapter.item;

import android.content.Context;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One entry of the project categories: a fixed project filter, a user folder (COLABO2_FLD_L102
 * FOLDER_LIST record: COLABO_FLD_SRNO, COLABO_FLD_NM, COLABO_FLD_KIND, CHECK_YN), a section label,
 * one of the collected views, or the create-folder entry. The room code tells the home drawer what a
 * click does: "1" filters the list, "2" opens a collected view (menu type "1".."6"), "3" filters by a
 * folder, "4" is a label, "5" creates a folder.
 */
public class CategoryItem {

    /** Folder kind of the server's built-in folders. */
    public static final String KIND_DEFAULT = "1";

    private String folderName = "";
    private String folderSrno = "";
    private String folderKind = "";
    private String roomCode = "";
    private String menuType = "";
    private String filterType = "";
    private boolean checked;
    private boolean fixedItem;
    private boolean createItem;

    public CategoryItem() {
    }

    public CategoryItem(String folderName, String folderSrno, String folderKind, String roomCode,
                        String menuType, String filterType) {
        this.folderName = folderName;
        this.folderSrno = folderSrno;
        this.folderKind = folderKind;
        this.roomCode = roomCode;
        this.menuType = menuType;
        this.filterType = filterType;
    }

    /** A built-in folder of the server (kind "1"), which the user can't move projects out of. */
    public static boolean isDefaultCategory(String folderKind, String folderSrno) {
        return KIND_DEFAULT.equals(folderKind) && !"3".equals(folderSrno);
    }

    /** A fixed category: any built-in folder, or no folder at all. */
    public static boolean isFixedCategory(String folderKind, String folderSrno) {
        return TextUtils.isEmpty(folderSrno) || KIND_DEFAULT.equals(folderKind);
    }

    /** The folders of a COLABO2_FLD_L102 reply, with their checked state for the asked project. */
    public ArrayList<CategoryItem> makeCategoryList(TX_COLABO2_FLD_L102_RES tx) {
        return parseFolders(tx.getFolderList());
    }

    /**
     * The home drawer's entries: the project filters, the user folders stored from the last
     * COLABO2_FLD_L102 reply, and the collected views.
     */
    public ArrayList<CategoryItem> loadItems(Context context) {
        ArrayList<CategoryItem> items = new ArrayList<>();
        items.add(filter(context.getString(R.string.category_all), "1"));
        items.add(filter(context.getString(R.string.category_favorite), "3"));
        items.add(filter(context.getString(R.string.category_unread), "2"));
        items.add(filter(context.getString(R.string.category_hidden), "4"));
        items.add(fixed(context.getString(R.string.category_folders), "4", "", ""));
        for (CategoryItem folder : parseFolders(BizPref.Config.getFolderList(context))) {
            if (KIND_DEFAULT.equals(folder.folderKind)) {
                // The server's built-in folders: the drawer's own filters above stand for them.
                continue;
            }
            folder.roomCode = "3";
            folder.menuType = "2";
            folder.filterType = folder.folderKind;
            items.add(folder);
        }
        items.add(fixed(context.getString(R.string.category_collected), "4", "", ""));
        items.add(fixed(context.getString(R.string.category_task), "2", "1", ""));
        items.add(fixed(context.getString(R.string.category_calendar), "2", "2", ""));
        items.add(fixed(context.getString(R.string.category_files), "2", "3", ""));
        items.add(fixed(context.getString(R.string.category_bring), "2", "4", ""));
        items.add(fixed(context.getString(R.string.category_mention), "2", "5", ""));
        items.add(fixed(context.getString(R.string.category_mypost), "2", "6", ""));
        return items;
    }

    /**
     * A project filter: like the server's built-in folders, kind "1" with its category number (the
     * number ProjectSubList sends as FILTER_IDX with the kind as KEYWORD: "3" favourites, "4" hidden).
     */
    private static CategoryItem filter(String name, String categoryNo) {
        CategoryItem item = new CategoryItem(name, categoryNo, KIND_DEFAULT, "1", "1", KIND_DEFAULT);
        item.setFixedItem(true);
        return item;
    }

    private static CategoryItem fixed(String name, String roomCode, String menuType, String filterType) {
        CategoryItem item = new CategoryItem(name, "", "", roomCode, menuType, filterType);
        item.setFixedItem(true);
        return item;
    }

    private static ArrayList<CategoryItem> parseFolders(String json) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject record = array.getJSONObject(i);
                CategoryItem item = new CategoryItem(record.optString("COLABO_FLD_NM"),
                        record.optString("COLABO_FLD_SRNO"), record.optString("COLABO_FLD_KIND"), "3", "2", "");
                item.setChecked("Y".equals(record.optString("CHECK_YN")));
                list.add(item);
            }
        } catch (Exception e) {
            PrintLog.printException("CategoryItem", e);
        }
        return list;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setName(String name) {
        this.folderName = name;
    }

    public String getFolderSrno() {
        return folderSrno;
    }

    public String getFolderKind() {
        return folderKind;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getFilterType() {
        return filterType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFixedItem() {
        return fixedItem;
    }

    public void setFixedItem(boolean fixedItem) {
        this.fixedItem = fixedItem;
    }

    public boolean isCreateItem() {
        return createItem;
    }

    public void setCreateItem(boolean createItem) {
        this.createItem = createItem;
    }
}
