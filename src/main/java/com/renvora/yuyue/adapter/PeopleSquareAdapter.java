/*
 * Backs an expandable list of people-square categories. Each group row shows a category name with
 * icon text chosen by setIcon, and its single child is a FlowLayout of sub-category chips. Tapping
 * a chip starts PeopleSquareCateActivity through Route with that chip's name and id. Rows are
 * recycled: group rows through ViewHolder, child rows by clearing and refilling the FlowLayout.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.PeopleSquareCateActivity;
import com.renvora.yuyue.networkservice.model.PeopleSquareInfo;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;
import java.util.List;

public class PeopleSquareAdapter extends BaseExpandableListAdapter {

    /**
     * Extra keys that startActivity uses for the chip's name and id.
     */
    public static final String SQUARE_CATEGORY_NAME = "square_category_name";
    public static final String SQUARE_CATEGORY_ID = "id";
    private List<PeopleSquareInfo.SquareInfo> mData;
    private Activity mActivity;

    public PeopleSquareAdapter(Activity activity, List<PeopleSquareInfo.SquareInfo> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getGroupCount() {
        // At most three groups are shown, so with five categories only the first three appear;
        // mData must not be null.
        return mData.size() < 3 ? mData.size() : 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group: the flow of all its sub-categories, built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_people_square_category, null);
            holder.categoryIcon = (IconView) convertView.findViewById(R.id.item_people_square_category_icon);
            holder.categoryName = (TextView) convertView.findViewById(R.id.item_people_square_category_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Groups map one-to-one onto the first entries of mData, so groupPosition is always below
        // three and within the list.
        PeopleSquareInfo.SquareInfo info = mData.get(groupPosition);
        String name = info.getStaruser_typename();
        holder.categoryName.setText(name);
        setIcon(name, holder.categoryIcon);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        FlowLayout fl = null;
        // A new FlowLayout gets 15dp item spacing, 15dp side padding and 10dp top and bottom
        // padding once. A recycled one keeps these settings and only loses its old chips.
        if (convertView == null) {
            fl = new FlowLayout(UIUtils.getContext());
            fl.setSpace(UIUtils.getIntFromDimens(R.dimen.dimens_15dp),
                    UIUtils.getIntFromDimens(R.dimen.dimens_15dp));
            int padding = UIUtils.getIntFromDimens(R.dimen.dimens_15dp);
            int paddingTopBottom = UIUtils.getIntFromDimens(R.dimen.dimens_10dp);
            fl.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
        } else {
            fl = (FlowLayout) convertView;
            fl.removeAllViews();
        }
        // child_category must not be null. Each entry becomes a chip whose click captures its own
        // final name and id.
        ArrayList<PeopleSquareInfo.SquareInfo.SquareCrotory> child_category = mData.get(groupPosition).getChild_category();


        for (int k = 0; k < child_category.size(); k++) {
            TextView textView = new TextView(UIUtils.getContext());
            final String area_name = child_category.get(k).getArea_name();
            final String area_id = child_category.get(k).getArea_id();
            textView.setText(area_name);
            textView.setBackgroundResource(R.drawable.shape_label_input_gray);
            textView.setTextColor(Color.BLACK);
            // Each chip gets its padding, grey label background, black 14sp centred text and click
            // listener here, since the views are created in code rather than inflated.
            int paddingTopBottom = UIUtils.getIntFromDimens(R.dimen.margin_5);
            int paddingLeftRight = UIUtils.getIntFromDimens(R.dimen.dimens_10dp);
            textView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(area_name, area_id);
                }
            });
            // Passing k keeps the chips in list order, because they are added at 0, 1, 2 onto an
            // empty layout.
            fl.addView(textView, k);
        }
        return fl;
    }

    /**
     * The intent is built against UIUtils.getContext() and carries FLAG_ACTIVITY_NEW_TASK. The id
     * goes under the literal "id", which equals SQUARE_CATEGORY_ID, so the receiver can read it
     * with either.
     */
    private void startActivity(final String area_name, final String area_id) {
        Intent intent = new Intent(UIUtils.getContext(), PeopleSquareCateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SQUARE_CATEGORY_NAME, area_name);
        intent.putExtra("id", area_id);
        Route.route().nextControllerWithIntent(mActivity, PeopleSquareCateActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolder {
        private IconView categoryIcon;
        private TextView categoryName;
    }

    /**
     * Only the two names in the switch set icon text from string resources; an empty name or any
     * other name leaves the IconView's text unchanged.
     */
    private void setIcon(String name, IconView categoryIcon) {
        if (!TextUtils.isEmpty(name)) {
            switch (name) {
                case "设计师":
                    categoryIcon.setText(UIUtils.getContext().getResources().getString(R.string.jiangshi));
                    break;
                case "匠人":
                    categoryIcon.setText(UIUtils.getContext().getResources().getString(R.string.jiangren));
                    break;
            }
        }
    }
}
