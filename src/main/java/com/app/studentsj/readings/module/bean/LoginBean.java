/*
 * Login reply carrying the user id in data and the need_bind_phone value, both kept as strings.
 */
package com.app.studentsj.readings.module.bean;

import com.app.studentsj.readings.currency.base.BaseBean;

public class LoginBean extends BaseBean {
    //用户 id
    private String data;
    private String need_bind_phone;

    public String getData() {
        return data;
    }

    public String getNeed_bind_phone() {
        return need_bind_phone;
    }
}
