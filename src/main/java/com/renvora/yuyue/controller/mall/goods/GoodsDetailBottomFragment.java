/*
 * Shows a goods detail bean's content in one or two MallH5Fragment pages of a NoScrollViewPager,
 * under a two-tab Tab2View header. newInstance stores the activity and bean on a fragment, reusing
 * the activity's goodsDetailFragment2 when it exists. initView finds the tab view and pager, and
 * initData then builds the page lists from the bean's details and shopContent strings. initData
 * relies on initView having run and on mActivity being set, since it touches tab2View, viewPager
 * and the activity's support fragment manager. The left tab selects page 0 and the right tab page
 * 1.
 */
package com.renvora.yuyue.controller.mall.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.NoScrollViewPager;
import com.renvora.yuyue.widget.Tab2View;

import java.util.ArrayList;

public class GoodsDetailBottomFragment extends BaseFragement {

    private ArrayList<MallH5Fragment> fragments;
    private NoScrollViewPager viewPager;
    private MyAdapter myAdapter;
    private GoodsDetailBean mGoodsDetailBean;
    private String details;
    private String shopContent;
    private GoodsDetailActivity mActivity;
    private ArrayList<String> list;
    private Tab2View tab2View;
    private boolean showLeft = true;

    @Override
    public View initView() {

        View view = UIUtils.inflate(R.layout.fragement_goods_detail_bottom);
        tab2View = (Tab2View) view.findViewById(R.id.tab2view);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.view_pager);
        return view;
    }


    @Override
    public void initData() {
        // Only a bean whose code is exactly "0" is applied; a null bean, an empty code or any
        // other code leaves the pager and tabs as they were. Once the code is "0", getData() is
        // dereferenced without a null check.
        if (mGoodsDetailBean != null && !TextUtils.isEmpty(mGoodsDetailBean.getCode()) && mGoodsDetailBean.getCode().equals("0")) {
            details = mGoodsDetailBean.getData().getDetails();
            shopContent = mGoodsDetailBean.getData().getShopContent();
            list = new ArrayList<>();
            fragments = new ArrayList<>();
            // Null or empty shopContent gives a single page and hides the tab header. For example,
            // details "A" with shopContent "" yields one title and one fragment, so getCount
            // returns 1.
            if (TextUtils.isEmpty(shopContent)) {
                tab2View.setVisibility(View.GONE);
                list.add("商品详情");
                fragments.add(MallH5Fragment.newInstance(details, mActivity));
            } else {
                tab2View.setVisibility(View.VISIBLE);
                list.add("商品详情");
                list.add("售后服务");
                fragments.add(MallH5Fragment.newInstance(details, mActivity));
                fragments.add(MallH5Fragment.newInstance(shopContent, mActivity));
            }

            // The adapter uses the activity's support fragment manager. A fresh adapter over the
            // new page lists is set on the pager each time data is applied below.
            if (myAdapter == null) {
                myAdapter = new MyAdapter(mActivity.getSupportFragmentManager(), list, fragments);
                viewPager.setAdapter(myAdapter);
            } else {
                myAdapter.notifyDataSetChanged();
            }
            // This condition matches the enclosing one, so whenever data is applied the lists are
            // rebuilt here and handed to a new adapter.
            if (mGoodsDetailBean != null && !TextUtils.isEmpty(mGoodsDetailBean.getCode()) && mGoodsDetailBean.getCode().equals("0")) {
                details = mGoodsDetailBean.getData().getDetails();
                shopContent = mGoodsDetailBean.getData().getShopContent();
                list = new ArrayList<>();
                fragments = new ArrayList<>();
                if (TextUtils.isEmpty(shopContent)) {
                    tab2View.setVisibility(View.GONE);
                    list.add("商品详情");
                    fragments.add(MallH5Fragment.newInstance(details, mActivity));
                } else {
                    tab2View.setVisibility(View.VISIBLE);
                    list.add("商品详情");
                    list.add("售后服务");
                    fragments.add(MallH5Fragment.newInstance(details, mActivity));
                    fragments.add(MallH5Fragment.newInstance(shopContent, mActivity));
                }

                myAdapter = new MyAdapter(mActivity.getSupportFragmentManager(), list, fragments);
                viewPager.setAdapter(myAdapter);
                // Resetting to page 0 and calling showLeft means a newly applied bean starts on
                // its details page even if page 1 was showing before.
                viewPager.setCurrentItem(0);
                tab2View.showLeft();
                tab2View.setTab2ViewClickListener(new Tab2View.Tab2ViewClickListener() {
                    @Override
                    public void clikcLeft() {
                        viewPager.setCurrentItem(0);
                    }

                    @Override
                    public void clikcRight() {
                        // The right tab is visible only in the two-page case, so index 1 exists
                        // whenever this can be tapped.
                        viewPager.setCurrentItem(1);

                    }
                });
            }
        }
    }

    /**
     * Both the reused and the new fragment get their activity and bean fields overwritten, so the
     * next initData shows this bean. These values live only in fields, not in an arguments Bundle,
     * so the framework does not restore them when it re-creates the fragment.
     */
    public static GoodsDetailBottomFragment newInstance(GoodsDetailActivity mActivity, GoodsDetailBean goodsDetailBean) {
        GoodsDetailBottomFragment fragment = mActivity.goodsDetailFragment2;
        if (mActivity.goodsDetailFragment2 == null) {
            fragment = new GoodsDetailBottomFragment();
        }
        new GoodsDetailBottomFragment();
        fragment.mActivity = mActivity;
        fragment.mGoodsDetailBean = goodsDetailBean;
        return fragment;

    }

    class MyAdapter extends FragmentPagerAdapter {

        private ArrayList<MallH5Fragment> fragments;
        private ArrayList<String> titles;

        public MyAdapter(FragmentManager fm, ArrayList<String> titles,
                         ArrayList<MallH5Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Using the fragment object's identity hash gives a new MallH5Fragment at the same
         * position a different id. FragmentPagerAdapter tags its cached fragments by this id, so
         * the manager attaches the new page instead of reusing the old one stored under that
         * position.
         */
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(fragments.get(position));
        }
    }
}
