package com.ht2.stick.hero;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ht2.stick.hero";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 2000103;
    public static final String VERSION_NAME = "1.0.103";
}
