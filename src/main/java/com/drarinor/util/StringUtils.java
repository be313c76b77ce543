/*
 * Null-or-empty check for any CharSequence; a string made only of spaces counts as non-empty.
 */
package com.drarinor.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /** null 或长度为 0 */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
