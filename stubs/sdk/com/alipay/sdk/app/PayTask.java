package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stands in for the Alipay SDK's PayTask: a billing stand-in that never pays. Every pay answers
 * "cancelled" (status 6001) unless a test sets another answer through {@link #setAnswerForTest}.
 */
public class PayTask {
    public static final String UNPAID = "resultStatus={6001};result={};memo={用户中途取消}";

    private static String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return answer;
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    /** Tests only: the result string later pay calls return; null restores the unpaid answer. */
    public static void setAnswerForTest(String result) {
        answer = result == null ? UNPAID : result;
    }
}
