/*
 * Pins the RegexUtil checks used by the forms, the hex MD5 output of Md5Util, and how PayResult
 * reads resultStatus from result text. Each check is driven by boundary inputs. The Alipay test
 * flips the static PayStandIn.paid flag and resets it in a finally block.
 */
package com.quanora.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayStandIn;
import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The checks of the sign-up, login, address and join forms, the password digest, and the Alipay result. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void formChecks() {
        // mobile: 11 digits, 1 then 3-9
        assertTrue(RegexUtil.checkMobile("13800000000"));
        assertTrue(RegexUtil.checkMobile("19912345678"));
        assertFalse(RegexUtil.checkMobile("12800000000"));
        // Lengths 10 and 12 fail, and the leading space shows the whole text must match, not just
        // a part of it.
        assertFalse(RegexUtil.checkMobile("1380000000"));
        assertFalse(RegexUtil.checkMobile("138000000001"));
        assertFalse(RegexUtil.checkMobile(" 13800000000"));
        assertFalse(RegexUtil.checkMobile(""));
        // null returns false rather than throwing.
        assertFalse(RegexUtil.checkMobile(null));
        // phone: a mobile or a fixed line with area code and extension
        assertTrue(RegexUtil.checkPhone("13800000000"));
        assertTrue(RegexUtil.checkPhone("010-12345678"));
        assertTrue(RegexUtil.checkPhone("0755-1234567-123"));
        assertFalse(RegexUtil.checkPhone("12345"));
        // password: 6 to 20, letters and digits both
        assertTrue(RegexUtil.checkPwdSafe("abc123"));
        // Exactly 20 characters including ! are accepted, so other symbols may appear once letters
        // and digits are both present; 21 characters fail.
        assertTrue(RegexUtil.checkPwdSafe("Ab1!Ab1!Ab1!Ab1!Ab1!"));
        assertFalse(RegexUtil.checkPwdSafe("Ab1!Ab1!Ab1!Ab1!Ab1!x"));
        assertFalse(RegexUtil.checkPwdSafe("ab123"));
        assertFalse(RegexUtil.checkPwdSafe("abcdef"));
        assertFalse(RegexUtil.checkPwdSafe("123456"));
        // A space is refused even with letters and digits present.
        assertFalse(RegexUtil.checkPwdSafe("abc 123"));
        assertTrue(RegexUtil.checkChinese("abc密码1"));
        assertFalse(RegexUtil.checkChinese("abc123"));
        assertFalse(RegexUtil.checkChinese(null));
        // account: user name or mobile
        assertTrue(RegexUtil.checkAccountSafe("user_01"));
        assertTrue(RegexUtil.checkAccountSafe("13800000000"));
        // Chinese names pass; a space or empty text fails.
        assertTrue(RegexUtil.checkAccountSafe("张三"));
        assertFalse(RegexUtil.checkAccountSafe("a b"));
        assertFalse(RegexUtil.checkAccountSafe(""));
        assertTrue(RegexUtil.checkEmail("a.b@x.com.cn"));
        // A domain with no dot and one with a one-letter last label both fail.
        assertFalse(RegexUtil.checkEmail("a@b"));
        assertFalse(RegexUtil.checkEmail("a@b.c"));
        assertTrue(RegexUtil.checkPostcode("518000"));
        assertFalse(RegexUtil.checkPostcode("51800"));
        assertFalse(RegexUtil.checkPostcode("5180000"));
        // URL: what UrlUtil leaves unprefixed, and a page title that is only an address
        assertTrue(RegexUtil.checkURL("http://127.0.0.1:8080/a?b=1"));
        // The scheme matches regardless of case; slashes without a scheme, ftp, and a scheme with
        // no host all fail.
        assertTrue(RegexUtil.checkURL("HTTPS://x.com"));
        assertFalse(RegexUtil.checkURL("popApi/sys/getNewVersion"));
        assertFalse(RegexUtil.checkURL("//popApi/sys/getNewVersion"));
        assertFalse(RegexUtil.checkURL("ftp://x.com/a"));
        assertFalse(RegexUtil.checkURL("http://"));
        assertFalse(RegexUtil.checkURL("百度一下"));
    }

    @Test
    public void passwordDigestIsLowerHexOfUtf8() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
        assertEquals("e99a18c428cb38d5f260853678922e03", Md5Util.md5("abc123"));
        // This digest begins with eight zeros, so the hex output must keep leading zeros and
        // always be 32 characters long.
        assertEquals("0000000018e6137ac2caab16074784a6", Md5Util.md5("jk8ssl"));
        // Non-ASCII input is hashed from its UTF-8 bytes.
        assertEquals("9a0ef81d9c6602d9e5c0a396a7372d8c", Md5Util.md5("密码abc1"));
    }

    @Test
    public void alipayResultStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        try {
            // The status PayTask yields depends on PayStandIn.paid: false gives 6001 and true
            // gives 9000.
            assertEquals("6001", new PayResult(new PayTask(activity).pay("a=1;b={2}", true)).getResultStatus());
            PayStandIn.paid = true;
            assertEquals("9000", new PayResult(new PayTask(activity).pay("a=1;b={2}", true)).getResultStatus());
        } finally {
            // The finally block resets the static flag even when an assertion fails, so other
            // tests see it false.
            PayStandIn.paid = false;
        }
        // resultStatus is read from its key={value} segment; when that key is absent, or the text
        // is empty or null, the status is null.
        assertEquals("8000", new PayResult("memo={处理中};resultStatus={8000};result={}").getResultStatus());
        assertNull(new PayResult("memo={};result={}").getResultStatus());
        assertNull(new PayResult("").getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
    }
}
