/*
 * Holds a user's session and profile data: an id, a jwt string, profile text, status ints and two
 * long time bounds. Most String fields are initialised to empty text rather than null, so reading
 * them before any setter runs does not return null; userid is the exception.
 */
package com.ralrerex.driver.bean;

public class UserBean {

    /**
     * userid has no initializer, so unlike the other String fields it reads null until set.
     */
    private String userid; // 用户ID
    /**
     * Setters store whatever they receive, null included, so the empty-text defaults only hold
     * until a caller passes null.
     */
    private String jwt = "";
    private String pic = "";// 头像URL
    private String name = "";//用户名称
    private String phone = ""; //用户手机号
    private String tag = "";     //标签
    /**
     * auth_status and msg_type are plain ints with no range check, and both read 0 until set.
     */
    private int auth_status = 0;
    /**
     * The svip start and end times are independent longs that read 0 until set; nothing checks
     * that start comes before end.
     */
    private long svip_start_time;//svip开始时间
    private long svip_end_time;//svip结束时间
    private int msg_type;
    /**
     * isDeposit is an int flag rather than a boolean, and any int value is stored as given.
     */
    private int isDeposit = 0;//是否提交押金

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public int getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(int isDeposit) {
        this.isDeposit = isDeposit;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public long getSvip_start_time() {
        return svip_start_time;
    }

    public void setSvip_start_time(long svip_start_time) {
        this.svip_start_time = svip_start_time;
    }

    public long getSvip_end_time() {
        return svip_end_time;
    }

    public void setSvip_end_time(long svip_end_time) {
        this.svip_end_time = svip_end_time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
