package com.ralrerex.driver.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of /api/region/regionInfo, the first column of OrderFragment's region picker; value
 * holds its cities.
 */
public class ProvinceBean implements IPickerViewData {

    private String name;
    private List<PickBean> value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PickBean> getValue() {
        return value;
    }

    public void setValue(List<PickBean> value) {
        this.value = value;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
