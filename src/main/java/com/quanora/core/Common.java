package com.quanora.core;

import android.os.Environment;

import java.io.File;

/**
 * 服务器地址和本地路径
 * <p>
 * Every shop address is built from one setting, the system property "quanora.host" (host:port of
 * the shop server, "127.0.0.1:8080" when unset), read once when the class loads; OFFICE_PATH from
 * "quanora.office" in the same way. The fields are not final: SplashActivity replaces NEW_IP,
 * IMAGE_IP and HOME_PATH with the server's own values in a release build, and AboutUsActivity lets a
 * debug build switch NEW_IP. The page paths below are built from the first values and do not follow
 * such a switch.
 */
public class Common {

    private static final String HOST = System.getProperty("quanora.host", "127.0.0.1:8080");

    // 接口地址；相对的接口路径拼在它后面，所以以"/"结尾
    public static String NEW_IP = "http://" + HOST + "/";
    // 图片服务器地址；相对的图片路径拼在它后面
    public static String IMAGE_IP = "http://" + HOST + "/";
    // 分享页、协议页所在的地址
    public static String SHARE_IP = "http://" + HOST + "/";

    // 首页(H5)；调用方在后面加"?longitude=..&latitude=.."
    public static String HOME_PATH = NEW_IP + "h5/home.html";
    // 入驻页(H5)
    public static String JOIN_PATH = NEW_IP + "h5/join.html";

    // 上传文件；调用方在后面拼用户id，KuaiYinUploadActivity再加"&upload_type=xyky"，所以已带"?"
    public static String UPLOAD_PATH = NEW_IP + "upload/file?userId=";
    // 文档页数(KuaiYinUploadActivity)；主机是系统属性 "quanora.office"，未设时为原来的文档服务器
    public static String OFFICE_PATH = "http://" + System.getProperty("quanora.office", "203.0.113.10") + "/office.php";

    // 会员注册协议、隐私保护政策、合作协议
    public static String USER_AGREEMENT_PATH = SHARE_IP + "h5/user-agreement.html";
    public static String USER_CONCEAL_PATH = SHARE_IP + "h5/privacy-policy.html";
    public static String COOPERATE_AGREEMENT_PATH = SHARE_IP + "h5/cooperate-agreement.html";
    // 分销：提现协议、开户说明、推广流程、推广规则
    public static String WITHDRAW_PROTOCOL_PATH = SHARE_IP + "h5/withdraw-protocol.html";
    public static String OPEN_ACCOUNT_PATH = SHARE_IP + "h5/open-account.html";
    public static String SPREAD_PROCEDURE_PATH = SHARE_IP + "h5/spread-procedure.html";
    public static String SPREAD_RULE_PATH = SHARE_IP + "h5/spread-rule.html";
    // 支付成功页的合作品牌优惠券
    public static String PAY_SUCCESS_BANNER_PATH = SHARE_IP + "h5/pay-success-banner.html";
    // 团长/团员的邀请页；调用方在后面拼用户id和"&sourcetype=.."
    public static String SHARE_SELLER_TUANZ_PATH = SHARE_IP + "h5/team-invite.html?role=leader&userId=";
    public static String SHARE_SELLER_TUANY_PATH = SHARE_IP + "h5/team-invite.html?role=member&userId=";

    // 本地目录，都在外部存储下
    private static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "quanora" + File.separator;
    // 拍照上传时照片存放的目录
    public static String UPLOAD_CAMERA_PATH = APP_DIR + "camera";
    // 新版本安装包下载目录
    public static String VERSION_UPDATE_PATH = APP_DIR + "download";
    // 保存图片的目录：系统相册的截图目录，魅族手机用它自己的目录
    public static String SCREEN_SHOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Screenshots";
    public static String SCREEN_SHOT_PATH_MEIZU = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Screenshots";
}
