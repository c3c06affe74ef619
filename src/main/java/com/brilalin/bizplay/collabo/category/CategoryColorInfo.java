/*
 * Holds a named color together with a selection flag, and offers a static lookup that turns a
 * category name into an Android color int. The lookup parses the folder color list stored in
 * preferences as JSON and walks its color records with a cursor. It falls back to black when no
 * name matches or when any step throws.
 */
package com.brilalin.bizplay.collabo.category;

import android.content.Context;
import android.graphics.Color;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_CLR_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_CLR_R101_RES_REC1;

import org.json.JSONArray;

/**
 * Description  :  카테고리 폴더 색상 정보 및 색상명 vo
 */
public class CategoryColorInfo {

    private String mName;
    private int mColor;
    private boolean mSelected;

    public CategoryColorInfo(String name, int resId, boolean selected) {
        mName = name;
        // getColor returns this value unchanged.
        mColor = resId;
        mSelected = selected;
    }

    public String getName() {
        return mName;
    }

    public int getColor() {
        return mColor;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public static int getCategoryColor(Context context, String categoryName) {

        try {
            TX_COLABO2_FLD_CLR_R101_RES tx = new TX_COLABO2_FLD_CLR_R101_RES(context, new JSONArray(BizPref.Config.getFolderColorList(context)), "COLABO2_FLD_CLR_R101");

            TX_COLABO2_FLD_CLR_R101_RES_REC1  colorInfo = tx.getColorRecords();
            // Resets the record cursor, because getColorName and getColorCode read whichever
            // record the cursor currently points at.
            colorInfo.moveFirst();

            for (int i = 0; i < colorInfo.getLength(); i++) {
                // The match is exact and case-sensitive, and the first matching record wins. A
                // null categoryName throws here, is caught below, and yields black.
                if (categoryName.equals(colorInfo.getColorName())){
                    // For example, a code of "#FF0000" gives 0xFFFF0000. A malformed code makes
                    // parseColor throw, and the catch then returns black.
                    return Color.parseColor(colorInfo.getColorCode());
                }
                colorInfo.moveNext();
            }

            return Color.parseColor("#000000");
        }

        catch(Exception e) {
            // 실패 시 기본 색상 사용
        }

        return Color.parseColor("#000000");
    }
}
