/*
 * Holds the values of one update as plain getter and setter pairs that store whatever they are
 * given, with no checks and no copies.
 */
package com.caldario.libs.bean;

/**
 * One update description, as ApkUpdateParser reads it from the update XML.
 */
public class ApkUpdateInfo {
    /**
     * The int fields read 0 until their setters are called.
     */
    private int versionCode;
    /**
     * String fields stay null until set.
     */
    private String versionName;
    private int minVersionCode;
    /** Empty until the document has an updateInfo element; showUpdateDialog iterates it. */
    private String[] updateInfos = new String[0];
    private String downloadUrl;
    private String fileName;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public String[] getUpdateInfos() {
        // Returns the stored array itself, so changes a caller makes to it show in this object.
        return updateInfos;
    }

    public void setUpdateInfos(String[] updateInfos) {
        // Stores the array as given; passing null replaces the empty default with null.
        this.updateInfos = updateInfos;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
