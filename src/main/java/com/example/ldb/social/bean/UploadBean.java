package com.example.ldb.social.bean;

/**
 * An uploaded picture: the name the server keeps it under.
 */
public class UploadBean {
    private String nameKey;

    public String getNameKey() {
        return nameKey;
    }
}
