package com.renvora.yuyue.networkservice.model;

/**
 * 当前用户信息
 */
public class User {
}
