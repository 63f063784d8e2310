package com.ralrerex.driver.bean;

/**
 * Answer of /api/user/decideSecondaryPassword: which secondary-password step comes next.
 */
public class DecidePswd {

    /**
     * One of "setSecondaryPassword", "changeSecondaryPassword", "forgetSecondaryPassword",
     * "forgetSecondaryPasswordNoAuth".
     */
    private String type;

    public String getType() {
        return type;
    }
}
