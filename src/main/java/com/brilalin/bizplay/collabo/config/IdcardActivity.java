/*
 * Shows an employee ID card screen that can be dragged away. The card is filled first from values
 * saved in preferences, then refreshed from a user-profile server request. onCreate binds the
 * views, draws the card from preferences through bindIdcardView, and sends the request whose reply
 * reaches onUserProfileReceived. That method either closes the screen or redraws the card with the
 * server data. Both paths pick the company badge with setIdCardTheme and queue a time-stamped
 * CODE_128 barcode through showBarcodes, which draws it at the card's size and at a zoom size
 * cached in two fields on first use. Tapping either barcode panel swaps the normal and zoomed
 * panels.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.ppamorim.dragger.DraggerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @description 사원증 액티비티
 *
 */

public class IdcardActivity extends DraggerActivity {

    @BindView(R.id.rlDefault) RelativeLayout rlDefault;
    @BindView(R.id.rlJoins) RelativeLayout rlJoins;
    @BindView(R.id.rlMegabox) RelativeLayout rlMegabox;
    @BindView(R.id.rlJtbc) RelativeLayout rlJtbc;
    @BindView(R.id.tvEmplNm) TextView tvEmplNm;
    @BindView(R.id.tvEmplCd) TextView tvEmplCd;

    @BindView(R.id.ivUser) ImageView ivUser;
    @BindView(R.id.ivBarcode) ImageView ivBarcode;
    @BindView(R.id.ivZoomBarcode) ImageView ivZoomBarcode;
    @BindView(R.id.tvZoomEmplCd) TextView tvZoomEmplCd;

    @BindView(R.id.llNormal) LinearLayout llNormal;
    @BindView(R.id.llZoom) LinearLayout llZoom;
    @BindDimen(R.dimen.dp_40) int dp40;
    @BindDimen(R.dimen.dp_20) int dp20;

    @BindView(R.id.ivLogo) ImageView ivLogo;
    @BindView(R.id.tv_Cmnm) TextView tvCmnm;

