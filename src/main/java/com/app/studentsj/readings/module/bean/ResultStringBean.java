/*
 * Generic reply type with no fields of its own beyond those of BaseBean.
 */
package com.app.studentsj.readings.module.bean;

import com.app.studentsj.readings.currency.base.BaseBean;

public class ResultStringBean extends BaseBean {
}
