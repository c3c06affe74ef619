package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.sws.comm.extras.Extras;

/**
 * The plan of the user's company as COLABO2_BUY_R001 answered it: whether the plan is bought
 * (paid and in use), which opens the features a free plan lacks (e.g. inviting employees).
 */
public class Extra_BuyingInformation extends Extras {

    public final Param param = new Param();

    public Extra_BuyingInformation(Context context) {
        super(context);
    }

    /** Takes the plan from a COLABO2_BUY_R001 reply. */
    public void setResponse(TX_COLABO2_BUY_R001_RES res) {
        boolean bought = "Y".equals(res.getUseYn()) && !"FREE".equals(res.getContractType());
        bundle.putString("BUY_YN", bought ? "Y" : "N");
        bundle.putString("PLAN_CODE", res.getPlanCode());
        bundle.putString("USE_YN", res.getUseYn());
    }

    public class Param {

        /** "Y" when the plan is bought; "N" before any reply and for a free plan. */
        public String getBuyYn() {
            return bundle.getString("BUY_YN", "N");
        }

        public String getPlanCode() {
            return bundle.getString("PLAN_CODE", "");
        }

        /** USE_YN of the reply ("Y": the plan may be used); "" before any reply. */
        public String getUseYn() {
            return bundle.getString("USE_YN", "");
        }
    }
}
