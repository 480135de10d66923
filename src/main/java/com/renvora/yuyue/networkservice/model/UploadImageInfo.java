package com.renvora.yuyue.networkservice.model;

/**
 * 专家约上传文件返回数据
 */
public class UploadImageInfo {
}
