/*
 * Maps the home/banner reply: a list of items, each with id, image URL and title.
 * DataBean.getTestData3 turns the list into banner pages.
 */
package com.example.ldb.home.bean;

import com.example.ldb.api.BaseHttpResult;

import java.util.List;

/**
 * The home banner: the articles shown at the top.
 */
public class HomeIndexBean extends BaseHttpResult<List<HomeIndexBean.DataBean>> {

    /**
     * Gson sets the private fields; the class only exposes them.
     */
    public static class DataBean {
        private int id;
        private String image;
        private String title;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
