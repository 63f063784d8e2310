package com.example.mall.bean;

/**
 * The mall's settings from /api/mall/mallConfig.
 */
public class ServiceMallBean {

    /**
     * The customer-service number the floating button dials.
     */
    private String service_phone;

    public String getService_phone() {
        return service_phone;
    }
}
