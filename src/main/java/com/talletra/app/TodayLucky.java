/*
 * Mutable holder for one day's parsed fortune. ConstellationNetAccess fills it field by field, and
 * the activity's setTheViewContent reads it. Fields left unset keep Java defaults: 0 for the star
 * counts and null for the strings.
 */
package com.talletra.app;

/**
 * 用于封装当天星座运势的实体类，
 * 根据当日的运势建立属性以及获取和设置他们的方法
 */
public class TodayLucky {
    /**
     * Text of the name span with the birthday text removed.
     */
    private String name ;//星座名
    private String constellation;
    private String brithday;//生日
    /**
     * Star counts are the number of star images in the tabs at index 0 to 3; the activity shows 0
     * as no image and anything above 5 as five stars.
     */
    private int zhys;//综合运势
    private int aqys;//爱情运势
    private int gzzk;//工作状况
    private int lctz;//理财投资
    /**
     * The text fields from jkzs to spxz come from the tabs at index 4 to 8 and are empty strings
     * when a tab has no p element.
     */
    private String jkzs;//健康指数
    private String stzs;//商谈指数
    private String xyys;//幸运颜色
    private String xysz;//幸运数字
    private String spxz;//速配星座
    private String desc;//内容描述
    /**
     * Null when the page has no navigation item; otherwise the text of the last one.
     */
    private String date;//当天日期
    /**
     * href of the first link under .butof that has one, or empty if there is none.
     */
    private String tomorrowURL;//明日运势链接

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public int getZhys() {
        return zhys;
    }

    public void setZhys(int zhys) {
        this.zhys = zhys;
    }

    public int getAqys() {
        return aqys;
    }

    public void setAqys(int aqys) {
        this.aqys = aqys;
    }

    public int getGzzk() {
        return gzzk;
    }

    public void setGzzk(int gzzk) {
        this.gzzk = gzzk;
    }

    public int getLctz() {
        return lctz;
    }

    public void setLctz(int lctz) {
        this.lctz = lctz;
    }

    public String getXyys() {
        return xyys;
    }

    public void setXyys(String xyys) {
        this.xyys = xyys;
    }

    public String getStzs() {
        return stzs;
    }

    public void setStzs(String stzs) {
        this.stzs = stzs;
    }

    public String getXysz() {
        return xysz;
    }

    public void setXysz(String xysz) {
        this.xysz = xysz;
    }

    public String getSpxz() {
        return spxz;
    }

    public void setSpxz(String spxz) {
        this.spxz = spxz;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTomorrowURL() {
        return tomorrowURL;
    }

    public void setTomorrowURL(String tomorrowURL) {
        this.tomorrowURL = tomorrowURL;
    }

    public String getJkzs() {
        return jkzs;
    }

    public void setJkzs(String jkzs) {
        this.jkzs = jkzs;
    }
}
