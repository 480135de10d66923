/*
 * Lets the user pick an ideabook category from a list fetched through the view model, returning
 * the chosen id and name to the caller. onCreate sets up the title bar, creates the adapter and
 * starts the "getIdeabookCategory" task with an empty parameter map. The result comes back through
 * refreshData or requestFailedHandle, matched on the token's method name. refreshData reads the
 * data from presentModel, which alreadyBindBaseViewModel casts from baseViewModel, so that binding
 * must be in place before the result is handled. Tapping a row's name sets RESULT_OK with the
 * extras IDEABOOK_TAG and IDEABOOK_NAME and closes the screen.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.IdeabookCategory;
import com.renvora.yuyue.viewmodel.EditBookCategoryViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;
import java.util.List;

public class EditBookCategoryActivity extends CommonBaseFragmentActivity {

    public TextView tv_name;
    public TextView titleHeaderTitleTv;
    public TextView titleHeaderLeft2Iv;
    public IconView titleHeaderLeftIv;
    public IconView titleHeaderRight1Iv;
    public LinearLayout titlellLeft;  //设置返回标题栏靠左的线性布局的ID，方便点击事件实现
    public TitleBarView tbvmain;
    public ListView mylistview;

    private EditBookCategoryViewModel presentModel;
    /**
     * Last category response taken from the view model; mData is read from it.
     */
    private IdeabookCategory mIdeabookCategory;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Rows shown by the adapter; it stays null until a successful fetch, and getCount reports zero
     * rows while it is null.
     */
    private List<IdeabookCategory.DataBean> mData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_categorybook);
        initData();

        // The adapter is created here but attached to the list only in refreshData, once rows
        // exist.
        if (mCategoryAdapter == null) {
            mCategoryAdapter = new CategoryAdapter();
        }

        getIdeabookCategory();
    }



    private void initData() {
        mylistview = (ListView) findViewById(R.id.mylistview);
        tbvmain = (TitleBarView) findViewById(R.id.tbv_main);
        titleHeaderTitleTv = (TextView) tbvmain.findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) tbvmain.findViewById(R.id.title_header_left_iv);
        titleHeaderLeft2Iv = (TextView) tbvmain.findViewById(R.id.title_header_left2_iv);
        titleHeaderRight1Iv = (IconView) tbvmain.findViewById(R.id.title_header_right1_iv);
        titlellLeft = (LinearLayout) tbvmain.findViewById(R.id.ll_left);

        titleHeaderTitleTv.setText("分类选择");
        titleHeaderLeftIv.setText(R.string.fanhui);
        titleHeaderLeft2Iv.setVisibility(View.VISIBLE);
        titleHeaderLeft2Iv.setText("编辑");
        titleHeaderRight1Iv.setVisibility(View.INVISIBLE); //右边的放大镜隐藏

        // Making the "编辑" label fill its parent and centering it vertically lines it up inside the
        // left title area.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        titleHeaderLeft2Iv.setLayoutParams(params1);
        titleHeaderLeft2Iv.setGravity(Gravity.CENTER_VERTICAL);
        // The listener is on the whole left layout, so a tap anywhere in that area closes the
        // screen, not only on the icon.
        titlellLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                finish();
            }
        });

    }

    private void getIdeabookCategory() {
        // The dialog is closed in refreshData when the task result arrives.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // This method name is the key that refreshData and requestFailedHandle compare against, so
        // all three strings must match exactly.
        doTask("getIdeabookCategory", params);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (EditBookCategoryViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String
            errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // On failure the error is only logged, and the list keeps its previous state.
        if (token.method.equals("getIdeabookCategory")) {
            Log.i("TAG_ERROE",errorMsg);
        }
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        PromptManager.closeLoddingDialog();
        if (token.method.equals("getIdeabookCategory")) {
            // presentModel is set in alreadyBindBaseViewModel; if it were still null this line
            // would throw.
            mIdeabookCategory = presentModel.mIdeabookCategory;
            // A null response leaves mData and the list unchanged.
            if (mIdeabookCategory != null) {
                mData = mIdeabookCategory.getData();
                //adapter绑定数据
                mylistview.setAdapter(mCategoryAdapter);
                PromptManager.closeLoddingDialog();
            }

        }
    }

    private class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BookCategoryViewHolder holder = null;
            final String tag;
            final String name;

            // A new row view is inflated only when there is none to recycle; the holder stored as
            // its tag saves repeating findViewById on reuse.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout
                        .item_bookname, null);

                holder = new BookCategoryViewHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id
                        .tv_item_edit_phone_idear);
                convertView.setTag(holder);

            } else {

                holder = (BookCategoryViewHolder) convertView.getTag();
            }
            // mData is non-null here because getCount returned a positive count, which needs a
            // loaded list.
            IdeabookCategory.DataBean dataBean = mData.get(position);
            name = dataBean.getName();
            tag = dataBean.getId();
            holder.tv_name.setText(name);
            // The listener is rebound on every call because a recycled view would otherwise still
            // carry the previous row's listener; the final tag and name capture this row's values.
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("IDEABOOK_TAG", tag);
                    intent.putExtra("IDEABOOK_NAME", name);
                    // The caller receives the category id under IDEABOOK_TAG and its display name
                    // under IDEABOOK_NAME.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });


            return convertView;
        }

        public class BookCategoryViewHolder {
            public TextView tv_name;
        }
    }
}
