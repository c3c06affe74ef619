package com.brilalin.sws.comm.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Plain value conversions: padding, dialable phone numbers, today's date.
 */
public class Convert {

    /** value padded on the left with pad up to length, e.g. padLeft("7", 2, "0") = "07". */
    public static String padLeft(String value, int length, String pad) {
        StringBuilder sb = new StringBuilder(value == null ? "" : value);
        while (sb.length() < length) sb.insert(0, pad);
        return sb.toString();
    }

    /** A number as it is dialled: digits only, with a leading "+" kept. */
    public static String toPhoneNumber(String number) {
        if (number == null) return "";
        String digits = number.replaceAll("[^0-9]", "");
        return number.trim().startsWith("+") ? "+" + digits : digits;
    }

    /** Dates. */
    public static class ComDate {

        /** Today as "yyyyMMdd". */
        public static String getToday() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        }
    }
}
