package com.ralrerex.driver.bean;

import java.util.List;

/**
 * The SVIP plans from /withdraw/getSvipBuyList, with the purchase agreement (HTML) and the
 * description shown under the list.
 */
public class BuyVipBean {
    private List<VipBuyListBean> svip_buy_list;
    private String svip_buy_agreement;
    private String svip_buy_des;

    public List<VipBuyListBean> getSvip_buy_list() {
        return svip_buy_list;
    }

    public String getSvip_buy_agreement() {
        return svip_buy_agreement;
    }

    public String getSvip_buy_des() {
        return svip_buy_des;
    }

    /**
     * One plan. price and buyTime (months) are strings as received, so BuyVipAdapter parses them
     * for the price per day. select is the list's own selection flag and never comes from the
     * server.
     */
    public static class VipBuyListBean {
        private String id;
        private String title;
        private String price;
        private String buyTime;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
