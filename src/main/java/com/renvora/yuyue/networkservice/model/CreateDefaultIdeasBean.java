package com.renvora.yuyue.networkservice.model;

/** Reply of newideabook. */
public class CreateDefaultIdeasBean {
}
