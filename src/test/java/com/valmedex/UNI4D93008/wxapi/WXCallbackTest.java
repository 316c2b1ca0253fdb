/*
 * Checks that the app's manifest sends WeChat's login and payment callbacks to the wxapi
 * activities, and that each activity ends at once. fromWeChat resolves an explicit component
 * through the package manager that Robolectric fills from the manifest, so a renamed or unexported
 * activity fails before anything is built. setup() then runs each activity through create, start
 * and resume.
 */
package com.valmedex.UNI4D93008.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackTest {

    /** The intent WeChat starts, checked to resolve to an exported activity of the app. */
    private static Intent fromWeChat(String component, Class<? extends Activity> activity) {
        // unflattenFromString expands the leading dot of the class name with the package before
        // it.
        Intent intent = new Intent().setComponent(ComponentName.unflattenFromString(component));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // resolveActivity gives null when nothing matches, so a missing manifest entry fails here
        // with a NullPointerException.
        assertEquals(activity.getName(), info.activityInfo.name);
        assertTrue(info.activityInfo.exported);
        return intent;
    }

    @Test
    public void loginCallbackStartsAndFinishes() {
        Intent intent = fromWeChat("com.valmedex.UNI4D93008/.wxapi.WXEntryActivity", WXEntryActivity.class);

        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payCallbackAnswersUnpaidAndFinishes() {
        Intent intent = fromWeChat("com.valmedex.UNI4D93008/.wxapi.WXPayEntryActivity", WXPayEntryActivity.class);

        Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // The cancelled code comes from the payment base activity, which sets it in onCreate.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
