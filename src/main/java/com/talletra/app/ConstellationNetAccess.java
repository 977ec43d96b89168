package com.talletra.app;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Fetches and parses one day's page in the background and returns a TodayLucky, or null on any
 * failure.
 */
public class ConstellationNetAccess extends AsyncTask {
    private Context ctx;
    private String url;

    public ConstellationNetAccess(Context ctx, String url) {
        this.ctx = ctx;
        this.url = url;
    }

    @Override
    protected TodayLucky doInBackground(Object[] params) {
        TodayLucky today;
        // Only checks that the active network is connected; a slow or dead link is caught later as
        // an IOException.
        if(!Utils.isNET(ctx)){
            Utils.showToast(ctx,"\u7f51\u7edc\u4e0d\u53ef\u7528\u54e6\uff0c\u4eb2\uff01",Toast.LENGTH_LONG);
            return null;
        }
        else {
            try{
                today = new TodayLucky();
                // Gives up after 8000 ms; a timeout lands in the IOException branch.
                Document doc = Jsoup.connect(url).timeout(8000).get();
                if (doc == null) {
                    Utils.showToast(ctx,"\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6\uff0c\u4eb2,\u8bf7\u8fd4\u56de\u518d\u8fdb\u5165\u5427\uff01",Toast.LENGTH_LONG);
                    return null;
                } else {
                    //设置生日和名字
                    today.setBrithday(doc.select(Regular.REG_BIRTHDAY).text());
                    // The name span also contains the birthday em, so its text is removed to leave
                    // only the name.
                    today.setName(doc.select(Regular.REG_NAME).text().replace(today.getBrithday(), ""));
                    //设置明日链接和日期
                    String value = doc.select(Regular.REG_TOMORROW_URL).attr("href");
                    today.setTomorrowURL(value);
                    // Takes the last navigation item as the day's date; with none the date stays null.
                    Element day = doc.select(Regular.REG_DATE).last();
                    if (day != null) today.setDate(day.text());
                    Elements eles = doc.select(Regular.REG_TAB);
                    // The final .tab element is never read; indexes 0 to 3 hold star counts and 4
                    // to 8 text values, and any index above 8 falls through the switch.
                    for (int i = 0; i < eles.size() - 1; i++) {
                        int length = 0;
                        switch (i) {
                            case 0:
                                length = getCount(eles.get(0));
                                today.setZhys(length);
                                break;
                            case 1:
                                length = getCount(eles.get(1));
                                today.setAqys(length);
                                break;
                            case 2:
                                length = getCount(eles.get(2));
                                today.setGzzk(length);
                                break;
                            case 3:
                                length = getCount(eles.get(3));
                                today.setLctz(length);
                                break;
                            case 4:
                                //健康指数
                                value = getDesc(eles.get(4));
                                today.setJkzs(value);
                                break;
                            case 5:
                                //商谈指数
                                value = getDesc(eles.get(5));
                                today.setStzs(value);
                                break;
                            case 6:
                                //幸运颜色
                                value = getDesc(eles.get(6));
                                today.setXyys(value);
                                break;
                            case 7:
                                //幸运数字
                                value = getDesc(eles.get(7));
                                today.setXysz(value);
                                break;
                            case 8:
                                //速配星座
                                value = getDesc(eles.get(8));
                                today.setSpxz(value);
                                break;
                        }
                    }
                    // 内容描述
                    String desc = doc.select(Regular.REG_DESC).text().replace("<p>", "").replace("</p>", "");
                    today.setDesc(desc);
                }
            }catch (IOException e){
                e.printStackTrace();
                Utils.showToast(ctx, "\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6\uff0c\u4eb2,\u8bf7\u8fd4\u56de\u518d\u8fdb\u5165\u5427\uff01",Toast.LENGTH_LONG);
                return null;
            }
        }
        // Fields not found on the page stay null or 0.
        return today;
    }

    //获得对应的星级数量
    private int getCount(Element e){
        Elements eles = e.select(Regular.REG_STAR);
        return eles.size();
    }
    private String getDesc(Element e){
        Elements els = e.select(Regular.REG_TEXT);
        return els.text();
    }


}
