/*
 * Checks the Luhn check digit of a card number and returns the verdict as the text "true" or
 * "false".
 */
package com.calranor.worker.utils;

/**
 * 银行卡号校验（Luhn算法）
 */
public class CheckBankNumber {

    /**
     * @return 校验通过返回"true"，否则返回"false"
     */
    public static String luhmCheck(String cardNo) {
        // Null input, fewer than two characters, or any non-digit character gives "false".
        if (cardNo == null || cardNo.length() < 2 || !cardNo.matches("\\d+")) {
            return "false";
        }
        int sum = 0;
        boolean doubleIt = false;
        // Starting from the rightmost digit, every second digit is doubled, minus 9 if over 9;
        // e.g. "18" gives 8 + 1*2 = 10, which passes.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = cardNo.charAt(i) - '0';
            if (doubleIt) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0 ? "true" : "false";
    }
}
