package com.renvora.yuyue.mine;

import com.renvora.yuyue.ScreenTestBase;

/** The account and "my" area tests; their steps (login, registerNew, open, await, texts) are ScreenTestBase's. */
public abstract class MineTestBase extends ScreenTestBase {
}
