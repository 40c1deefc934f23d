package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.mobilecommon.mm.db.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite groups of the chb play screens' group popups (GroupListPopup, GroupPopWindow), one row
 * with the group's name each, as adapter.GroupAdapter shows the care module's groups. The popups handle
 * the row clicks themselves.
 */
public class GroupAdapter extends BaseAdapter {

    /**
     * The popup that shows the list.
     */
    public interface GroupListener {
    }

    private final Context context;
    private final List<Group> groups = new ArrayList<>();
    private GroupListener listener;
    /** Whether more than one group may be chosen; the popups choose one (false). */
    private boolean multiSelect;

    public GroupAdapter(Context context, List<Group> groups, int type) {
        this.context = context;
        updateData(groups);
    }

    public void setSelectListener(GroupListener listener) {
        this.listener = listener;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void updateData(List<Group> groups) {
        this.groups.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getGroupName());
        return view;
    }
}
