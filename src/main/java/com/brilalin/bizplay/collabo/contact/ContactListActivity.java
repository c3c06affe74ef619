/*
 * Shows the company contact list screen. onCreate sets up a toolbar with a custom title view, adds
 * ContactListFragment into fl_container under the tag "ContactListFragment", and requests the
 * total contact count from the server. The count arrives asynchronously through a
 * BizInterfaceAdapter callback and is written into tvCount, which lives in the custom title.
 * refreshContactList finds the fragment by the same tag and scrolls it to the top, so both tag
 * strings must stay equal. Each resume refreshes the bottom menu badge.
 */
package com.brilalin.bizplay.collabo.contact;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R002_RES;
import com.brilalin.sws.comm.debug.PrintLog;

public class ContactListActivity extends BaseActivity
{
    @BindView(R.id.tb_contact)
    Toolbar tb_contact;

    @BindView(R.id.bottomMenuBar)
    BottomMenuBar bottomMenuBar;

    /**
     * Set only when the support action bar exists; the count callback writes into it.
     */
    TextView tvCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // Any exception during setup is logged and swallowed, so the screen can open partly built
        // instead of crashing.
        try
        {
            setContentView(R.layout.contact_list_activity);

            ButterKnife.bind(this);

            setSupportActionBar(tb_contact);
            ActionBar supportActionBar = getSupportActionBar();

            if (supportActionBar != null)
            {
                supportActionBar.setDisplayHomeAsUpEnabled(true);

                // 액션바에 표시되는 제목의 표시유무를 설정합니다.
                supportActionBar.setDisplayShowTitleEnabled(false);

                // customView를 넣기위해 필수 설정
                supportActionBar.setDisplayShowCustomEnabled(true);

                // setCustomView를 사용하여 커스터마이징한 툴바를 액션바에 붙입니다.
                supportActionBar.setCustomView(R.layout.toolbar_title_view);

                TextView tv_title = supportActionBar.getCustomView().findViewById(team.flow.gktBizWorks.R.id.tv_title);
                tv_title.setText(getString(R.string.MORE_A_025));

                tvCount = supportActionBar.getCustomView().findViewById(R.id.tv_count);
            }

            // Adding the fragment and requesting the count are independent steps. The count is
            // filled in whenever the response arrives.
            addContactListFragment();
            requestContactCount();

            GAUtils.logScreen(this,GAEventsConstants.CONTACT_MAIN.screenName);
        }
        catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 소속 회사 연락처 프래그먼트를 추가한다.
     */
    private void addContactListFragment ()
    {
        // Must match the tag in refreshContactList, which looks the fragment up by it.
        final String TAG = "ContactListFragment";
        ContactListFragment fragment = new ContactListFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_container, fragment, TAG);
        ft.commit();
    }

    /**
     * 연락처 총 인원 수 요청
     */
    public void requestContactCount()
    {
        try
        {
            // The same transaction code string is given to the request object here and to
            // sendRequest below.
            TX_COLABO2_CHAT_CNPL_R002_REQ req = new TX_COLABO2_CHAT_CNPL_R002_REQ(this, "COLABO2_CHAT_CNPL_R002");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setCompanyId(BizPref.Config.getCompanyId(this));

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTrNo, Object data) {
                    super.msgTrRecv(strTrNo, data);
                    try {
                        // The response is built from the raw data and the transaction number. A
                        // parse or view error is logged, and the count text is left unchanged.
                        TX_COLABO2_CHAT_CNPL_R002_RES res = new TX_COLABO2_CHAT_CNPL_R002_RES(ContactListActivity.this, data, strTrNo);
                        tvCount.setText(FormatUtil.formatNumber(res.getCount()));
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.sendRequest("COLABO2_CHAT_CNPL_R002", req.getSendMessage(), false);
        }
        catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    public void refreshContactList()
    {
        final String TAG = "ContactListFragment";
        FragmentManager fragmentManager = getSupportFragmentManager();
        ContactListFragment contactListFragment = (ContactListFragment)(fragmentManager.findFragmentByTag(TAG));

        // Precondition: the fragment added in onCreate is still registered under its tag.
        contactListFragment.scrollToTop();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Passing zero for both animation resources removes the transition when this screen goes
        // to the background.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the bottom bar badge current after the user returns
        // from other screens.
        bottomMenuBar.refreshBadge();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
