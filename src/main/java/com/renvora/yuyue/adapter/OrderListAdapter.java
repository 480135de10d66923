/*
 * Binds a list of Orders to rows that show the shop, status, total, item count, a shipping and tax
 * line, a nested list of goods and two action buttons. getView reuses row views through
 * ViewHolder. It maps the order's state code to texts with getProductState, and to the second
 * button's colour and background with getBtnBackgound, using the private selector constants to
 * pick which output it wants. Taps on either button hand the row's order to the
 * OrderOnClickListener given to the constructor. A tap on any nested goods row opens
 * OrderDetailActivity with that order's id under "order_id".
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.order.OrderDetailActivity;
import com.renvora.yuyue.networkservice.model.OrderGoods;
import com.renvora.yuyue.networkservice.model.Orders;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.StringUtil;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {


    private Activity mActivity;

    private ArrayList<Orders> orders;
    /**
     * Overwritten on every getView with the goods of the order being bound, so between calls it
     * holds the list of whichever row was bound last.
     */
    private ArrayList<OrderGoods> orderGoodses ;
    private OrderOnClickListener orderOnClickListener;
    /**
     * The caller's list is held, not copied, so getCount and getItem read it directly and it must
     * not be null. The listener may be null, in which case button taps do nothing.
     */
    public OrderListAdapter(Activity activity, ArrayList<Orders> orders ,OrderOnClickListener orderOnClickListener){
        this.mActivity = activity;
        this.orders = orders;
        this.orderOnClickListener = orderOnClickListener;

    }


    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Orders getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_all_order_item, null);
            viewHolder = new ViewHolder();

            viewHolder.orderItemLayout = (RelativeLayout) convertView.findViewById(R.id.all_order_item_layout);
            viewHolder.storeNameTv = (TextView) convertView.findViewById(R.id.all_order_list_store_name);
            viewHolder.mListView = (ListView) convertView.findViewById(R.id.all_order_item_waterfall_listview);
            viewHolder.storeSutsTv = (TextView) convertView.findViewById(R.id.all_order_list_store_stauts);
            viewHolder.totalMoneyTv = (TextView) convertView.findViewById(R.id.all_order_item_total_money);
            viewHolder.totalNum = (TextView) convertView.findViewById(R.id.all_order_item_total_num);

            viewHolder.storeCarriageTv = (TextView) convertView.findViewById(R.id.all_order_item_store_carriage);

            viewHolder.orderBtn1 = (TextView) convertView.findViewById(R.id.all_order_item_order_btn_1);
            viewHolder.orderBtn2 = (TextView) convertView.findViewById(R.id.all_order_item_order_btn2);

            // The holder is stored as the tag so a recycled row skips the findViewById lookups on
            // later binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Final so the click listeners below can capture it; inside getView it shadows the field
        // of the same name.
        final Orders orders = getItem(position);


        // Most views are set or cleared in both branches below because the row may be a recycled
        // view still showing another order.
        if(orders != null){

            //设置店铺名称
            viewHolder.storeNameTv.setText(orders.getShopName());

            //设置店铺状态
            if(!TextUtils.isEmpty(orders.getState()))
                viewHolder.storeSutsTv.setText(getProductState(STORE_STATE,orders.getState()));
            else
                viewHolder.storeSutsTv.setText(null);
            //设置总金额
            if(!TextUtils.isEmpty(orders.getTotalPrice())){
                viewHolder.totalMoneyTv.setText("¥ " + MallUtils.getPrice(orders.getTotalPrice())  );
            } else {
                viewHolder.totalMoneyTv.setText(null);
            }

            // String.format with %s prints the value as it is, so a null count appears as the text
            // "null".
            viewHolder.totalNum.setText(String.format("共%s件", orders.getTotalNum()));


            //设置运费,税费
            if (TextUtils.isEmpty(orders.getTotalShipping()) && TextUtils.isEmpty(orders.getTotalTax())) {
                viewHolder.storeCarriageTv.setText("免运费 免税费");
            }
            else if(!TextUtils.isEmpty(orders.getTotalShipping()) && TextUtils.isEmpty(orders.getTotalTax())){
                if(orders.getTotalShipping().equals("0"))
                    viewHolder.storeCarriageTv.setText("(免运费 免税费)");
                else
                    viewHolder.storeCarriageTv.setText("(运费:¥" + MallUtils.getPrice(orders.getTotalShipping())+ ")");
            }
            else if((TextUtils.isEmpty(orders.getTotalShipping())) && !TextUtils.isEmpty(orders.getTotalTax())){
                if(orders.getTotalTax().equals("0"))
                    viewHolder.storeCarriageTv.setText("(免运费 免税费)");
                else
                    viewHolder.storeCarriageTv.setText("(税费:¥" + MallUtils.getPrice(orders.getTotalTax()) + ")");
            }
            else if((orders.getTotalShipping()).equals("0") && (orders.getTotalTax()).equals("0")){
                viewHolder.storeCarriageTv.setText("(免运费 免税费)");
            }
            else if(!(orders.getTotalShipping()).equals("0") && (orders.getTotalTax()).equals("0")){
                viewHolder.storeCarriageTv.setText("(运费:¥" + MallUtils.getPrice(orders.getTotalShipping()) + ")");
            }
            else if((orders.getTotalShipping()).equals("0") && !(orders.getTotalTax()).equals("0")){
                viewHolder.storeCarriageTv.setText("(税费:¥" + MallUtils.getPrice(orders.getTotalTax()) + ")");
            }
            else {
                // Both charges are non-zero here. Each is formatted by MallUtils.getPrice, parsed
                // back and added. The sum goes back to fen for getPrice, so 10.0 + 2.5 shows as 12.50.
                double d1 = StringUtil.parseDouble(MallUtils.getPrice(orders.getTotalShipping()));
                double d2 = StringUtil.parseDouble(MallUtils.getPrice(orders.getTotalTax()));
                viewHolder.storeCarriageTv.setText("(运,税费:¥" + MallUtils.getPrice(Math.round((d1 + d2) * 100)) + ")");
            }


            orderGoodses = orders.getList();
            // A new OrderGoodstAdapter is built on each bind and told it sits in an order list and
            // which order it belongs to. With no goods, the nested list's adapter and click
            // listener are cleared so a recycled row drops the previous order's goods.
            if((orders.getList() != null) &&(orders.getList().size() > 0)){

                OrderGoodstAdapter adapter = new OrderGoodstAdapter(mActivity);
                adapter.setIsOrderList(true);
                adapter.setOrderGoods(orderGoodses);
                adapter.setOrderId(orders.getOrderId());
                viewHolder.mListView.setAdapter(adapter);

                // The tapped position is ignored: any goods row opens the detail of the order
                // captured above.
                viewHolder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mActivity,OrderDetailActivity.class);
                        intent.putExtra("order_id",orders.getOrderId());
                        Route.route().nextControllerWithIntent(mActivity,OrderDetailActivity.class.getName(),0,intent);

                    }
                });
            } else {
                viewHolder.mListView.setAdapter(null);
                viewHolder.mListView.setOnItemClickListener(null);
            }

            // Both buttons are made visible first because a recycled row may have had one hidden
            // for another order. State "5" then hides the first with INVISIBLE, which keeps its
            // space.
            viewHolder.orderBtn1.setVisibility(View.VISIBLE);
            viewHolder.orderBtn2.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(orders.getState())){
                if(orders.getState().equals("5")){
                    viewHolder.orderBtn1.setVisibility(View.INVISIBLE);
                }else {
                    viewHolder.orderBtn1.setVisibility(View.VISIBLE);
                    viewHolder.orderBtn1.setText(getProductState(BTN1_STATE,orders.getState()));

                }

                // For the second button, getBtnBackgound returns a colour value for the TEXTCOLOR
                // selector and a drawable id for the BACKGROUND selector. An unknown state code
                // yields null text and 0 for both.
                viewHolder.orderBtn2.setText(getProductState(STORE_BTN2_STATE,orders.getState()));
                viewHolder.orderBtn2.setTextColor(getBtnBackgound(STORE_BTN2_TEXTCOLOR_STATE,orders.getState()));
                viewHolder.orderBtn2.setBackgroundResource(getBtnBackgound(STORE_BTN2_BACKGROUND_STATE, orders.getState()));

                // The label is read back from the view to spot the review action of state "3". If
                // isComment is "1" the button is removed with GONE; otherwise it is shown.
                String text = viewHolder.orderBtn2.getText().toString();
                if("评价".equals(text)){
                    String isComment = orders.getIsComment();
                    if(!TextUtils.isEmpty(isComment) && "1".equals(isComment)){
                        viewHolder.orderBtn2.setVisibility(View.GONE);
                    }else{
                        viewHolder.orderBtn2.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Without a state, both labels and the second button's background are cleared,
                // while the visibility set above leaves both buttons showing.
                viewHolder.orderBtn1.setText(null);
                viewHolder.orderBtn2.setText(null);
                viewHolder.orderBtn2.setBackgroundResource(0);
            }


        }


        // Listeners are set again on every bind so a recycled row reports the order it now shows,
        // not the one it was created for.
        viewHolder.orderBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderOnClickListener != null)
                    orderOnClickListener.onBtn1OnClick(orders);
            }
        });
        viewHolder.orderBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderOnClickListener != null)
                    orderOnClickListener.onBtn2OnClick(orders);
            }
        });

        return convertView;
    }

    /**
     * Selectors that tell getProductState and getBtnBackgound which output to produce for a state
     * code.
     */
    private static final int STORE_STATE = 0;
    private static final int BTN1_STATE = 1;
    private static final int STORE_BTN2_STATE = 2;
    private static final int STORE_BTN2_BACKGROUND_STATE = 3;
    private static final int STORE_BTN2_TEXTCOLOR_STATE = 4;



    /**
     * Returns a drawable id when state is STORE_BTN2_BACKGROUND_STATE, otherwise a colour read
     * from resources. Codes "0", "2" and "3" pair the black-solid shape with white text, "1" and
     * "5" pair the white-solid shape with black text, and an unknown code returns 0. s must not be
     * null, because a switch on a null String throws; getView only calls this after a
     * TextUtils.isEmpty check.
     */
    private int getBtnBackgound(int state,String s){
        int btnBackground = 0;
        switch (s) {
            // 0等待买家付款1买家已付款,2卖家已发货,3交易成功,5交易关闭
            case "0":

                if(state == STORE_BTN2_BACKGROUND_STATE){
                    btnBackground = R.drawable.shape_black_solid_blacker_stoke_corners;
                }else{
                    btnBackground = mActivity.getResources().getColor(R.color.color_white);
                }

                break;
            case "1":
                if(state == STORE_BTN2_BACKGROUND_STATE){
                    btnBackground = R.drawable.shape_white_solid_black_stoke_corners;
                }else{
                    btnBackground = mActivity.getResources().getColor(R.color.color_black);
                }
                break;
            case "2":
                if(state == STORE_BTN2_BACKGROUND_STATE){
                    btnBackground = R.drawable.shape_black_solid_blacker_stoke_corners;
                }else{
                    btnBackground = mActivity.getResources().getColor(R.color.color_white);
                }
                break;
            case "3":
                if(state == STORE_BTN2_BACKGROUND_STATE){
                    btnBackground = R.drawable.shape_black_solid_blacker_stoke_corners;
                }else{
                    btnBackground = mActivity.getResources().getColor(R.color.color_white);
                }
                break;
            case "5":
                if(state == STORE_BTN2_BACKGROUND_STATE){
                    btnBackground = R.drawable.shape_white_solid_black_stoke_corners;
                }else{
                    btnBackground = mActivity.getResources().getColor(R.color.color_black);
                }
                break;
            default:
                break;
        }
        return btnBackground;
    }

    /**
     * For a known code, STORE_STATE picks the status label, BTN1_STATE the first button's label
     * and STORE_BTN2_STATE the second button's label. Any other selector, or an unknown code,
     * returns null. For example, "2" with BTN1_STATE returns "查看物流". productStateNum must not be
     * null, for the same switch reason as in getBtnBackgound.
     */
    private String getProductState(int state, String productStateNum) {
        String productSate = null;
        switch (productStateNum) {
            // 0等待买家付款1买家已付款,2卖家已发货,3交易成功,5交易关闭
            case "0":
                if(state == STORE_STATE)
                    productSate = "等待买家付款";
                else if(state == BTN1_STATE)
                    productSate = "取消订单";
                else if (state == STORE_BTN2_STATE)
                    productSate = "立即付款";
                break;
            case "1":
                if(state == STORE_STATE)
                    productSate = "买家已付款";
                else if(state == BTN1_STATE)
                    productSate = "联系客服";
                else if (state == STORE_BTN2_STATE)
                    productSate = "提醒发货";
                break;
            case "2":
                if(state == STORE_STATE)
                    productSate = "卖家已发货";
                else if(state == BTN1_STATE)
                    productSate = "查看物流";
                else if (state == STORE_BTN2_STATE)
                    productSate = "确认收货";
                break;
            case "3":
                if(state == STORE_STATE)
                    productSate = "交易成功";
                else if(state == BTN1_STATE)
                    productSate = "删除订单";
                else if (state == STORE_BTN2_STATE)
                    productSate = "评价";
                break;
            // Code "5" gives an empty first-button label, and getView hides that button for this
            // code anyway.
            case "5":
                if(state == STORE_STATE)
                    productSate = "交易关闭";
                else if(state == BTN1_STATE)
                    productSate = "";
                else if (state == STORE_BTN2_STATE)
                    productSate = "删除订单";
                break;
            default:
                break;
        }
        return productSate;
    }


    class ViewHolder {
        RelativeLayout orderItemLayout;

        TextView storeNameTv;
        TextView storeSutsTv;
        TextView totalMoneyTv;
        TextView totalNum;

        TextView storeCarriageTv;

        TextView orderBtn1;
        TextView orderBtn2;


        ListView mListView;
    }

    /**
     * Implemented by the host. Each method receives the Orders bound to the row whose button was
     * tapped, and the action that stands for depends on the label shown for that order's state.
     */
    public interface OrderOnClickListener{
        void onBtn1OnClick(Orders order);
        void onBtn2OnClick(Orders order);
    }
}
