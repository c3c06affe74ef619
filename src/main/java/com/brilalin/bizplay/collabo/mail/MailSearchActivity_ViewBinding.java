/*
 * Attaches MailSearchActivity's views, its text-change and clear-tap handlers and two dimension
 * values, and removes the handlers again on unbind. Edits in etSearch reach the activity's
 * onTextChanged through a TextWatcher, and taps on ivClear reach onViewClick through a debouncing
 * listener. The one-argument constructor searches the activity's decor view, so setContentView
 * must have run first.
 */
package com.brilalin.bizplay.collabo.mail;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import team.flow.gktBizWorks.R;

public class MailSearchActivity_ViewBinding implements Unbinder {
    private MailSearchActivity target;

    /**
     * etSearchView and searchWatcher are kept together so unbind can remove exactly the watcher
     * that was added.
     */
    private View etSearchView;
    private TextWatcher searchWatcher;

    /**
     * Kept so unbind can clear the clear icon's click listener.
     */
    private View ivClearView;

    @UiThread
    public MailSearchActivity_ViewBinding(MailSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MailSearchActivity_ViewBinding(final MailSearchActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
        etSearchView = view;
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged is forwarded, and the before and after callbacks stay empty.
                // castParam throws if the text is not an Editable.
                target.onTextChanged(Utils.castParam(s, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(searchWatcher);
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear' and method 'onViewClick'");
        target.ivClear = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        // Fast repeated taps on the clear icon collapse into one onViewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.searchWord = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.search_word, "field 'searchWord'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        // Dimensions come from the source view's resources, and getDimensionPixelSize converts
        // them to whole pixels.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.pagerMargin = res.getDimensionPixelSize(com.brilalin.bizplay.collabo.R.dimen.pager_margin);
        target.indicatorHeight = res.getDimensionPixelSize(com.brilalin.bizplay.collabo.R.dimen.indicator_height);
    }

    @CallSuper
    @Override
    public void unbind() {
        MailSearchActivity target = this.target;
        // A second unbind throws; clearing target first makes this check hold.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tabLayout = null;
        target.searchWord = null;
        target.viewPager = null;

        ((TextView) etSearchView).removeTextChangedListener(searchWatcher);
        // The watcher was removed from the text view just above, so nulling these references ends
        // their hold on the activity.
        searchWatcher = null;
        etSearchView = null;

        // Removing the click listener drops the icon's reference to the activity.
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
