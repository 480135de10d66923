/*
 * Shows one page-by-page list of orders, filtered by state, inside AllOrderActivity, and runs the
 * action behind each row's two buttons. Pull-to-refresh sets the page back to 1 and pull-up moves
 * it forward, and each request is handed to the host activity's doTask under a method name. The
 * result comes back through refreshData, which passes it to initDataView to either replace the
 * list or add to it. requestFailed takes back a failed page step, so the counter matches what is
 * on screen. Every request and the page counter mirror go through a cast of the host to
 * AllOrderActivity, so the fragment only works inside that activity.
 */
package com.renvora.yuyue.controller.mall.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.DeviceUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.OrderListAdapter;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.controller.mall.PayTypeActivity;
import com.renvora.yuyue.dialog.CancleOrderDialog;
import com.renvora.yuyue.dialog.DeleteOrderDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.AllOrder;
import com.renvora.yuyue.networkservice.model.Orders;
import com.renvora.yuyue.networkservice.model.mallbean.OrderListBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.mall.AllOrderViewModel;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

public class AllOrderListFragment extends BaseFragement implements View.OnClickListener {

    private PullToRefreshLayout mRefreshLayout;
    private PullableListView mListView;
    private OrderListAdapter mAdapter;
    /**
     * Data behind the adapter. A first-page result replaces it and later pages are added to it, so
     * notifyDataSetChanged in initDataView shows new rows without building a new adapter.
     */
    private ArrayList<Orders> allOrderses;
    /**
     * State filter set by newInstance and sent with each list request. The value "3" makes both
     * pull actions call the uncommented-order request instead.
     */
    protected String state;

    private CancleOrderDialog cancleDialog;
    /**
     * Message flag from the latest list response, empty at first. It is forwarded to
     * OrderCommentActivity, which shows a red dot when the value is "1".
     */
    private String hasMsg = "";

    private boolean isAllorderType;
    private AllOrderViewModel mAllOrderViewModel;
    private OrderListBean mOrderListBean;
    private LinearLayout mNoDataLayout;
    private boolean isSuccess;
    private boolean isOrderColse;
    /**
     * One-based page number of the last request. Refresh sets it to 1, load-more adds one, and
     * requestFailed takes back a failed step.
     */
    protected int page = 1;
    private DeleteOrderDialog deleteOrderDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The values are set on the instance's fields, not stored in the fragment's arguments Bundle.
     */
    public static AllOrderListFragment newInstance(String state, boolean isAllorderType) {
        AllOrderListFragment allOrderListFragment = new AllOrderListFragment();
        allOrderListFragment.state = state;
        allOrderListFragment.isAllorderType = isAllorderType;

        return allOrderListFragment;
    }

