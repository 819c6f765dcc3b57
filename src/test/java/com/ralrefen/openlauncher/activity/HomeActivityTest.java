/*
 * Registers two launchable activities with Robolectric's package manager, each with a
 * MAIN/LAUNCHER filter and its class name as label, then starts HomeActivity and reads the rows.
 * It checks that every row has a left icon and that both labels appear. It then taps the notes row
 * and expects an intent for exactly that component, with NEW_TASK set.
 */
package com.ralrefen.openlauncher.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import cn.woosoft.openlauncher.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void listsLaunchableAppsAndStartsTappedOne() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Inbox");
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.NoteList");
        for (ComponentName app : new ComponentName[]{mail, notes}) {
            // addActivityIfNotPresent returns the ActivityInfo; its label is set to the class name
            // so each row can be found by text.
            packageManager.addActivityIfNotPresent(app).nonLocalizedLabel = app.getClassName();
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(app, launcher);
        }

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView appList = activity.findViewById(R.id.app_list);
        List<String> labels = new ArrayList<>();
        // Only rows laid out as children are read; two entries fit, but with a longer list some
        // rows could fall outside the visible area and be missed.
        for (int i = 0; i < appList.getChildCount(); i++) {
            TextView item = (TextView) appList.getChildAt(i);
            assertNotNull(item.getCompoundDrawables()[0]);
            labels.add(item.getText().toString());
        }
        // The position is looked up by label rather than assumed, because the query order is not
        // fixed and other launcher activities may be listed too.
        int notesPosition = labels.indexOf(notes.getClassName());
        // The label list is the failure message, so a failing run shows what was listed.
        assertTrue(labels.toString(), labels.contains(mail.getClassName()) && notesPosition >= 0);

        shadowOf(appList).performItemClick(notesPosition);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(notes, started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
