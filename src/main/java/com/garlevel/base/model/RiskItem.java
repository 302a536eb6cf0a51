/*
 * Holds one snapshot of device, network, location and app attributes as strings, plus an int
 * status, behind plain getters and setters. The snapshot is shared through the static instance
 * field. BaseUtil.initRiskItem builds a new object, fills its fields from PhoneInfo and publishes
 * it with setInstance. Until that has run, getInstance returns null; after it, getInstance returns
 * the latest snapshot. Most string fields start as "", so a field that is never set reads as empty
 * rather than null.
 */
package com.garlevel.base.model;

public class RiskItem {

    private String macAddress = "";// 硬件地址 /*mac地址*/
    /**
     * initRiskItem stores imeiunknown here instead of an empty value.
     */
    private String imei = "";// 手机序列号
    // IMSI：国际移动用户识别码（IMSI：International Mobile Subscriber Identification
    // Number）是区别移动用户的标志，
    // 储存在SIM卡中，可用于区别移动用户的有效信息。
    private String imsi = "";// 手机sim卡序列号
    /**
     * initRiskItem fills this with the device machine id with its dashes removed, or with
     * machineidunknown when the result is empty.
     */
    private String machineId = "";
    /**
     * Stored with everything from the first % onward cut off.
     */
    private String ipAddress = ""; // IP地址
    private String latitude = ""; // 纬度
    private String longitude = ""; // 经度
    private String stationInfo = ""; // 基站信息
    private String deviceSoftwareVersion = ""; // 软件版本号
    private String providersName = ""; // 运营商
    private String applicationName = ""; // 应用名称
    /**
     * initRiskItem stores packageunknown here when PhoneInfo gives no package name.
     */
    private String packageName = ""; // 包名
    /**
     * Unlike the other strings this field has no default, and initRiskItem copies PhoneInfo's
     * value without an empty check, so it may be null.
     */
    private String networkType; // 网络类型
    private String osModel = ""; // 系统型号

    private String manufacture = ""; // 设备制造商
    private String screenPx = ""; // 设备分辨率
    private String appVersion = ""; // 应用版本号
    /**
     * initRiskItem copies this value from PhoneInfo without an empty check, so it keeps whatever
     * PhoneInfo returns.
     */
    private String osSdkVersion = ""; // 系统SDK版本
    /**
     * initRiskItem sets this to Y or N from PhoneInfo.isRoot().
     */
    private String rootFlag = ""; // 是否Root标志

    /**
     * Defaults to 0; initRiskItem never sets it.
     */
    private int status;

    /** 当前实例. */
    public static RiskItem instance = null;

    /**
     * Replaces the shared snapshot. The field is also public, so it can be written directly as
     * well as through this method.
     */
    public static void setInstance(RiskItem instance) {
        RiskItem.instance = instance;
    }

    /**
     * Returns null until some caller has published a snapshot.
     */
    public static RiskItem getInstance() {
        return instance;
    }

    public String getOsSdkVersion() {
        return osSdkVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置OSSDK版本.
     */
    public void setOsSdkVersion(String osSdkVersion) {
        this.osSdkVersion = osSdkVersion;
    }

    /**
     * 获取是否Root标记.
     */
    public String getRootFlag() {
        return rootFlag;
    }

    /**
     * 设置是否ROOT标志.
     */
    public void setRootFlag(String rootFlag) {
        this.rootFlag = rootFlag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getScreenPx() {
        return screenPx;
    }

    public void setScreenPx(String screenPx) {
        this.screenPx = screenPx;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public int getStatus() {
        return status;
    }

    public void setOsModel(String osModel) {
        this.osModel = osModel;
    }

    public String getOsModel() {
        return osModel;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setProvidersName(String providersName) {
        this.providersName = providersName;
    }

    /**
     * 获取运营商.
     */
    public String getProvidersName() {
        return providersName;
    }

    /**
     * 设置版本号.
     */
    public void setDeviceSoftwareVersion(String deviceSoftwareVersion) {
        this.deviceSoftwareVersion = deviceSoftwareVersion;
    }

    /**
     * 获取手机版本号.
     */
    public String getDeviceSoftwareVersion() {
        return deviceSoftwareVersion;
    }

    public void setStationInfo(String stationInfo) {
        this.stationInfo = stationInfo;
    }

    public String getStationInfo() {
        return stationInfo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImei() {
        return imei;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getImsi() {
        return imsi;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getMachineId() {
        return machineId;
    }

}
