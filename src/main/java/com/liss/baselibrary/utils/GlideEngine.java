/*
 * A single shared ImageEngine: the constructor is private, so createGlideEngine makes it on the
 * first call and returns that same object afterwards.
 */
package com.liss.baselibrary.utils;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image engine handed to the picture selector.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
