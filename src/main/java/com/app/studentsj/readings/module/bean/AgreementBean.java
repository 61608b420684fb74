/*
 * Server reply holding the agreement texts and the withdrawal fee, read through getters from the
 * nested data object that Gson fills from JSON. Any field missing from the JSON stays null.
 */
package com.app.studentsj.readings.module.bean;

import com.app.studentsj.readings.currency.base.BaseBean;

public class AgreementBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String register_detail;
        private String secrecy_detail;
        private String rule_detail;
        private String about_detail;
        //提现手续费
        private String withdraw;

        public String getRegister_detail() {
            return register_detail;
        }

        public String getSecrecy_detail() {
            return secrecy_detail;
        }

        public String getRule_detail() {
            return rule_detail;
        }

        public String getAbout_detail() {
            return about_detail;
        }

        /**
         * Kept as text. In PromotionTest a value of "6" appears on the withdrawal screen as a rate
         * of 0.06.
         */
        public String getWithdraw() {
            return withdraw;
        }
    }
}