    /**
     * 是否显示全部图标
     * @param isIsAllorderType
     */
    public void setIsAllorderType(boolean isIsAllorderType) {
        this.isAllorderType = isIsAllorderType;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.fragment_all_order_list);
        mRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.all_order_pull_list_refresh);
        mRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Set before the request so that initDataView sees page 1 and replaces the list
                // instead of adding to it.
                page = 1;

                if(state.equals("3")){
                    getOrderUncommentlist(page+"");
                }else{
                    getOrderList(state, page + "");
                }
                // The host keeps its own string copy of the page. It is set back to "1" here, and
                // then initFragementPage is called on the host.
                AllOrderActivity allOrderActivity= (AllOrderActivity) getActivity();
                allOrderActivity.mPage = "1";
                allOrderActivity.initFragementPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Added before the request is sent. If the request fails, requestFailed takes it
                // back, e.g. 2 becomes 3, the request fails, and page is 2 again.
                page += 1;
                AllOrderActivity allOrderActivity= (AllOrderActivity) getActivity();
                // Keeps the host's page string in step with this fragment, e.g. "3" after the
                // second load-more that follows a refresh.
                allOrderActivity.mPage = page+"";

                if(state.equals("3")){
                    getOrderUncommentlist(page+"");
                }else{
                    getOrderList(state, page + "");
                }

            }
        });

        mListView = (PullableListView) mRefreshLayout.getPullableView();
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.all_order_list_no_data_layout);
        return view;
    }


    /**
     * 获取订单列表
     *
     * @param state
     */
    private void getOrderList(String state, String page) {
        // The parameter object is turned into JSON and then wrapped by ParameterService.getParams.
        // The result is sent under "requestParam" with requestType "1", the same pair the
        // uncommented-list request uses.
        String param = new Gson().toJson(ParameterService.getOrderListParam(state, page));
        String params = ParameterService.getParams(param);
        // This loading dialog is closed by refreshData or by requestFailed once the host reports
        // back.
        PromptManager.showLoddingDialog(getActivity());

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("requestParam", params);
        hashMap.put("requestType", "1");
        ((AllOrderActivity) getActivity()).doTask("getOrderList", hashMap);
    }

    /**
     * 获取未评论列表
     */
    private void getOrderUncommentlist(String page) {
        // Takes only the page and no state filter. It is used in place of getOrderList when state
        // is "3".
        String param = new Gson().toJson(ParameterService.getOrderUncommonListParam(page));
        String params = ParameterService.getParams(param);
        PromptManager.showLoddingDialog(mActivity);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("requestParam", params);
        hashMap.put("requestType", "1");
        ((AllOrderActivity) getActivity()).doTask("getOrderUncommentList", hashMap);


    }

    @Override
    public void refreshData(YuYueViewModel viewModel, TaskToken token) {
        super.refreshData(viewModel, token);
        PromptManager.closeLoddingDialog();
        // This override acts only on AllOrderViewModel results, and only for the two list method
        // names. Results of cancel, receive, remind and delete requests leave the list as it is.
        if (viewModel instanceof AllOrderViewModel) {
            String method = token.method;
            mAllOrderViewModel = (AllOrderViewModel) viewModel;
            // Both list methods read the same getOrderBean and take the same path into
            // initDataView, so the two requests differ only in what the server returns.
            if (method.equals("getOrderList")) {

                mOrderListBean = mAllOrderViewModel.getOrderBean();
                AllOrder allOrder = mOrderListBean.getData();
                // When the response has no data, hasMsg keeps its previous value.
                if (allOrder != null) {
                    hasMsg = allOrder.getHasMsg();
                }
                initDataView(allOrder);

            } else if (method.equals("getOrderUncommentList")) {
                mOrderListBean = mAllOrderViewModel.getOrderBean();
                AllOrder allOrder = mOrderListBean.getData();
                if (allOrder != null) {
                    hasMsg = allOrder.getHasMsg();
                }
                initDataView(allOrder);

            }

        }

    }

    /**
     * 更新数据
     */
    public void initDataView(AllOrder allOrder) {
        // Both pull indicators finish as SUCCEED first. The list is then hidden and the
        // empty layout shown, and they only swap back when there is data to show.
        mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		mRefreshLayout.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        // On page 1 a new adapter is built over the fresh list, so rows from an earlier load are
        // dropped. If the first page is empty, the empty layout stays visible.
        if (page == 1 ) {
            if(allOrder != null){
                hasMsg = allOrder.getHasMsg();
                allOrderses = allOrder.getOrders();
                if(allOrderses!= null && allOrderses.size() > 0){
                   mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoDataLayout.setVisibility(View.GONE);
                    mAdapter = new OrderListAdapter(getActivity(),allOrderses, orderOnClickListener);
                    mListView.setAdapter(mAdapter);
                }

            }

        }else{
			mRefreshLayout.setVisibility(View.VISIBLE);
			mNoDataLayout.setVisibility(View.GONE);
            if (allOrder == null) {
                ToastUtils.show(getActivity(), "没有更多订单数据了");
            } else {
                ArrayList<Orders> orders = allOrder.getOrders();
                if(orders == null || orders.size() == 0){
                    ToastUtils.show(getActivity(), "没有更多订单数据了");
                }else{
                    // Adds to the same list the adapter already holds, so notifyDataSetChanged is
                    // enough to show the new rows.
                    allOrderses.addAll(orders);
                    mAdapter.notifyDataSetChanged();
                }

            }
        }

    }

    /**
     * 1 is passed to both pull indicators to end them in the failed state. A failed load-more
     * gives its page back, so the next load-more asks for the same page again.
     */
    public void requestFailed() {
        PromptManager.closeLoddingDialog();
        mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        mRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
        // The guard keeps page at 1 or above. A failed refresh at page 1 leaves it at 1.
        if (page > 1) {
            page -= 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_order_item_top_iv:
                mListView.smoothScrollToPosition(0);
                break;
            case R.id.ll_left:
                getActivity().finish();
                break;
        }
    }

    /**
     * Both row buttons come through this listener. Which action runs depends on the order's state
     * string, and button 1 and button 2 map each state to a different action.
     */
    private OrderListAdapter.OrderOnClickListener orderOnClickListener = new OrderListAdapter.OrderOnClickListener() {
        @Override
        public void onBtn1OnClick(Orders orderList) {
            isOrderColse = true;
            setBtn1OnCilckListeren(orderList);


        }

        @Override
        public void onBtn2OnClick(Orders orderList) {
            isOrderColse = false;
            setBtn2OnCilckListeren(orderList);

        }
    };

    /**
     * 按钮1事件
     *
     * @param orders
     */
    private void setBtn1OnCilckListeren(final Orders orders) {
        // Button 1 by state: "0" asks to confirm a cancel, "1" opens the dialer, "2" opens the
        // logistics screen, and "3" asks to confirm a delete. Any other state does nothing.
        switch (orders.getState()) {
            case "0"://取消订单
                // The confirm button only sends the cancel request. The other button dismisses the
                // dialog.
                cancleDialog = new CancleOrderDialog(getActivity(), new ConfirmDialogBtnClickListener() {
                    @Override
                    public void onOKBtnClick() {
                        cancleOrder(orders.getOrderId());
                    }

                    @Override
                    public void onCancelBtnClick() {
                        cancleDialog.dismiss();
                    }
                });
                cancleDialog.showDialog(0, 0);
                break;
            case "1"://联系商家
                // If no app can handle ACTION_DIAL, the tap does nothing. An order without a phone
                // number opens the dialer with "tel:" and no digits.
                if (DeviceUtil.isCallIntentAvailable(getActivity(), Intent.ACTION_DIAL)) {
                    String phone;
                    if (orders == null || TextUtils.isEmpty(orders.getTel())) {
                        phone = "";
                    } else {
                        phone = orders.getTel();
                    }

                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case "2"://查看物流
                // Opens SeeStreamActivity through Route with the order id as "order_id". If the id
                // is empty, the tap does nothing.
                if (!TextUtils.isEmpty(orders.getOrderId())) {
                    Intent intent = new Intent(mActivity, SeeStreamActivity.class);
                    intent.putExtra("order_id", orders.getOrderId());
                    Route.route().nextControllerWithIntent(getActivity(), SeeStreamActivity.class.getName(), 0, intent);
                }
                break;
            case "3"://删除订单
                isOrderColse = false;
                deleteOrderDialog = new DeleteOrderDialog(getActivity(), new ConfirmDialogBtnClickListener() {
                    @Override
                    public void onOKBtnClick() {
                        // The current state goes with the id, so the delete request carries both.
                        // Button 2 makes the same call for state "5".
                        deleteOrder(orders.getOrderId(), orders.getState());
                    }

                    @Override
                    public void onCancelBtnClick() {
                        deleteOrderDialog.dismiss();
                    }
                });
                deleteOrderDialog.showDialog(0, 0);
                break;

        }

    }

    /**
     * 按钮2事件
     *
     * @param orders
     */
    private void setBtn2OnCilckListeren(final Orders orders) {
        // Button 2 by state: "0" opens payment, "1" sends a delivery reminder, "2" confirms
        // receipt, "3" opens the comment screen, and "5" asks to confirm a delete. Other states do
        // nothing.
        switch (orders.getState()) {
            case "0"://支付
                Intent infoItent = new Intent(getActivity(), PayTypeActivity.class);
                // PayTypeActivity gets the total price and the order id, and "order_tyep" is sent
                // as an empty string.
                infoItent.putExtra("total_money", orders.getTotalPrice());
                infoItent.putExtra("order_id", orders.getOrderId());
                infoItent.putExtra("order_tyep", "");

                Route.route().nextControllerWithIntent(getActivity(), PayTypeActivity.class.getName(), 0, infoItent);

                break;
            case "1"://提醒发货
                // Sent at once, with no confirm dialog and no loading dialog.
                reminddelivery(orders.getOrderId());
                break;
            case "2"://确认收货
                if (!TextUtils.isEmpty(orders.getOrderId())) {
                    confirmReceipt(orders.getOrderId());
                }
                break;
            case "3"://评论
                if(orders !=null){
                    // The comment screen gets the order's goods as a parcelable list, plus hasMsg
                    // from the last list response. OrderCommentActivity takes its order type from
                    // the first goods item in this list.
                    Intent intent = new Intent(getActivity(), OrderCommentActivity.class);
                    intent.putExtra("order_shop_name",orders.getShopName());
                    intent.putExtra("hasMsg",hasMsg);
                    intent.putExtra("order_id", orders.getOrderId());
                    intent.putParcelableArrayListExtra("goods_list", orders.getList());
                    Route.route().nextControllerWithIntent(getActivity(), OrderCommentActivity.class.getName(), 0, intent);
                }

                break;
            case "5"://删除订单
                isOrderColse = true;
                deleteOrderDialog = new DeleteOrderDialog(getActivity(), new ConfirmDialogBtnClickListener() {
                    @Override
                    public void onOKBtnClick() {
                        deleteOrder(orders.getOrderId(), orders.getState());

                    }

                    @Override
                    public void onCancelBtnClick() {
                        deleteOrderDialog.dismiss();

                    }
                });
                deleteOrderDialog.showDialog(0, 0);
                break;

        }
    }

    /**
     * 取消订单
     */
    private void cancleOrder(String orderId) {
        // The action requests send the raw order id under "orderid" with requestType "2". The list
        // requests instead send a wrapped JSON string with requestType "1".
        HashMap<String, Object> taskMap = new HashMap<>();
        taskMap.put("orderid", orderId);
        taskMap.put("requestType", "2");
        ((AllOrderActivity) getActivity()).doTask("getOrderCancel", taskMap);
    }

    /**
     * 确认收货
     *
     * @param orderId
     */
    private void confirmReceipt(String orderId) {
        HashMap<String, Object> taskMap = new HashMap<>();
        taskMap.put("orderid", orderId);
        taskMap.put("requestType", "2");
        ((AllOrderActivity) getActivity()).doTask("getOrderReceive", taskMap);
    }

    /**
     * 提醒发货
     *
     * @param orderId
     */
    private void reminddelivery(String orderId) {
        HashMap<String, Object> taskMap = new HashMap<>();
        taskMap.put("orderid", orderId);
        taskMap.put("requestType", "2");
        ((AllOrderActivity) getActivity()).doTask("getReminddelivery", taskMap);
    }

    /**
     * 删除订单
     *
     * @param orderId
     * @param orderState
     */
    private void deleteOrder(String orderId, String orderState) {
        // Same shape as the other action requests, plus the order's state under "state".
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderid", orderId);
        hashMap.put("state", orderState);
        hashMap.put("requestType", "2");
        ((AllOrderActivity) getActivity()).doTask("getDeleteOrder", hashMap);

    }
}
