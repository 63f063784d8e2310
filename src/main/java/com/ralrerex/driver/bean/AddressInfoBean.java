/*
 * Holds the reply of an address lookup as one nested InfoBean, read only through getters. With no
 * setters or constructor, each field keeps what the JSON parser put there: 0 for missing ints,
 * null for missing strings.
 */
package com.ralrerex.driver.bean;

/**
 * Answer of /api/Goodorder/addressInfo/{id}: the stored address under "info", with the region ids
 * and their names.
 */
public class AddressInfoBean {

    /**
     * Null when the reply has no info key, so callers check it before reading fields.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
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
        /**
         * The same flag as AddressBean.is_default: 1 for the default address, 0 otherwise.
         */
        private int is_default;

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public int getProvince() {
            return province;
        }

        public String getProvince_info() {
            return province_info;
        }

        public int getCity() {
            return city;
        }

        public String getCity_info() {
            return city_info;
        }

        public int getArea() {
            return area;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
