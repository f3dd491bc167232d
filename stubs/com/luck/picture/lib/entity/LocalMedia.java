/*
 * Stand-in for PictureSelector 2.x (not served here): one picked item. getPath() is the URI the
 * picker returned, getAndroidQToPath() the app's own copy of it. Nothing is compressed or cropped
 * here, so isCompressed() and isCut() are false and there is no compressed or cropped path.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String mimeType;
    private final String androidQToPath;

    public LocalMedia(String path, String mimeType, String androidQToPath) {
        this.path = path;
        this.mimeType = mimeType;
        this.androidQToPath = androidQToPath;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
