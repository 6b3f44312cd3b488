/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util.RegexUtils, not served here): the exact
 * Chinese mainland mobile number check.
 */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** 11 digits: 1, then 3 to 9, then nine more digits. */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}
