/*
 * Lists the app's manifest-declared activities, lets the user filter them by name and open one,
 * and offers a shortcut to the page opened last. onCreate loads the Class objects into
 * allActivities and copies them into shownActivities, which EntryAdapter reads. The search
 * callbacks rebuild shownActivities and notify the adapter. onResume resolves the saved last page
 * name and, when a class is found, shows the shortcut that onClickLast opens.
 */
package com.selnovel.sdk.devops.util;

import logging.AppLogger;

import history.PageHistory;

import res.LayoutIds;
import res.ResIds;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FastEntryActivity extends AppCompatActivity {

    /**
     * The filtered list that EntryAdapter indexes. It must only change together with a
     * notifyDataSetChanged call.
     */
    List<Class> shownActivities = new ArrayList<>();
    RecyclerView recyclerView;
    SearchView searchView;
    public final static String TAG = "FastEntryActivity";
    /**
     * The unfiltered list, filled once in onCreate. Each filter pass and the close action copy
     * from it.
     */
    private List<Class> allActivities = new ArrayList<>();
    private TextView lastPageView;

    /**
     * Static, so it is shared by all instances. A failed lookup in onResume leaves the previously
     * resolved class in place.
     */
    private static Class lastPageClass;

    /**
     * Opens the class resolved in the most recent successful lookup in onResume.
     */
    public void onClickLast(View view) {
        startActivity(new Intent(this, lastPageClass));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_fast_entry);
        lastPageView =findViewById(ResIds.tv_last_page);
        try {
            // every activity declared in this package's manifest
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = packageInfo.activities;
            for (ActivityInfo activity : activities) {
                // A name that fails to load is logged and skipped, so activities declared after
                // it are still listed.
                try {
                    allActivities.add(Class.forName(activity.name));
                } catch (Exception e) {
                    AppLogger.logError(TAG,e);
                }
            }
        } catch (Exception e) {
            AppLogger.logError(TAG,e);
        }
        // If the package lookup throws, both lists stay empty and the list shows no rows.
        shownActivities.addAll(allActivities);
        searchView = findViewById(ResIds.search_view);
        // Closing the search view restores the full list. Returning true tells the SearchView the
        // close was handled here.
        searchView.setOnCloseListener(() -> {
            shownActivities.clear();
            shownActivities.addAll(allActivities);
            // recyclerView is assigned further down in onCreate. These callbacks only run on user
            // input after onCreate, so the field is set by then.
            recyclerView.getAdapter().notifyDataSetChanged();
            return true;
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering already happens on every text change, so submit does nothing and
                // returns false to leave default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                shownActivities.clear();
                for (Class activity : allActivities) {
                    // The query is trimmed and lowercased, so " Main " becomes "main" and matches
                    // "MainActivity". An empty query matches every class, because any string
                    // contains "".
                    if (activity.getSimpleName().toLowerCase().contains(query.trim().toLowerCase())) {
                        shownActivities.add(activity);
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                return true;
            }
        });
        recyclerView = findViewById(ResIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new EntryAdapter(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any lookup failure is ignored.
            lastPageClass = Class.forName(PageHistory.getLastPage());
        } catch (Exception exception) {
        }
        if (lastPageClass != null) {
            lastPageView.setVisibility(View.VISIBLE);
            // The label is a fixed prefix followed by the class's simple name.
            lastPageView.setText("打开上次页面:" + lastPageClass.getSimpleName());
        }
    }


}
