package com.quanora.material.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 只接收微信分享的回调，不做处理
 */
public class WXEntryActivity extends WXCallbackActivity {

}
