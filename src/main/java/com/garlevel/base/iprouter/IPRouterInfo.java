package com.garlevel.base.iprouter;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlevel.base.util.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The chosen address (ip[:port]) for each host name, kept across runs in the app's preferences
 * (in memory while there is no context).
 */
public class IPRouterInfo {

    private static IPRouterInfo instance;

    private final Map<String, String> routes = new HashMap<String, String>();
    private Context context;

    /** The context may be null; the last one given is kept. */
    public static synchronized IPRouterInfo getInstance(Context context) {
        if (instance == null) {
            instance = new IPRouterInfo();
        }
        if (context != null) {
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return instance;
    }

    private SharedPreferences prefs() {
        Context ctx = context != null ? context : ContextUtil.getInstance().getContext();
        return ctx == null ? null : ctx.getSharedPreferences("garlevel_iprouter", Context.MODE_PRIVATE);
    }

    /** "" when there is no route. */
    public synchronized String getRouterIP(String routerName) {
        SharedPreferences prefs = prefs();
        String ip = prefs != null ? prefs.getString(routerName, null) : routes.get(routerName);
        return ip == null ? "" : ip;
    }

    public synchronized void refreshRouterIP(String routerName, String ip) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(routerName, ip).apply();
        } else {
            routes.put(routerName, ip);
        }
    }

    public synchronized void cleanRouterIP(String routerName) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(routerName).apply();
        } else {
            routes.remove(routerName);
        }
    }
}
