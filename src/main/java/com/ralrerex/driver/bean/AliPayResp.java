package com.ralrerex.driver.bean;

/**
 * The "result" text of a finished Alipay payment, a JSON object: the trade's answer and its
 * signature. The app only parses it; the trade is settled by the server's notification.
 */
public class AliPayResp {

    private TradeResponse alipay_trade_app_pay_response;
    private String sign;
    private String sign_type;

    public TradeResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public static class TradeResponse {
        private String code;
        private String msg;
        private String out_trade_no;
        private String trade_no;
        private String total_amount;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
