package com.brilalin.sws.comm.ui.spanny;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

@SuppressWarnings("UnusedReturnValue")
public class Spanny extends SpannableStringBuilder{

    public interface GetSpan {
        Object createSpan();
    }

    private int spanFlags;
    {
        // Runs after super() but before any constructor body, so the constructors' applySpan calls
        // already use this default.
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    public Spanny(CharSequence text, Object... spans) {
        super(text);

        //noinspection ForLoopReplaceableByForEach
        for (int i = 0; i < spans.length; i++) {
            // Each span covers the whole text.
            applySpan(spans[i], 0, length());
        }
    }

    public Spanny(CharSequence text, Object span) {
        super(text);
        applySpan(span, 0, text.length());
    }


    /**
     * setSpan(what, start, end, flag)
     * where we need to give start and end(exclusive) as parameter, that means
     * the end parameter is one step longer to the end character.
     *
     * @param what span object
     * @param start start position
     * @param end end position
     */
    private void applySpan(Object what, int start, int end) {
        setSpan(what, start, end, spanFlags);
    }

    public static SpannableString newSpannable(CharSequence text, Object span){
        SpannableString spannable = new SpannableString(text);
        // These static helpers always use SPAN_EXCLUSIVE_EXCLUSIVE, not spanFlags.
        spannable.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static SpannableString newSpannableWithSpans(CharSequence text, Object... spans){
        SpannableString spannable = new SpannableString(text);
        for(Object object : spans) {
            spannable.setSpan(object, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @Override
    public Spanny append(CharSequence mText) {
        super.append(mText);
        return this;
    }

    public Spanny appendImage(CharSequence mText, ImageSpan image){
        // The leading dot is the character the image replaces. With length 4 and "ab", the dot
        // sits at 4 and "ab" stays as text at 5–6.
        CharSequence temp = "." + mText;
        append(temp);
        int start = length() - temp.length();
        applySpan(image, start, start + 1);
        return this;
    }

    public Spanny appendSpan(CharSequence mText, Object span){
        append(mText);
        applySpan(span, length() - mText.length(), length() );
        return this;
    }

    public Spanny appendSpans(CharSequence mText, Object... spans){
        append(mText);
        for(Object object : spans){
            applySpan(object, length() - mText.length(), length() );
        }
        return this;
    }

    /**
     * replaced be general {@link Spanny#append(CharSequence)}
     * */
    @Deprecated
    public Spanny appendText(CharSequence text) {
        append(text);
        return this;
    }

    public Spanny spanAllMatches(CharSequence matchesWith, GetSpan getSpan){

        int index = 0;
        if(matchesWith.length() == 0){
            return this;
        }

        while(index != -1){
            // Matches do not overlap: "aa" in "aaa" is spanned once, at 0. Each match needs a new
            // span, because setting the same span object again moves it. An empty matchesWith
            // spans nothing.
            index = toString().indexOf(matchesWith.toString(), index);
            if(index != -1) {
                applySpan(getSpan.createSpan(), index, matchesWith.length() + index);
                index += matchesWith.length();
            }
        }
        return this;
    }

    public void setSpanFlags(int flags){
        // Affects only spans applied afterwards.
        this.spanFlags = flags;
    }

}
