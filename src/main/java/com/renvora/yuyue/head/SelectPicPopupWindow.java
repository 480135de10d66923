/*
 * Builds a full-width popup in code, with "拍照", "从相册选择" and "取消" as stacked text rows. The first
 * two rows send their clicks to the caller's listener, which can tell them apart by the ids
 * R.id.btn_take_photo and R.id.btn_pick_photo. The cancel row only closes the popup.
 */
package com.renvora.yuyue.head;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvora.yuyue.R;

/**
 * 头像编辑弹出框：拍照、从相册选择、取消，点击交给调用者的监听
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Each row gets an id from R so the shared listener can switch on v.getId().
        addItem(layout, R.id.btn_take_photo, "拍照", itemsOnClick);
        addItem(layout, R.id.btn_pick_photo, "从相册选择", itemsOnClick);
        // Cancel is handled here and never reaches the caller's listener.
        addItem(layout, R.id.btn_cancel, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 0x80000000 is ARGB with alpha 0x80, so the popup's background is half-transparent black.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    private void addItem(LinearLayout layout, int id, String text, View.OnClickListener listener) {
        TextView item = new TextView(layout.getContext());
        item.setId(id);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 15 dp converted to pixels; at density 2.0 each row gets 30 px above and below its text.
        int pad = (int) (15 * layout.getResources().getDisplayMetrics().density);
        item.setPadding(0, pad, 0, pad);
        item.setOnClickListener(listener);
        layout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
