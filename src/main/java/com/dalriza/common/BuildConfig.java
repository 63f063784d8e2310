package com.dalriza.common;

/**
 * Build flags of the common module. Gradle generates this class for a library module; here it is
 * kept by hand. IS_DEBUG is off, so CommonApp.isDebug is false and the OkGo log prints nothing.
 */
public final class BuildConfig {
    public static final boolean IS_DEBUG = false;
}
