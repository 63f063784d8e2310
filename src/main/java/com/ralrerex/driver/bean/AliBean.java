package com.ralrerex.driver.bean;

import java.io.Serializable;

/**
 * The Alipay account bound to the driver, from /alipay/getAliInfo. An empty aliUserId means none is
 * bound. Serializable so the wallet can hand it to the withdrawal screens in a Bundle.
 */
public class AliBean implements Serializable {

    private String aliUserId;
    private String aliNickName;

    public String getAliUserId() {
        return aliUserId;
    }

    public String getAliNickName() {
        return aliNickName;
    }
}
