package com.garlevel.base.net;

import java.net.HttpURLConnection;

/**
 * Connections for the IP routing (IP service, probes): the same as the gateway's.
 */
public class HttpConnector {

    /** null when the connection can't be made. */
    public static HttpURLConnection open(String url) {
        return com.garlevel.base.http.HttpConnector.openConnection2(url);
    }
}
