/*
 * Static helpers that turn any value into a display string: each concatenates the value to text,
 * parses it as a double and formats it with DecimalFormat. A null value stringifies as "null" and
 * gets a fixed fallback instead of being parsed. Text that is not numeric makes parseDouble throw
 * NumberFormatException.
 */
package com.ralvolor.cn.common;

import android.text.TextUtils;

import java.text.DecimalFormat;

public final class MoneyFormat {
    public static <T> String format(T money) {
        String test = money + "";
        if (TextUtils.isEmpty(test) || test.equals("null")) return "0.00";
        double data = java.lang.Double.parseDouble(test);
        // Groups thousands and keeps two decimals, so 1234567.5 becomes "1,234,567.50".
        return new DecimalFormat("#,##0.00").format(data);
    }

    public static <T> String formatWithComma(T money) {
        String test = money + "";
        if (TextUtils.isEmpty(test) || test.equals("null")) return "0.00";
        // Strips grouping commas so that already formatted values parse; for example, "1,234.5"
        // becomes "1234.50" with no grouping.
        if (test.contains(",")) test = test.replaceAll(",", "");
        double data = java.lang.Double.parseDouble(test);
        return new DecimalFormat("0.00").format(data);
    }

    public static <T> String formatOneDecimal(T money) {
        String test = money + "";
        if (TextUtils.isEmpty(test) || test.equals("null")) return "0.0";
        double data = java.lang.Double.parseDouble(test);
        return new DecimalFormat("0.0").format(data);
    }

    public static <T> String formatCount(T value) {
        String test = value + "";
        if (TextUtils.isEmpty(test) || test.equals("null")) return "0.00";
        double data = java.lang.Double.parseDouble(test);
        // Below 10000 the value is truncated to whole thousands: 8500 gives "8千" and 999 gives
        // "0千".
        if (data < 10000) {
            return ((int) (data / 1000)) + "千";
        } else {
            // From 10000 up, one optional decimal is kept: 12345 gives "1.2万" and 20000 gives
            // "2万".
            return new DecimalFormat("0.#").format(data / 10000) + "万";
        }
    }

    public static <T> String formatWan(T value) {
        String test = value + "";
        if (TextUtils.isEmpty(test) || test.equals("null")) return "0.00";
        double data = java.lang.Double.parseDouble(test);
        // Always divides, so 5000 becomes "0.5万".
        data = data / 10000;
        return new DecimalFormat("0.#").format(data) + "万";
    }

    public static <T> String formatInteger(T money) {
        String test = money + "";
        if (TextUtils.isEmpty(test) || test.equals("null")) return "0";
        double data = java.lang.Double.parseDouble(test);
        // Rounds to a whole number with DecimalFormat's default half-even mode, so 2.5 gives "2"
        // and 3.5 gives "4".
        return new DecimalFormat("0").format(data);
    }

}
