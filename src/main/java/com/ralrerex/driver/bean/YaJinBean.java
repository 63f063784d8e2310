/*
 * Holds deposit amounts and withdrawal contact details as strings with getters and setters. The
 * class is Serializable and all of its fields are Strings, so an instance serializes as one whole
 * object.
 */
package com.ralrerex.driver.bean;

import java.io.Serializable;

/**
 * Uses the default computed serialVersionUID, so changing the set of fields breaks reading of
 * instances serialized before the change.
 */
public class YaJinBean implements Serializable{

    /**
     * Amounts are kept as text, so they carry no rounding here, but they need parsing before any
     * arithmetic, and parsing throws on null or non-numeric text.
     */
    private String deposit;//押金
    private String deposit_balance;//押金余额
    private String pending_withdraw;//待提现
    /**
     * transfer_time_info is free text, not a parsed time, and is returned exactly as it was set.
     */
    private String transfer_time_info;
    private String withdrawal_service_phone; //提现客服电话
    private String withdrawal_service_time; //提现客服支持时间段


    public String getWithdrawal_service_phone() {
        return withdrawal_service_phone;
    }

    public void setWithdrawal_service_phone(String withdrawal_service_phone) {
        this.withdrawal_service_phone = withdrawal_service_phone;
    }

    public String getWithdrawal_service_time() {
        return withdrawal_service_time;
    }

    public void setWithdrawal_service_time(String withdrawal_service_time) {
        this.withdrawal_service_time = withdrawal_service_time;
    }

    public String getPending_withdraw() {
        return pending_withdraw;
    }

    public void setPending_withdraw(String pending_withdraw) {
        this.pending_withdraw = pending_withdraw;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDeposit_balance() {
        return deposit_balance;
    }

    public void setDeposit_balance(String deposit_balance) {
        this.deposit_balance = deposit_balance;
    }

    public String getTransfer_time_info() {
        return transfer_time_info;
    }

    public void setTransfer_time_info(String transfer_time_info) {
        this.transfer_time_info = transfer_time_info;
    }
}
