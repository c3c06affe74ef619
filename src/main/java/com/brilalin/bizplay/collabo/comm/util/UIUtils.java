/*
 * Static view helpers with no state beyond constant tables, called directly by the screens. A
 * theme name, often read from BizPref, goes through getThemeBarColor and getThemeTextColor, which
 * the toolbar, header, floating-menu and title methods share, so bars and their text agree. Text
 * helpers put spans on a SpannableStringBuilder in place and return that same builder: URL_PATTERN
 * drives UrlClickableSpan links, and Mention rewrites server mention markup. File helpers reduce a
 * name to a lower-case extension once and test it against fixed lists, and the size checks report
 * a failure through CollaboToast before returning false.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.sws.comm.debug.PrintLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * View helpers shared by the screens: themed toolbars and titles, toasts, keyboard, text spans
 * (links, mentions, highlights), attachment checks and icons.
 */
public class UIUtils {

    /**
     * Log tag used when opening a tapped url fails inside UrlClickableSpan.
     */
    private static final String TAG = "UIUtils";

    /** The light theme: white bars with dark text. Every other theme has white text. */
    private static final String THEME_DEFAULT = "Default";

    /**
     * Matches an optional http or https scheme, then two or more dot-separated runs of word
     * characters or hyphens, an optional trailing dot, an optional numeric port, and an optional
     * path that runs up to the next whitespace.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("((https?://)?[\\w-]+(\\.[\\w-]+)+\\.?(:\\d+)?(/\\S*)?)");

    /**
     * Entries are lower case on purpose: extensionOf lower-cases its result, so a name like
     * PHOTO.MP4 still matches.
     */
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "mov", "avi", "mkv", "3gp", "wmv", "webm", "m4v");
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "amr");
    private static final List<String> DOC_EXTENSIONS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "hwp", "txt");
    private static final List<String> ARCHIVE_EXTENSIONS = Arrays.asList("zip", "rar", "7z", "tar", "gz", "alz", "egg");
    /**
     * A fixed local list, separate from the space-separated list that isBlockedExtension receives
     * as an argument.
     */
    private static final List<String> DANGEROUS_EXTENSIONS = Arrays.asList(
            "exe", "apk", "bat", "cmd", "com", "msi", "scr", "js", "vbs", "jar", "sh", "dll", "ps1");

    // ---------------------------------------------------------------- theme

    private static boolean isLightTheme(String theme) {
        // Null and empty count as light, the same as "Default".
        return TextUtils.isEmpty(theme) || THEME_DEFAULT.equals(theme);
    }

    /** Bar colour of a theme name (Default, Newspaper, Broadcast, Entertainment, Leisure, Hyundai). */
    private static int getThemeBarColor(Context context, String theme) {
        int res;
        // A null name becomes "Default", and any unknown name, including the empty string, falls
        // into default, so null, empty and "Default" all get the default bar colour, matching
        // isLightTheme.
        switch (theme == null ? THEME_DEFAULT : theme) {
            case "Newspaper":     res = R.color.commutil_theme_newspaper; break;
            case "Broadcast":     res = R.color.commutil_theme_broadcast; break;
            case "Entertainment": res = R.color.commutil_theme_entertainment; break;
            case "Leisure":       res = R.color.commutil_theme_leisure; break;
            case "Hyundai":       res = R.color.commutil_theme_hyundai; break;
            default:              res = R.color.commutil_theme_default; break;
        }
        // Resolves the colour resource to an ARGB int for the given context.
        return ContextCompat.getColor(context, res);
    }

    private static int getThemeTextColor(Context context, String theme) {
        // Light themes get dark text on their bars; every other theme gets light text.
        return ContextCompat.getColor(context, isLightTheme(theme) ? R.color.commutil_text_dark : R.color.commutil_text_light);
    }

    /** Colours the toolbar, its navigation icon and the status bar for the theme. */
    public static void applyToolbarTheme(Activity activity, Toolbar toolbar, String theme) {
        int textColor = getThemeTextColor(activity, theme);
        // Bar and status bar get the same colour, through setBarColor.
        setBarColor(activity, toolbar, getThemeBarColor(activity, theme));
        toolbar.setTitleTextColor(textColor);
        // A toolbar with no navigation icon returns null here, so the tint is skipped.
        if (toolbar.getNavigationIcon() != null) {
            // SRC_ATOP paints the text colour over the icon's opaque pixels only, keeping its
            // shape and transparency.
            toolbar.getNavigationIcon().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /** Colours the toolbar and the status bar with a colour written "#RRGGBB". */
    public static void setToolbarColor(Activity activity, Toolbar toolbar, String color) {
        // The "#RRGGBB" string is turned into a colour int by CommonUtil.getThemeColor before it
        // reaches setBarColor.
        setBarColor(activity, toolbar, CommonUtil.getThemeColor(activity, color));
    }

    private static void setBarColor(Activity activity, View bar, int color) {
        // A null bar is skipped, but the status bar is still coloured.
        if (bar != null) bar.setBackgroundColor(color);
        applyStatusBar(activity, color);
    }

    /** Sets the status bar colour (0 = transparent). */
    public static void applyStatusBar(Activity activity, int color) {
        // An ARGB int of 0 has zero alpha, which is why 0 gives a transparent status bar.
        activity.getWindow().setStatusBarColor(color);
    }

    /** Toolbar background from the header image url; the stored theme's colour without one. */
    public static void setToolbarHeaderImage(Activity activity, Toolbar toolbar, String imageUrl) {
        // Without an image url, the bar falls back to the stored theme's colours, navigation icon
        // and title included.
        if (TextUtils.isEmpty(imageUrl)) {
            applyToolbarTheme(activity, toolbar, BizPref.Config.getThemeName(activity));
            return;
        }
        // Glide loads asynchronously, so the background changes later, and only if the load
        // succeeds.
        Glide.with(activity).load(imageUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The loaded drawable replaces the whole toolbar background, colour included.
                toolbar.setBackground(resource);
            }

            // Nothing happens when the load is cleared, so the last background stays in place.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** Header layout in the stored theme's bar colour. */
    public static void applyHeaderLayout(Activity activity, View header) {
        // Uses only the bar colour; the header's text colour is left unchanged.
        header.setBackgroundColor(getThemeBarColor(activity, BizPref.Config.getThemeName(activity)));
    }

    /** Tints the floating menu's buttons with the stored theme's colour (white theme: primary blue). */
    public static void applyFloatingMenuTheme(Activity activity, ViewGroup floatingMenu) {
        String theme = BizPref.Config.getThemeName(activity);
        // A white bar colour would disappear on white buttons, so light themes use the primary
        // colour instead.
        int color = isLightTheme(theme) ? ContextCompat.getColor(activity, R.color.commutil_primary) : getThemeBarColor(activity, theme);
        // Only direct children that are ImageButtons are tinted; nested views and other view types
        // keep their tint.
        for (int i = 0; i < floatingMenu.getChildCount(); i++) {
            View child = floatingMenu.getChildAt(i);
            if (child instanceof ImageButton) {
                ViewCompat.setBackgroundTintList(child, ColorStateList.valueOf(color));
            }
        }
    }

    /** Sets the title text in the theme's text colour. */
    public static void setToolbarTitle(TextView title, CharSequence text, String theme) {
        title.setText(text);
        // The text colour comes from the given theme, not the stored one, so callers pass the
        // theme that their bar uses.
        title.setTextColor(getThemeTextColor(title.getContext(), theme));
    }

    public static void setToolbarTitle(TextView title, int textRes, String theme) {
        // Resolves the string resource through the title view's own context, then uses the
        // CharSequence overload.
        setToolbarTitle(title, title.getContext().getString(textRes), theme);
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideKeyboard(Activity activity, View view) {
        // With no view given, the focused view supplies the window token; with neither, nothing
        // happens.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        if (view == null) return;
        // The view takes focus first, because the input method shows for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    // ---------------------------------------------------------------- messages

    /** A short toast. */
    public static void showMessage(Context context, String message) {
        // Goes through CollaboToast, so the toast uses the application context.
        CollaboToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /** A dialog telling that the feature needs a plan upgrade. */
    public static void showUpgradeDialog(Context context, String title, String message) {
        // The OK button has no listener; the dialog's own button handling dismisses it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Sets the launcher icon badge (launchers that take the BADGE_COUNT_UPDATE broadcast). */
    public static void setBadgeCount(Context context, String count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // An empty or null count clears the badge with 0; a non-numeric string makes parseInt
        // throw NumberFormatException before any broadcast is sent.
        intent.putExtra("badge_count", TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The launcher activity's class name is added only when the package has a launch intent
        // with a component.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }

    // ---------------------------------------------------------------- text

    /** text, a line break, then highlight in color ("#RRGGBB"). */
    public static CharSequence highlightText(String text, String highlight, String color) {
        // Null parts become empty, so the result always holds the line break.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        builder.append("\n");
        // The colour span starts after the line break, so only the highlight is coloured; for
        // "Total" and "3" it covers just "3".
        int start = builder.length();
        builder.append(highlight == null ? "" : highlight);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static void setTextBold(TextView textView, int start, int end) {
        // Start and end index the view's current text; setSpan throws if they fall outside it.
        setSpan(textView, new StyleSpan(Typeface.BOLD), start, end);
    }

    public static void setUnderline(TextView textView, int start, int end) {
        setSpan(textView, new UnderlineSpan(), start, end);
    }

    private static void setSpan(TextView textView, Object span, int start, int end) {
        // SpannableString copies the spans of Spanned text, so earlier bold or underline spans
        // stay when another is added.
        SpannableString text = new SpannableString(textView.getText());
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /** "company / division / position", leaving out empty parts. */
    public static void setDivisionText(TextView textView, String company, String division, String position) {
        // Example: company "A", empty division, position "C" gives "A / C"; with all three empty
        // the view gets empty text.
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{company, division, position}) {
            if (TextUtils.isEmpty(part)) continue;
            // The separator goes only between kept parts, never first or last.
            if (sb.length() > 0) sb.append(" / ");
            sb.append(part);
        }
        textView.setText(sb);
    }

    /** A done to-do line is struck through and grey. */
    public static void setDoneState(EditText editText, boolean done) {
        int flags = editText.getPaintFlags();
        // OR sets and AND-NOT clears only the strike-through bit, leaving the other paint flags as
        // they were.
        editText.setPaintFlags(done ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // The colour is reset both ways, so an item that is marked undone gets dark text again.
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), done ? R.color.commutil_text_done : R.color.commutil_text_dark));
    }

    public static void setEditTextTint(EditText editText, int color) {
        // Tints the background drawable, which on an EditText is usually its underline.
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
    }

    /** Link spans (opening the url) over every url in builder. */
    public static SpannableStringBuilder applyLinkSpan(Activity activity, SpannableStringBuilder builder) {
        return applyColorLinkSpan(activity, builder, ContextCompat.getColor(activity, R.color.commutil_primary));
    }

    public static SpannableStringBuilder applyColorLinkSpan(Activity activity, SpannableStringBuilder builder, int color) {
        // The matcher reads the builder itself; adding spans does not change its text, so the
        // match offsets stay valid across the loop.
        Matcher m = URL_PATTERN.matcher(builder);
        while (m.find()) {
            // Each match gets its own span, which opens exactly the matched text, scheme or not.
            builder.setSpan(new UrlClickableSpan(activity, m.group(), color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder applyColorMentionSpan(Context context, SpannableStringBuilder builder, int color) {
        // Delegates to Mention.format, which rewrites the builder in place with the given colour.
        return Mention.format(builder, color);
    }

    // ---------------------------------------------------------------- visibility, animation

    public static void setVisible(View view, boolean visible) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setGone(View view, boolean gone) {
        // The inverse of setVisible, for callers that hold a "gone" flag.
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** Slides view back to its place (from translationY distance). */
    public static void slideIn(View view, float distance) {
        if (view == null) return;
        // Animates back to translationY 0 over 200 ms.
        view.animate().translationY(0f).setDuration(200).start();
    }

    /** Slides view down by distance. */
    public static void slideOut(View view, float distance) {
        if (view == null) return;
        // Moves the view down by distance pixels over 200 ms; a negative distance moves it up.
        view.animate().translationY(distance).setDuration(200).start();
    }

    // ---------------------------------------------------------------- files

    /** Full url of an attachment: relative paths get the server address in front. */
    public static String getFileUrl(Context context, String url) {
        // Null and empty urls both give "", never null.
        if (TextUtils.isEmpty(url)) return "";
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        String base = BizPref.Config.getServerUrl(context);
        // Without a stored server address, the relative path is returned as it is.
        if (TextUtils.isEmpty(base)) return url;
        // Exactly one slash joins the parts: a base ending in "/" plus "/files/a.png" drops one
        // slash, and a base and path with no slash at the join get one added.
        if (base.endsWith("/") && url.startsWith("/")) return base + url.substring(1);
        return base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
    }

    private static String extensionOf(String name) {
        if (name == null) return "";
        // Uses the last dot, so "a.tar.gz" gives "gz"; a name ending in a dot gives "".
        int dot = name.lastIndexOf('.');
        // Locale.ROOT keeps lower-casing the same under every device locale.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Whether extension is in the space-separated block list (case ignored). */
    public static boolean isBlockedExtension(String extension, String blockedList) {
        // An empty extension or empty list never blocks.
        if (TextUtils.isEmpty(extension) || TextUtils.isEmpty(blockedList)) return false;
        // Trimming first stops a leading space from producing an empty first token; "exe  bat"
        // splits into exe and bat, and each is compared without a dot.
        for (String blocked : blockedList.trim().split("\\s+")) {
            if (blocked.equalsIgnoreCase(extension)) return true;
        }
        return false;
    }

    public static boolean isDangerousFile(String fileName) {
        // Null or extensionless names give "", which is in no list, so they return false.
        return DANGEROUS_EXTENSIONS.contains(extensionOf(fileName));
    }

    public static boolean isVideoFile(String path) {
        return VIDEO_EXTENSIONS.contains(extensionOf(path));
    }

    /**
     * Whether one file of size bytes fits the server's limit maxFileSize (MB; -1 = no limit yet);
     * a toast tells when it doesn't. The limit comes from the server per plan (buyCode).
     */
    public static boolean isAllowedFileSize(Context context, String buyCode, long size, long maxFileSize) {
        // Both checks share checkSize and differ only in the toast text.
        return checkSize(context, size, maxFileSize, R.string.commutil_file_size_over);
    }

    /** As isAllowedFileSize, for the total of all attachments of one post or reply. */
    public static boolean isAllowedTotalFileSize(Context context, String buyCode, long totalSize, long maxFileSize) {
        return checkSize(context, totalSize, maxFileSize, R.string.commutil_total_file_size_over);
    }

    private static boolean checkSize(Context context, long size, long maxMb, int messageRes) {
        // The limit is converted from MB to bytes: 10 MB is 10485760, so 10485760 bytes passes and
        // one byte more fails; any negative limit passes everything.
        if (maxMb < 0 || size <= maxMb * 1024L * 1024L) return true;
        // The limit in MB is formatted into the message string.
        CollaboToast.makeText(context, context.getString(messageRes, maxMb), Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Icon of a file by its extension. */
    public static void setFileTypeIcon(String fileName, ImageView imageView) {
        String ext = extensionOf(fileName);
        int res;
        // The lists do not overlap, so at most one branch can match; unknown or missing extensions
        // get the generic icon.
        if (IMAGE_EXTENSIONS.contains(ext)) res = R.drawable.commutil_ic_file_image;
        else if (VIDEO_EXTENSIONS.contains(ext)) res = R.drawable.commutil_ic_file_video;
        else if (AUDIO_EXTENSIONS.contains(ext)) res = R.drawable.commutil_ic_file_audio;
        else if (DOC_EXTENSIONS.contains(ext)) res = R.drawable.commutil_ic_file_doc;
        else if (ARCHIVE_EXTENSIONS.contains(ext)) res = R.drawable.commutil_ic_file_archive;
        else res = R.drawable.commutil_ic_file_etc;
        imageView.setImageResource(res);
    }

    /** Mail folder icon: a shared mailbox (owner address given) or an own folder. */
    public static void setFolderIcon(ImageView imageView, String mailAddress) {
        // Null and empty addresses both give the own-folder icon.
        imageView.setImageResource(TextUtils.isEmpty(mailAddress) ? R.drawable.commutil_ic_folder : R.drawable.commutil_ic_folder_shared);
    }

    /** Project category icon: the fixed categories (kind "1") or a user folder. */
    public static void setCategoryIcon(Context context, ImageView imageView, CategoryItem item) {
        // The constant is the receiver of equals, so a null kind gives the folder icon and does
        // not throw.
        imageView.setImageResource("1".equals(item.getFolderKind()) ? R.drawable.commutil_ic_category_default : R.drawable.commutil_ic_folder);
    }

    // ---------------------------------------------------------------- nested helpers

    /** The app's toasts. */
    public static class CollaboToast {

        public static Toast makeText(Context context, CharSequence text, int duration) {
            // The application context keeps the toast from holding a reference to an activity.
            return Toast.makeText(context.getApplicationContext(), text, duration);
        }

        public static Toast makeText(Context context, int textRes, int duration) {
            // Resolves the string resource, then uses the CharSequence overload.
            return makeText(context, context.getString(textRes), duration);
        }
    }

    /** Email address check. */
    public static class Validation {

        public static boolean isValidEmail(String email) {
            // Trimmed before matching, so surrounding spaces do not fail an otherwise valid
            // address.
            return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
        }
    }

    /**
     * Mentions in post, reply and chat text. The server text carries a mention as
     * "@[name](userId)"; it is shown as "@name" in bold and colour.
     */
    public static class Mention {

        /**
         * Group 1 is the shown name (one or more characters, none of them "]"); group 2 is the id
         * in parentheses, which may be empty.
         */
        public static final Pattern PATTERN = Pattern.compile("@\\[([^\\]]+)\\]\\(([^)]*)\\)");

        public static SpannableStringBuilder format(Context context, SpannableStringBuilder builder) {
            return format(builder, ContextCompat.getColor(context, R.color.commutil_primary));
        }

        static SpannableStringBuilder format(SpannableStringBuilder builder, int color) {
            // Matching runs on a string snapshot, so match offsets refer to the original text
            // while the builder shrinks.
            Matcher m = PATTERN.matcher(builder.toString());
            // shift holds how many characters earlier replacements removed, mapping snapshot
            // offsets to builder offsets.
            int shift = 0;
            while (m.find()) {
                String shown = "@" + m.group(1);
                int start = m.start() - shift;
                // Example: in "hi @[team](7) ok" the match covers 3 to 13 and becomes "@team", so
                // shift grows by 10 - 5 = 5 and a later match is moved 5 to the left.
                builder.replace(start, m.end() - shift, shown);
                builder.setSpan(new ForegroundColorSpan(color), start, start + shown.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Colour and bold cover exactly the replaced "@name", not the rest of the text.
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + shown.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                shift += (m.end() - m.start()) - shown.length();
            }
            return builder;
        }
    }

    /** Progress dialog shown while a reply is being sent. */
    public static class ReplyDialog extends Dialog {

        public ReplyDialog(Context context) {
            // The content view is set in create; construct through create rather than directly.
            super(context);
        }

        public static ReplyDialog create(Context context, String message) {
            ReplyDialog dialog = new ReplyDialog(context);
            LinearLayout layout = new LinearLayout(context);
            // The LinearLayout is horizontal by default, so the spinner and message sit side by
            // side, centred vertically.
            layout.setGravity(Gravity.CENTER_VERTICAL);
            // The same 20 dp padding pads the dialog edges and separates the text from the
            // spinner.
            int padding = CommonUtil.dpToPx(context, 20f);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            layout.addView(text);
            dialog.setContentView(layout);
            // Not cancelable, so back or an outside tap cannot dismiss it while the reply is being
            // sent.
            dialog.setCancelable(false);
            return dialog;
        }
    }

    /** Opens its url on a tap: as a span in text, or as the click listener of a link preview. */
    public static class UrlClickableSpan extends ClickableSpan implements View.OnClickListener {

        private final Activity activity;
        private final String url;
        private final int color;

        public UrlClickableSpan(Activity activity, String url) {
            // Without a colour, links use the primary colour, like applyLinkSpan.
            this(activity, url, ContextCompat.getColor(activity, R.color.commutil_primary));
        }

        UrlClickableSpan(Activity activity, String url, int color) {
            this.activity = activity;
            this.url = url;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            try {
                // Any exception from opening the url is logged and not thrown, so a bad link
                // cannot crash the tap handler.
                CommonUtil.openUrl(activity, url);
            } catch (Exception e) {
                PrintLog.printException(TAG, e);
            }
        }

        @Override
        public void updateDrawState(android.text.TextPaint ds) {
            // Replaces the default link colour with this span's own, and keeps links underlined.
            ds.setColor(color);
            ds.setUnderlineText(true);
        }

        /** A link preview being written: its tap opens the url as well (the preview stays). */
        public UrlClickableSpan(Activity activity, String url, com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout.OnRemoveLinkPreviewLayoutListener removeListener) {
            // Delegates to the two-argument constructor, so the link gets the primary colour.
            this(activity, url);
        }
    }

    /** The stored-theme colours for screens that colour their own title bars (BaseActivity's theme helpers). */
    public static int themeBarColor(Context context, String theme) {
        // Public access to the private theme lookups, with the same handling of null and unknown
        // names.
        return getThemeBarColor(context, theme);
    }

    public static int themeTextColor(Context context, String theme) {
        return getThemeTextColor(context, theme);
    }
}
