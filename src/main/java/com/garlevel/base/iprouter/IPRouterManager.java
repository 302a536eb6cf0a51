package com.garlevel.base.iprouter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.iprouter.task.RouterRefreshTask;

/**
 * Which address serves the gateway's host. A route comes from the setting
 * {@value #GATEWAY_PROPERTY} (ip[:port], e.g. a stand-in), or else from the routes the IP service
 * hands out (fetched in the background, stored by IPRouterInfo); with none, the host itself.
 */
public class IPRouterManager {

    /** Setting: the address (ip[:port]) serving the gateway's host. */
    public static final String GATEWAY_PROPERTY = "garlevel.gateway";

    private static IPRouterManager instance;

    private Context context;
    private String lastModifiedTime;
    private boolean fstGetIn = true;

    /** The context may be null (retries); the last one given is kept. */
    public static synchronized IPRouterManager getInstance(Context context) {
        if (instance == null) {
            instance = new IPRouterManager();
        }
        if (context != null) {
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return instance;
    }

    /** The text between "://" and the path or query. */
    private static String hostOf(String url) {
        int start = url.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = start;
        while (end < url.length() && url.charAt(end) != '/' && url.charAt(end) != '?') {
            end++;
        }
        return url.substring(start, end);
    }

    /** The gateway's host name (the Host header when the URL holds an address). */
    public String getNormalHost() {
        return IPRouterHelper.getInstance().getFinalNormalHost();
    }

    /**
     * Sets the gateway for this order URL (scheme://host/path?token=...): its host served at its
     * route. Without the setting, the first call in a run also asks the IP service for routes.
     */
    public void initIPRouter(String scheme) {
        String host = hostOf(scheme);
        IPRouterHelper.getInstance().setNormalHost(host);
        String route = System.getProperty(GATEWAY_PROPERTY);
        boolean fixed = !TextUtils.isEmpty(route);
        if (!fixed) {
            route = IPRouterInfo.getInstance(context).getRouterIP(host);
        }
        int at = scheme.indexOf(host);
        ConfigConstants.setGatewayUrl(TextUtils.isEmpty(route) ? scheme
                : scheme.substring(0, at) + route + scheme.substring(at + host.length()));
        if (isFstGetIn() && !fixed) {
            getPreferedIP(host, scheme);
        }
    }

    /** True only for the first call in this run. */
    public synchronized boolean isFstGetIn() {
        boolean first = fstGetIn;
        fstGetIn = false;
        return first;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String time) {
        lastModifiedTime = time;
    }

    /**
     * A route chosen from fresh IP-service data is in use: from now on a changed
     * LAST_ROUTE_MODIFIED reply header makes the gateway re-route.
     */
    public void lastModifiedTimeConfirmed() {
        if (lastModifiedTime == null) {
            lastModifiedTime = "";
        }
    }

    public void cleanRouterIP(String host) {
        IPRouterInfo.getInstance(context).cleanRouterIP(host);
    }

    /**
     * Asks the IP service for the host's routes in the background.
     * @return the route in use until then ("" for none)
     */
    public String getPreferedIP(String host, String url) {
        String cachedIp = IPRouterInfo.getInstance(context).getRouterIP(host);
        new RouterRefreshTask(context, host, cachedIp, IPRouterHelper.getInstance().getUsedIpServiceFY())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return cachedIp;
    }

    /** The stored route of the URL's host, "" for none. */
    public String getRouterIP(String url) {
        return IPRouterInfo.getInstance(context).getRouterIP(hostOf(url));
    }

    /** The host name an address is the route of, "" when it is none of ours. */
    public String getHostName(String ip) {
        String host = getNormalHost();
        if (!TextUtils.isEmpty(ip) && ip.equals(IPRouterInfo.getInstance(context).getRouterIP(host))) {
            return host;
        }
        return "";
    }
}
