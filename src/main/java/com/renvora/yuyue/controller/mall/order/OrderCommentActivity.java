/*
 * Lets the user write one comment for each goods item of an order and send them all together. The
 * caller passes the goods list, the order id and the message flag in the intent. The adapter binds
 * one EditText per item, and a text watcher writes each item's text into contentItems under a key
 * made of the goods id and sku id. On submit, getComments turns the non-blank entries into a JSON
 * array and sends it with the order id through doTask. refreshData closes the screen with result
 * 1000 when the server answers with code "0". The activity is added to a set through MallUtils
 * when created and removed when destroyed.
 */
package com.renvora.yuyue.controller.mall.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MyBaseAdapter;
import com.renvora.yuyue.holder.BaseHolder;
import com.renvora.yuyue.networkservice.model.OrderGoods;
import com.renvora.yuyue.networkservice.model.mallbean.BaseMallBean;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.viewmodel.mall.OrderCommentViewModel;
import com.renvora.yuyue.widget.TitleBarMoreView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class OrderCommentActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Tracks whether the title bar's more view is open. Each tap on the right title button flips
     * it.
     */
    private boolean isShowMoreView = false;

    private TitleBarMoreView titleBarMoreView;
    /**
     * Goods of the order, read from the "goods_list" extra and used as the adapter's data.
     */
    private ArrayList< OrderGoods > goodsList;
    /**
     * Holds the EditText of the row bound most recently. Each refreshView call replaces it.
     */
    private EditText contentEt;
    private ListView listView;
    private String orderid;
    private String hasMsg;
    private TextView mConfrimCommentTv;
    private OrderCommentViewModel mOrderCommentViewModel;
    private TitleBarView mTitleBarView;
    /**
     * Comment drafts keyed by goodsId + "_" + skuid, e.g. "12_3" for goods 12 with sku 3. It keeps
     * the text of rows that have scrolled out of view, and it is the only thing getComments reads.
     */
    private HashMap< String , ContentItem > contentItems = new HashMap<>();
    /**
     * Starts as "0" and is replaced by the first goods item's purchase type when that is not
     * empty.
     */
    private String type = "0";//订单类型

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallUtils.removeOrderSet(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeOrderSet in onDestroy.
        MallUtils.addOrderSet(this);
        setContentView(R.layout.activity_order_comment);
        // initView must run before the extras are read, because hasMsg sets the red dot on the
        // title bar view that initView looks up.
        initView();
        if (getIntent() != null) {
            hasMsg = getIntent().getStringExtra("hasMsg");
            if(hasMsg.equals("1")){
                mTitleBarView.titleHeaderRight1RedIv.setVisibility(View.VISIBLE);
            }
            goodsList = getIntent().getParcelableArrayListExtra("goods_list");
            orderid = getIntent().getStringExtra("order_id");
            if(goodsList != null && goodsList.size() > 0){
                String purchaseType = goodsList.get(0).getPurchaseType();
                if(!TextUtils.isEmpty(purchaseType)){
                    type = purchaseType;
                }
            }
        }
        // The adapter is built only after goodsList has been read from the intent.
        initData();
    }

    private void initData() {
        listView.setAdapter(new MyAdapter(goodsList));
    }

    private void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.order_comment_title_view);

        mTitleBarView.titleHeaderTitleTv.setText("发表评论");
        mTitleBarView.titleHeaderRight1Iv.setOnClickListener(this);
        mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);
        mTitleBarView.titleHeaderRight1Iv.setText(R.string.bianji);

        titleBarMoreView = (TitleBarMoreView) findViewById(R.id.order_comment_titleBar_view);
        listView = (ListView) findViewById(R.id.listview);
        mConfrimCommentTv = (TextView) findViewById(R.id.order_comment_confrim_comment);
        mConfrimCommentTv.setOnClickListener(this);

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads mOrderCommentViewModel, so this cast must have happened before any
        // result arrives.
        mOrderCommentViewModel = (OrderCommentViewModel) baseViewModel;
    }

    private void addComments() {
        String comments = getComments(contentItems);
        // An empty map gives null and stops here with a toast. A map whose entries are all blank
        // gives "[]", which also stops here.
        if(TextUtils.isEmpty(comments) || "[]".equals(comments)){
            ToastUtils.showShort("请输入正确评论");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The comments JSON goes under "comments" next to "orderid", with no requestType, unlike
        // the order list requests.
        hashMap.put("orderid", orderid);
        hashMap.put("comments", comments);
        doTask("getAddcomments", hashMap);

    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getAddcomments")) {
            BaseMallBean baseMallBean = mOrderCommentViewModel.getBaseMallBean();
            // A null bean gives no toast, and the screen stays open.
            if(baseMallBean != null){
                if(baseMallBean.getCode().equals("0")){
                    ToastUtils.show(this,"发表评论成功");
                    // Result code 1000 is set before finish, so a caller that started this screen
                    // for a result gets it.
                    setResult(1000);
                    finish();

                }else{
                    ToastUtils.show(this,"发表评论失败");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_comment_confrim_comment:
                addComments();
                break;
            case R.id.ll_left:
                // Opens the order list with order_state "3", the state AllOrderListFragment uses
                // for the uncommented-order list.
                Intent intent = new Intent(this, AllOrderActivity.class);
                intent.putExtra("order_state", "3");
                Route.route().nextControllerWithIntent(this, AllOrderActivity.class.getName(), 0, intent);
                break;
            case R.id.title_header_right1_iv:
                if (!isShowMoreView) {
                    isShowMoreView = true;
                    titleBarMoreView.setVisibility(View.VISIBLE);
                } else {
                    isShowMoreView = false;
                    titleBarMoreView.setVisibility(View.GONE);
                }
                // The red dot setting is applied each time the window is shown, so it follows the
                // hasMsg read from the intent.
                if(hasMsg.equals("1")){
                    titleBarMoreView.setIsShowRedRound(true);
                }else{
                    titleBarMoreView.setIsShowRedRound(false);

                }
                titleBarMoreView.showRedRound();
                titleBarMoreView.setIsShowMoreView(isShowMoreView);
                titleBarMoreView.setActivity(this);
                titleBarMoreView.showWindow();
                break;
        }
    }

    /**
     * 拼接评论
     *
     * @param contentItems
     */
    private String getComments(HashMap<String, ContentItem> contentItems) {
        // Returns null for a null or empty map, which addComments rejects.
        String comments = null;
        if (contentItems == null || contentItems.size() == 0) {
            return comments;

        } else {
            Set<String> sets=contentItems.keySet();
            ArrayList<ContentItem > contentItemsList = new ArrayList<>();
            for(String key:sets){
                ContentItem contentItem = contentItems.get(key);
                // Items whose trimmed text is empty are dropped, so a map of only blank drafts
                // gives "[]".
                String contentStr = contentItem.content.trim();
                if(!TextUtils.isEmpty(contentStr)){
                    contentItemsList.add(contentItems.get(key));
                }
            }
            Gson gson =new Gson();
            // Gson writes each kept item as an object with goodsid, skuid, content and type, and
            // leaves out null fields. The order follows HashMap iteration, not the goods list,
            // e.g. one kept item gives [{"goodsid":"12","skuid":"3","content":"good","type":"0"}].
            comments=gson.toJson(contentItemsList);
        }
        return comments;
    }

    /**
     * Adapter over the goods list. Each holder inflates and binds one comment row.
     */
    class MyAdapter extends MyBaseAdapter< OrderGoods >{

        public MyAdapter(List< OrderGoods > mDatas) {
            super(mDatas);
        }

        @Override
        public BaseHolder getHolder() {
            return new BaseHolder<OrderGoods>(){

                private View mCommentContentView;

                @Override
                public View initView() {
                    // refreshView looks up its views through this holder's own field, which holds
                    // the row this holder inflated.
                    mCommentContentView = View.inflate(OrderCommentActivity.this, R.layout.layout_order_comment_item, null);
                    return  mCommentContentView;
                }

                @Override
                public void refreshView( OrderGoods goods) {
                    // The views are looked up again on every refresh rather than kept.
                    ImageView mProductIv = (ImageView) mCommentContentView.findViewById(R.id.order_comment_item_product_img);
                    contentEt = (EditText) mCommentContentView.findViewById(R.id.order_comment_content_et);
                    if(goods != null){
                        GlobleLoadImage.loadImage(goods.getPicid(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, mProductIv, OrderCommentActivity.this);
                        // Held as finals so the watcher added below writes under this item's key,
                        // even after the row is bound to another item.
                        final String goodsId = goods.getGoods_id();
                        final String skuid = goods.getSkuid();
                        final String purchaseType = goods.getPurchaseType();

                        // Each run of refreshView shows the item's own text and replaces the row's previous
                        // watcher. Each edit overwrites the map entry for its item, so only the latest text is kept.
                        if(contentEt.getTag(R.id.order_comment_content_et) instanceof TextWatcher){
                            contentEt.removeTextChangedListener((TextWatcher) contentEt.getTag(R.id.order_comment_content_et));
                        }
                        // The text is restored after the old watcher is removed and before the new
                        // one is added, so setText does not write this item's text under the
                        // previous item's key.
                        ContentItem shown = contentItems.get(goodsId+"_"+skuid);
                        contentEt.setText(shown == null ? "" : shown.content);
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Stored trimmed, so spaces the user types at the start or end are
                                // not kept in the draft.
                                String content = s.toString().trim();
                                if(contentItems.containsKey(goodsId+"_"+skuid)){
                                    ContentItem contentItem = contentItems.get(goodsId);
                                    if(contentItem == null){
                                        contentItem = new ContentItem();
                                    }
                                    contentItem.goodsid = goodsId;
                                    contentItem.skuid=skuid;
                                    contentItem.content = content;
                                    contentItem.type = purchaseType;
                                    contentItems.put(goodsId+"_"+skuid,contentItem);
                                }else{
                                    ContentItem contentItem = new ContentItem();
                                    contentItem.goodsid = goodsId;
                                    contentItem.skuid=skuid;
                                    contentItem.content = content;
                                    contentItem.type = purchaseType;
                                    contentItems.put(goodsId+"_"+skuid,contentItem);
                                }
                            }
                        };
                        contentEt.addTextChangedListener(watcher);
                        // The watcher is kept in the view's tag under the EditText's own id, so
                        // the next refreshView of this row can find and remove it.
                        contentEt.setTag(R.id.order_comment_content_et, watcher);
                    }
                }
            };
        }
    }

    /**
     * One draft comment. Its field names become the JSON keys that are sent. skuid starts as "0",
     * but the watcher always sets it to the goods item's sku id.
     */
    protected class ContentItem{
        protected String goodsid;
        protected String skuid = "0";
        protected String content;
        protected String type;


    }
}
