/*
 * Validates user-entered strings against precompiled patterns. Each public check hands its pattern
 * and text to matches(), which requires the whole text to fit. checkChinese instead searches for a
 * single character anywhere in the text. checkPhone accepts either the mobile form or the landline
 * form.
 */
package com.quanora.core.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验。Every check returns false for null or empty input, except checkChinese, which then
 * finds no Chinese and also returns false.
 */
public class RegexUtil {

    // http或https开头、带主机名的完整地址，如 http://127.0.0.1:8080/a?b=1
    private static final Pattern URL = Pattern.compile("^https?://[^\\s/?#]+([/?#]\\S*)?$", Pattern.CASE_INSENSITIVE);
    // 手机号：1开头的11位数字，第二位3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 固定电话：可带区号(0开头3-4位)和分机号，如 010-12345678、0755-1234567-123
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");
    // 密码：6-20位，同时含字母和数字，只含可见的ASCII字符
    private static final Pattern PWD_SAFE = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,20}$");
    // 账号（用户名或手机号）：1-40位字母、数字、汉字或 _ - @ .
    private static final Pattern ACCOUNT_SAFE = Pattern.compile("^[A-Za-z0-9_\\-@.\\u4e00-\\u9fa5]{1,40}$");
    /**
     * Matches one character in the common CJK range and is used with find(), so one such character
     * anywhere is enough: "abc中" passes.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    // 邮政编码：6位数字
    private static final Pattern POSTCODE = Pattern.compile("^\\d{6}$");

    public static boolean checkURL(String url) {
        return matches(URL, url);
    }

    public static boolean checkMobile(String mobile) {
        return matches(MOBILE, mobile);
    }

    /**
     * 手机号或固定电话
     */
    public static boolean checkPhone(String phone) {
        return matches(MOBILE, phone) || matches(TELEPHONE, phone);
    }

    public static boolean checkPwdSafe(String pwd) {
        return matches(PWD_SAFE, pwd);
    }

    public static boolean checkAccountSafe(String account) {
        return matches(ACCOUNT_SAFE, account);
    }

    /**
     * 是否含有汉字
     */
    public static boolean checkChinese(String text) {
        return !TextUtils.isEmpty(text) && CHINESE.matcher(text).find();
    }

    public static boolean checkEmail(String email) {
        return matches(EMAIL, email);
    }

    public static boolean checkPostcode(String postcode) {
        return matches(POSTCODE, postcode);
    }

    /**
     * Requires a whole-string match; the emptiness check runs first, so null never reaches the
     * matcher.
     */
    private static boolean matches(Pattern pattern, String text) {
        return !TextUtils.isEmpty(text) && pattern.matcher(text).matches();
    }
}
