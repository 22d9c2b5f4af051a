package org.velvolix.android.helper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
