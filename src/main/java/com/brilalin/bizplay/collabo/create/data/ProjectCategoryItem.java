package com.brilalin.bizplay.collabo.create.data;

import android.content.Context;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_PUB_CAT_R001_RES_CAT_REC;

import java.util.ArrayList;

/**
 * A category of open (public) projects: its code and name.
 */
public class ProjectCategoryItem {

    private String categoryCode = "";
    private String categoryName = "";

    /** Appends the categories of a FLOW_PUB_CAT_R001 answer, in server order. */
    public static void addCategories(Context context, ArrayList<ProjectCategoryItem> list, TX_FLOW_PUB_CAT_R001_RES_CAT_REC rec) {
        rec.moveFirst();
        while (!rec.isEOR()) {
            ProjectCategoryItem item = new ProjectCategoryItem();
            item.categoryCode = rec.getCategoryCode();
            item.categoryName = rec.getCategoryName();
            list.add(item);
            rec.moveNext();
        }
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
