/*
 * Subclass of NetworkAccess that adds no members and inherits all its behavior.
 */
package com.renvora.yuyue.networkaccess;

import com.renvora.frame.networkaccessor.NetworkAccess;

public class YuYueNetworkAccessor extends NetworkAccess {
}
