/*
 * An empty class: it holds no fields and declares no methods.
 */
package com.renvora.yuyue.networkservice.model;

public class PraiseInfo {
}
