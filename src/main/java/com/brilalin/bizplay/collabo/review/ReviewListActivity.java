/*
 * Lists the reviews returned for the user id held in BizPref and lets the user write a new one.
 * onCreate sets up the toolbar and status bar, then calls loadReviews, which sends the
 * COLABO2_REVIEW_R002 request. The reply is parsed in the transaction callback and handed to
 * showReviews, which copies each record row into a ReviewParticipant and sets the list behind a
 * new RecommendListAdapter. Writing a review in the dialog runs loadReviews again, so the list is
 * rebuilt from the server reply rather than patched locally.
 */
package com.brilalin.bizplay.collabo.review;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.create.dialog.CreateReviewWriteDialog;
import com.brilalin.bizplay.collabo.review.adapter.RecommendListAdapter;
import com.brilalin.bizplay.collabo.review.data.ReviewParticipant;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_RES_REC;

import java.util.ArrayList;
import java.util.List;

/**
 * 추천 페이지
 */
public class ReviewListActivity extends BaseActivity {

    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar tbReview;
    @BindView(R.id.reviewList)
    ListView lvReviewList;
    @BindView(R.id.btnWriteReview)
    Button btnWriteReview;

    /**
     * Replaced with a fresh list at the start of each reply, so a reload after writing a review
     * does not append to the rows already shown.
     */
    private List<ReviewParticipant> reviewList;

    /**
     * 리뷰 목록 조회
     */
    private void loadReviews() {
        try {

            // The request is keyed by the user id and the rgsnDttm value kept in BizPref.Config.
            TX_COLABO2_REVIEW_R002_REQ request = new TX_COLABO2_REVIEW_R002_REQ(this, "COLABO2_REVIEW_R002");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trcode, Object o) {
                    super.msgTrRecv(trcode, o);

                    try {
                        // The list is reset before parsing. If parsing throws, the error is shown
                        // and the earlier adapter stays on screen with the list object it was
                        // given.
                        reviewList = new ArrayList<>();
                        TX_COLABO2_REVIEW_R002_RES response = new TX_COLABO2_REVIEW_R002_RES(ReviewListActivity.this, o, trcode);
                        TX_COLABO2_REVIEW_R002_RES_REC record = response.getRec();
                        showReviews(record);
                    } catch (Exception e) {
                        ErrorUtils.showError(ReviewListActivity.this, "오류가 발생하였습니다", e);
                    }
                }
            });
            comTran.sendRequest("COLABO2_REVIEW_R002", request.getSendMessage(), true);
        } catch (Exception e) {
            // Failures while building or sending the request are reported the same way as failures
            // in the reply.
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * 내용 보여주기
     */
    private void showReviews(TX_COLABO2_REVIEW_R002_RES_REC record) throws Exception {
        // A record set with no rows returns before any adapter is set, so the list keeps whatever
        // it showed before; on a first load it stays empty.
        if( reviewList == null || record == null ){ return; }
        if( record.isEOR() ){ return; }

        // moveFirst rewinds the cursor before the walk, so a reply with three rows yields three
        // participants in the order the server sent them.
        for( record.moveFirst(); !record.isEOR(); record.moveNext() ){
            ReviewParticipant user = new ReviewParticipant();
            user.setUserId(record.getUserId());
            user.setUserName(record.getUserName());
            user.setDepartment(record.getDepartment());
            user.setPosition(record.getPosition());
            user.setProfileImageUrl(record.getProfileImageUrl());
            user.setEmail(record.getEmail());
            user.setJobTitle(record.getJobTitle());
            user.setScore(record.getScoreValue());
            user.setContent(record.getContent());

            reviewList.add(user);
        }

        // A new adapter is built on each load, over the same list object the activity holds.
        lvReviewList.setAdapter( new RecommendListAdapter(this, reviewList));

    }
    /**
     * 리뷰 쓰기 창 열기
     */
    private void openWriteReviewDialog() {
        CreateReviewWriteDialog dialog = new CreateReviewWriteDialog(this);
        // The dialog calls back once a review is written, and that triggers a full reload.
        dialog.setOnReviewWrittenListener(this::loadReviews);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.review_list_activity);

        //view 바인딩
        ButterKnife.bind(this);

        setSupportActionBar(tbReview);
        ActionBar actionBar = getSupportActionBar();
        if( actionBar != null ){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.MORE_A_017);
        }

        // lollipop
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The status bar colour is set only from Lollipop on, where setStatusBarColor exists.
            // The flag is needed so the window draws the bar background in that colour.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        loadReviews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.btnWriteReview})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.btnWriteReview:
                openWriteReviewDialog();
                break;
        }
    }

}
