/*
 * Plain holder grouping one zodiac sign's date range, names and icon resource.
 */
package com.talletra.app;

/**
 * 定义12星座的实体类，便于创建一个完整的星座对象
 * 并封装成类属性
 */
public class Constellation {
    String date;
    String name;
    String enName;
    int iconResId;
}
