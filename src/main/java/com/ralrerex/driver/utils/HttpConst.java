/*
 * Holds the server base address and the relative endpoint paths used by the app's network calls.
 * Every path begins with '/' and HOST has no trailing slash, so appending a path directly to HOST
 * gives exactly one separator. Paths fall into prefix groups (/api, /withdraw, /common, /wechat,
 * /alipay), and each resolves under HOST's own trailing segment. In this document only OCR is
 * read, by OCRUtil, which appends a further "/" and a side letter.
 */
package com.ralrerex.driver.utils;

public class HttpConst {
    /**
     * Ends in a path segment with no trailing slash, and every constant below begins with '/', so
     * plain concatenation never doubles or drops the separator.
     */
    public static final String HOST = "https://www.freshcargo.example/apis";


    public static final String REGISTER = "/api/user/register";
    public static final String SEND_YZM = "/api/user/sendYzm";
    public static final String SJYZM_LOGIN = "/api/user/sjyzmLogin";
    public static final String CHECK_PHONE_REGISTER = "/api/user/checkPhoneInfo";
    public static final String SJMM_LOGIN = "/api/user/sjmmLogin";
    public static final String PHONE_SUBMIT = "/api/user/phoneSubmit";
    public static final String PIC_SUBMIT = "/api/user/picSubmit";
    public static final String NEW_VERSION = "/api/update/updateInfo";
    /**
     * REPORT_POSITION and REPORT_DRIVER_POSITION point at different controllers ("position" and
     * "location"), so they are distinct endpoints and not interchangeable.
     */
    public static final String REPORT_POSITION = "/api/position/reportPosition";
    public static final String REPORT_DRIVER_POSITION = "/api/location/reportLocation";

    public static final String BAN_CHE_INFO = "/api/vehicle/vehicleInfo";

    /**
     * A base path rather than a full endpoint: OCRUtil.uploadPic appends "/" plus the side letter,
     * so type "A" gives "/api/auth/idCard/A".
     */
    public static final String OCR = "/api/auth/idCard";
    public static final String DRIVER_INFO = "/api/auth/driverInfo";
    public static final String DRIVER_SUBMIT = "/api/auth/driverSubmit";
    public static final String REAL_MAN_SUBMIT = "/api/auth/driverRealmanSubmit";
    /**
     * The secondary-password paths form one family; FORGET_SEC_PSWD and FORGET_SEC_PSWD_NO differ
     * only by the "NoAuth" suffix, so choosing the wrong constant calls a different endpoint.
     */
    public static final String CHECK_SEC_PSWD = "/api/user/checkSecondaryPassword";
    public static final String DECIDE_LOGIN = "/api/user/decideLogin";
    public static final String DECIDE_PASD = "/api/user/decideSecondaryPassword";
    public static final String SET_SEC_PSWD = "/api/user/setSecondaryPassword";
    public static final String CHANGE_SEC_PSWD = "/api/user/changeSecondaryPassword";
    public static final String CHECK_NUMBER = "/api/auth/checkNumber";
    public static final String SEND_YZM_LOGINED = "/api/user/sendSmsCodeAfterLogin";
    public static final String FORGET_SEC_PSWD = "/api/user/forgetSecondaryPassword";
    public static final String DECIDE_FORGET_PASD = "/api/user/decideForgetSecondaryPassword";
    public static final String FORGET_SEC_PSWD_NO = "/api/user/forgetSecondaryPasswordNoAuth";
    public static final String CHANGE_PASSWORD = "/api/user/changePassword";
    public static final String FORGET_PASSWORD = "/api/user/forgetPassword";
    public static final String FORGET_OLD_PASSWORD = "/api/user/forgetOldPassword";


    /**
     * HOME_AD and AD_LIST hold the same path string, so moving that endpoint means editing both
     * constants.
     */
    public static final String HOME_AD = "/api/ad/adInfo";
    public static final String ALERT_INFO = "/api/alert/alertInfo";
    public static final String SERVICE_INFO = "/api/service/serviceInfo";
    public static final String FEEDBACK = "/api/feedback/feedbackSubmit";
    public static final String TEXT_INFO = "/api/text/textInfo";
    public static final String SYSTEM_MESSAGE = "/api/message/messageInfo";
    public static final String USER_INFO = "/api/user/profileDriver";

    public static final String HOME_NOTICE = "/api/advices/driverInfo";
    public static final String HOME_ORDER = "/api/order/driverHomeList";
    public static final String MY_ORDER = "/api/order/driverOrderList";
    public static final String ORDER_INFO = "/api/order/driverOrderInfo";
    /**
     * State-changing order calls sit under /api/orderTrans (cancel, pick, goload, transit,
     * delivered), while the order listing and detail calls sit under /api/order.
     */
    public static final String ORDER_CANCEL = "/api/orderTrans/driverCancel";
    public static final String ORDER_PICK = "/api/orderTrans/pickOrder";
    public static final String GIFT_ORDER_LIST = "/api/Goodorder/orderList";
    public static final String ADDRESS_LIST = "/api/Goodorder/addressList";
    public static final String GOODS_LIST = "/api/good/goodslist";
    public static final String ORDER_CONFIRM = "/api/Goodorder/orderConfirm";
    public static final String ADDRESS_INFO = "/api/Goodorder/addressInfo";

