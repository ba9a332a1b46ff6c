package com.quanora.core.util;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * <p>
 * Parses the result text "resultStatus={9000};memo={...};result={...}": each part is key={value},
 * parts are separated by ";". Only resultStatus is read ("9000" paid, "8000" being processed, any
 * other value not paid). A missing part leaves it null.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            }
        }
    }

    /**
     * The text between "key={" and the last "}" of the part.
     */
    private String getValue(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        if (!part.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
