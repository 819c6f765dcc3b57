/*
 * Checks that a later onCreate starts analytics once "uminit" is "1", counting the stub's
 * UMConfigure log lines; the first start, made with nothing stored, must have logged none.
 */
package com.ralrefen.openlauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppObjectTest {
    @Test
    public void startsAnalyticsOnlyOnceConsentMarkerIsStored() {
        AppObject app = AppObject.get();
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());

        app.sharedPreferencesHelper.put("uminit", "1");
        app.onCreate(); // the app's next start
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
    }
}
