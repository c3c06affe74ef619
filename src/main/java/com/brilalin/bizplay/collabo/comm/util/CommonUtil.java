package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: units, language, links and files, the feature-deploy list and the mode flags
 * that the stored settings hold.
 */
public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /** Extensions the document viewer opens. */
    private static final List<String> VIEWER_EXTENSIONS = Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "hwp", "txt");

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(convertDpToPixel(context, dp));
    }

    /** dp to pixels, unrounded. */
    public static float convertDpToPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /** The language chosen in the settings ("ko", "en", ...), else the device's. */
    public static String getLanguage(Context context) {
        String language = BizPref.Config.getLanguage(context);
        return TextUtils.isEmpty(language) ? getLocale().getLanguage() : language;
    }

    /** Language code with region as the groupware server takes it, e.g. "ko" -> "ko-KR". */
    public static String convertLanguageCode(String language) {
        if (language == null) return "";
        switch (language) {
            case "ko": return "ko-KR";
            case "en": return "en-US";
            case "ja": return "ja-JP";
            case "zh": return "zh-CN";
            default:   return language;
        }
    }

    public static boolean isKoreanLanguage(Context context) {
        return getLanguage(context).startsWith("ko");
    }

    /** url with the user id and language appended as query parameters. */
    public static String buildAccessUrl(String url, String userId, String language) {
        return appendQuery(appendQuery(url, "userId", userId), "lang", language);
    }

    /** url with the login id and password appended as query parameters. */
    public static String buildLoginUrl(String url, String id, String password) {
        return appendQuery(appendQuery(url, "id", id), "pw", password);
    }

    private static String appendQuery(String url, String key, String value) {
        String encoded = URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
        return url + (url.contains("?") ? "&" : "?") + key + "=" + encoded;
    }

    /** Opens url in the browser; a url without a scheme gets "http://". */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        String target = url.contains("://") ? url : "http://" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PrintLog.printException(TAG, e);
        }
    }

    /** Opens a downloaded file with an app for its type. */
    public static void openFile(Activity activity, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(activity, path), mimeType == null ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PrintLog.printException(TAG, e);
        }
    }

    /** A new file path for a camera shot in the app's pictures folder. */
    public static String createCameraFilePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name).getAbsolutePath();
    }

    /** content:// uri of a local file through the app's FileProvider ("<package>.fileprovider"). */
    public static Uri getFileUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    /** The stored (AES-encrypted) mail password in plain text; "" when it can't be decrypted. */
    public static String decryptPassword(Context context, String encrypted) {
        try {
            return AES256Util.decrypt(encrypted, BizPref.Config.getEncryptKey(context));
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
            return "";
        }
    }

    /** Base64 (UTF-8, no line breaks) of a password typed for the server. */
    public static String encodePassword(String password) {
        return Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** SHA-256 of value as lower-case hex. */
    public static String makeHash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
            return String.valueOf(value.hashCode());
        }
    }

    /** The feature-deploy list from its stored JSON; an empty list when json is blank or broken. */
    public static FUNC_DEPLOY_LIST parseFuncDeployList(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                FUNC_DEPLOY_LIST list = new Gson().fromJson(json, FUNC_DEPLOY_LIST.class);
                if (list != null) return list;
            }
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
        }
        return new FUNC_DEPLOY_LIST();
    }

    /** A colour written "#RRGGBB" / "RRGGBB" (theme or header colour); the app blue otherwise. */
    public static int getThemeColor(Context context, String color) {
        try {
            if (!TextUtils.isEmpty(color)) return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            PrintLog.printException(TAG, e);
        }
        return ContextCompat.getColor(context, R.color.commutil_primary);
    }

    /** Whether the file can be shown by the document viewer: a viewer type with a server file id. */
    public static boolean isViewerSupported(String fileName, String fileId) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(fileId)) return false;
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 && VIEWER_EXTENSIONS.contains(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** "Y" flag values. */
    public static boolean isFlagOn(String flag) {
        return "Y".equals(flag);
    }

    /** The division tree is used when the plan answer (DVSN_TREE_YN) says "Y". */
    public static boolean isDvsnTreeEnabled(Context context, String dvsnTreeYn) {
        return isFlagOn(dvsnTreeYn);
    }

    /** Project creation is closed to guest service codes. */
    public static boolean isCreateRestricted(String serviceCode) {
        return serviceCode != null && serviceCode.toUpperCase(Locale.ROOT).startsWith("GUEST");
    }

    /** Guests ("G") may not invite. */
    public static boolean isRestrictedUser(String userAuthority) {
        return "G".equals(userAuthority);
    }

    /** The chat list is the start screen. */
    public static boolean isChattingMain(Context context) {
        return isFlagOn(BizPref.Config.getChatMainYn(context));
    }

    /** Portal service type. */
    public static boolean isPortalMode(Context context) {
        return "PORTAL".equals(BizPref.Config.getServiceType(context));
    }

    /** Managers ("M" authority) act as post writers for managed posts. */
    public static boolean isManagerMode(Context context) {
        return "M".equals(BizPref.Config.getUserRole(context));
    }

    public static boolean isTodoMenuHidden(Context context) {
        return isFlagOn(BizPref.Config.getTodoMenuHideYn(context));
    }

    public static boolean isZoomAuthRequired(Context context) {
        return isFlagOn(BizPref.Config.getZoomAuthYn(context));
    }

    public static boolean isSloganOnly(Context context) {
        return isFlagOn(BizPref.Config.getSloganOnlyYn(context));
    }

    /** The reply composer's photos as the picture viewer takes them (name, size, address). */
    public static java.util.ArrayList<com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData> toProjectFileDataList(
            java.util.ArrayList<com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem> photos) {
        java.util.ArrayList<com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData> files = new java.util.ArrayList<>();
        for (com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem photo : photos) {
            com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData file = new com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData();
            file.setFileName(photo.getFileName());
            file.setFileSize(photo.getFileSize());
            file.setViewUrl(photo.getUrl());
            file.setThumbnailUrl(photo.getThumbnailUrl());
            files.add(file);
        }
        return files;
    }
}
