/*
 * Parses the raw string once, in the constructor, and keeps only resultStatus; null input or a
 * missing part leaves it null.
 */
package com.mitavik.weichuxing.tools;

/**
 * 支付宝支付结果：从 resultStatus={..};result={..};memo={..} 中取出resultStatus
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Each ';' piece is checked separately; if two pieces match, the later one wins.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={") && resultParam.endsWith("}")) {
                resultStatus = resultParam.substring("resultStatus={".length(), resultParam.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
