/*
 * Response type carrying only the shared code and info fields of BaseBean.
 */
package com.app.studentsj.readings.bean;

import com.app.studentsj.readings.currency.base.BaseBean;

public class ResultObjBean extends BaseBean {
}
