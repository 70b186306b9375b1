package com.pelbetro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
