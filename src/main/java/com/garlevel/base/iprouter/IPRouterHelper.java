package com.garlevel.base.iprouter;

/**
 * Routing settings: the gateway's host name (the "normal host"), the merchant id sent with every
 * request, the IP services that hand out gateway addresses, and the probe timeout.
 */
public class IPRouterHelper {

    /** Setting: the IP service's URL (for a stand-in); the default is the primary (FY) service. */
    public static final String IP_SERVICE_PROPERTY = "garlevel.ipService";

    private static final IPRouterHelper INSTANCE = new IPRouterHelper();

    private String normalHost = "";
    private String oidPartner = "";

    public static IPRouterHelper getInstance() {
        return INSTANCE;
    }

    public String getOidPartner() {
        return oidPartner;
    }

    public void setOidPartner(String oidPartner) {
        this.oidPartner = oidPartner == null ? "" : oidPartner;
    }

    void setNormalHost(String host) {
        normalHost = host;
    }

    /** The gateway's host name, e.g. "test.example"; routes are kept under this name. */
    public String getFinalNormalHost() {
        return normalHost;
    }

    /** The gateway's host with its scheme, e.g. "https://test.example". */
    public String getNormalHost() {
        return "https://" + normalHost;
    }

    /** A probe that fails counts as this slow (ms); above the 3000 ms a chosen host must beat. */
    public long getTimeOut() {
        return 5000;
    }

    public String getUsedIpServiceFY() {
        return System.getProperty(IP_SERVICE_PROPERTY, "http://haip-fy.example/iprouter/route");
    }

    /** The backup IP service. */
    public String getUsedIpServiceSZ() {
        return "http://haip-sz.example/iprouter/route";
    }

    /** The Host header of a probe sent to a gateway address. */
    public String getUsedIpRunTime() {
        return normalHost;
    }
}
