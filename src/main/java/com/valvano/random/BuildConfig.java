package com.valvano.random;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
