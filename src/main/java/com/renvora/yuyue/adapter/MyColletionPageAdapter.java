/*
 * Gives a view pager one fragment per tag, and each page is titled with its tag's name. The
 * constructor builds the fragments once, choosing by loop index: index 0 gets a saved-topics
 * fragment and index 1 a saved-goods fragment. getItem returns these same instances, and
 * getmFragements exposes the same list to callers.
 */
package com.renvora.yuyue.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.fragment.MySaveGoodsFragment;
import com.renvora.yuyue.fragment.MySaveTopicsFragment;
import com.renvora.yuyue.networkservice.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class MyColletionPageAdapter extends FragmentPagerAdapter{
    private ArrayList<Tag> mTags;
    private List<BaseFragement> mFragements = new ArrayList<BaseFragement>();

    public List<BaseFragement> getmFragements() {
        return mFragements;
    }

    public MyColletionPageAdapter(FragmentManager fm, ArrayList<Tag> tags) {
        super(fm);
        this.mTags = tags;
        // The index, not the tag's content, picks the fragment type. With two tags the list
        // becomes [saved topics, saved goods].
        for (int i = 0; i < mTags.size(); i++) {
            switch (i) {
                case 0:
                    this.mFragements.add(new MySaveTopicsFragment());
                    break;
                case 1:
                    this.mFragements.add(new MySaveGoodsFragment());
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the tag count return null; other positions index the prebuilt list.
        return position < mTags.size() ? mFragements.get(position) : null;
    }

    @Override
    public int getCount() {

        return mTags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page titles come straight from the tag names, so the tab order follows the tag list.
        return mTags.get(position).getName();
    }
}
