/*
 * Shows the classes in FastEntryActivity's shownActivities list as rows of plain TextViews, each
 * labeled with the class's simple name, and opens the tapped one. Binding stores the row position
 * as the view's tag. The click listener reads the tag back, looks up the class, starts it in a new
 * task and saves its name to PageHistory. Any failure while launching is logged under
 * FastEntryActivity.TAG.
 */
package com.selnovel.sdk.devops.util;

import logging.AppLogger;

import history.PageHistory;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class EntryAdapter extends RecyclerView.Adapter{
    /**
     * The host activity: it supplies the list this adapter reads, and it is the Context for
     * creating rows and starting activities.
     */
    final FastEntryActivity activity;

    EntryAdapter(FastEntryActivity activity) {
        this.activity=activity;
    }

    @Override
    public int getItemCount() {
        // The row count follows shownActivities, which the host clears and refills in place before
        // it calls notifyDataSetChanged.
        return activity.shownActivities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Class activity = this.activity.shownActivities.get(i);
        TextView item = (TextView) viewHolder.itemView;
        item.setText(activity.getSimpleName());
        // The position goes in the tag because the click listener is created once per view, and
        // recycled views need the row they now show.
        viewHolder.itemView.setTag(i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows are built in code with no layout inflation, so every view type gets the same
        // full-width TextView.
        View view=new TextView(this.activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setClickable(true);

        view.setPadding(10,10,10,10);
        view.setOnClickListener((v) -> {
            try {
                int activityIndex = (int) v.getTag();
                Class activityClass = activity.shownActivities.get(activityIndex);
                Intent intent = new Intent(activity, activityClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // The name is saved only when startActivity returns without throwing, so a failed
                // launch is never recorded as the last page.
                PageHistory.saveLastPage(activityClass.getName());
            } catch (Exception e) {
               AppLogger.logError(FastEntryActivity.TAG,e);
            }
        });

        return new EntryHolder(this,view);
    }
}
