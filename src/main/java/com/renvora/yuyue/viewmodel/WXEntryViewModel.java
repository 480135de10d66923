/*
 * Declares no members, so all behaviour comes from YuYueViewModel unchanged.
 */
package com.renvora.yuyue.viewmodel;

import com.renvora.yuyue.base.YuYueViewModel;

public class WXEntryViewModel extends YuYueViewModel {
}
