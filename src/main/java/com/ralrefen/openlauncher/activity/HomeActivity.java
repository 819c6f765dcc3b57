/*
 * Queries the package manager once in onCreate for activities that match MAIN with LAUNCHER and
 * shows them in a ListView. The adapter and the click listener share that one list, so a row's
 * position indexes the same ResolveInfo in both. Nothing here reloads the list while the activity
 * lives, so apps installed or removed later do not appear until it is created again.
 */
package com.ralrefen.openlauncher.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.woosoft.openlauncher.R;

import java.util.List;

/**
 * The home screen: every launchable app by its label and icon; a tap starts it in a new task.
 */
public class HomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        final PackageManager packageManager = getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags of 0 add no match options; an empty result gives an empty list.
        final List<ResolveInfo> apps = packageManager.queryIntentActivities(launcherIntent, 0);
        ListView appList = findViewById(R.id.app_list);
        appList.setAdapter(new ArrayAdapter<ResolveInfo>(this, android.R.layout.simple_list_item_1, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The stock simple_list_item_1 row is a single TextView, so the cast holds; the
                // superclass builds or recycles it and fills it with toString, which the label
                // then replaces.
                TextView view = (TextView) super.getView(position, convertView, parent);
                ResolveInfo app = getItem(position);
                view.setText(app.loadLabel(packageManager));
                // The icon sits left of the text at its intrinsic size; label and icon are loaded
                // again each time a row is bound.
                view.setCompoundDrawablesWithIntrinsicBounds(app.loadIcon(packageManager), null, null, null);
                return view;
            }
        });
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityInfo activityInfo = apps.get(position).activityInfo;
                // setClassName makes the intent explicit, so exactly the tapped activity starts
                // even when other activities share its filter.
                startActivity(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(activityInfo.packageName, activityInfo.name)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }
}
