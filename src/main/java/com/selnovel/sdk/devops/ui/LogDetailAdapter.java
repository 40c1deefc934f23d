/*
 * Binds the fragment's LogSource to list rows, one row per line, and turns taps into actions. A
 * tap on the text opens the line menu, and a tap on the fold icon toggles folding at that line and
 * refreshes the toolbar. Both click handlers read the row position back from the view tag set in
 * onBindViewHolder, so the tag must be rewritten on every bind because recycled rows change
 * position.
 */
package com.selnovel.sdk.devops.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import devops.util.LogMenuHelper;

import base.DrawableIds;
import base.Ids;
import base.LayoutIds;

class LogDetailAdapter extends RecyclerView.Adapter {
    final LogDetailFragment fragment;

    LogDetailAdapter(LogDetailFragment fragment) {
        this.fragment = fragment;
    }
    private void showLineMenu(TextView lineContent, View view) {
        lineContent.requestFocus();
        int option = (int) view.getTag();
        // The tag holds the position set at the last bind. The fourth argument passes whether the
        // fragment shows a SQLite table (editType 5).
        String text = fragment.source.getLine(option);
        LogMenuHelper.showLineMenu(fragment.getContext(), text, "Line:" + option,
                fragment.editType == 5,
                new LineActionCallback(this, option, text));
    }


    private void onFoldClicked(View view) {
        int position = (int) view.getTag();
        fragment.source.setFoldState(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateToolbar();
    }

    @Override
    public int getItemCount() {
        return fragment.source.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView lineContent = holder.itemView.findViewById(Ids.lineText);
        ImageView foldIcon = holder.itemView.findViewById(Ids.foldIcon);
        lineContent.setTag(position);
        lineContent.setText(fragment.source.getStyledLine(position));
        foldIcon.setTag(position);
        int visibility = View.VISIBLE;
        // GONE when the source has no folding at all, so no space is reserved. INVISIBLE when it
        // has folding but this line can neither fold nor unfold, which keeps the text aligned with
        // rows that show an icon. canUnfold is checked first, so a line reporting both shows the
        // folded icon.
        if (fragment.source.hasFolding()) {
            if (fragment.source.canUnfold(position)) {
                visibility = View.VISIBLE;
                foldIcon.setImageResource(DrawableIds.iconFolded);
            } else if (fragment.source.canFold(position)) {
                visibility = View.VISIBLE;
                foldIcon.setImageResource(DrawableIds.iconExpanded);
            } else {
                visibility = View.INVISIBLE;
            }
        } else {
            visibility = View.GONE;
        }
        foldIcon.setVisibility(visibility);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(
                LayoutIds.itemLogLine, viewGroup, false);
        TextView lineContent = itemView.findViewById(Ids.lineText);
        // Each line is at least as wide as the fragment's view.
        lineContent.setMinWidth(fragment.getView().getWidth());
        lineContent.setOnClickListener(view -> showLineMenu(lineContent, view));

        ImageView foldIcon = itemView.findViewById(Ids.foldIcon);
        foldIcon.setOnClickListener(view -> onFoldClicked(view));
        return new LogDetailViewHolder(this, itemView);
    }
}
