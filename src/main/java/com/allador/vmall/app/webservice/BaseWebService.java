/*
 * Shared web-service helpers. op builds host/ClassName.asmx/op, e.g. VersionWebService and get
 * give host/VersionWebService.asmx/get.
 */
package com.allador.vmall.app.webservice;

import com.allador.vmall.app.api.ApiConfig;

public class BaseWebService {

    protected int getDefaultPageSize() {
        return ApiConfig.PAGE_SIZE;
    }

    protected static final String op(Class<?> klass, String op) {
        return String.format("%s/%s.asmx/%s", ApiConfig.getLocation(""), klass.getSimpleName(), op);
    }

}
