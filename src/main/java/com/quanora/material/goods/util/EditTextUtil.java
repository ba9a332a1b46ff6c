/*
 * Rewrites the text of a decimal-number EditText when the given character sequence breaks a format
 * rule, moving the cursor to the end after each rewrite; a null EditText means no change.
 */
package com.quanora.material.goods.util;

import android.widget.EditText;

public class EditTextUtil {
    /**
     * 将输入的小数位限制为指定位数
     *
     * @param editText
     */
    public static void keepDecimalPlaces(CharSequence s, EditText editText, int indexOf) {

        if (editText != null) {
            if ((s.toString().trim()).contains(".")) {
                // Digits after the dot number length - 1 - dotIndex; when that exceeds indexOf,
                // the text is cut to dotIndex + indexOf + 1 characters, e.g. "3.14159" with 2
                // becomes "3.14".
                if (s.length() - 1 - s.toString().indexOf(".") > indexOf) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + indexOf + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
        }
    }

    public static void handlerStartWithDecimalPoint(CharSequence s, EditText editText) {
        // 第一个为小数点则自动补充0.
        if (editText != null && (s.toString().trim()).startsWith(".")) {
            // ".5" becomes "0.5".
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(s.length());
        }
    }

    public static void handlerTheSecondDigitWitchStartWithZero(CharSequence s, EditText editText) {
        // 第二位为非小数点则自动去掉第一位为0之后后面的数
        if (editText != null && s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading 0 followed by anything but a dot collapses the whole text to "0", e.g.
            // "05" becomes "0" while "0.5" is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                s = "0";
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
    }

    public static void handlerTheFourthDigitWitchStartWithZero(CharSequence s, EditText editText) {
        // 以0.0开头且第四位为0时重置为0.0
        if (editText != null && s.toString().startsWith("0.0")
                && s.toString().trim().length() > 3) {
            // Only a fourth character of 0 resets the text, so "0.00" becomes "0.0" and "0.05"
            // stays.
            if (s.toString().substring(3, 4).equals("0")) {
                s = "0.0";
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
    }

}
