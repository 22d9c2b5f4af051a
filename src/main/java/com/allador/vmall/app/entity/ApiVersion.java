package com.allador.vmall.app.entity;

/**
 * 版本检查返回的最新版本
 */
public class ApiVersion extends ApiBase {

    private int versionCode;
    private String versionName;
    private String url;
    // 当前版本低于仍支持的最低版本时必须升级
    private boolean forceUpgrade;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

}
