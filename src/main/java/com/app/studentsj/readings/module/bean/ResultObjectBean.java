/*
 * Generic reply type that adds nothing to the fields BaseBean declares.
 */
package com.app.studentsj.readings.module.bean;

import com.app.studentsj.readings.currency.base.BaseBean;

public class ResultObjectBean extends BaseBean {
}
