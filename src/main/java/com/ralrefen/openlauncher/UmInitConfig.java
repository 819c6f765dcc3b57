/*
 * Calls Umeng's init with the fixed key and channel, the phone device type and an empty push
 * secret; nothing here stops a second call from running init again.
 */
package com.ralrefen.openlauncher;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng analytics. Called only after the user has agreed to the privacy policy.
 */
public class UmInitConfig {
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "YOUR_UMENG_CHANNEL";

    public void UMinit(Context context) {
        UMConfigure.init(context, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
