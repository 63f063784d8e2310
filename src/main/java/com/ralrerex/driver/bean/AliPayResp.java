package com.ralrerex.driver.bean;

/**
 * The "result" text of a finished Alipay payment, a JSON object: the trade's answer and its
 * signature. The app only parses it and reads none of it, so no field is kept; the trade is settled
 * by the server's notification.
 */
public class AliPayResp {
}
