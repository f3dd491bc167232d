/*
 * Maps the home/special reply: the envelope's payload is a list of hot points with id, title and
 * picture, read by Gson into private fields.
 */
package com.example.ldb.home.bean;

import com.example.ldb.api.BaseHttpResult;

import java.util.List;

/**
 * The home hot points.
 */
public class GetSpecialBean extends BaseHttpResult<List<GetSpecialBean.DataBean>> {

    /**
     * Only getters exist, so instances are filled by Gson alone.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String picture;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }
    }
}
