/*
 * Holds a summary record made of a time string, two point totals kept as text, two int counters
 * and a list of per-day entries. Each entry carries its own time string and an int flag. Fields
 * are plain and unchecked. The list is stored and returned by reference, so edits made through
 * getDate change the same list the setter received.
 */
package com.ralrerex.driver.bean;

import java.util.List;

public class QianDaoBean {
    private String time;
    /**
     * Both point values are text, so any arithmetic on them needs parsing first, and parsing
     * throws on null or non-numeric text.
     */
    private String tpoints;
    private String upoints;
    private  int sign_nums;
    /**
     * isdaysign, like DateBean's issign, is an int rather than a boolean. Any integer is stored as
     * given, and 0 is also the unset value.
     */
    private  int isdaysign;
    private List<DateBean> date;


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTpoints() {
        return tpoints;
    }

    public void setTpoints(String tpoints) {
        this.tpoints = tpoints;
    }

    public String getUpoints() {
        return upoints;
    }

    public void setUpoints(String upoints) {
        this.upoints = upoints;
    }

    public int getSign_nums() {
        return sign_nums;
    }

    public void setSign_nums(int sign_nums) {
        this.sign_nums = sign_nums;
    }

    public int getIsdaysign() {
        return isdaysign;
    }

    public void setIsdaysign(int isdaysign) {
        this.isdaysign = isdaysign;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    /**
     * Because DateBean is static, it can be created on its own without an enclosing QianDaoBean
     * instance.
     */
    public static class DateBean {

        private String time;
        private int issign;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getIssign() {
            return issign;
        }

        public void setIssign(int issign) {
            this.issign = issign;
        }
    }
}
