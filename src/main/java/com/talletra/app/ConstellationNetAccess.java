/*
 * Downloads one sign's daily page on a background thread and parses it with jsoup into a
 * TodayLucky, using the selectors in Regular. Callers subclass it and handle the result in
 * onPostExecute. doInBackground returns null when there is no network, when the document is null,
 * or when an IOException occurs. In each of those cases it first queues a toast through
 * Utils.showToast, since it is not on the main thread.
 */
package com.talletra.app;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ConstellationNetAccess extends AsyncTask {
    private Context ctx;
    private String url;

    public ConstellationNetAccess(Context ctx, String url) {
        this.ctx = ctx;
        this.url = url;
    }

    /**
     * The result reaches onPostExecute typed as Object because the class extends the raw
     * AsyncTask, so callers must check its type.
     */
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
                // Waits at most 8000 ms; a timeout, a failed connection or a non-success HTTP
                // status surfaces as an IOException handled below.
                Document doc = Jsoup.connect(url).timeout(8000).get();
                if (doc == null) {
                    Utils.showToast(ctx,"\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6\uff0c\u4eb2,\u8bf7\u8fd4\u56de\u518d\u8fdb\u5165\u5427\uff01",Toast.LENGTH_LONG);
                    return null;
                } else {
                    //设置生日和名字
                    today.setBrithday(doc.select(Regular.REG_BIRTHDAY).text());
                    // The name span also contains the birthday em, so the birthday text is cut out
                    // of the span text; an empty birthday leaves the span text unchanged.
                    today.setName(doc.select(Regular.REG_NAME).text().replace(today.getBrithday(), ""));
                    //设置明日链接和日期
                    today.setTomorrowURL(doc.select(Regular.REG_TOMORROW_URL).attr("href"));
                    // Takes the last navigation item as the day's date; with none the date stays null.
                    Element day = doc.select(Regular.REG_DATE).last();
                    if (day != null) today.setDate(day.text());
                    // Each matched tab supplies one field by position: indices 0 to 3 give star
                    // counts and 4 to 8 give text values.
                    Elements eles = doc.select(Regular.REG_TAB);
                    // The bound stops one short of the last tab. With ten tabs, indices 0 to 8 are
                    // read. With five tabs, only indices 0 to 3 are read, leaving the text fields
                    // null.
                    for (int i = 0; i < eles.size() - 1; i++) {
                        switch (i) {
                            case 0:
                                today.setZhys(getCount(eles.get(0)));
                                break;
                            case 1:
                                today.setAqys(getCount(eles.get(1)));
                                break;
                            case 2:
                                today.setGzzk(getCount(eles.get(2)));
                                break;
                            case 3:
                                today.setLctz(getCount(eles.get(3)));
                                break;
                            case 4:
                                //健康指数
                                today.setJkzs(getDesc(eles.get(4)));
                                break;
                            case 5:
                                //商谈指数
                                today.setStzs(getDesc(eles.get(5)));
                                break;
                            case 6:
                                //幸运颜色
                                today.setXyys(getDesc(eles.get(6)));
                                break;
                            case 7:
                                //幸运数字
                                today.setXysz(getDesc(eles.get(7)));
                                break;
                            case 8:
                                //速配星座
                                today.setSpxz(getDesc(eles.get(8)));
                                break;
                        }
                    }
                    // 内容描述
                    String desc = doc.select(Regular.REG_DESC).text().replace("<p>", "").replace("</p>", "");
                    today.setDesc(desc);
                }
            }catch (IOException e){
                // An IOException discards the partly filled TodayLucky, so onPostExecute gets null
                // rather than a half-built object.
                e.printStackTrace();
                Utils.showToast(ctx, "\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6\uff0c\u4eb2,\u8bf7\u8fd4\u56de\u518d\u8fdb\u5165\u5427\uff01",Toast.LENGTH_LONG);
                return null;
            }
        }
        // Reached only when parsing finished; fields whose selectors matched nothing hold empty
        // strings, and date may stay null.
        return today;
    }

    //获得对应的星级数量
    private int getCount(Element e){
        // Number of img elements inside p elements of one tab, used as that category's star count.
        Elements eles = e.select(Regular.REG_STAR);
        return eles.size();
    }
    private String getDesc(Element e){
        // Space-joined text of the tab's p elements, or empty when none match.
        Elements els = e.select(Regular.REG_TEXT);
        return els.text();
    }


}
