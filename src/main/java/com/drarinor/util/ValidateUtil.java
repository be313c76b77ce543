/*
 * Checks strings against fixed regular expressions, each matched against the whole string.
 */
package com.drarinor.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用正则表达式进行验证
 */
public class ValidateUtil {
    /**
     * 验证英文字母
     */
    public static boolean matchLetter(String content) {
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(content);
        // With no quantifier only a one-letter string passes: "a" is true, "ab" false.
        return matcher.matches();
    }

    /**
     * 验证整数格式
     */
    public static boolean matchNumber(String content) {
        // Because of the star, an empty string also passes.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(content);
        return matcher.matches();
    }

    /**
     * 验证手机号码
     */
    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Eleven digits: 1, then 3, 5, 7 or 8, then nine more, e.g. 13812345678.
        return phone.matches("[1][3578]\\d{9}");
    }

}
