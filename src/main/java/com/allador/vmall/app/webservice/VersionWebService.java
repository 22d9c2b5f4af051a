/*
 * Queries the app-update endpoint with the current version code, the platform and a millisecond
 * timestamp, and maps the returned result into an ApiVersion.
 */
package com.allador.vmall.app.webservice;

import com.allador.vmall.app.api.ApiConfig;
import com.allador.vmall.app.api.Rest;
import com.allador.vmall.app.bean.Result;
import com.allador.vmall.app.entity.ApiVersion;

import java.util.HashMap;
import java.util.Map;

public class VersionWebService extends BaseWebService {

    // 版本检查地址
    String VersionCheck = ApiConfig.getLocation("/interface/AppUpdate.ashx");

    /**
     * 版本获取
     *
     * @return ApiVersion
     */
    public ApiVersion getVersion(int versionCode) {
        Map<String, String> params = new HashMap<>();
        params.put("currentVersionCode", String.valueOf(versionCode));
        params.put("platform", "android");
        // The timestamp changes on every call, so no two requests carry identical parameters.
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        Result result  = Rest.getInstance().get(VersionCheck, params);
        return result.getResponseObject(ApiVersion.class);
    }

}
