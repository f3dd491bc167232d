/*
 * Holds one comment's nickname, text and creation time; the class has only getters, so nothing
 * here sets the fields.
 */
package com.example.ldb.study.bean;

/**
 * A comment on an article.
 */
public class CommentBean {
    private String nickName;
    private String content;
    /** yyyy-MM-dd HH:mm:ss */
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
