package com.syberen.Sexvibratorfinal;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
