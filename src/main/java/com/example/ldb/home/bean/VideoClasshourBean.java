package com.example.ldb.home.bean;

import com.example.ldb.api.BaseHttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * The teachers' video lessons; an item travels to the playback screen as a Serializable extra.
 */
public class VideoClasshourBean extends BaseHttpResult<List<VideoClasshourBean.DataBean>> {

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String cover;
        private String videoUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
