package com.tormetia.cookies.maker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