    /**
     * Zoomed barcode size in pixels, read once from ivZoomBarcode and then reused; zero means it
     * has not been captured yet.
     */
    private int zoomBarcodeWidth;
    private int zoomBarcodeHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_activity);

        // Must run before any view field is used, because bindIdcardView and the profile reply
        // both write to the bound views.
        ButterKnife.bind(this);

        // The saved values give a card at once; requestUserProfile later overwrites them if the
        // server answers with an employee code.
        bindIdcardView();
        requestUserProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records in preferences that the ID card screen is no longer open.
        BizPref.Config.setIdcardActive(this, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lock screen is started on top only when the application reports a return from the
        // background and a lock password is stored; an empty password means no lock applies.
        if( getApplication() instanceof Collabo ){
            if( ((Collabo)getApplication()).isReturnedToForeground()){
                if( !TextUtils.isEmpty(BizPref.Config.getLockPassword(this))){
                    startActivity(new Intent(this, LockScreenActivity.class));
                }
            }
        }
    }

    @OnClick({R.id.llNormal, R.id.llZoom})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.llNormal:
            case R.id.llZoom:
                // Tapping the normal panel hides it and shows the zoomed one, and tapping the
                // zoomed panel does the reverse, so exactly one of the two is visible after any
                // click.
                llNormal.setVisibility(v.getId() == R.id.llNormal ? View.GONE : View.VISIBLE);
                llZoom.setVisibility(v.getId() == R.id.llNormal ? View.VISIBLE : View.GONE);
                break;
        }
    }


    /************************************************************
     * 저장된 설정값으로 사원증 화면 바인딩
     ************************************************************/
    private void bindIdcardView(){
        setDraggerLimit(0.7f);
        // The company name saved in preferences chooses the badge for now; the server reply can
        // choose again.
        setIdCardTheme(BizPref.Config.getBsnnNm(IdcardActivity.this));

        // DATA caching keeps the downloaded image on disk, so reopening the screen can show the
        // photo before the network answers.
        Glide.with(this).load(BizPref.Config.getProfileImageUrl(this)).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop().into(ivUser);
        tvEmplNm.setText(BizPref.Config.getUserName(IdcardActivity.this));
        tvEmplCd.setText(BizPref.Config.getEmplCd(IdcardActivity.this));
        tvZoomEmplCd.setText(BizPref.Config.getEmplCd(IdcardActivity.this));

        // Deferred with post so that showBarcodes reads the image view sizes after layout, not
        // during onCreate when they are still zero.
        ivBarcode.post(new Runnable() {
            @Override
            public void run() {
                Date currentTime = new Date(System.currentTimeMillis());//시간 가져오기
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                // The payload is the employee code, "=" and 14 digits of local time in
                // yyyyMMddHHmmss; for example, code "E01" gives an 18-character value.
                String barcodeValue = BizPref.Config.getEmplCd(IdcardActivity.this) + "=" + formatter.format(currentTime);
                showBarcodes(barcodeValue);
            }
        });

        PrintLog.printLog("sds", "getEMPL_CD >> " + BizPref.Config.getEmplCd(IdcardActivity.this));
        PrintLog.printLog("sds", "getBsnnNm >> " + BizPref.Config.getBsnnNm(IdcardActivity.this));
    }

    /************************************************************
     * CODE_128 바코드 비트맵 생성 (실패 시 null)
     ************************************************************/
    /** Draws the value as the card's barcode and as the zoomed one. */
    private void showBarcodes(String value) {
        ivBarcode.setImageBitmap(createBarcodeBitmap(value, ivBarcode.getWidth(), ivBarcode.getHeight()));

        // On the first call the zoom size is read before this method hides llZoom. Later calls
        // reuse the cached size instead of measuring a panel that is hidden.
        if (zoomBarcodeWidth == 0 || zoomBarcodeHeight == 0) {
            zoomBarcodeWidth = ivZoomBarcode.getWidth();
            zoomBarcodeHeight = ivZoomBarcode.getHeight();
            llZoom.setVisibility(View.GONE);
        }
        ivZoomBarcode.setImageBitmap(createBarcodeBitmap(value, zoomBarcodeWidth, zoomBarcodeHeight));
    }

    /**
     * Encodes the value as CODE_128 into a width-by-height matrix and copies it pixel by pixel,
     * black for set modules and white elsewhere; a 600 by 200 view means 120,000 setPixel calls.
     * Any exception is logged and null is returned, and setImageBitmap(null) leaves the target
     * view empty.
     */
    private Bitmap createBarcodeBitmap(String barcodeValue, int width, int height){
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(barcodeValue, BarcodeFormat.CODE_128, width, height);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height ; j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
        }catch (Exception e) {
            PrintLog.printException( getClass().getCanonicalName() ,e);
        }
        return bitmap;
    }

    /************************************************************
     * {@link IdcardActivity#bindIdcardView()}
     * {@link IdcardActivity#onUserProfileReceived(String, Object)}
     * 회사에 따라 사원증 명찰 바인딩
     ************************************************************/
    private void setIdCardTheme(String cmnm){
        // 회사에 따라 명찰 바인딩
        rlDefault.setVisibility(View.GONE);
        // With the line above, every badge layout is hidden and the company text cleared first, so
        // only the branch taken below decides what shows, even when the method runs again for the
        // server reply.
        rlJoins.setVisibility(View.GONE);
        rlMegabox.setVisibility(View.GONE);
        rlJtbc.setVisibility(View.GONE);

        tvCmnm.setText("");
        PrintLog.printLog("sds","setIdCardTheme >> cmnm >> " + cmnm);
        // Each of the three listed company names shows its own layout and logo. Any other value,
        // null included, falls to the default layout, which shows the name as text and no logo.
        // Comparing from the literal side keeps a null name from throwing.
        if("중앙일보".equals(cmnm)){
            rlJoins.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.logo_joongang);
            ivLogo.setVisibility(View.VISIBLE);
        }else if("메가박스".equals(cmnm)){
            rlMegabox.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.logo_megabox);
            ivLogo.setVisibility(View.VISIBLE);
        }else if("JTBC".equals(cmnm)){
            rlJtbc.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.logo_jtbc);
            ivLogo.setVisibility(View.VISIBLE);
        }else{
            rlDefault.setVisibility(View.VISIBLE);
            tvCmnm.setText(cmnm);
            ivLogo.setVisibility(View.GONE);
        }
    }


    /************************************************************
     * user profile  Tran 처리
     ************************************************************/
    private void requestUserProfile(){
        try{
            TX_COLABO2_USER_PRFL_R002_REQ txCollabo2UserPrflR002Req = new TX_COLABO2_USER_PRFL_R002_REQ(this, "COLABO2_USER_PRFL_R002");
            // The requester and the target are the same saved user id, so the server returns the
            // signed-in user's own profile.
            txCollabo2UserPrflR002Req.setUserId(BizPref.Config.getUserId(this));
            txCollabo2UserPrflR002Req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            txCollabo2UserPrflR002Req.setTargetUserId(BizPref.Config.getUserId(this));

            // Only the receive callback does any work. The error, response-code and notify
            // callbacks are empty, so a failed request leaves the card drawn from preferences on
            // screen.
            ComTran comTran = new ComTran( this, new BizInterface() {
                @Override
                public void msgTrRecv(String sTrxCd, Object oTranVo) {
                    onUserProfileReceived(sTrxCd, oTranVo);
                }

                @Override
                public void msgTrError(String sErrorType) throws Exception {}

                                public void msgTrResponseCode(String sResponseCode) {}

                                public void msgTrNotify(String str) {}
            });
            comTran.sendRequest("COLABO2_USER_PRFL_R002", txCollabo2UserPrflR002Req.getSendMessage(), false);
        }catch (Exception e){
            PrintLog.printException( getClass().getCanonicalName() ,e);
        }
    }

    /************************************************************
     * user profile  Result 처리 {@link IdcardActivity#requestUserProfile()} 결과 처리
     * 사원코드가 없으면 화면 종료
     * ************************************************************/
    private void onUserProfileReceived(final String trCode, Object data){
        try {
            TX_COLABO2_USER_PRFL_R002_RES txCollabo2UserPrflR002Res = new TX_COLABO2_USER_PRFL_R002_RES(this, data, trCode);

            final String emplCd = txCollabo2UserPrflR002Res.getEmplCd();

            // Without an employee code no barcode can be built, so the screen closes instead of
            // showing a card, and the return skips all the binding below.
            if(TextUtils.isEmpty(emplCd)){
                finish();
                return;
            }

            // Repeats the preference-based binding with server values, overwriting the badge,
            // photo, name, code and barcode.
            setDraggerLimit(0.7f);
            setIdCardTheme(txCollabo2UserPrflR002Res.getCompanyName());

            Glide.with(this).load(txCollabo2UserPrflR002Res.getPrflPhtg()).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop().into(ivUser);
            tvEmplNm.setText(txCollabo2UserPrflR002Res.getUserName());
            tvEmplCd.setText(emplCd);
            tvZoomEmplCd.setText(emplCd);

            // emplCd is final so this runnable can capture it. The barcode carries the time at
            // which the runnable runs, not the time the reply arrived.
            ivBarcode.post(new Runnable() {
                @Override
                public void run() {
                    Date currentTime = new Date(System.currentTimeMillis());//시간 가져오기
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    // The same payload as the saved-preference version: "E01=" plus 14 digits.
                    String barcodeValue = emplCd + "=" + formatter.format(currentTime);
                    showBarcodes(barcodeValue);
                }
            });

            PrintLog.printLog("sds", "getEMPL_CD >> " + emplCd);
            PrintLog.printLog("sds", "getCMNM >> " + txCollabo2UserPrflR002Res.getCompanyName());
        }catch (Exception e){
            // Any exception in this method is logged, and whatever was bound before it stays on
            // screen.
            PrintLog.printException( getClass().getCanonicalName() ,e);
        }
    }
}