    public static final String DELETE_ORDER = "/api/order/driverHideOrder";
    public static final String CANCEL_INFO = "/api/order/cancelInfo";

    public static final String GO_LOAD = "/api/orderTrans/goload";
    public static final String TRANSIT = "/api/orderTrans/transit";

    /**
     * The /withdraw group is not under /api, so it resolves as HOST + "/withdraw/...".
     */
    public static final String WALLET_INFO = "/withdraw/driverWalletInfo";

    public static final String WALLET_WITHDRAW = "/withdraw/driverWithdraw";
    public static final String YAJIN_INFO = "/withdraw/depositInfo";
    public static final String YAJIN_WITHDRAW = "/withdraw/depositWithdraw";
    public static final String YAJIN_SAVE = "/withdraw/depositSave";
    public static final String BANK_INFO = "/withdraw/driverBankInfo";
    public static final String BANK_SAVE = "/withdraw/driverBankSave";
    public static final String ORDER_PAY_SUBMIT = "/withdraw/depositPaySubmit";
    public static final String YAJIN_PAY_INFO = "/withdraw/depositPayInfo";

    public static final String QIANDAO_SUBMIT = "/api/Sign/sign";
    public static final String GET_QIANDAO_INFO = "/api/Sign/signConfirm";
    public static final String DELIVERED = "/api/orderTrans/delivered";
    public static final String PAY_QRCODE = "/api/order/qrcode";

    public static final String GOODS_ORDER_CREATE = "/api/Goodorder/orderPaySubmit";
    public static final String GOODS_INFO = "/api/good/goodsInfo";
    public static final String ORDERPAYINFO = "/api/mallOrder/orderPayInfo";
    public static final String ORDERPAY = "/api/mallOrder/orderPay";

    public static final String MINGXI = "/withdraw/driverMoneyDetails";
    public static final String MINGXI_YAJIN = "/withdraw/depositDetails";
    public static final String MINGXI_UNFINISH = "/withdraw/unfinishedIncomeDetails";
    public static final String INVITE_INFO = "/api/invite/inviteInfo";
    public static final String INVITE_LIST = "/api/invite/awardDetails";

    /**
     * UPLOADS sits under /common, outside both the /api and /withdraw groups.
     */
    public static final String UPLOADS = "/common/uploads";//上传文件
    public static final String GET_REGION = "/api/Goodorder/getRegion";//商城地址选择
    public static final String ADD_ADDRESS = "/api/Goodorder/addAddress";//添加地址
    public static final String EDIT_ADDRESS = "/api/Goodorder/editAddress";//编辑地址
    public static final String CITY_INFO = "/api/region/regionInfo";
    public static final String DRIVERCOMMENTLIST="/api/user/driverCommentList";//评论列表获取
    public static final String DRIVERCOMMENTSCORE="/api/user/driverCommentScore";//评论列表分数评论人数获取
    public static final String SET_DEFAULT = "/api/Goodorder/setDefault";//设置为默认地址
    public static final String DELETE_ADDRESS="/api/Goodorder/delAddress";//删除地址
    public static final String ACANCELACCOUNT="/api/user/cancelAccount";//注销账号
    public static final String GETSVIPBUYLIST="/withdraw/getSvipBuyList";//svip会员价格获取
    public static final String AD_LIST = "/api/ad/adInfo";
    public static final String AMLIST = "/api/AlliedMerchants/amList";
    public static final String SETWXAPPOPENID="/wechat/setWxAppOpenid";//微信授权登录绑定
    public static final String UNBINDWXOPENID="/wechat/unbindWxOpenid";//解除微信绑定
    public static final String GETWXAPPOPENID="/wechat/getWxAppOpenid";//查询微信是否绑定
    /**
     * This path uses "/api/Withdraw" with a capital W, a different prefix from the lower-case
     * "/withdraw" group; the case of each path must be kept exactly as written.
     */
    public static final String UNBINDALIACCOUNT="/api/Withdraw/unbindAliAccount";//解除支付宝绑定
    /**
     * GETSVIPBUYOEDER (order list) and GETSVIPBUYORDER (single order) name different endpoints
     * despite the near-identical names, so they must not be swapped.
     */
    public static final String GETSVIPBUYOEDER="/withdraw/getSvipBuyOrderList";//获取svip支付订单详情
    public static final String GETSVIPBUYORDER="/withdraw/getsvipBuyOrder";//获取svip支付订单二维码
    public static final String SVIPBUYSAVE="/withdraw/svipBuySave";//提交svip支付订单
    public static final String GETAliInfo = "/alipay/getAliInfo";
    public static final String SETALIINFO = "/alipay/setAlipayBindInfo";
    public static final String COSTRECORDS="/api/mall/costRecords";//云币消费记录获取
    public static final String GETALIAUTHPARAMS="/api/Withdraw/getAliAuthParams";//支付宝授权参数获取
}
