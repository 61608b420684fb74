/*
 * Team reply whose data is a list of members, each with an avatar and a name as strings. The list
 * is null when the JSON has no data array.
 */
package com.app.studentsj.readings.module.bean;

import com.app.studentsj.readings.currency.base.BaseBean;

import java.util.List;

public class MyTeamBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
