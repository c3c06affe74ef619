/*
 * Connects LanguageDialog's five text fields to views found under a root view, and sends clicks on
 * each one to onViewClick. Each of the five views is both a field and a click source, so each is
 * looked up once, cast to TextView and given a DebouncingOnClickListener. unbind clears the
 * fields, detaches the listeners, and throws if it is called a second time.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class LanguageDialog_ViewBinding implements Unbinder {
    private LanguageDialog target;

    private View tvKoreanView;
    private View tvEnglishView;
    private View tvJapaneseView;
    private View tvChineseView;
    private View tvLanguageView;

    /**
     * Takes its root from the dialog's window decor view, so the dialog must already have a
     * window.
     */
    @UiThread
    public LanguageDialog_ViewBinding(LanguageDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LanguageDialog_ViewBinding(final LanguageDialog target, View source) {
        this.target = target;

        View view;
        // The lookup fails if R.id.tvKorean is missing; the same holds for each of the lookups
        // below.
        view = Utils.findRequiredView(source, R.id.tvKorean, "field 'tvKorean' and method 'onViewClick'");
        target.tvKorean = Utils.castView(view, R.id.tvKorean, "field 'tvKorean'", TextView.class);
        tvKoreanView = view;
        // A debouncing listener lets the first of several quick taps through and ignores the rest,
        // so a fast double tap triggers only one language choice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEnglish, "field 'tvEnglish' and method 'onViewClick'");
        target.tvEnglish = Utils.castView(view, R.id.tvEnglish, "field 'tvEnglish'", TextView.class);
        tvEnglishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvJapanese, "field 'tvJapanese' and method 'onViewClick'");
        target.tvJapanese = Utils.castView(view, R.id.tvJapanese, "field 'tvJapanese'", TextView.class);
        tvJapaneseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChinese, "field 'tvChinese' and method 'onViewClick'");
        target.tvChinese = Utils.castView(view, R.id.tvChinese, "field 'tvChinese'", TextView.class);
        tvChineseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tvLanguage is bound like the four language options and sends its clicks to the same
        // onViewClick.
        view = Utils.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage' and method 'onViewClick'");
        target.tvLanguage = Utils.castView(view, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
        tvLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Clears the fields first and then the listeners; the order is not needed for correctness,
     * since both are simply dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        LanguageDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Once this is null, any further unbind call throws IllegalStateException.
        this.target = null;

        target.tvKorean = null;
        target.tvEnglish = null;
        target.tvJapanese = null;
        target.tvChinese = null;
        target.tvLanguage = null;

        // Detaching each listener stops the views from keeping the dialog reachable through the
        // anonymous classes.
        tvKoreanView.setOnClickListener(null);
        tvKoreanView = null;
        tvEnglishView.setOnClickListener(null);
        tvEnglishView = null;
        tvJapaneseView.setOnClickListener(null);
        tvJapaneseView = null;
        tvChineseView.setOnClickListener(null);
        tvChineseView = null;
        tvLanguageView.setOnClickListener(null);
        tvLanguageView = null;
    }
}
