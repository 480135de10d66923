/*
 * Holds a response whose data is a list of GoodsEntity records, each a flat set of fields for one
 * goods item with no logic beyond storing them. The outer bean has the same shape as
 * MineCommentBean: an int code, a message and an ArrayList that stays null until set and is
 * returned as the stored list itself.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

public class MineGoodsBean {

	private int code;
	private String msg;
	private ArrayList<GoodsEntity> data;

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(ArrayList<GoodsEntity> data) {
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<GoodsEntity> getData() {
		return data;
	}

	/**
	 * Every field has exactly one setter and one getter, so adding a field means adding both by
	 * hand; none of them check, trim or convert values.
	 */
	public static class GoodsEntity {

		/**
		 * details and parameter are held as single Strings with no parsing here, so any structure
		 * inside them is left to callers.
		 */
		private String details;
		private String sales_3day;
		private String sales;
		/**
		 * Seven fields, set_method, modify_time, set_time, uid, delivery_place_type, goods_cids
		 * and delivery_place_id, are typed Object, so they can hold any kind of value and a caller
		 * must check the runtime type before casting; a wrong cast throws ClassCastException.
		 */
		private Object set_method;
		private String discount;
		private String main_pic;
		/**
		 * cid_level1 to cid_level4 are separate String fields declared out of order (1, 3, 4, then
		 * 2 further down), so code that walks the levels must name each one.
		 */
		private String cid_level1;
		private String skuid;
		private String cid;
		private String source;
		private Object modify_time;
		private String isShippingFree;
		private Object set_time;
		private String inventory;
		private String cid_level3;
		private String unit;
		private String status;
		private String id;
		private String cid_level4;
		private String service_days;
		private Object uid;
		private String name;
		private String logistics_volume;
		private String shopname;
		private String parameter;
		/**
		 * Flag-like fields such as is_delete, is_invoice, is_up_down and isShippingFree are
		 * Strings rather than booleans, so they must be compared with equals, and null means never
		 * set.
		 */
		private String is_delete;
		private String logistics_weight;
		private Object delivery_place_type;
		private String is_invoice;
		private String picids;
		private String tag;
		private String tax;
		private String type;
		/**
		 * price, real_price, discount, sales, sales_3day and inventory are Strings, so sorting or
		 * summing them needs a parse first; parsing fails on null or non-numeric text, and
		 * comparing them as strings puts "10" before "9".
		 */
		private String price;
		/**
		 * begin_time, end_time, operate_time and datetime are Strings while modify_time and
		 * set_time are Object, so the time fields do not share one type and each needs its own
		 * handling.
		 */
		private String begin_time;
		private String tpl_id;
		private Object goods_cids;
		private String real_price;
		private String operate_time;
		private String sid;
		private String datetime;
		private String is_up_down;
		private String logistics_effect;
		private String end_time;
		private Object delivery_place_id;
		private String cid_level2;

		public void setDetails(String details) {
			this.details = details;
		}

		public void setSales_3day(String sales_3day) {
			this.sales_3day = sales_3day;
		}

		public void setSales(String sales) {
			this.sales = sales;
		}

		public void setSet_method(Object set_method) {
			this.set_method = set_method;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public void setMain_pic(String main_pic) {
			this.main_pic = main_pic;
		}

		public void setCid_level1(String cid_level1) {
			this.cid_level1 = cid_level1;
		}

		public void setSkuid(String skuid) {
			this.skuid = skuid;
		}

		public void setCid(String cid) {
			this.cid = cid;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public void setModify_time(Object modify_time) {
			this.modify_time = modify_time;
		}

		public void setIsShippingFree(String isShippingFree) {
			this.isShippingFree = isShippingFree;
		}

		public void setSet_time(Object set_time) {
			this.set_time = set_time;
		}

		public void setInventory(String inventory) {
			this.inventory = inventory;
		}

		public void setCid_level3(String cid_level3) {
			this.cid_level3 = cid_level3;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setCid_level4(String cid_level4) {
			this.cid_level4 = cid_level4;
		}

		public void setService_days(String service_days) {
			this.service_days = service_days;
		}

		public void setUid(Object uid) {
			this.uid = uid;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setLogistics_volume(String logistics_volume) {
			this.logistics_volume = logistics_volume;
		}

		public void setShopname(String shopname) {
			this.shopname = shopname;
		}

		public void setParameter(String parameter) {
			this.parameter = parameter;
		}

		public void setIs_delete(String is_delete) {
			this.is_delete = is_delete;
		}

		public void setLogistics_weight(String logistics_weight) {
			this.logistics_weight = logistics_weight;
		}

		public void setDelivery_place_type(Object delivery_place_type) {
			this.delivery_place_type = delivery_place_type;
		}

		public void setIs_invoice(String is_invoice) {
			this.is_invoice = is_invoice;
		}

		public void setPicids(String picids) {
			this.picids = picids;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public void setTax(String tax) {
			this.tax = tax;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setBegin_time(String begin_time) {
			this.begin_time = begin_time;
		}

		public void setTpl_id(String tpl_id) {
			this.tpl_id = tpl_id;
		}

		public void setGoods_cids(Object goods_cids) {
			this.goods_cids = goods_cids;
		}

		public void setReal_price(String real_price) {
			this.real_price = real_price;
		}

		public void setOperate_time(String operate_time) {
			this.operate_time = operate_time;
		}

		public void setSid(String sid) {
			this.sid = sid;
		}

		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}

		public void setIs_up_down(String is_up_down) {
			this.is_up_down = is_up_down;
		}

		public void setLogistics_effect(String logistics_effect) {
			this.logistics_effect = logistics_effect;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public void setDelivery_place_id(Object delivery_place_id) {
			this.delivery_place_id = delivery_place_id;
		}

		public void setCid_level2(String cid_level2) {
			this.cid_level2 = cid_level2;
		}

		public String getDetails() {
			return details;
		}

		public String getSales_3day() {
			return sales_3day;
		}

		public String getSales() {
			return sales;
		}

		public Object getSet_method() {
			return set_method;
		}

		public String getDiscount() {
			return discount;
		}

		public String getMain_pic() {
			return main_pic;
		}

		public String getCid_level1() {
			return cid_level1;
		}

		public String getSkuid() {
			return skuid;
		}

		public String getCid() {
			return cid;
		}

		public String getSource() {
			return source;
		}

		public Object getModify_time() {
			return modify_time;
		}

		public String getIsShippingFree() {
			return isShippingFree;
		}

		public Object getSet_time() {
			return set_time;
		}

		public String getInventory() {
			return inventory;
		}

		public String getCid_level3() {
			return cid_level3;
		}

		public String getUnit() {
			return unit;
		}

		public String getStatus() {
			return status;
		}

		public String getId() {
			return id;
		}

		public String getCid_level4() {
			return cid_level4;
		}

		public String getService_days() {
			return service_days;
		}

		/**
		 * Returns uid as Object, unlike the String uid fields of the comment and topic beans, so
		 * comparing it with those needs a conversion first.
		 */
		public Object getUid() {
			return uid;
		}

		public String getName() {
			return name;
		}

		public String getLogistics_volume() {
			return logistics_volume;
		}

		public String getShopname() {
			return shopname;
		}

		public String getParameter() {
			return parameter;
		}

		public String getIs_delete() {
			return is_delete;
		}

		public String getLogistics_weight() {
			return logistics_weight;
		}

		public Object getDelivery_place_type() {
			return delivery_place_type;
		}

		public String getIs_invoice() {
			return is_invoice;
		}

		public String getPicids() {
			return picids;
		}

		public String getTag() {
			return tag;
		}

		public String getTax() {
			return tax;
		}

		public String getType() {
			return type;
		}

		public String getPrice() {
			return price;
		}

		public String getBegin_time() {
			return begin_time;
		}

		public String getTpl_id() {
			return tpl_id;
		}

		public Object getGoods_cids() {
			return goods_cids;
		}

		public String getReal_price() {
			return real_price;
		}

		public String getOperate_time() {
			return operate_time;
		}

		public String getSid() {
			return sid;
		}

		public String getDatetime() {
			return datetime;
		}

		public String getIs_up_down() {
			return is_up_down;
		}

		public String getLogistics_effect() {
			return logistics_effect;
		}

		public String getEnd_time() {
			return end_time;
		}

		public Object getDelivery_place_id() {
			return delivery_place_id;
		}

		public String getCid_level2() {
			return cid_level2;
		}
	}
}
