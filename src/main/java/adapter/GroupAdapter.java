/*
 * Backs a list popup with the favourite groups, one plain text row per group showing its name.
 * setData replaces the adapter's own copy of the list and asks the view to redraw; getCount,
 * getItem and getView all read that copy, so the rows change only through setData.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.care.common.mm.db.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite groups of the group popup, one row with the group's name each. The popup handles
 * the row clicks itself.
 */
public class GroupAdapter extends BaseAdapter {

    /**
     * The popup that shows the list.
     */
    public interface Listener {
    }

    private final Context context;
    /**
     * The caller's groups are copied into this list, so later changes to the caller's list leave
     * the rows as they are until setData runs again.
     */
    private final List<Group> groups = new ArrayList<>();
    private Listener listener;

    public GroupAdapter(Context context, List<Group> groups, int flag) {
        this.context = context;
        setData(groups);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<Group> groups) {
        this.groups.clear();
        // A null list leaves the adapter empty rather than failing: setData(null) makes getCount()
        // return 0.
        if (groups != null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Group getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when setData reorders or removes groups.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A row is inflated only when the list has none to recycle; attachToRoot is false
            // because the list adds the row itself.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getGroupName());
        return view;
    }
}
