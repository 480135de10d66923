/*
 * Models the confirm order reply: a string code and a Data part made of the receiver's address,
 * one price block per shop and the grand totals. Each PriceInfo groups one shop's goods lines with
 * that shop's shipping, tax, counts and delivery values, and TotalInfo holds the whole-order count
 * and price. All prices and counts are strings. words on the nested Goods is the only field in the
 * reply with a setter.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import java.util.ArrayList;
import java.util.List;

/** Confirm order reply. */
public class CreateOrderBean {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ReceiverInfo receiverInfo;
        /**
         * One PriceInfo per shop in the reply, each with its own shipping, tax and goods.
         */
        private ArrayList<PriceInfo> priceInfo;
        private TotalInfo totalInfo;

        public ReceiverInfo getReceiverInfo() {
            return receiverInfo;
        }

        public ArrayList<PriceInfo> getPriceInfo() {
            return priceInfo;
        }

        public TotalInfo getTotalInfo() {
            return totalInfo;
        }
    }

    /**
     * The address comes both as one receiver_address string and as country, province, city and
     * town parts, plus the receiver_code and receiver_location strings.
     */
    public static class ReceiverInfo {
        private String id;
        private String receiver_name;
        private String receiver_phone;
        private String receiver_code;
        private String receiver_address;
        private String receiver_location;
        private String receiver_country;
        private String receiver_province;
        private String receiver_city;
        private String receiver_town;

        public String getId() {
            return id;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public String getReceiver_code() {
            return receiver_code;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public String getReceiver_location() {
            return receiver_location;
        }

        public String getReceiver_country() {
            return receiver_country;
        }

        public String getReceiver_province() {
            return receiver_province;
        }

        public String getReceiver_city() {
            return receiver_city;
        }

        public String getReceiver_town() {
            return receiver_town;
        }
    }

    /**
     * shopname marks which shop a block belongs to. shipping, tax, totalNum and totalPrice are
     * strings and must be parsed before blocks can be added together.
     */
    public static class PriceInfo {
        private String shopname;
        private String shipping;
        private String tax;
        private String totalNum;
        private String totalPrice;
        private String logisticsEffect;
        private String serviceDays;
        /**
         * Resolves to the nested CreateOrderBean.Goods declared below, because that nested class
         * is in scope here and no other Goods is imported.
         */
        private List<Goods> goodsList;

        public String getShopname() {
            return shopname;
        }

        public String getShipping() {
            return shipping;
        }

        public String getTax() {
            return tax;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getLogisticsEffect() {
            return logisticsEffect;
        }

        public String getServiceDays() {
            return serviceDays;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }
    }

    /**
     * A goods line as listed for confirming: id, SKU, name, main picture, color, size, count,
     * price, purchase type and the buyer's words.
     */
    public static class Goods {
        private String id;
        private String skuid;
        private String name;
        private String main_pic;
        private String color;
        private String size;
        private String num;
        private String price;
        private String purchaseType;
        private String words;

        public String getId() {
            return id;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getName() {
            return name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getColor() {
            return color;
        }

        public String getSize() {
            return size;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getPurchaseType() {
            return purchaseType;
        }

        public String getWords() {
            return words;
        }

        /**
         * The only setter in this reply, so words is the one field that can change after the reply
         * is read.
         */
        public void setWords(String words) {
            this.words = words;
        }
    }

    /**
     * Whole-order count and price, both strings.
     */
    public static class TotalInfo {
        private String num;
        private String price;

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
