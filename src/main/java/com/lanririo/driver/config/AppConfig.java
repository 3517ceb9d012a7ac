package com.lanririo.driver.config;

import java.net.InetSocketAddress;

/**
 * App-wide constants, plus the two settings that point the app at another machine:
 * the Java system properties "lanririo.server" (scheme://host:port of the HTTP server) and
 * "lanririo.netty" (host:port of the long connection).
 */
public class AppConfig {
    // 长连接帧头标志，客户端与服务端须一致
    public static final int HEADER_FLAG = 0x4C524430;
    public static final String MD5_Key = "lanririo-driver-key";
    public static final String APPPAGENAME = "com.lanririo.driver";
    public static final String Client_Error = "网络不给力，请稍后重试";
    // 高德地图App包名
    public static final String GAODEMAPPACKAGE = "com.autonavi.minimap";
    // 短信验证码类型：登录
    public static final String SMS_Login = "login";

    public static final String Share_Url = "https://server.example:8082/share/register?driverId=";
    public static final String Share_Page_Url = "https://server.example:8082/share/invite?driverId=";
    public static final String Share_Title = "拖车司机招募";
    public static final String Share_Describe = "注册成为拖车司机，接单赚钱";

    public static final String UMConfigure = "000000000000000000000000";
    public static final String wxAppId = "wx0000000000000000";
    public static final String wxAppSecret = "00000000000000000000000000000000";

    /**
     * The setting "lanririo.server", e.g. "http://127.0.0.1:8082"; null when unset.
     */
    public static String server() {
        String server = System.getProperty("lanririo.server");
        return server == null || server.isEmpty() ? null : server;
    }

    /**
     * The url with its scheme://host:port replaced by "lanririo.server" when that is set;
     * otherwise the url as written.
     */
    public static String serverUrl(String url) {
        String server = server();
        if (server == null) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    /**
     * Where the long connection goes: "lanririo.netty" (host:port) when set, else host and port.
     */
    public static InetSocketAddress netty(String host, int port) {
        String netty = System.getProperty("lanririo.netty");
        if (netty == null || netty.isEmpty()) {
            return new InetSocketAddress(host, port);
        }
        int colon = netty.lastIndexOf(':');
        return new InetSocketAddress(netty.substring(0, colon), Integer.parseInt(netty.substring(colon + 1)));
    }
}
