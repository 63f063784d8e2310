package com.ralrerex.driver.bean;

import java.util.List;

/**
 * One comment on the driver from /api/user/driverCommentList. anonym 1 means the commenter's phone
 * is shown masked; ctime is the date text as received.
 */
public class PingJiaListBean {
    private int anonym;
    private String phone;
    private String ctime;
    private String content;
    private List<CommentsBean> comments;
    private List<String> tags;

    public int getAnonym() {
        return anonym;
    }

    public String getPhone() {
        return phone;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * The score of one criterion, from 0 to 5, shown as stars.
     */
    public static class CommentsBean {
        private String title;
        private float score;

        public String getTitle() {
            return title;
        }

        public float getScore() {
            return score;
        }
    }
}
