/*
 * Shared link and description that ShareDialog reads when it builds a share.
 */
package com.app.studentsj.readings.currency.utils;

/**
 * 分享内容
 */
public class DefaultCont {
    public static String share_url = "";
    public static String share_detials = "";
}
