/*
 * Pairs one YaJinOrderBean with a list of PayBean entries. The setter stores the given list
 * reference and the getter returns that same reference, so edits through either are shared, and
 * the list reads null until set.
 */
package com.ralrerex.driver.bean;

import java.util.List;

public class PayResp {

    private YaJinOrderBean deposit;
    private List<PayBean>payType;

    public YaJinOrderBean getDeposit() {
        return deposit;
    }

    public void setDeposit(YaJinOrderBean deposit) {
        this.deposit = deposit;
    }

    public List<PayBean> getPayType() {
        return payType;
    }

    public void setPayType(List<PayBean> payType) {
        this.payType = payType;
    }
}
