package com.valmedex.UNI4D93008.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付请在包名.wxapi包下新建这个类
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
