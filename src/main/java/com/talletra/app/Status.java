/*
 * Network type names compared with NetworkInfo type names; Utils.isWifi uses WIFI.
 */
package com.talletra.app;

/**
 * 网络状态常量,建立约定的网络状态
 */
public class Status {
    public static final String WIFI = "WIFI";
    public static final String MOBILE = "mobile";
    public static final String NONE = "null";
}
