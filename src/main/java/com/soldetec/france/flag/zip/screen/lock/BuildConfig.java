package com.soldetec.france.flag.zip.screen.lock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
