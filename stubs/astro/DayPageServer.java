package astro;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Random;

/**
 * Stand-in for the day-page site that ConstellationActivity reads, which can't be reached from
 * here. Serves GET /astro/view/<enName>/day/ for the twelve signs (404 for any other path), each
 * page built from its request in the markup that Regular's selectors read, with ratings and texts
 * drawn for that sign and that day. An optional ?date=yyyy-MM-dd picks another day, as the page's
 * next-day link does. Point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
public class DayPageServer {
    private static final String[] EN_NAMES = {"aries", "taurus", "gemini", "cancer", "leo", "virgo",
            "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
    private static final String[] NAMES = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private static final String[] BIRTHDAYS = {"3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22",
            "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19",
            "1.20-2.18", "2.19-3.20"};
    private static final String[] COLOURS = {"红色", "橙色", "黄色", "绿色", "蓝色", "紫色", "白色", "黑色"};
    private static final String[] MOODS = {"精力充沛", "心情平稳", "略感疲惫", "灵感不断"};
    private static final String[] ADVICE = {"宜主动沟通。", "宜整理财务。", "宜早些休息。", "宜外出走走。"};

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            int sign = "GET".equals(exchange.getRequestMethod()) && path.matches("/astro/view/\\w+/day/")
                    ? Arrays.asList(EN_NAMES).indexOf(path.split("/")[3]) : -1;
            byte[] body = (sign < 0 ? "not found" : page(sign, uri.getQuery())).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(sign < 0 ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String page(int sign, String query) {
        LocalDate day = query != null && query.startsWith("date=") ? LocalDate.parse(query.substring(5)) : LocalDate.now();
        Random random = new Random(sign * 1000003L + day.toEpochDay());
        StringBuilder html = new StringBuilder("<html><body><div id=\"weiboimg\"><span>").append(NAMES[sign])
                .append("<em>").append(BIRTHDAYS[sign]).append("</em></span></div>")
                .append("<ul class=\"daysnav\"><li>今日运势</li><li>").append(day).append("</li></ul>")
                .append("<div class=\"butof\"><a href=\"/astro/view/").append(EN_NAMES[sign])
                .append("/day/?date=").append(day.plusDays(1)).append("\">明日运势</a></div><div class=\"lotstars\">");
        for (String title : new String[]{"综合运势", "爱情运势", "工作状况", "理财投资"}) {
            html.append("<div class=\"tab\"><h4>").append(title).append("</h4><p>");
            for (int stars = 1 + random.nextInt(5); stars > 0; stars--) {
                html.append("<img src=\"star.gif\">");
            }
            html.append("</p></div>");
        }
        tab(html, "健康指数", (50 + random.nextInt(51)) + "%");
        tab(html, "商谈指数", (50 + random.nextInt(51)) + "%");
        tab(html, "幸运颜色", COLOURS[random.nextInt(COLOURS.length)]);
        tab(html, "幸运数字", String.valueOf(random.nextInt(10)));
        tab(html, "速配星座", NAMES[random.nextInt(NAMES.length)]);
        tab(html, "有效日期", day.toString());
        return html.append("</div><div class=\"lotconts\"><p>").append(NAMES[sign]).append("今天")
                .append(MOODS[random.nextInt(MOODS.length)]).append("，").append(ADVICE[random.nextInt(ADVICE.length)])
                .append("</p></div></body></html>").toString();
    }

    private static void tab(StringBuilder html, String title, String text) {
        html.append("<div class=\"tab\"><h4>").append(title).append("</h4><p>").append(text).append("</p></div>");
    }
}
