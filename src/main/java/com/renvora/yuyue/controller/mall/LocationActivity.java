/*
 * Lets the user drill down a country, province, city and district tree loaded by the
 * getOrderCityList task, then returns the chosen path to the caller. requestNet starts the load,
 * refreshData takes the LocationBean, and setData installs the adapter and the item-click handler.
 * A shared Dizhi object holds the current level and the chosen indexes; the adapter and the click
 * handler both read it. The guo, sheng, shi and qu fields and mShengshiquId hold the chosen nodes
 * and their ids. Picking a node with no children, or any district, ends the activity through
 * getAdd.
 */
package com.renvora.yuyue.controller.mall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.LocationBean;
import com.renvora.yuyue.networkservice.model.mallbean.ShengshiquId;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.LocationViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;

public class LocationActivity extends CommonBaseFragmentActivity implements View.OnClickListener {

    private TitleBarView tbvLocation;
    private LinearLayout llSheng;
    private TextView tvSheng;
    private LinearLayout llShi;
    private TextView tvShi;
    private ListView lvLocation;
    private LocationViewModel mLocationViewModel;
    private LocationBean mLocationBean;
    private LocationAdapter mLocationAdapter;
    /**
     * Chosen nodes per level; the click handler reads the parent node from these fields, not from
     * the mDizhi indexes, so each must be set before its child level is shown.
     */
    private LocationBean.Guo guo;
    private LocationBean.Sheng sheng;
    private LocationBean.Shi shi;
    private LocationBean.Qu qu;
    private Dizhi mDizhi = new Dizhi();
    /**
     * Ids of the chosen nodes; serialized to JSON in getAdd.
     */
    private ShengshiquId mShengshiquId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        assignViews();
        // assignViews must run first because initData and initListener use the views; requestNet
        // only starts the load, so the list has no adapter until refreshData succeeds.
        initData();
        requestNet();
        initListener();
    }

    private void initData() {
        tbvLocation.titleHeaderLeftIv.setText(R.string.fanhui);
        tbvLocation.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
        tbvLocation.titleHeaderTitleTv.setText("地区选择");
        // Dizhi starts at level 1, so both breadcrumb rows start hidden.
        showViewByState();
        // Every id starts at "0", so any level never chosen is sent back as "0"; for example, a
        // country with no provinces returns "0" for province, city and district.
        mShengshiquId = new ShengshiquId();
        mShengshiquId.setGuoId("0");
        mShengshiquId.setShiId("0");
        mShengshiquId.setShengId("0");
        mShengshiquId.setQuId("0");
    }

    private void initListener() {
        llSheng.setOnClickListener(this);
        llShi.setOnClickListener(this);
        tbvLocation.titleHeaderLeftIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the province row goes back to the province list of the same country: guo and
            // guoIndex are kept, and the province and everything below it are cleared. The row is
            // visible only at levels 3 and 4, which are reached only after setData has created the
            // adapter.
            case R.id.ll_sheng:
                llSheng.setEnabled(false);
                llShi.setEnabled(false);
                mDizhi.currentLevel = 2;
                qu = null;
                shi = null;
                sheng = null;
                mShengshiquId.setQuId("0");
                mShengshiquId.setShiId("0");
                mShengshiquId.setShengId("0");
                mLocationAdapter.notifyDataSetChanged();
                showViewByState();
                llSheng.setEnabled(true);
                llShi.setEnabled(true);
                break;
            // Tapping the city row goes back to the city list of the chosen province, clearing
            // city and district but keeping sheng and shengIndex.
            case R.id.ll_shi:
                llSheng.setEnabled(false);
                llShi.setEnabled(false);
                mDizhi.currentLevel = 3;
                qu = null;
                shi = null;
                mShengshiquId.setQuId("0");
                mShengshiquId.setShiId("0");
                mLocationAdapter.notifyDataSetChanged();
                showViewByState();
                llSheng.setEnabled(true);
                llShi.setEnabled(true);
                break;
            case R.id.title_header_left_iv:
                finish();
                break;
            default:
                break;

        }
    }

    private void assignViews() {
        tbvLocation = (TitleBarView) findViewById(R.id.tbv_location);
        llSheng = (LinearLayout) findViewById(R.id.ll_sheng);
        tvSheng = (TextView) findViewById(R.id.tv_sheng);
        llShi = (LinearLayout) findViewById(R.id.ll_shi);
        tvShi = (TextView) findViewById(R.id.tv_shi);
        lvLocation = (ListView) findViewById(R.id.lv_location);
    }

    private void requestNet() {
        // The dialog is closed in refreshData when the task returns.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestType", "1");
        doTask("getOrderCityList", params);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        PromptManager.closeLoddingDialog();
        if (token.method.equals("getOrderCityList")) {
            // The view model is bound in alreadyBindBaseViewModel, which must have run before this
            // callback; a null bean leaves the list without an adapter.
            mLocationBean = mLocationViewModel.mLocationBean;
            if (mLocationBean != null) {
                setData();
            }
        }
    }

    /**
     * Builds the adapter and a click handler that moves down one level per tap. At each level the
     * tapped node is stored and its id recorded. If the node has no children, the path so far is
     * returned. Otherwise its index is saved so the adapter can find the child list, and the level
     * goes up by one. For example, tapping country 0 with a non-empty province list sets guoIndex
     * 0 and level 2, so the next getCount returns that country's province count.
     */
    private void setData() {
        mLocationAdapter = new LocationAdapter();
        lvLocation.setAdapter(mLocationAdapter);
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String result;
                if (mDizhi.currentLevel == 1) {
                    guo = mLocationBean.getData().get(position);
                    mShengshiquId.setGuoId(guo.getId());
                    if (guo.getLevel2() == null || guo.getLevel2().size() == 0) {
                        result = guo.getCountry();
                        getAdd(result);
                    } else {
                        mDizhi.currentLevel = 2;
                        mDizhi.guoIndex = position;
                        mLocationAdapter.notifyDataSetChanged();
                    }
                } else if (mDizhi.currentLevel == 2) {
                    sheng = guo.getLevel2().get(position);
                    mShengshiquId.setShengId(sheng.getId());
                    tvSheng.setText(sheng.getProvince());
                    if (sheng.getLevel3() == null || sheng.getLevel3().size() == 0) {
                        result = guo.getCountry() + " " + sheng.getProvince();
                        getAdd(result);
                    } else {
                        mDizhi.currentLevel = 3;
                        mDizhi.shengIndex = position;
                        mLocationAdapter.notifyDataSetChanged();
                    }
                } else if (mDizhi.currentLevel == 3) {
                    shi = sheng.getLevel3().get(position);
                    mShengshiquId.setShiId(shi.getId());
                    tvShi.setText(shi.getCity());
                    if (shi.getLevel4() == null || shi.getLevel4().size() == 0) {
                        result = guo.getCountry() + " " + sheng.getProvince() + " " + shi.getCity();
                        getAdd(result);
                    } else {
                        mDizhi.currentLevel = 4;
                        mDizhi.shiIndex = position;
                        mLocationAdapter.notifyDataSetChanged();
                    }
                } else if (mDizhi.currentLevel == 4) {
                    qu = shi.getLevel4().get(position);
                    mShengshiquId.setQuId(qu.getId());
                    mDizhi.quIndex = position;
                    // The district level always ends the selection, giving four names joined by
                    // single spaces.
                    result = guo.getCountry() + " " + sheng.getProvince() + " " + shi.getCity() + " " + qu.getTown();
                    getAdd(result);
                }
                // Runs even after getAdd has called finish, updating the breadcrumb rows for the
                // new level.
                showViewByState();
            }
        });
    }

    /**
     * Returns the space-joined names under "add" and the id JSON under "ShengshiquId" with result
     * code 10086, which the caller has to match, then closes the screen.
     */
    private void getAdd(String result) {
        Gson gson = new Gson();
        Intent intent = new Intent();
        String shengshiquIdJson = gson.toJson(mShengshiquId);
        intent.putExtra("add", result);
        intent.putExtra("ShengshiquId", shengshiquIdJson);
        setResult(10086, intent);
        finish();
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Casts the shared view model so refreshData can read mLocationBean from it.
        mLocationViewModel = (LocationViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Only getOrderCityList failures are reported; the message is logged and shown as a toast.
        if (token.method.equals("getOrderCityList")) {
            Log.i("TAG_ERROE", errorMsg);
            ToastUtils.showShort(UIUtils.getContext(), errorMsg);
        }
    }

    /**
     * Level 2 shows no rows because nothing below the country has been chosen yet; level 3 shows
     * the province row and level 4 shows both rows. tvSheng and tvShi keep their last text when
     * hidden.
     */
    private void showViewByState() {
        if (mDizhi.currentLevel == 1) {
            llSheng.setVisibility(View.GONE);
            llShi.setVisibility(View.GONE);
        } else if (mDizhi.currentLevel == 2) {
            llSheng.setVisibility(View.GONE);
            llShi.setVisibility(View.GONE);
        } else if (mDizhi.currentLevel == 3) {
            llSheng.setVisibility(View.VISIBLE);
            llShi.setVisibility(View.GONE);
        } else if (mDizhi.currentLevel == 4) {
            llSheng.setVisibility(View.VISIBLE);
            llShi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the children of the current path. getCount and getView walk mLocationBean down by
     * guoIndex, shengIndex and shiIndex to the list for currentLevel, so those indexes must be
     * valid for every level above the current one. getItem returns null, so the click handler
     * works from the position instead.
     */
    class LocationAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            int count = 0;
            // Returns 0 while no data is loaded.
            if (mLocationBean != null) {
                if (mDizhi.currentLevel == 1) {
                    count = mLocationBean.getData().size();
                } else if (mDizhi.currentLevel == 2) {
                    count = mLocationBean.getData().get(mDizhi.guoIndex).getLevel2().size();
                } else if (mDizhi.currentLevel == 3) {
                    count = mLocationBean.getData().get(mDizhi.guoIndex).getLevel2().get(mDizhi.shengIndex).getLevel3().size();
                } else if (mDizhi.currentLevel == 4) {
                    count = mLocationBean.getData().get(mDizhi.guoIndex).getLevel2().get(mDizhi.shengIndex).getLevel3().get(mDizhi.shiIndex).getLevel4().size();
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The item TextView is cached as the row's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_location);
                TextView tv = (TextView) convertView.findViewById(R.id.tv_location_item);
                convertView.setTag(tv);
            }
            TextView tvItem = (TextView) convertView.getTag();
            String text = "";
            if (mDizhi.currentLevel == 1) {
                text = mLocationBean.getData().get(position).getCountry();
            } else if (mDizhi.currentLevel == 2) {
                text = mLocationBean.getData().get(mDizhi.guoIndex).getLevel2().get(position).getProvince();
            } else if (mDizhi.currentLevel == 3) {
                text = mLocationBean.getData().get(mDizhi.guoIndex).getLevel2().get(mDizhi.shengIndex).getLevel3().get(position).getCity();
            } else if (mDizhi.currentLevel == 4) {
                text = mLocationBean.getData().get(mDizhi.guoIndex).getLevel2().get(mDizhi.shengIndex).getLevel3().get(mDizhi.shiIndex).getLevel4().get(position).getTown();
            }
            tvItem.setText(text);
            return convertView;
        }
    }

    // Selection state; currentLevel: 1 country, 2 province, 3 city, 4 district
    class Dizhi {
        /**
         * Each index stays -1 until a node with children is chosen at that level.
         */
        public int guoIndex = -1;
        public int shengIndex = -1;
        public int shiIndex = -1;
        public int quIndex = -1;
        public int currentLevel = 1;
        public boolean isOk = false;
    }
}
