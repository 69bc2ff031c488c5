/*
 * Parses the semicolon-separated payment result into status, result and memo fields, which are
 * read back through getters. A null or empty string leaves all three null.
 */
package com.ixtevo.ff.util;

import android.text.TextUtils;

/**
 * The result string PayTask.pay returns, "resultStatus={9000};memo={...};result={...}", split into
 * its three parts; a part the string lacks stays null.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result"; in the
            // other order its value would land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Takes the text between the key's "={" and the last "}", so "resultStatus={9000}" gives
        // substring(14, 18), which is "9000".
        return part.substring(prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
