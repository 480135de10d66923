package com.renvora.yuyue.networkservice.model.mallbean;

/**
 * 其他方式支付详情
 */
public class IdeabookOtherDetail {

}
