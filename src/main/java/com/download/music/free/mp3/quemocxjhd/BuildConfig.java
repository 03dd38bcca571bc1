package com.download.music.free.mp3.quemocxjhd;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
