package com.pritevio.mecipe;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pritevio.mecipe";
    public static final String BUILD_TYPE = "internal";
    public static final String VERSION_NAME = "1.0.0-internal";
    public static final String MECIPE_API_BASE_URL = "https://www.recipes-api.example";
    public static final int VERSION_CODE = 1;
}
