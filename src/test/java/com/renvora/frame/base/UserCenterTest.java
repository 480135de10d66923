package com.renvora.frame.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.networkservice.model.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void memberIsReadBackFromStorageAfterReset() {
        YuYueApplication.mContext = RuntimeEnvironment.getApplication();
        Member member = new Member();
        member.code = "0";
        member.msg = "ok";
        UserCenter.getInstance().setMember(member);
        UserCenter.getInstance().reset();
        Member stored = UserCenter.getInstance().getMember();
        assertNotSame(member, stored);
        assertEquals("0", stored.code);
        assertEquals("ok", stored.msg);
    }
}
