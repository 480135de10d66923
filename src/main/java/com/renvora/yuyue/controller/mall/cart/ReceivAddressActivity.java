/*
 * Lets the user enter or edit a shipping receiver (name, phone, ID card number, region and street
 * address) and saves it through a network task. onCreate first parses a prefilled receiver from
 * the intent extra "receiverInfo", then binds the views, fills labels and values, and attaches
 * listeners. The region is picked in LocationActivity and returned through onActivityResult as
 * display text plus an id bundle. Saving validates the fields in a fixed order, builds a parameter
 * map and runs either an add or an update task; refreshData and requestFailedHandle then handle
 * the response.
 */
package com.renvora.yuyue.controller.mall.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.LocationActivity;
import com.renvora.yuyue.networkservice.model.mallbean.CartBean;
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrderBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.networkservice.model.mallbean.ShengshiquId;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.ReceivAddressModel;
import com.renvora.yuyue.widget.ItemView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;
import java.util.Set;

public class ReceivAddressActivity extends CommonBaseFragmentActivity implements View.OnClickListener{
    private ReceivAddressModel receivAddressModel;
    private Gson mGson = new Gson();
    private ItemView itemName;
    private ItemView itemPhone;
    private ItemView itemCardnum;
    private ItemView itemShengshiqu;
    private ItemView itemDetailadd;
    private TextView tvSave;
    private NoDataView mNoDataView;
    /**
     * Parsed from the intent; stays null when there is no intent or extra. It decides add versus
     * update and supplies fallback region ids.
     */
    private CreateOrderBean.ReceiverInfo receiverInfo;
    /**
     * Set only by onActivityResult. When present with a province id, it takes precedence over
     * receiverInfo's region ids on save.
     */
    private ShengshiquId mShengshiquId;
    private CartBean mCartBean;
    private TitleBarView tsvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiveaddress);
        tsvTitle = (TitleBarView)findViewById(R.id.tsv_title);
        // Must run before initView and initData, because initAddressData reads receiverInfo to
        // prefill the fields. initListener comes last because it needs the views found in
        // assignAddressView.
        initReceiverInfo();
        initView();
        initData();
        initListener();
        // Paired with MallUtils.removeToSet in onDestroy, so this activity stays registered while
        // it is alive.
        MallUtils.addToSet(this);
    }

    private void initReceiverInfo(){
        Intent intent = getIntent();
        if (intent != null){
            String json = intent.getStringExtra("receiverInfo");
            Gson gson = new Gson();
            // Gson returns null for a null JSON string, so a missing extra leaves receiverInfo
            // null and the screen works in add mode.
            receiverInfo = gson.fromJson(json,CreateOrderBean.ReceiverInfo.class);
        }
    }

    private void initView(){
        initTittleBar();
        assignAddressView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallUtils.removeToSet(this);
    }

    private void initData(){
        initAddressData();
    }

    private void initListener(){
        tvSave.setOnClickListener(this);
        itemShengshiqu.setOnItemViewClickListener(new ItemView.ItemViewClickListener() {
            @Override
            public void click() {
                // Opens the region picker with request code 10. The reply is recognised in
                // onActivityResult by result code 10086, not by this request code.
                Route.route().nextControllerWithIntent(ReceivAddressActivity.this,LocationActivity.class.getName(), 10,new Intent(ReceivAddressActivity.this,LocationActivity.class));
            }
        });
    }

    private void initTittleBar(){
        tsvTitle.titleHeaderLeftIv.setText(R.string.fanhui);
        tsvTitle.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
        tsvTitle.titleHeaderTitleTv.setText("收货地址");
    }

    private void assignAddressView(){
        itemName = (ItemView) findViewById(R.id.item_name);
        itemPhone = (ItemView) findViewById(R.id.item_phone);
        itemCardnum = (ItemView) findViewById(R.id.item_cardnum);
        itemShengshiqu = (ItemView) findViewById(R.id.item_shengshiqu);
        itemDetailadd = (ItemView) findViewById(R.id.item_detailadd);
        tvSave = (TextView) findViewById(R.id.tv_save);
    }

    private void initAddressData() {
        itemName.tvLeft1.setText("真实姓名");
        itemPhone.tvLeft1.setText("收货人手机号");
        itemCardnum.tvLeft1.setText("身份证号");
        itemCardnum.ivRight2.setVisibility(View.VISIBLE);
        itemCardnum.ivRight2.setText(UIUtils.getString(R.string.shenfenzheng));
        itemCardnum.etRight1.setHint("填写真实身份证号码");

        itemShengshiqu.tvLeft1.setText("省市区");
        itemShengshiqu.ivRight2.setVisibility(View.VISIBLE);
        itemShengshiqu.ivRight2.setText(UIUtils.getString(R.string.youjiantou));
        itemShengshiqu.ivRight2.setTextSize(10);
        // The region row hides its editable field and shows a text view instead, so a region only
        // comes from the picker or the prefill. Its placeholder text is never empty, so the save
        // check cannot rely on that text alone.
        itemShengshiqu.etRight1.setVisibility(View.GONE);
        itemShengshiqu.tvRight1.setVisibility(View.VISIBLE);
        itemShengshiqu.tvRight1.setText("点击选择省市区");

        itemDetailadd.tvLeft1.setText("详细地址");

        // Each stored value is trimmed and only written when non-empty, so blank fields keep their
        // hint or placeholder.
        if(receiverInfo != null){//receiverInfo：本地的收件实体类
            String receiver_name = receiverInfo.getReceiver_name().trim();
            if(!TextUtils.isEmpty(receiver_name)){
                itemName.etRight1.setText(receiver_name);
            }
            String receiver_phone = receiverInfo.getReceiver_phone().trim();
            if(!TextUtils.isEmpty(receiver_phone)){
                itemPhone.etRight1.setText(receiver_phone);
            }
            String receiver_code = receiverInfo.getReceiver_code().trim();
            if (!TextUtils.isEmpty(receiver_code)){
                itemCardnum.etRight1.setText(receiver_code);
            }
            String loction = receiverInfo.getReceiver_location().trim();
            if(!TextUtils.isEmpty(loction)){
                itemShengshiqu.tvRight1.setText(loction);
            }
            String receiver_address = receiverInfo.getReceiver_address().trim();
            if(!TextUtils.isEmpty(receiver_address)){
                itemDetailadd.etRight1.setText(receiver_address);
            }
        }

    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // The same handler serves both the add and the update task, so the loading dialog opened
        // before either one is closed here.
        PromptManager.closeLoddingDialog();
        String method = token.method;

        MallBaseBean mMallBaseBean = receivAddressModel.mMallBaseBean;
        // A code of "0" counts as success and closes the screen; any other code shows the server
        // message and keeps the form for editing.
        if("0".equals(mMallBaseBean.getCode())){
            finish();
        }else{
            ToastUtils.showShort(mMallBaseBean.getMsg());
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Cached so refreshData can read the response bean from the bound view model.
        receivAddressModel = (ReceivAddressModel) baseViewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the picker's success result. Its extras are "add" (the display text) and
        // "ShengshiquId" (a JSON id bundle) that save uses later.
        if (10086 == resultCode){
            String address = data.getStringExtra("add");
            String shengshiquJson = data.getStringExtra("ShengshiquId");
            this.mShengshiquId = mGson.fromJson(shengshiquJson, ShengshiquId.class);
            itemShengshiqu.tvRight1.setText(address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_save:
                saveAddForNet();
                break;
        }
    }

    private void saveAddForNet() {
        String receiverName = itemName.etRight1.getText().toString().trim();
        String receiverPhone = itemPhone.etRight1.getText().toString().trim();
        String receiverCode = itemCardnum.etRight1.getText().toString().trim();
        String shengShiQu = itemShengshiqu.tvRight1.getText().toString().trim();
        String receiverAddress = itemDetailadd.etRight1.getText().toString().trim();
        // Checks run in order and only the first failing field shows a toast. Nothing is sent
        // until every check passes.
        if(TextUtils.isEmpty(receiverName)){
            ToastUtils.showShort(UIUtils.getContext(),"请输入正确的名字");
        }else if(TextUtils.isEmpty(receiverPhone) || !CommonUtil.isPhone(receiverPhone)){
            ToastUtils.showShort(UIUtils.getContext(),"请输入正确的手机号");
        }else if(TextUtils.isEmpty(receiverCode) || !CommonUtil.isCardCode(receiverCode)){
            ToastUtils.showShort(UIUtils.getContext(),"请输入正确的身份证号");
        }else if((TextUtils.isEmpty(shengShiQu) || mShengshiquId == null || mShengshiquId.getShengId() == null) && (receiverInfo == null || receiverInfo.getReceiver_country() == null)){
            ToastUtils.showShort(UIUtils.getContext(),"请选择地区");
        }else if(TextUtils.isEmpty(receiverAddress)){
            ToastUtils.showShort(UIUtils.getContext(),"请输入正确的地址");
        }else{
            HashMap<String, Object> map = new HashMap<String,Object>();
            map.put("receiverName",receiverName);
            map.put("receiverPhone",receiverPhone);
            map.put("receiverCode",receiverCode);
            map.put("receiverAddress",receiverAddress);

            // Uses the same condition as the validation, so the else branch is reached only when
            // receiverInfo holds a country.
            if(!TextUtils.isEmpty(shengShiQu) && mShengshiquId != null && mShengshiquId.getShengId() != null){
                map.put("receiverCountry",mShengshiquId.getGuoId());
                map.put("receiverProvince",mShengshiquId.getShengId());
                map.put("receiverCity",mShengshiquId.getShiId());
                map.put("receiverTown",mShengshiquId.getQuId());
            }else{
                map.put("receiverCountry",receiverInfo.getReceiver_country());
                map.put("receiverProvince",receiverInfo.getReceiver_province());
                map.put("receiverCity",receiverInfo.getReceiver_city());
                map.put("receiverTown",receiverInfo.getReceiver_town());
            }

            // Blank values become "0", so a null town id is sent as "0". Putting a value for an
            // existing key replaces it without a structural change, so the loop over keySet can
            // continue.
            Set<String> set = map.keySet();
            for(String key : set){
                if(TextUtils.isEmpty((String)map.get(key))){
                    map.put(key,"0");
                }
            }

            // A receiver without an id is created. Otherwise "id" is added after the blank-fill
            // loop, so it is never turned into "0", and the update task runs.
            if(receiverInfo == null || TextUtils.isEmpty(receiverInfo.getId())){
                addAddressForNet(map);
            }else{
                map.put("id",receiverInfo.getId());
                editAddressForNet(map);
            }
        }
    }

    private void addAddressForNet(HashMap<String, Object> map) {
        // The dialog is closed in refreshData on a response or in requestFailedHandle on failure.
        PromptManager.showLoddingDialog(this);
        doTask("getOrderAddReceiverInfo",map);
    }

    private void editAddressForNet(HashMap<String, Object> map) {
        PromptManager.showLoddingDialog(this);
        doTask("getOrderUpdateReceiverInfo",map);
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token,errorCode,errorMsg);
        // On failure the error message is shown and the screen stays open, so the user can try
        // saving again.
        ToastUtils.showShort(UIUtils.getContext(),errorMsg);
        PromptManager.closeLoddingDialog();
    }
}
