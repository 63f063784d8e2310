package com.ralrerex.driver.bean;

/**
 * Answer of /api/Goodorder/addressInfo/{id}: the stored address under "info", with the region ids
 * and their names.
 */
public class AddressBean2 {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private int id;
        private String consignee;
        private String mobile;
        /**
         * Region ids; the *_info fields hold their names.
         */
        private int province;
        private String province_info;
        private int city;
        private String city_info;
        private int area;
        private String area_info;
        private String address;
        private int is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public String getProvince_info() {
            return province_info;
        }

        public void setProvince_info(String province_info) {
            this.province_info = province_info;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public String getCity_info() {
            return city_info;
        }

        public void setCity_info(String city_info) {
            this.city_info = city_info;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
