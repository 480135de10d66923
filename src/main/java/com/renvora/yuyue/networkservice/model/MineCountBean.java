package com.renvora.yuyue.networkservice.model;

/** Count reply of the message counters. */
public class MineCountBean {
}
