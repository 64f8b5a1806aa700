package com.ralvolor.cn.util;

import java.util.regex.Pattern;

/**
 * Input checks for mobile numbers, passwords and numbers.
 */
public final class ValidateUtil {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Passwords: 6 to 16 letters or digits.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    private ValidateUtil() {
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isNumeric(String str) {
        return StringUtils.isNumeric(str);
    }
}
