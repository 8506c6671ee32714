package com.dalvadex.automessage;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
