/*
 * Static string checks for phone numbers, amounts and bank card lengths; the phone check defers to
 * ValidateUtil.
 */
package com.drarinor.util;

/**
 * 手机号、金额和银行卡号的校验
 */
public class MobileValidator {

    /** 手机号是否正确 */
    public static boolean validateMobile(String mobile) {
        return ValidateUtil.isPhoneNumber(mobile);
    }

    /** 是否为金额：非负数，最多两位小数，例如 "12"、"0.5"、"100.00" */
    public static boolean isAmount(String amount) {
        // "0", "12.5" and "100.00" pass, and so do values such as "3"; "01", "1.", "1.234", "-3"
        // and null fail, because matches needs the whole string to fit the pattern.
        return amount != null && amount.matches("(0|[1-9]\\d*)(\\.\\d{1,2})?");
    }

    /** 银行卡号长度不在 16 到 19 位之间时返回 true */
    public static boolean validateBankCardLength(String cardNumber) {
        // True means reject: null, 15 characters or 20 characters give true, while any length from
        // 16 to 19 gives false.
        return cardNumber == null || cardNumber.length() < 16 || cardNumber.length() > 19;
    }
}
