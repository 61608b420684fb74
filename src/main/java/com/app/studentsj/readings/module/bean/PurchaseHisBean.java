/*
 * Rakeback history reply with two parts. data lists entries, each with a name, creation time,
 * status and price. price carries the balance and the bound WeChat openid.
 */
package com.app.studentsj.readings.module.bean;

import com.app.studentsj.readings.currency.base.BaseBean;

import java.util.List;

public class PurchaseHisBean extends BaseBean {
    private List<DataBean> data;
    /**
     * Read separately from the list, so the balance can still be shown when data is empty, as for
     * the user with no history in PromotionTest.
     */
    private PriceBean price;

    public List<DataBean> getData() {
        return data;
    }

    public PriceBean getPrice() {
        return price;
    }

    public static class DataBean {
        private String sub_name;
        private String create_time;
        private String is_status;
        private String price;

        public String getSub_name() {
            return sub_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_status() {
            return is_status;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class PriceBean {
        //奖学金余额
        private String rt_price;
        //已绑定的微信 openid
        private String openid;

        public String getRt_price() {
            return rt_price;
        }

        public String getOpenid() {
            return openid;
        }
    }
}
