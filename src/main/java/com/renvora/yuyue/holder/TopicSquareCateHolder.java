/*
 * Turns a list of category banners into a grid of clickable text tabs, four per row, and
 * highlights one of them as the selected category. `refreshView` rebuilds the whole grid and fills
 * `mViewList` in data order, so a tab's index in that list matches its index in the data. A tap
 * moves the highlight and passes the new index and the tab's `module_id` to the hosting
 * `TopicSquareActivity`. `initView` must run before `refreshView`, and the activity given to the
 * constructor must be a `TopicSquareActivity`.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.controller.community.TopicSquareActivity;
import com.renvora.yuyue.networkservice.model.TopicSquareBean;
import com.renvora.yuyue.utils.UIUtils;

import java.util.ArrayList;

public class TopicSquareCateHolder extends BaseHolder<ArrayList<TopicSquareBean.TopBannersInfo>> {

    private LinearLayout mContainer;
    private ArrayList<TextView> mViewList = new ArrayList<>();
    private Context mContext;
    /**
     * Index of the highlighted tab in both the data and `mViewList`; it starts as the
     * constructor's `currentModule`, and a value that matches no index leaves every tab
     * unhighlighted.
     */
    private int mCurrentSelected;
    private Activity mActivity;

    public TopicSquareCateHolder(Activity activity, int currentModule) {
        mActivity = activity;
        mCurrentSelected = currentModule;
    }

    @Override
    public View initView() {
        // The application context, not the activity, is used to inflate the container and to build
        // every row and tab below.
        mContext = YuYueApplication.getContext();
        mContainer = (LinearLayout) View.inflate(mContext, R.layout.item_topic_square_cate, null);
        return mContainer;
    }

    @Override
    public void refreshView(ArrayList<TopicSquareBean.TopBannersInfo> data) {
        // Rows and the tab list are cleared together so that list indices stay aligned with data
        // indices after a refresh; `data` must be non-null, and an empty list leaves the container
        // empty.
        if (mContainer.getChildCount() != 0) {
            mContainer.removeAllViews();
            mViewList.clear();
        }
        LinearLayout ll = null;
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            // start a new row every four categories
            if (i % 4 == 0) {
                ll = new LinearLayout(mContext);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setDividerDrawable(mContext.getResources().getDrawable(R.drawable.line));
                ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                // `count` is the row index: with 10 categories, rows start at i = 0, 4 and 8,
                // giving three rows, and the last row holds two tabs.
                mContainer.addView(ll, count);
                count++;
            }
            TopicSquareBean.TopBannersInfo topBannersInfo = data.get(i);
            String name = topBannersInfo.getName();
            // Declared final so the anonymous click listener below can capture it.
            final String module_id = topBannersInfo.getModule_id();
            TextView textView = new TextView(mContext);

            // Zero width with weight 1 splits a row evenly among its tabs, so the two tabs of a
            // short last row each take half the width.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, UIUtils.dip2px(50), 1));
            textView.setTextColor(UIUtils.getColor(R.color.lmidblack));
            textView.setGravity(Gravity.CENTER);
            textView.setText(name);
            if (mCurrentSelected == i) {
                textView.setTextColor(UIUtils.getColor(R.color.black));
                textView.setBackgroundResource(R.drawable.shape_under_line);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(v, module_id);
                }
            });
            mViewList.add(textView);
            ll.addView(textView);
        }

    }

    private void click(View v, String module_id) {
        // Selection is read from the text colour, so tapping the already black tab does nothing
        // and `setData` is not called again.
        if (((TextView) v).getCurrentTextColor() != UIUtils.getColor(R.color.black)) {
            for (int i = 0; i < mViewList.size(); i++) {
                TextView textView = mViewList.get(i);
                if (textView == v) {
                    textView.setTextColor(UIUtils.getColor(R.color.black));
                    textView.setBackgroundResource(R.drawable.shape_under_line);
                    mCurrentSelected = i;
                } else {
                    textView.setTextColor(UIUtils.getColor(R.color.lmidblack));
                    // A colour of 0 is fully transparent, which removes the underline background
                    // from every tab that was not tapped.
                    textView.setBackgroundColor(0);
                }
            }
            ((TopicSquareActivity) mActivity).setData(mCurrentSelected, module_id);
        }
    }
}
