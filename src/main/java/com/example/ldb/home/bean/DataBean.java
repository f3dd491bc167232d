/*
 * Holds one banner page's picture URL and title as public fields, which ImageTitleAdapter reads
 * directly, and builds such pages from the server's banner items.
 */
package com.example.ldb.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One banner page: its picture and title.
 */
public class DataBean {
    public String imageUrl;
    public String title;

    public DataBean(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    /**
     * Makes one page per item, in list order, copying image and title; an empty list gives an
     * empty result, and a null list throws.
     */
    public static List<DataBean> getTestData3(ArrayList<HomeIndexBean.DataBean> indexBeans) {
        List<DataBean> list = new ArrayList<>();
        for (HomeIndexBean.DataBean bean : indexBeans) {
            list.add(new DataBean(bean.getImage(), bean.getTitle()));
        }
        return list;
    }
}
