/*
 * A screen with a search box and a container meant for switches. Creation, typing and submitting
 * all call showUnconfigured, which empties the container and shows a long toast.
 */
package com.selnovel.sdk.devops.util;

import res.LayoutIds;
import res.ResIds;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

public class SwitchActivity extends AppCompatActivity {
    LinearLayout container;
    SearchView searchView;

    private void showUnconfigured(String keyword) {
        container.removeAllViews();
        Toast.makeText(this,"尚未配置人开开关控制器",Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_switch);
        container = findViewById(ResIds.container);

        searchView = findViewById(ResIds.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showUnconfigured(null);
                // Returning false leaves submission to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                showUnconfigured(newText);
                // Returning true marks the text change as handled.
                return true;
            }
        });
        showUnconfigured(null);

    }

}
