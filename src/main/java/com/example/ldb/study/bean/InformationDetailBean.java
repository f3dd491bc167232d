/*
 * Wraps an article's detail in one nested value with a title, source, HTML body and a count, all
 * read through getters; getInformationVo gives null while no detail is set.
 */
package com.example.ldb.study.bean;

/**
 * An article's detail.
 */
public class InformationDetailBean {
    private InformationVo informationVo;

    public InformationVo getInformationVo() {
        return informationVo;
    }

    public static class InformationVo {
        private String title;
        private String source;
        /** HTML */
        private String body;
        private int selectNum;

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getBody() {
            return body;
        }

        public int getSelectNum() {
            return selectNum;
        }
    }
}
