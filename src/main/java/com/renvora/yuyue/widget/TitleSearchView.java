/*
 * A search title bar that inflates its layout and exposes its child views through public fields,
 * so the hosting screen sets texts, icons, visibility and listeners directly. Its only behavior of
 * its own is showing the search field's cursor on tap and attaching a MsgTextWatcher to the
 * rightRed text view.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.renvora.yuyue.R;

public class TitleSearchView extends RelativeLayout {


    public LinearLayout titleHeaderLayout;
    public IconView      titleHeaderLeftIv;
    public EditText      etSearch;
    public TextView      tvSearch;
    public LinearLayout  ll_search;
    public TextView      backText;
    public IconView      titleHeaderRightIv;
    public TextView      rightRed;
    public IconView      iv_search_right, iv_search_left;
    public ImageView     rightRedPoint;
    public BadgeView     badgeRight;


    public TitleSearchView(Context context) {
        this(context, null);
    }

    public TitleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_search, this, true);
        // The public fields hold views only after this call; before it they are null.
        initData();

    }

    private void initData() {
        assignViews();
    }


    private void assignViews() {
        titleHeaderLayout = (LinearLayout) findViewById(R.id.title_header_layout);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        titleHeaderRightIv = (IconView) findViewById(R.id.title_header_right_iv);
        iv_search_right = (IconView) findViewById(R.id.iv_search_right);
        iv_search_left = (IconView) findViewById(R.id.iv_search_left);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        backText = (TextView) findViewById(R.id.back_text);
        rightRed = (TextView) findViewById(R.id.title_ringht_red);
        rightRedPoint = (ImageView) findViewById(R.id.title_header_right1_red_round_iv);
        // The cursor is turned on at the first tap and never turned off here, so any hiding of it
        // is up to the host.
        etSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setCursorVisible(true);
            }
        });
        // The watcher receives rightRed itself, so it can act on the same view whose text it
        // watches.
        rightRed.addTextChangedListener(new MsgTextWatcher(rightRed));


    }


}
