/*
 * Shows one centered text page per entry of the guide_pages string array in a ViewPager, and shows
 * the start button only while the last page is selected. Tapping the button stores the GUIDE_SHOWN
 * flag, which SplashActivity reads to skip this screen on later launches. It then routes to
 * MainActivity and closes itself.
 */
package com.renvora.yuyue.controller.account;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PrefUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.home.MainActivity;

/**
 * Intro pages shown on the first run; the button on the last page opens MainActivity.
 */
public class GuideActivity extends CommonBaseActivity implements View.OnClickListener {
    private String[] mPages;
    private View mStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mPages = getResources().getStringArray(R.array.guide_pages);
        mStart = findViewById(R.id.guide_start);
        mStart.setOnClickListener(this);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the array, so an empty array gives no pages.
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the TextView itself, so a view matches only its own object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built fresh on each call and removed again in destroyItem, so no page
                // view is cached.
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setText(mPages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 pages, only position 2 shows the button; positions 0 and 1 hide it.
                mStart.setVisibility(position == mPages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // The listener runs only when the page changes, so the starting state is set here: with a
        // single page the first page is also the last one.
        mStart.setVisibility(mPages.length == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Any non-empty value marks the guide as seen, because SplashActivity only checks whether
        // the stored string is empty.
        PrefUtils.putString(SplashActivity.GUIDE_SHOWN, "1", this);
        Route.route().nextController(this, MainActivity.class.getName(), Route.WITHOUT_RESULTCODE);
        // Finishing keeps the back key from returning to the guide.
        finish();
    }
}
