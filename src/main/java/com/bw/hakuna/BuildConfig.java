package com.bw.hakuna;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
