/*
 * Runs a mail search screen with a text box above two paged tabs that share the same search words.
 * Pressing the keyboard's search action sends the text to the first page's subject-or-body search
 * and to the second page's sender search, then hides the keyboard. Between onCreate and onDestroy
 * the activity listens on the MailProvider bus: scroll events move one page's list, and flag or
 * read updates go to both pages. Typing only updates the clear icon and the searchWord panel, and
 * cancels searchTimer if one exists.
 */
package com.brilalin.bizplay.collabo.mail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.adapter.SearchTabPagerAdapter;
import com.brilalin.bizplay.collabo.mail.fragment.SearchTabFragment;
import com.brilalin.bizplay.collabo.otto.MailProvider;
import com.brilalin.bizplay.collabo.otto.event.MailEvent;
import com.brilalin.bizplay.collabo.otto.event.MailMoveScrollEvent;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.Timer;

import team.flow.gktBizWorks.R;

public class MailSearchActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.etSearch) EditText etSearch;
    @BindView(com.brilalin.bizplay.collabo.R.id.ivClear) ImageView ivClear;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(com.brilalin.bizplay.collabo.R.id.search_word) LinearLayout searchWord;
    @BindView(R.id.viewPager) ViewPager viewPager;

    /**
     * Pixel sizes for the gap between pages and for the tab indicator height, filled in at bind
     * time.
     */
    @BindDimen(com.brilalin.bizplay.collabo.R.dimen.pager_margin) int pagerMargin;
    @BindDimen(com.brilalin.bizplay.collabo.R.dimen.indicator_height) int indicatorHeight;

    private SearchTabPagerAdapter pagerAdapter;

    private Timer searchTimer;
    /**
     * Returning true for the search action consumes it; any other action returns false so the
     * editor handles it as usual.
     */
    private TextView.OnEditorActionListener  editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                // Both pages receive the same text, including an empty string when the box is
                // empty.
                String words = etSearch.getText().toString();
                ((SearchTabFragment) pagerAdapter.getItem(0)).searchBySubjectOrBody(words);
                ((SearchTabFragment) pagerAdapter.getItem(1)).searchBySender(words);
                ComUtil.hideKeyboard(MailSearchActivity.this, etSearch);
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.brilalin.bizplay.collabo.R.layout.mail_search_activity);
        // Views and dimensions are bound first; initViews then creates pagerAdapter, which the bus
        // subscribers below use.
        ButterKnife.bind(this);
        MailProvider.getInstance().register(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops calling this activity once it is
        // destroyed.
        MailProvider.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // initViews asks for the keyboard to be always visible, so it opens on first display.
        // After a pause the mode switches to hidden, so the keyboard stays closed when the screen
        // comes back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        String key = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, key);
        // Only the theme named "Default" counts as light and gets dark text, a gray clear icon and
        // the accent color for the tab indicator. Every other theme gets white text, a white clear
        // icon and the primary color.
        boolean isLight = "Default".equals(key);
        UIUtils.setEditTextTint(etSearch, Color.parseColor(isLight ? "#111111" : "#ffffff"));
        etSearch.setTextColor(Color.parseColor(isLight ? "#111111" : "#ffffff"));
        // The hint uses the text color with a reduced alpha byte.
        etSearch.setHintTextColor(Color.parseColor(isLight ? "#7f111111" : "#7fffffff"));
        etSearch.setOnEditorActionListener(editorActionListener);
        ivClear.setImageResource(isLight ? com.brilalin.bizplay.collabo.R.drawable.btn_clear_gray : com.brilalin.bizplay.collabo.R.drawable.btn_clear_white);
        final TypedValue selected = new TypedValue();
        // With resolveRefs set to true, selected.data receives the resolved color, which is used
        // below for the tab indicator.
        getTheme().resolveAttribute(isLight ? com.brilalin.bizplay.collabo.R.attr.colorAccent : com.brilalin.bizplay.collabo.R.attr.colorPrimary, selected, true);

        tabLayout.addTab(tabLayout.newTab().setText("제목 + 내용"));
        tabLayout.addTab(tabLayout.newTab().setText("보낸사람"));
        tabLayout.setTabTextColors(Color.parseColor("#444547"), Color.parseColor("#111111"));
        tabLayout.setSelectedTabIndicatorColor(selected.data);
        tabLayout.setSelectedTabIndicatorHeight(indicatorHeight);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        // The adapter is attached after setupWithViewPager. The casts of getItem(0) and getItem(1)
        // elsewhere need SearchTabFragment pages at those two indices.
        pagerAdapter = new SearchTabPagerAdapter(getSupportFragmentManager());
        viewPager.setPageMargin(pagerMargin);
        viewPager.setAdapter(pagerAdapter);
    }

    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // The icon and panel change only while the box has focus, so text set while unfocused
        // leaves them as they were. For example, typing "a" shows the clear icon and hides
        // searchWord, and deleting it reverses both.
        if (etSearch.isFocused()) {
            ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            searchWord.setVisibility(editable.length()> 0 ? View.GONE : View.VISIBLE);
        }

        if (searchTimer != null) {
            searchTimer.cancel();
        }
    }

    @OnClick(com.brilalin.bizplay.collabo.R.id.ivClear)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.brilalin.bizplay.collabo.R.id.ivClear:
                // Setting empty text runs onTextChanged, which hides the clear icon and shows
                // searchWord again when the box is focused.
                etSearch.setText("");
                break;
        }
    }
    @Subscribe
    public void scrollPosition(MailMoveScrollEvent event) {
        // Positions 0 to 4 are ignored; otherwise the list on tabIndex scrolls to three rows past
        // the position, so position 10 goes to 13.
        if (event.position < 5) {
            return;
        }
        SearchTabFragment fragment = (SearchTabFragment) pagerAdapter.getItem(event.tabIndex);
        fragment.scrollToPosition(event.position + 3);
    }

    @Subscribe
    public void updateMail(MailEvent event) {
        // "updateFlag" updates the starred state and "updateRead" the read state of the event's
        // mails on both pages. Any other key is ignored.
        switch (event.key) {
            case "updateFlag" : {
                SearchTabFragment fragment0 = (SearchTabFragment) pagerAdapter.getItem(0);
                fragment0.updateStarred(event.mails);
                SearchTabFragment fragment1 = (SearchTabFragment) pagerAdapter.getItem(1);
                fragment1.updateStarred(event.mails);
                break;
            }
            case "updateRead" : {
                SearchTabFragment fragment0 = (SearchTabFragment) pagerAdapter.getItem(0);
                fragment0.updateReadState(event.mails);
                SearchTabFragment fragment1 = (SearchTabFragment) pagerAdapter.getItem(1);
                fragment1.updateReadState(event.mails);
                break;
            }
        }
    }

}
