package com.dalriza.common.http;

import com.dalriza.common.bean.ResponseBean;

/**
 * Thrown by JsonConvert when the server answers with a status other than "1". The message is the
 * server's msg, and the whole answer is kept for callers that act on its status.
 */
public class MyException extends Exception {
    private ResponseBean errorBean;

    public MyException(ResponseBean errorBean) {
        super(errorBean.getMsg());
        this.errorBean = errorBean;
    }

    public ResponseBean getErrorBean() {
        return errorBean;
    }
}
