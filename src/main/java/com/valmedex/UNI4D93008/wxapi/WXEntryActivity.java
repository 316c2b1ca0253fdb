package com.valmedex.UNI4D93008.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信第三方登录请在包名.wxapi包下新建这个类
 */
public class WXEntryActivity extends AbsWXCallbackActivity {

}
