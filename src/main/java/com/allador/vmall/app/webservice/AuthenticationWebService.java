/*
 * Checks a username and password against the authorisation endpoint by posting them as parameters
 * through the shared Rest client, then logs the returned result and message.
 */
package com.allador.vmall.app.webservice;

import com.allador.vmall.app.api.ApiConfig;
import com.allador.vmall.app.api.Rest;
import com.allador.vmall.app.bean.Result;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthenticationWebService extends BaseWebService {

    private static final Logger logger = LoggerFactory.getLogger(AuthenticationWebService.class);

    /**
     * 验证登录名和密码
     */
    public static String Authenticate = ApiConfig.getLocation("/interface/authorization.ashx");

    /**
     * 验证
     *
     * @return Result
     */
    public Result doAuthenticate(String username, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // The endpoint URL is fixed when the class loads, from whatever host ApiConfig holds at
        // that moment.
        Result result = Rest.getInstance().post(Authenticate, params);
        logger.info("doAuthenticate Result=" + result.getResult() + ";message=" + result.getMessage());
        return result;
    }

}
