package com.dalriza.common.bean;

/**
 * 菜单项：名称和本地图标（资源id）
 */
public class LeftMenuBean {
    private String name;
    private int img;

    public LeftMenuBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    /**
     * The pages match a tapped item by this name, so it must stay exactly as given.
     */
    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
