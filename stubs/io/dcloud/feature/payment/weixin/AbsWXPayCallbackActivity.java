package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for DCloud's WeChat payment callback activity; the billing service is not rebuilt.
 * It always answers unpaid and finishes.
 */
public class AbsWXPayCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is never read, so the result stays cancelled whatever WeChat reports.
        setResult(RESULT_CANCELED);
        finish();
    }
}
