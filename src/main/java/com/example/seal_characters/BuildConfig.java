package com.example.seal_characters;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
