/*
 * Shared keys and numeric codes for the driver app. Each KEY_ string is a lookup key whose value
 * is the same text as its field name. The int codes are grouped by hundreds: 3xx for ACTION_, 4xx
 * for FLOW_ and 5xx for the tag and alias codes. The shown code reads and writes
 * KEY_NEW_VERSION_UPDATE through SpUtil in CustomUpdateParser.
 */
package com.ralrerex.driver.utils;

import com.dalriza.common.utils.CommonConst;

/**
 * Extending CommonConst makes that class's static members reachable through Constants as well.
 */
public class Constants extends CommonConst {

    /**
     * Each key's value is the same text as its name, so two keys must never share a string; if
     * they did, they would read and write the same stored entry.
     */
    public static final String KEY_PHONE = "KEY_PHONE";
    public static final String KEY_USER = "KEY_USER";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_READ_TIME = "KEY_READ_TIME";//最新消息通知的时间
    /**
     * CustomUpdateParser stores a long here made from the version number's digits followed by the
     * day of the year. Renaming this string would lose the saved value, and the non-settings
     * prompt would then show again on the same day.
     */
    public static final String KEY_NEW_VERSION_UPDATE = "KEY_NEW_VERSION_UPDATE";

    //服务热线保存
    public static final String KEY_SERVICE_PHONE = "KEY_SERVICE_PHONE";
    public static final String KEY_SERVICE_PHONE1 = "KEY_SERVICE_PHONE1";
    public static final String KEY_SERVICE_TIME = "KEY_SERVICE_TIME";

    //待运输订单缓存
    public static final String KEY_TRANSPORTING_ORDER = "KEY_TRANSPORTING_ORDER";

    public static final String KEY_NO_CHECK_NOTIFICATION = "KEY_NO_CHECK_NOTIFICATION";


    //认证信息
    public static final String KEY_RENZHENG_NAME = "KEY_RENZHENG_NAME";
    public static final String KEY_RENZHENG_CAR_NUM = "KEY_RENZHENG_CAR_NUM";
    public static final String KEY_RENZHENG_CODE = "KEY_RENZHENG_CODE";
    public static final String KEY_RENZHENG_PLATE = "KEY_RENZHENG_PLATE";
    public static final String KEY_RENZHENG_VEHICLE = "KEY_RENZHENG_VEHICLE";
    public static final String KEY_RENZHENG_TIME = "KEY_RENZHENG_TIME";
    public static final String KEY_RENZHENG_BAOXIAN = "KEY_RENZHENG_BAOXIAN";
    public static final String KEY_RENZHENG_2_URLA = "KEY_RENZHENG_2_URLA";
    public static final String KEY_RENZHENG_2_URLB = "KEY_RENZHENG_2_URLB";
    public static final String KEY_RENZHENG_2_URLC = "KEY_RENZHENG_2_URLC";
    public static final String KEY_RENZHENG_2_URLD = "KEY_RENZHENG_2_URLD";
    public static final String KEY_RENZHENG_3_URLSY = "KEY_RENZHENG_3_URLSY";
    public static final String KEY_RENZHENG_3_URLA = "KEY_RENZHENG_3_URLA";
    public static final String KEY_RENZHENG_3_URLB = "KEY_RENZHENG_3_URLB";
    public static final String KEY_RENZHENG_3_URLC = "KEY_RENZHENG_3_URLC";
    public static final String KEY_RENZHENG_3_URLD = "KEY_RENZHENG_3_URLD";
    public static final String KEY_RENZHENG_VEHICLE_TYPE = "KEY_RENZHENG_VEHICLE_TYPE";


    /**
     * The tag codes fill 501 to 506 and the alias codes go on at 507 and 508, so no tag code
     * equals an alias code.
     */
    public static final int TAG_SET = 501;//标签设置
    public static final int TAG_ADD = 502;//标签添加
    public static final int TAG_DEL = 503;//标签删除
    public static final int TAG_GET = 504;//标签获取
    public static final int TAG_CHECK = 505;//标签检查
    public static final int TAG_CLEAN = 506;//标签清除

    public static final int ALIAS_CLEAN = 507;//别名清除
    public static final int ALIAS_SET = 508;//别名设置


    /**
     * The flow codes are not contiguous, because 405 is absent. Nothing can treat them as offsets
     * counted from 401.
     */
    public static final int FLOW_LOGIN = 401;//登录
    public static final int FLOW_REGISTER = 402;//注册
    public static final int FLOW_FORGET_PSWD = 403;//忘记密码
    public static final int FLOW_CHANGE_PHONE = 404;//修改手机号流程
    public static final int FLOW_SEC_PSWD_SET_RENZHENG = 406;//设置安全密码 - 认证
    public static final int FLOW_SEC_PSWD_SET_SETTING = 407;//设置安全密码 - 设置
    public static final int FLOW_SEC_PSWD_CHANGE = 408;//修改安全密码
    public static final int FLOW_SEC_PSWD_FORGET_RENZHENG = 409;//忘记安全密码 - 认证
    public static final int FLOW_SEC_PSWD_FORGET_WEIRENZHENG = 410;//忘记安全密码 - 未认证


    /**
     * The action codes have gaps (303, 305 and 310 are absent), and 306 is declared after 307.
     * Declaration order therefore does not follow numeric order.
     */
    public static final int ACTION_LOGIN = 301;//登录状态
    public static final int ACTION_LOGIN_OUT = 302;//退出账号
    public static final int ACTION_SEC_PSWD_CHANGE = 304;//修改安全密码
    public static final int ACTION_NEW_ORDER_CHANGE = 307;//新订单变化
    public static final int ACTION_ORDER_CHANGE = 306;//订单变化
    public static final int ACTION_PAY_SUCCESS = 308;//支付成功
    public static final int ACTION_NEW_MSG = 309;//新消息通知
    public static final int ACTION_PAY_FAIL = 311;//支付失败
    public static final int ACTION_AVATAR_CHANGE = 312;//修改个人头像
    public static final int ACTION_PHONE_CHANGE = 313;//修改手机号
    public static final int ACTION_NAME_CHANGE = 314;//修改姓名
    public static final int ACTION_PSWD_CHANGE = 315;//修改密码
    public static final int ACTION_TYPE_CHANGE = 316;//修改类型
    public static final int ACTION_ADDRESS_DELETE = 317;//地址删除
    public static final int ACTION_WECHAT_BIND = 318;//微信绑定
    public static final int ACTION_BANK_CARD_BIND = 319;//银行卡绑定


}
