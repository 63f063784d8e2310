package com.ralrerex.driver.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A city in the second column of OrderFragment's region picker: label is shown, value is sent as
 * the filter. The first city of each province is "全部", whose value is the province itself.
 */
public class PickBean implements IPickerViewData {

    private String label;
    private String value;

    public PickBean() {
    }

    public PickBean(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }
}
