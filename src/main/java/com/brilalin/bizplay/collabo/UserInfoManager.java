/*
 * Holds one shared set of eighteen string values fetched through the COLABO2_BUY_R001 transaction.
 * loadUserInfo builds a request from the user id, login key and device id stored in BizPref and
 * sends it through ComTran. The response callback copies each value into the public field with the
 * same number. The fields are written only inside that callback, so they stay null until a
 * response has arrived and been parsed.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * packageName :com.brilalin.bizplay.collabo
 * fileName : UserInfoManager
 */
public class UserInfoManager {
    /**
     * Each field maps one to one onto getResponseValueN of the response and is overwritten on
     * every response that parses; readers get whatever the latest callback left.
     */
    public String responseValue1;
    public String responseValue2;
    public String responseValue3;
    public String responseValue4;
    public String responseValue5;
    public String responseValue6;
    public String responseValue7;
    public String responseValue8;
    public String responseValue9;
    public String responseValue10;
    public String responseValue11;
    public String responseValue12;
    public String responseValue13;
    public String responseValue14;
    public String responseValue15;
    public String responseValue16;
    public String responseValue17;
    public String responseValue18;

    /**
     * Created when the class is initialized, so getInstance never returns null and every caller
     * shares these fields.
     */
    private static final UserInfoManager instance = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return instance;
    }

    // 외부에서 인스턴스 생성을 제한
    private UserInfoManager() {
    }

    // 데이터 요청 및 처리 로직
    public void loadUserInfo(Activity activity) {
        try {
            // The transaction code string is repeated in sendRequest below; keep both in step when
            // changing it.
            TX_COLABO2_BUY_R001_REQ oTx = new TX_COLABO2_BUY_R001_REQ(activity,"COLABO2_BUY_R001");
            // Credentials are read from preferences on each call, so a new login is picked up by
            // the next load without resetting this object.
            oTx.setUserId(BizPref.Config.getUserId(activity));
            oTx.setLoginKey(BizPref.Config.getLoginKey(activity));
            oTx.setDeviceId(BizPref.Device.getDeviceId(activity));
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object trObj) {
                    super.msgTrRecv(trcode, trObj);
                    try {
                        // If parsing or any getter throws, the catch below logs it; fields
                        // assigned before the failure keep their new values and the rest keep
                        // their old ones.
                        TX_COLABO2_BUY_R001_RES oRes = new TX_COLABO2_BUY_R001_RES(activity, trObj,trcode);
                        responseValue1 = oRes.getResponseValue1();
                        responseValue2 = oRes.getResponseValue2();
                        responseValue3 = oRes.getResponseValue3();
                        responseValue4 = oRes.getResponseValue4();
                        responseValue5 = oRes.getResponseValue5();
                        responseValue6 = oRes.getResponseValue6();
                        responseValue7 = oRes.getResponseValue7();
                        responseValue8 = oRes.getResponseValue8();
                        responseValue9 = oRes.getResponseValue9();
                        responseValue10 = oRes.getResponseValue10();
                        responseValue11 = oRes.getResponseValue11();
                        responseValue12 = oRes.getResponseValue12();
                        responseValue13 = oRes.getResponseValue13();
                        responseValue14 = oRes.getResponseValue14();
                        responseValue15 = oRes.getResponseValue15();
                        responseValue16 = oRes.getResponseValue16();
                        responseValue17 = oRes.getResponseValue17();
                        responseValue18 = oRes.getResponseValue18();
                    }
                    catch (Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_BUY_R001",oTx.getRequestData(), false);
        } catch (Exception e) {
            // Failures while building or sending the request are only logged, so the caller gets
            // no signal and the fields are left unchanged.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
