package com.renvora.yuyue.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits Alipay's pay result string, resultStatus={9000};result={...};memo={...}, into its parts.
 */
public class PayResult {
    // a value runs to the "}" that ends the string or is followed by the next ";key={"
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        Matcher matcher = FIELD.matcher(rawResult);
        while (matcher.find()) {
            if ("resultStatus".equals(matcher.group(1)))
                resultStatus = matcher.group(2);
            else if ("result".equals(matcher.group(1)))
                result = matcher.group(2);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
