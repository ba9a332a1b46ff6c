/*
 * Gathers the constants that screens and helpers share, so each SharedPreferences key, event,
 * request tag and fixed number is written once and referred to by name. Every field is a
 * compile-time constant, so code that uses one gets the value copied in when it is compiled and
 * must be rebuilt after a value here changes. Keys stored in the one SharedPreferences file must
 * keep distinct texts, because two constants with the same text would read and overwrite each
 * other's stored value.
 */
package com.quanora.core;

/**
 * 常量：SharedPreferences的文件名和键、EventBus刷新事件、请求标识、客服和外部服务的编号
 * <p>
 * The SP_REFRESH_* values are posted as String events on EventBus and compared with
 * equalsIgnoreCase, so they differ from each other regardless of case. The SP_CANCEL_* values are
 * request tags for RequestUtil.cancelRequest.
 */
public class Constants {

    // SharedPreferences文件名
    public static final String SP_NAME = "quanora_sp";

    // 分页：每页条数
    public static final int SP_PAGE_SIZE = 10;

    // 用户和登录
    public static final String SP_TOKEN = "sp_token";
    /**
     * Each of these values is a key inside the SP_NAME file. Changing a value leaves the data
     * saved under the old text unread, so after an update the app would lose the stored item, for
     * example appearing logged out.
     */
    public static final String SP_TICKET = "sp_ticket";
    public static final String SP_USER_ID = "sp_user_id";
    public static final String SP_MALL_USER_ID = "sp_mall_user_id";
    public static final String SP_MOBILE = "sp_mobile";
    /**
     * Only the value text is written to storage, never the constant's own name. Renaming the
     * constant in code therefore changes nothing on disk, while changing the text does.
     */
    public static final String SP_UERNAME = "sp_username";
    public static final String SP_IS_LOGIN = "sp_is_login";
    public static final String SP_LOGIN_INFO = "sp_login_info";
    public static final String SP_LOGIN_INFO_HEAD_IMG = "sp_login_info_head_img";
    public static final String SP_SELLER_INFO = "sp_seller_info";
    public static final String SP_DEVICE_TOKEN = "sp_device_token";

    // 设置
    public static final String SP_IS_PUSH = "sp_is_push";
    public static final String SP_IS_DOWNLOAD_IMG = "sp_is_download_img";
    public static final String SP_IS_FIRST_TO_GUIDE = "sp_is_first_to_guide";

    // 搜索
    public static final String SP_SEARCH_HISTORY = "sp_search_history";
    public static final String SP_HOT_KEY_WORLD = "sp_hot_key_world";
    public static final String SP_PLACE_HOLDER = "sp_place_holder";
    public static final String SP_GUESSLIKE_JSON = "sp_guesslike_json";

    // 启动时从服务器读取的系统配置
    public static final String SP_ALIPAY = "sp_alipay";
    /**
     * These entries are filled from the server's reply at start-up. Until a first reply has been
     * stored, a read returns only the default that the caller passes in.
     */
    public static final String SP_WECHATPAY = "sp_wechatpay";
    public static final String SP_UNIONPAY = "sp_unionpay";
    public static final String SP_SCHOOL_PRINT = "sp_school_print";
    public static final String SP_WECHAT_LOGIN = "sp_wechat_login";
    public static final String SP_QQ_LOGIN = "sp_qq_login";
    public static final String SP_WEIBO_LOGIN = "sp_weibo_login";
    public static final String SP_OTHER_LOGIN = "sp_other_login";
    public static final String SP_XXTYD = "sp_xxtyd";
    public static final String SP_IS_SIGN = "sp_is_sign";
    public static final String SP_SIGN_POINT = "sp_sign_point";
    public static final String SP_TIME_STATUS = "sp_time_status";

    // 请求标识，用于取消请求
    public static final String SP_CANCEL_UPLOAD = "sp_cancel_upload";
    public static final String SP_CANCEL_UPDATE = "sp_cancel_update";

    // EventBus刷新事件
    public static final String SP_REFRESH_TO_HOME = "sp_refresh_to_home";
    /**
     * Events are matched on the whole string. This value and SP_REFRESH_TO_HOME, which it begins
     * with, therefore still reach separate handlers.
     */
    public static final String SP_REFRESH_TO_HOME_WEB = "sp_refresh_to_home_web";
    public static final String SP_REFRESH_TO_STORE = "sp_refresh_to_store";
    public static final String SP_REFRESH_MAIN_ACTIVITY_CART_NUM = "sp_refresh_main_activity_cart_num";
    public static final String SP_REFRESH_CART_FRAGMENT = "sp_refresh_cart_fragment";
    public static final String SP_REFRESH_MINE_FRAGMENT = "sp_refresh_mine_fragment";
    public static final String SP_REFRESH_ORDER_FRAGMENT = "sp_refresh_order_fragment";
    public static final String SP_REFRESH_ORDER_DETAIL_ACTIVITY = "sp_refresh_order_detail_activity";
    public static final String SP_REFRESH_COUPON_FRAGMENT = "sp_refresh_coupon_fragment";
    public static final String SP_REFRESH_MY_FAVORITE_GOODS_FRAGMENT = "sp_refresh_my_favorite_goods_fragment";
    public static final String SP_REFRESH_MY_FAVORITE_MERCHANTS_FRAGMENT = "sp_refresh_my_favorite_merchants_fragment";
    public static final String SP_REFRESH_MY_TEAM_ACTIVITY = "sp_refresh_my_team_activity";
    public static final String SP_REFRESH_INVOICE_MANAGE_ACTIVITY = "sp_refresh_invoice_manage_activity";
    public static final String SP_REFRESH_INVOICE_INFO_ACTIVITY = "sp_refresh_invoice_info_activity";
    public static final String SP_SELLERID_OK = "sp_sellerid_ok";

    // 分销：来源类型(sourceType)
    public static final String SHARE_ACTIVITY = "app";
    /**
     * Sent as the sourceType value, for example in the "&sourcetype=.." that callers append to the
     * invite pages in Common.
     */
    public static final String SHARE_ACTIVITY_WECHAT = "wechat";

    // 客服电话和QQ（占位值）
    public static final String SERVICE_MOBILE = "400-000-0000";
    public static final String SERVICE_QQ = "800000000";

    // 微信开放平台的AppID（占位值）
    public static final String WECHAT_APP_ID = "wx0000000000000000";

    // 联动优势（UMF）支付的商户号（占位值）
    public static final String UMF_MER_ID = "00000000";
}
