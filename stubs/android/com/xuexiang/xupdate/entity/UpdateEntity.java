// Stand-in for XUpdate (com.xuexiang.xupdate): what the update parser found on the server.
package com.xuexiang.xupdate.entity;

/**
 * The ignorable flag and the size are taken but not kept.
 */
public class UpdateEntity {

    private boolean hasUpdate;
    private boolean isForce;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public UpdateEntity setIsIgnorable(boolean isIgnorable) {
        return this;
    }

    public boolean isForce() {
        return isForce;
    }

    public UpdateEntity setForce(boolean force) {
        isForce = force;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateEntity setSize(long size) {
        return this;
    }
}
