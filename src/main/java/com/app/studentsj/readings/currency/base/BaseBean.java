/*
 * Holds the code and info fields that Gson fills from a response; there are no setters.
 */
package com.app.studentsj.readings.currency.base;

/**
 * 接口返回的公共字段：code 为 "1" 表示成功，info 为提示文字
 */
public class BaseBean {
    private String code;
    private String info;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
