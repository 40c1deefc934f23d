/*
 * Shows a list of permission strings in a RecyclerView, one text row each. The list is held by
 * reference and must not be null, since getItemCount calls size on it.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class SharedPermissionItemAdapter extends RecyclerView.Adapter<SharedPermissionItemAdapter.PermissionViewHolder> {

    private Context context;

    private List<String> permissions;

    public SharedPermissionItemAdapter(Context context , List<String> permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row layout params from the
        // RecyclerView but leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(ResourceIds2.item_shared_permission, parent, false);
        return new PermissionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SharedPermissionItemAdapter.PermissionViewHolder holder, int position) {
        holder.label.setText(permissions.get(position));
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    static class PermissionViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            // The label is looked up once per holder, so binding only sets text.
            label = itemView.findViewById(ResourceIds.tv_permission);
        }
    }
}
