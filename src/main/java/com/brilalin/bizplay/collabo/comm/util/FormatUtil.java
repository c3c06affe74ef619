package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.sws.comm.debug.PrintLog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text forms of dates, times, sizes, numbers, phone numbers and mail bodies.
 *
 * Server date-times are digit strings "yyyyMMddHHmmss" (or a prefix of it, e.g. "yyyyMMdd"); a
 * value with separators ("2024-01-02T09:00:00Z") is read by its digits. Mail dates are kept as
 * ISO-8601 text with offset ("yyyy-MM-dd'T'HH:mm:ssXXX"), as the mail server sends them.
 */
public class FormatUtil {

    private static final String TAG = "FormatUtil";

    private static final String DIGITS_PATTERN = "yyyyMMddHHmmss";
    private static final String MAIL_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final String RFC822_PATTERN = "EEE, d MMM yyyy HH:mm:ss Z";

    // ---------------------------------------------------------------- parsing

    /** The digits of value, padded with zeros to "yyyyMMddHHmmss". */
    private static String digitsOf(String value) {
        String digits = value == null ? "" : value.replaceAll("[^0-9]", "");
        if (digits.length() > 14) digits = digits.substring(0, 14);
        return (digits + "00000000000000").substring(0, 14);
    }

    /** A server date-time; null when it has fewer than 8 digits. */
    private static Date parseDigits(String value) {
        if (value == null || value.replaceAll("[^0-9]", "").length() < 8) return null;
        try {
            return new SimpleDateFormat(DIGITS_PATTERN, Locale.US).parse(digitsOf(value));
        } catch (ParseException e) {
            PrintLog.printException(TAG, e);
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** "HH:mm" today, "MM.dd" earlier this year, "yyyy.MM.dd" before. */
    private static String formatRelative(Date date, String sameYearPattern) {
        if (date == null) return "";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (isSameDay(now, then)) return format(date, "HH:mm");
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) return format(date, sameYearPattern);
        return format(date, "yyyy.MM.dd");
    }

    // ---------------------------------------------------------------- server dates

    /** "yyyy.MM.dd" of a server date. */
    public static String formatDate(String dttm) {
        return format(parseDigits(dttm), "yyyy.MM.dd");
    }

    /** "yyyy.MM.dd HH:mm" of a server date-time. */
    public static String formatDateTime(Context context, String dttm) {
        return format(parseDigits(dttm), "yyyy.MM.dd HH:mm");
    }

    /** Row date of a post or reply list: the time today, "MM.dd HH:mm" this year, else the date. */
    public static String formatListDate(Context context, String dttm) {
        return formatRelative(parseDigits(dttm), "MM.dd HH:mm");
    }

    /** Time of a chat message, "HH:mm"; withDate puts "yyyy.MM.dd " in front. */
    public static String formatChatTime(Context context, String dttm, boolean withDate) {
        return format(parseDigits(dttm), withDate ? "yyyy.MM.dd HH:mm" : "HH:mm");
    }

    /** "HH:mm" of a time written "HHmm" or "HHmmss". */
    public static String formatTime(Context context, String hhmm) {
        if (hhmm == null || hhmm.length() < 4) return "";
        return hhmm.substring(0, 2) + ":" + hhmm.substring(2, 4);
    }

    /** Whether more than minutes minutes have passed since the server date-time. */
    public static boolean isOverMinutes(String dttm, int minutes) {
        Date date = parseDigits(dttm);
        return date == null || System.currentTimeMillis() - date.getTime() > minutes * 60_000L;
    }

    /** A date-time as digits "yyyyMMddHHmmss", which sort in time order as text. */
    public static String toSortableDate(String date) {
        return digitsOf(date);
    }

    public static String getNowTime_yyyyMMddHHmmss() {
        return new SimpleDateFormat(DIGITS_PATTERN, Locale.US).format(new Date());
    }

    /** Reminder minutes before an event: "N분 전", "N시간 전" or "N일 전". */
    public static String formatReminderTime(Context context, String minutes) {
        int value = toInt(minutes);
        if (value >= 1440 && value % 1440 == 0) return context.getString(R.string.commutil_reminder_days, value / 1440);
        if (value >= 60 && value % 60 == 0) return context.getString(R.string.commutil_reminder_hours, value / 60);
        return context.getString(R.string.commutil_reminder_minutes, value);
    }

    // ---------------------------------------------------------------- numbers

    /** value as int; 0 when it is not a number. */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** "1,234" */
    public static String formatNumber(String count) {
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(count.trim()));
        } catch (Exception e) {
            return count == null ? "" : count;
        }
    }

    /** Bytes as "512B", "12.3KB", "4.5MB", "1.2GB". */
    public static String formatFileSize(String bytes) {
        double size;
        try {
            size = Double.parseDouble(bytes.trim());
        } catch (Exception e) {
            return "";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return (unit == 0 ? String.valueOf((long) size) : new DecimalFormat("#.#").format(size)) + units[unit];
    }

    // ---------------------------------------------------------------- phone

    /**
     * A phone number with hyphens ("010-1234-5678", "02-123-4567"); with a foreign nation code
     * (not "82") it is "+code number".
     */
    public static String formatPhoneNumber(String number, String nationCode) {
        if (TextUtils.isEmpty(number)) return "";
        String digits = number.replaceAll("[^0-9]", "");
        if (!TextUtils.isEmpty(nationCode) && !"82".equals(nationCode)) {
            return "+" + nationCode + " " + digits;
        }
        if (digits.startsWith("02") && digits.length() >= 9 && digits.length() <= 10) {
            return digits.substring(0, 2) + "-" + digits.substring(2, digits.length() - 4) + "-" + digits.substring(digits.length() - 4);
        }
        if (digits.startsWith("0") && digits.length() >= 10 && digits.length() <= 11) {
            return digits.substring(0, 3) + "-" + digits.substring(3, digits.length() - 4) + "-" + digits.substring(digits.length() - 4);
        }
        if (digits.length() == 8) {
            return digits.substring(0, 4) + "-" + digits.substring(4);
        }
        return number;
    }

    /** 9 to 15 digits, optionally with "+", spaces and hyphens. */
    public static boolean isPhoneNumber(String value) {
        if (value == null || !value.trim().matches("\\+?[0-9 \\-]+")) return false;
        int digits = value.replaceAll("[^0-9]", "").length();
        return digits >= 9 && digits <= 15;
    }

    // ---------------------------------------------------------------- mail

    /** A mail date as stored text (ISO-8601 with offset). */
    public static String formatMailDate(Date date) {
        return date == null ? "" : new SimpleDateFormat(MAIL_PATTERN, Locale.US).format(date);
    }

    /** The "Date" header (RFC 822) as stored mail date text; the header itself if unreadable. */
    public static String formatMailHeaderDate(String header) {
        try {
            return formatMailDate(new SimpleDateFormat(RFC822_PATTERN, Locale.US).parse(header.trim()));
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
            return header == null ? "" : header;
        }
    }

    private static Date parseMailDate(String value) {
        if (TextUtils.isEmpty(value)) return null;
        try {
            return new SimpleDateFormat(MAIL_PATTERN, Locale.US).parse(value);
        } catch (ParseException e) {
            return parseDigits(value);
        }
    }

    /** Mail date shown in a mail: "yyyy.MM.dd (E) HH:mm". */
    public static String formatMailDate(Context context, String date) {
        return format(parseMailDate(date), "yyyy.MM.dd (E) HH:mm");
    }

    /** Mail date in the mail list: the time today, "MM.dd" this year, else "yyyy.MM.dd". */
    public static String formatMailListDate(String date) {
        return formatRelative(parseMailDate(date), "MM.dd");
    }

    /** "name <email>", or the address alone without a name. */
    public static String formatNameAndEmail(String name, String email) {
        if (TextUtils.isEmpty(name)) return email == null ? "" : email;
        return name + " <" + (email == null ? "" : email) + ">";
    }

    /** A whole HTML document (UTF-8) around a composed HTML body, as it is sent. */
    public static String formatMailHtml(String body) {
        return "<html><head><meta charset=\"utf-8\"></head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    /**
     * A received mail body as a page for the web view: HTML as is (body type "HTML", a MIME type
     * "text/html; ...", or "" for secure mail), plain text escaped with line breaks.
     */
    public static String buildMailHtml(String bodyType, String body) {
        String content = body == null ? "" : body;
        if (bodyType == null || !bodyType.isEmpty() && !bodyType.toLowerCase(Locale.ROOT).contains("html")) {
            content = Html.escapeHtml(content).replace("\n", "<br>");
        }
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + content + "</body></html>";
    }

    public static String getLatitude(com.google.android.gms.maps.model.LatLng point) {
        return String.valueOf(point.latitude);
    }

    public static String getLongitude(com.google.android.gms.maps.model.LatLng point) {
        return String.valueOf(point.longitude);
    }

    /** A Google Maps web address centred on the point (the caller adds "?q=" and a place name). */
    public static String getGoogleMapUrl(com.google.android.gms.maps.model.LatLng point) {
        return "https://maps.google.com/maps/@" + getLatitude(point) + "," + getLongitude(point) + ",15z";
    }
}
