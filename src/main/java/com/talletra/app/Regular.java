/*
 * CSS selectors passed to jsoup's select when the daily page is parsed. REG_STAR and REG_TEXT are
 * applied within each element matched by REG_TAB, not to the whole document.
 */
package com.talletra.app;

/**
 * 封装网页解析时，
 * 所需要的各种选择器
 */
public class Regular {
    public static final String REG_BIRTHDAY = "#weiboimg span em";
    public static final String REG_NAME = "#weiboimg span";
    public static final String REG_TOMORROW_URL = ".butof a";
    public static final String REG_DATE = ".daysnav li";
    public static final String REG_TAB = ".lotstars .tab";
    public static final String REG_STAR = "p img";
    public static final String REG_TEXT = "p";
    public static final String REG_DESC = ".lotconts";
}
