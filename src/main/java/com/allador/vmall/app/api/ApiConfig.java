/*
 * Holds global API settings: a page size, a debug flag, and a base host read once from a system
 * property. getLocation puts that host directly in front of a path, adding no separator.
 */
package com.allador.vmall.app.api;

/**
 * API 配置信息
 */
public class ApiConfig {

    public static int PAGE_SIZE = 20;
    public static boolean DEBUG = false;
    // 基础地址, 可由系统属性 api.host 指定
    private static String host = System.getProperty("api.host", "http://api.example");

    private static void setHost(String newHost) {
        host = newHost;
    }

    private static String getHost() {
        return host;
    }

    public static final String convert(byte[] bytes) {
        return bytes == null ? null : new String(bytes);
    }

    /**
     * 获取完整 URL
     */
    public static String getLocation(String uri) {
        return String.format("%s%s", getHost(), uri);
    }

}
