/*
 * Member profile reply whose nested data holds the name, the rt_price balance and the address as
 * strings. Gson leaves any of them null when the JSON omits it.
 */
package com.app.studentsj.readings.module.bean;

import com.app.studentsj.readings.currency.base.BaseBean;

public class MeInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String rt_price;
        private String address;

        public String getName() {
            return name;
        }

        public String getRt_price() {
            return rt_price;
        }

        public String getAddress() {
            return address;
        }
    }
}
