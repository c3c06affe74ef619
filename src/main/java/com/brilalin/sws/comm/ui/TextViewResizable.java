/*
 * Shortens a TextView to a given number of lines and ends it with a clickable label that restores
 * the full text. makeResizable saves the original text in the view's tag, then waits for layout,
 * cuts the laid-out text, parses it as HTML and hands it to buildSpannable, which makes the label
 * clickable. A click reports the mode to the listener, puts back the saved text and calls
 * makeResizable again with -1, which truncates nothing.
 */
package com.brilalin.sws.comm.ui;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.brilalin.sws.comm.debug.PrintLog;

public class TextViewResizable {
    private String text = "";
    private String moreLabel = "";
    private onTextViewClickableSpanListener clickListener;

    public interface onTextViewClickableSpanListener {
        void onSpanClick(boolean mode);
    }

    private SpannableStringBuilder buildSpannable(Spanned content, final TextView textView, final int maxLine, final String moreLabel, final boolean mode) {
        String text = content.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

        // Only the first occurrence of the label gets the span; text without it is returned
        // unchanged.
        if (text.contains(moreLabel)) {
            spannableStringBuilder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            if (clickListener != null) clickListener.onSpanClick(mode);

                            textView.setLayoutParams(textView.getLayoutParams());
                            textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                            textView.invalidate();
                            // Uses the label set through setMoreLabel, not the one passed to the
                            // earlier call.
                            makeResizable(textView, -1, TextViewResizable.this.moreLabel, false);

                        }
                    },
                    text.indexOf(moreLabel),
                    text.indexOf(moreLabel) + moreLabel.length(),
                    0);

        }
        return spannableStringBuilder;

    }

    public void makeResizable(final TextView textView, final int aMaxLine, final String aMoreLabel, final boolean mode) {
        // The tag keeps the untruncated text from the first call; later calls must not overwrite
        // it with the shortened text.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        ViewTreeObserver vto = (textView).getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {
                    ViewTreeObserver obs = textView.getViewTreeObserver();
                    // Removed first so the listener runs once; the setText calls below cause
                    // another layout.
                    obs.removeGlobalOnLayoutListener(this);
                    int maxLine = aMaxLine;
                    String moreLabel = aMoreLabel;

                    // maxLine 0 keeps one line; a negative maxLine matches neither branch and
                    // leaves the text whole.
                    if (maxLine == 0) {
                        int lineEndIndex = textView.getLayout().getLineEnd(0);
                        String text = textView.getText().subSequence(0, lineEndIndex - moreLabel.length() + 1) + " " + moreLabel;
                        textView.setText(text);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(
                                buildSpannable(Html.fromHtml(textView.getText().toString()), textView, maxLine, moreLabel, mode),
                                TextView.BufferType.SPANNABLE);
                    } else if (maxLine > 0 && textView.getLineCount() >= maxLine) {
                        int lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);
                        // Keeps text up to lineEnd - label length + 1 and appends a space and the
                        // label: a line ending at 40 with label "More" keeps 37 characters and
                        // becomes 42 long.
                        String text = textView.getText().subSequence(0, lineEndIndex - moreLabel.length() + 1) + " " + moreLabel;
                        textView.setText(text);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(
                                buildSpannable(Html.fromHtml(textView.getText().toString()), textView, maxLine, moreLabel, mode),
                                TextView.BufferType.SPANNABLE);
                    }

                }catch (Exception e){
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        });
    }

    public void setMoreLabel(final String label){
        moreLabel = label;
    }

    public void setClickListener(onTextViewClickableSpanListener clickListener){
        this.clickListener = clickListener;
    }
}
