/*
 * Pulls the resultStatus value out of a semicolon-separated result string. parse must run first;
 * until then getResultStatus returns null.
 */
package com.fentezo.easylife.app.pay;

/**
 * An Alipay result string, "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResult {

    private static final String STATUS = "resultStatus={";
    private final String rawResult;
    private String resultStatus;

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        // For "resultStatus={9000};memo={}", the first part yields 9000. A later part that also
        // matches overwrites an earlier one.
        for (String part : rawResult.split(";")) {
            if (part.startsWith(STATUS) && part.endsWith("}")) {
                resultStatus = part.substring(STATUS.length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
