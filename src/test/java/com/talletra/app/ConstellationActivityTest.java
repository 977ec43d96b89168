/*
 * Runs ConstellationActivity under Robolectric against a local HTTP server that is started once
 * for the class. The JVM's HTTP proxy properties send plain-HTTP requests for the day pages to
 * that server, so a test can fetch the same page with Jsoup and compare it view by view with what
 * the activity shows. Most tests open the activity the way a launcher tap does, so the extras
 * match the real ones. Network-state tests replace the active NetworkInfo on the shadow
 * ConnectivityManager. Assertions on loaded content first poll with idleUntil.
 */
package com.talletra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import astro.DayPageServer;

@RunWith(RobolectricTestRunner.class)
public class ConstellationActivityTest {
    /**
     * Indexed by star count minus one. A tab with three img tags expects star_3.
     */
    private static final int[] STARS = {R.mipmap.star_1, R.mipmap.star_2, R.mipmap.star_3, R.mipmap.star_4,
            R.mipmap.star_5};
    private static HttpServer server;

    @BeforeClass
    public static void startDayPages() throws Exception {
        // Port 0 lets the OS pick a free port, and the chosen port is then read back from the
        // server's address.
        server = DayPageServer.start(0);
        // System properties are JVM-wide, so they also route the Jsoup.connect calls in the tests
        // below to the same server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopDayPages() {
        server.stop(0);
    }

    /** Opens the reading as the launcher's tap on that row does. */
    private static ConstellationActivity open(int row) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ListView) main.findViewById(R.id.list_constellation)).performItemClick(null, row, row);
        // Pops the intent the click recorded. It gives null if no activity was started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, so its views exist before
        // the test queries them.
        return Robolectric.buildActivity(ConstellationActivity.class, intent).setup().get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 25 ms sleeps, about 5 seconds. It then returns without
        // failing, and the assertions that follow report the problem. Idling the main looper runs
        // callbacks posted back to the UI thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(ConstellationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void setActiveNetwork(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /** A connected network of that type, named as a device names it. */
    private static NetworkInfo network(int type, String typeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // NetworkInfo.getTypeName() returns this private field, and newInstance does not set it.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    @Test
    public void opensWithTheCallersIconAndTakesTheAd() {
        // Row 3 is the fourth sign, so the expected logo is xz_4.
        ConstellationActivity activity = open(3);
        ImageView logo = activity.findViewById(R.id.image_logo);
        assertEquals(R.mipmap.xz_4, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals("onADReceive", ShadowLog.getLogsForTag("AD_DEMO").get(0).msg);
    }

    @Test
    public void showsTheDayReadingOfTheSign() throws Exception {
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.constellation_names);
        // Checks the first row and a late one, with each opened fresh through the launcher.
        for (int row : new int[]{0, 10}) {
            ConstellationActivity activity = open(row);
            // A non-empty description is taken as the sign that the parsed page has been applied
            // to the views.
            idleUntil(() -> !text(activity, R.id.text_desc).isEmpty());
            Intent intent = activity.getIntent();
            Document page = Jsoup.connect("http://vip.astro.sina.com.cn/astro/view/"
                    + intent.getStringExtra("enName") + "/day/").get();
            assertEquals(names[row], text(activity, R.id.text_name));
            assertEquals(intent.getStringExtra("date"), text(activity, R.id.text_birthday));
            // The date view is expected to hold today's date in ISO form, yyyy-MM-dd.
            assertEquals(LocalDate.now().toString(), text(activity, R.id.text_date));
            // The tabs come in document order: four star-rating tabs first, then the text tabs
            // from index 4.
            Elements tabs = page.select(".lotstars .tab");
            int[] stars = {R.id.image_zhys, R.id.image_aqys, R.id.image_gzzk, R.id.image_lctz};
            for (int i = 0; i < stars.length; i++) {
                ImageView image = activity.findViewById(stars[i]);
                // Star images counted on the page select the expected drawable. For example, 2 img
                // tags give STARS[1], which is star_2.
                assertEquals(STARS[tabs.get(i).select("img").size() - 1],
                        shadowOf(image.getDrawable()).getCreatedFromResId());
            }
            // These five views map to tabs 4 through 8. The tab after them is not compared.
            int[] texts = {R.id.text_jkzs, R.id.text_stzs, R.id.text_xyys, R.id.text_xysz, R.id.text_spxz};
            for (int i = 0; i < texts.length; i++) {
                assertEquals(tabs.get(4 + i).select("p").text(), text(activity, texts[i]));
            }
            assertEquals(page.select(".lotconts p").text(), text(activity, R.id.text_desc));
        }
    }

    @Test
    public void showsTheReadingOfAPageWithoutDateNavigation() throws Exception {
        Document page = Jsoup.connect("http://vip.astro.sina.com.cn/astro/view/aries/day/").get();
        // Dropping the date navigation checks that the reading still loads and the date view stays
        // empty.
        page.select(".daysnav").remove();
        byte[] body = page.outerHtml().getBytes(StandardCharsets.UTF_8);
        // HttpServer serves a request from the longest matching context prefix, so this path wins
        // over "/". The context stays registered for the rest of the class.
        server.createContext("/astro/view/nodate/day/", exchange -> {
            // The declared length must equal the byte count that is actually written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Only enName is set, so the name, date and icon extras are absent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstellationActivity.class)
                .putExtra("enName", "nodate");
        ConstellationActivity activity = Robolectric.buildActivity(ConstellationActivity.class, intent).setup().get();
        idleUntil(() -> !text(activity, R.id.text_desc).isEmpty());
        assertEquals(page.select(".lotconts p").text(), text(activity, R.id.text_desc));
        assertEquals("", text(activity, R.id.text_date));
    }

    @Test
    public void toastsWhenTheNetworkIsOffOrThePageMissing() throws Exception {
        // A null active network stands for having no connection at all.
        setActiveNetwork(null);
        open(0);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("\u7f51\u7edc\u4e0d\u53ef\u7528\u54e6\uff0c\u4eb2\uff01", ShadowToast.getTextOfLatestToast());

        setActiveNetwork(network(ConnectivityManager.TYPE_WIFI, "WIFI"));
        // Clears the earlier toast so the wait below only ends on a new one.
        ShadowToast.reset();
        // Started with no extras and with a Wi-Fi network active. The test treats this as the case
        // where the page is missing.
        Robolectric.setupActivity(ConstellationActivity.class);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6\uff0c\u4eb2,\u8bf7\u8fd4\u56de\u518d\u8fdb\u5165\u5427\uff01",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isWifiOnlyOnAWifiNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        setActiveNetwork(network(ConnectivityManager.TYPE_WIFI, "WIFI"));
        // Expected only for a Wi-Fi network. A mobile network and no network must both give false.
        assertTrue(Utils.isWifi(context));
        setActiveNetwork(network(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
        assertFalse(Utils.isWifi(context));
        setActiveNetwork(null);
        assertFalse(Utils.isWifi(context));
    }
}
