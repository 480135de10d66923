/*
 * Validates form input strings and returns a message instead of a boolean. A valid value gets
 * CORRECT, the empty string. A null or empty value gets NULL. Any other failure gets a prompt for
 * that field. Callers tell success apart by comparing the result with CORRECT. The regex checks
 * compile their pattern on every call, and any exception counts as a mismatch.
 */
package com.renvora.frame.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证规则
 */
public class VerifyUtils {

    /** 格式正确 */
    public static final String CORRECT = "";
    /** 参数为空 */
    public static final String NULL = "Parameter is null";
    /** 手机号不正确*/
    private static final String PHONE_NOT_RIGHT = "手机号不太对哦";
    /** 密码不正确提示语*/
    private static final String PWD_NOT_RIGHT = "密码需要6-20位长哟";
    /** 昵称不正确提示语*/
    private static final String NAME_NOT_RIGHT = "您输入的名字太长啦";
    /**  邮箱不正确提示语*/
    private static final String EMAIL_NOT_RIGHT = "您输入的邮箱不对哦";
    /** 车牌不正确提示语*/
    public static final String VLP_NOT_RIGHT = "请填写正确的车牌号";
    /** 验证码不正确提示语*/
    public static final String CODE_NOT_RIGHT = "哎呀，验证码好像不正确";

    /**
     * 验证手机号
     */
    public static String checkMobileNO(String mobileNo) {
        if (mobileNo != null && !"".equals(mobileNo)) {
            boolean flag = false;
            try {
                // Accepts exactly 11 digits. The first three must fall in 130-139, 145-147,
                // 150-153, 155-159, 170-179 or 180-189. For example, 13812345678 passes and
                // 15412345678 fails on its 154 prefix.
                String regex
                        = "^((13[0-9])|(14[567])|(15[0-35-9])|(17[0-9])|(18[0-9]))\\d{8}$";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(mobileNo);
                flag = m.matches();
            } catch (Exception e) {
                flag = false;
            }
            return flag ? CORRECT : PHONE_NOT_RIGHT;
        }
        return NULL;
    }

    /**
     * 验证密码：需6到20位
     */
    public static String checkPwd(String pwd) {
        if (pwd != null && !"".equals(pwd)) {
            int len = pwd.length();
            // Counts UTF-16 chars and includes both bounds, so 6 and 20 chars pass, while 'abc12'
            // (5 chars) returns PWD_NOT_RIGHT.
            boolean flag = len >= 6 && len <= 20;
            return flag ? CORRECT : PWD_NOT_RIGHT;
        }
        return NULL;
    }

    /**
     * 验证账号
     */
    public static String checkAccount(String account) {
        // Any non-empty value passes. Only null or "" yield NULL.
        if (account != null && !"".equals(account)) {
            return CORRECT;
        }
        return NULL;
    }


    /**
     * 验证昵称
     */
    public static String checkName(String name) {
        if (name != null && !"".equals(name)) {
            boolean flag = name.length() <= 20;
            return flag ? CORRECT : NAME_NOT_RIGHT;
        }
        return NULL;
    }

    /**
     * 验证邮箱
     */
    public static String checkEmail(String email) {
        if (email != null && !"".equals(email)) {
            boolean flag = false;
            try {
                String regex
                        = "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(email);
                flag = m.matches();
            } catch (Exception e) {
                flag = false;
            }
            return flag ? CORRECT : EMAIL_NOT_RIGHT;
        }
        return NULL;
    }

    /**
     * 车牌号
     */
    public static String checkVLP(String vlp) {
        if (vlp != null && !"".equals(vlp)) {
            boolean flag = false;
            try {
                String regex
                        = "^[\u4e00-\u9fa5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{4}[A-Z_0-9_a-z_学]{1}$";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(vlp);
                flag = m.matches();
            } catch (Exception e) {
                flag = false;
            }
            return flag ? CORRECT : VLP_NOT_RIGHT;
        }
        return NULL;
    }

    /**
     * 验证码
     */
    public static String checkCode(String code) {
        if (code != null && !"".equals(code)) {
            // Only the length is checked, so any six characters pass, digits or not.
            boolean flag = code.length() == 6;
            return flag ? CORRECT : CODE_NOT_RIGHT;
        }
        return NULL;
    }

}
