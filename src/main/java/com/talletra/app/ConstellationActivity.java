/*
 * Shows one zodiac sign's daily fortune. It reads the sign's icon, names and date from the
 * launching intent and sets the header icon. It then starts a background fetch of the sign's page,
 * and when the parsed TodayLucky arrives it writes star ratings and texts into the views. An
 * interstitial ad is requested before anything else and shown as soon as it loads. The views must
 * be bound before results are written, because the fetch callback uses the activity's view fields
 * directly.
 */
package com.talletra.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ConstellationActivity extends AppCompatActivity {
    private ImageView image_zhys, image_aqys, image_gzzk, image_lctz; //综合运势，爱情运势，工作状况，理财投资
    private TextView text_jkzs, text_stzs, text_xyys, text_xysz, text_spxz, text_desc; //健康指数，商谈指数，幸运颜色，幸运数字，速配星座，内容描述
    private ImageView logo;
    private TextView text_name,text_date,text_brithday;

    private String name,date,enName;//名称，日期，英文名
    private int iconRes; //对应资源

    private static final String URL_BASE = "http://vip.astro.sina.com.cn/astro/view/%s/day/";
    //利用 %s 做占位符，在 accessData 中将英文名放置到其中，作为一个完整的网络链接
    InterstitialAD iad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: getIntentData must run before initView, which sets the logo from iconRes,
        // and before accessData, which builds the URL from enName.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constellation);
        showGDT();
        getIntentData();
        initView();
        accessData();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Missing extras leave name, date and enName null; only the icon falls back to
        // R.mipmap.xz_1.
        iconRes = intent.getIntExtra("iconRes", R.mipmap.xz_1);
        name = intent.getStringExtra("name");
        date = intent.getStringExtra("date");
        enName = intent.getStringExtra("enName");
    }

    /**
     * 将控件定义与逻辑分离
     * 将其单独分离出来，便于阅读
     */
    private void initView() {
        image_zhys = findViewById(R.id.image_zhys);
        image_aqys = findViewById(R.id.image_aqys);
        image_gzzk = findViewById(R.id.image_gzzk);
        image_lctz = findViewById(R.id.image_lctz);
        text_jkzs = findViewById(R.id.text_jkzs);
        text_stzs = findViewById(R.id.text_stzs);
        text_xyys = findViewById(R.id.text_xyys);
        text_xysz = findViewById(R.id.text_xysz);
        text_spxz = findViewById(R.id.text_spxz);
        text_desc = findViewById(R.id.text_desc);
        logo = findViewById(R.id.image_logo);
        text_name = findViewById(R.id.text_name);
        text_brithday = findViewById(R.id.text_birthday);
        text_date = findViewById(R.id.text_date);
        logo.setImageResource(iconRes);
    }

    /**
     * 访问网络获取数据
     */
    private void accessData(){
        // String.format writes a null enName as the word null, so a missing extra still produces a
        // request whose path contains null.
        String url = String.format(URL_BASE,enName);
        // onPostExecute runs on the main thread; a null result from a failed fetch fails the
        // instanceof test, so the views keep whatever they showed before.
        ConstellationNetAccess task = new ConstellationNetAccess(this, url) {
            @Override
            protected void onPostExecute(Object o) {
                if(o instanceof  TodayLucky){
                    setTheViewContent((TodayLucky) o);
                }
            }
        };
        task.execute();
    }

    /**
     * 根据具体的得到的结果进行UI层面上的设置
     */
    private void setTheViewContent(TodayLucky today){
        //设置当日运势，星级设置
        setStar(today.getZhys(), image_zhys);
        setStar(today.getAqys(), image_aqys);
        setStar(today.getGzzk(), image_gzzk);
        setStar(today.getLctz(), image_lctz);
        //对应的文本
        textPost(text_name,today.getName());
        // text_name receives the name with the birthday text already removed, while the birthday
        // goes to its own view.
        textPost(text_brithday,today.getBrithday());
        textPost(text_jkzs,today.getJkzs());
        textPost(text_stzs,today.getStzs());
        textPost(text_xyys,today.getXyys());
        textPost(text_xysz,today.getXysz());
        textPost(text_spxz,today.getSpxz());
        textPost(text_desc,today.getDesc());
        textPost(text_date,today.getDate());

    }


    /**
     * 根据星级指数进行显示
     * @param num 星级数量
     * @param image 对应的控件
     */
    private void setStar(int num, ImageView image){
        // Values outside 0 to 5 are not rejected: 7 and -1 both reach default and show star_5, the
        // same as 5.
        switch (num){
            case 0:
                imagePost(image, 0); // 0 clears the image: no stars
                break;
            case 1:
                imagePost(image, R.mipmap.star_1);
                break;
            case 2:
                imagePost(image, R.mipmap.star_2);
                break;
            case 3:
                imagePost(image, R.mipmap.star_3);
                break;
            case 4:
                imagePost(image, R.mipmap.star_4);
                break;
            case 5:
                imagePost(image, R.mipmap.star_5);
                break;
            default:
                imagePost(image, R.mipmap.star_5);

        }
    }

    /**
     * Queues the change on the view's message queue; posts run in order, so a later call for the
     * same view wins.
     */
    private void imagePost(final ImageView image, final int id){
        image.post(new Runnable() {
            @Override
            public void run() {
                image.setImageResource(id);
            }
        });
    }

    /**
     * Same queuing as imagePost, and the value is passed to setText as given, including null.
     */
    private void textPost(final TextView text, final String value){
        text.post(new Runnable() {
            @Override
            public void run() {
                text.setText(value);
            }
        });
    }

    //获得对应的星级数量
    private int getCount(Element e){
        // Counts the img elements inside p elements under e; a tab with three star images gives 3.
        Elements eles = e.select(Regular.REG_STAR);
        return eles.size();
    }
    private String getDesc(Element e){
        // Joins the text of every p under e with spaces, or returns an empty string when there is
        // none.
        Elements els = e.select(Regular.REG_TEXT);
        return els.text();
    }

    /**
     * 展示广点通广告
     */
    private void showGDT() {
        // getIAD assigns the field, so the listener below and the later iad.loadAD call can use
        // iad directly.
        getIAD().setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(int arg0) {
                // arg0 is the SDK's error code and is only logged.
                Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + arg0);
            }

            @Override
            public void onADReceive() {
                Log.i("AD_DEMO", "onADReceive");
                // The ad is shown as soon as it loads, over whatever the activity displays at that
                // moment.
                iad.show();
            }
        });
        iad.loadAD();
    }

    private InterstitialAD getIAD() {
        // The ad object is created once per activity instance and reused on later calls.
        if (iad == null) {
            iad = new InterstitialAD(this, "YOUR_APP_ID", "YOUR_PLACEMENT_ID");
        }
        return iad;
    }


}
