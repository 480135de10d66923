/*
 * FragmentPagerAdapter that creates one FansFoucesFragment per tag up front, passing each fragment
 * its tag index. The page count and page titles come from the tag list. setPrimaryItem records the
 * fragment currently shown in mCurrentAdapter before calling the superclass.
 */
package com.renvora.yuyue.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.renvora.yuyue.fragment.FansFoucesFragment;
import com.renvora.yuyue.networkservice.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class FansAndFoucesPageAdapter  extends FragmentPagerAdapter {

    private List<Tag> mTagDatas;
    private List<FansFoucesFragment> mFragmrnts;
    public Fragment mCurrentAdapter;
    public List<FansFoucesFragment> getmFragmrnts(){
        return mFragmrnts;
    }


    public FansAndFoucesPageAdapter(FragmentManager fm, List<Tag> data) {
        super(fm);
        mTagDatas = data;
        mFragmrnts = new ArrayList<>();
        // The tag list must be non-null here; fragment i is created with index i and matches tag
        // i.
        for (int i=0;i<data.size();i++){
            mFragmrnts.add((FansFoucesFragment) FansFoucesFragment.newInstance(i));
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only returns FansFoucesFragment instances.
        mCurrentAdapter = (FansFoucesFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the tag list yields null instead of indexing the fragment
        // list.
        return mTagDatas.size() > position ? mFragmrnts.get(position) : null;
    }

    @Override
    public int getCount() {
        return mTagDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read from the same tag list that sets the count, so the two always agree in
        // length.
        return mTagDatas.get(position).getName();
    }

}
