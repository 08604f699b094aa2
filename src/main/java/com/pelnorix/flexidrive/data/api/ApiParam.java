package com.pelnorix.flexidrive.data.api;

public class ApiParam {
    /**
     * The trailing slash is required: Retrofit's base URL must end with "/".
     */
    public static final String ROOT_URL = "https://mobile-api.example/mobile2/";
}
