package com.pelnorix.flexidrive.data.api;

import com.pelnorix.flexidrive.data.api.services.ChatRestApi;

public class ApiParam {
    /**
     * The trailing slash is required: Retrofit's base URL must end with "/".
     */
    public static final String ROOT_URL = "https://mobile-api.example/mobile2/";

    /** The base URLs in use: the system properties api.root.url and api.chat.url may name other servers. */
    public static String rootUrl() {
        return System.getProperty("api.root.url", ROOT_URL);
    }

    public static String chatUrl() {
        return System.getProperty("api.chat.url", ChatRestApi.URL_BASE);
    }
}
