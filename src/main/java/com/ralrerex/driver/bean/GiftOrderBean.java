package com.ralrerex.driver.bean;

/**
 * A points redemption from /api/Goodorder/orderList. Times are Unix seconds; the express fields stay
 * empty while the state is "待发货".
 */
public class GiftOrderBean {

    private String order_no;
    private String name;
    private String main_img;
    /**
     * The points paid.
     */
    private int actual_total_money;
    private String state;
    private long ctime;
    private String receipt_username;
    private String receipt_mobile;
    /**
     * Region names, not ids.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String express_no;
    private String express_name;
    private long delivery_time;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMain_img() {
        return main_img;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public int getActual_total_money() {
        return actual_total_money;
    }

    public void setActual_total_money(int actual_total_money) {
        this.actual_total_money = actual_total_money;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getReceipt_username() {
        return receipt_username;
    }

    public void setReceipt_username(String receipt_username) {
        this.receipt_username = receipt_username;
    }

    public String getReceipt_mobile() {
        return receipt_mobile;
    }

    public void setReceipt_mobile(String receipt_mobile) {
        this.receipt_mobile = receipt_mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public long getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(long delivery_time) {
        this.delivery_time = delivery_time;
    }
}
