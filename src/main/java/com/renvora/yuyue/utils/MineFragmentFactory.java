/*
 * Maps a tab position to a new fragment: 0 gives SeeOtherTopicFragment, 1 gives
 * SeeOtherIdeasFragment, and any other position returns null.
 */
package com.renvora.yuyue.utils;

import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.fragment.SeeOtherIdeasFragment;
import com.renvora.yuyue.fragment.SeeOtherTopicFragment;

public class MineFragmentFactory
{
	public static BaseFragement newInstance( int position )
	{
		BaseFragement fm = null;
		switch ( position )
		{
		case 0:
			fm = new SeeOtherTopicFragment();
			break;
		case 1:
			fm = new SeeOtherIdeasFragment();
			break;
		default:
			break;
		}
		return fm;
	}

}
