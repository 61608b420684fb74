/*
 * Version check reply holding android_version and a url as strings. In LaunchTest, a served
 * version of 2.0 makes the launch show an update dialog.
 */
package com.app.studentsj.readings.module.bean;

import com.app.studentsj.readings.currency.base.BaseBean;

public class VersionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String android_version;
        private String url;

        public String getAndroid_version() {
            return android_version;
        }

        public String getUrl() {
            return url;
        }
    }
}
