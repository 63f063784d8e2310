package com.ralrerex.driver.bean;

/**
 * The driver's average score from /api/user/driverCommentScore. It is text, e.g. "4.8", because
 * it goes straight into a TextView.
 */
public class PingJiaListTopBean {
    private String avgScore;

    public String getAvgScore() {
        return avgScore;
    }
}
