/*
 * Carries a snapshot of device, OS, package, locale, carrier, screen, storage and time-zone
 * details as plain strings, with one getter and one setter per field and a toString that prints
 * them all. The class gathers and formats nothing itself, so whatever fills it decides the text
 * form of each value, including numeric ones such as screen size or version code. A field left
 * unset stays null and prints as null.
 */
package com.evtebex.main.bean;

/**
 * FB 设备信息
 */

public class FBDeviceInfo {
    /**
     * Every field is a String, even those holding numbers, so a consumer must parse values such as
     * screenWidth or packageVersionCode before comparing them or doing arithmetic, and must cope
     * with null or non-numeric text.
     */
    private String cpuKernel;
    private String deviceModel;
    private String extendedVersion;
    /**
     * External and internal storage are held as free text; their unit and format come from
     * whatever code sets them.
     */
    private String externalStorage;
    private String internalStorage;
    private String language;
    private String operatorName;
    private String osVersion;
    private String packageName;
    /**
     * The version code and the version name are stored separately, and the code is kept as text
     * rather than as an int.
     */
    private String packageVersionCode;
    private String packageVersionName;
    /**
     * Screen density, height and width use the same text form as the other fields; this class
     * fixes no unit for them.
     */
    private String screenDensity;
    private String screenHeight;
    private String screenWidth;
    /**
     * The full time zone and its abbreviation are stored independently, so setting one does not
     * change the other.
     */
    private String timeZone;
    private String timeZoneAbbreviation;

    public String getCpuKernel() {
        return cpuKernel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getExtendedVersion() {
        return extendedVersion;
    }

    public String getExternalStorage() {
        return externalStorage;
    }

    public String getInternalStorage() {
        return internalStorage;
    }

    public String getLanguage() {
        return language;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageVersionCode() {
        return packageVersionCode;
    }

    public String getPackageVersionName() {
        return packageVersionName;
    }

    public String getScreenDensity() {
        return screenDensity;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneAbbreviation() {
        return timeZoneAbbreviation;
    }

    public void setCpuKernel(String cpuKernel) {
        this.cpuKernel = cpuKernel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setExtendedVersion(String extendedVersion) {
        this.extendedVersion = extendedVersion;
    }

    public void setExternalStorage(String externalStorage) {
        this.externalStorage = externalStorage;
    }

    public void setInternalStorage(String internalStorage) {
        this.internalStorage = internalStorage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageVersionCode(String packageVersionCode) {
        this.packageVersionCode = packageVersionCode;
    }

    public void setPackageVersionName(String packageVersionName) {
        this.packageVersionName = packageVersionName;
    }

    public void setScreenDensity(String screenDensity) {
        this.screenDensity = screenDensity;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneAbbreviation(String timeZoneAbbreviation) {
        this.timeZoneAbbreviation = timeZoneAbbreviation;
    }

    /**
     * Prints all sixteen fields, but not in declaration order: it starts with extendedVersion and
     * ends with timeZone, so match log output to fields by label.
     */
    @Override
    public String toString() {
        return "FBDeviceInfo{" +
                "extendedVersion='" + extendedVersion + '\'' +
                ", packageName='" + packageName + '\'' +
                ", packageVersionCode='" + packageVersionCode + '\'' +
                ", packageVersionName='" + packageVersionName + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", language='" + language + '\'' +
                ", timeZoneAbbreviation='" + timeZoneAbbreviation + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", screenWidth='" + screenWidth + '\'' +
                ", screenHeight='" + screenHeight + '\'' +
                ", screenDensity='" + screenDensity + '\'' +
                ", cpuKernel='" + cpuKernel + '\'' +
                ", externalStorage='" + externalStorage + '\'' +
                ", internalStorage='" + internalStorage + '\'' +
                ", timeZone='" + timeZone + '\'' +
                '}';
    }
}
