/*
 * Validates an 18-character ID number in three steps: format, a real past birth date, and the
 * final check character. Lowercase x is accepted because the input is upper-cased first.
 */
package com.calranor.worker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18位身份证号码校验
 */
public class IdCardNumberCheck {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validateIdCard18(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        String upper = idCard.toUpperCase();
        if (!upper.matches("\\d{17}[\\dX]")) {
            return false;
        }
        // 出生日期
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as month 13 or February 30 instead of rolling them
        // into the next month.
        format.setLenient(false);
        try {
            Date birth = format.parse(upper.substring(6, 14));
            // The birth date comes from characters 7 to 14. A future date or a year before 1900
            // fails.
            if (birth.after(new Date()) || Integer.parseInt(upper.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // 校验码
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (upper.charAt(i) - '0') * WEIGHT[i];
        }
        // The weighted digit sum mod 11 indexes the check table: a sum of 13 gives index 2, so the
        // last character must be X.
        return CHECK_CODE[sum % 11] == upper.charAt(17);
    }
}
