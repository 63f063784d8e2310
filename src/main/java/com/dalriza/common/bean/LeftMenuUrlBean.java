package com.dalriza.common.bean;

/**
 * 联盟商家菜单项：名称、网络图标和跳转链接（Gson按字段名解析）
 */
public class LeftMenuUrlBean {
    private String name;
    /**
     * Image url of the icon.
     */
    private String icon;
    /**
     * Page opened in Web when the item is tapped; empty means no link.
     */
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
