/*
 * Lists devices found by a search, one row each with an icon, type, serial and IP. getView
 * inflates a row on first use and caches its child views in a ViewHolder2 tag, then reuses them
 * when a row is handed back. The icon comes from a category string that DeviceRepository resolves
 * from the search info and maps to a module number. The constructor stores the caller's list by
 * reference.
 */
package device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.session.DeviceRepository;

import java.util.List;

public class DeviceSearchAdapter extends BaseAdapter {

    private Context context;   // 上下文
    private LayoutInflater inflater;   // 布局管理器
    private int selected = -1;

    private List<DeviceSearchInfo> devices;

    /**
     * Because the list is held by reference, changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    public DeviceSearchAdapter(Context context, List<DeviceSearchInfo> devices) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder ;
        View view;
        // A null convertView means there is no row to reuse, so a row is inflated and its child
        // views are stored in its tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder2();
            view = inflater.inflate(LayoutIds.deviceSearchItem, null);

            holder.divider = view.findViewById(IdRes2.searchDeviceDivider);

            holder.icon = (ImageView) view.findViewById(IdRes2.searchDeviceIcon);

            holder.typeText = (TextView) view.findViewById(IdRes2.searchDeviceType);

            holder.snText = (TextView) view.findViewById(IdRes2.searchDeviceSn);

            holder.ipText = (TextView) view.findViewById(IdRes2.searchDeviceIp);

            holder.statusIcon = (ImageView) view.findViewById(IdRes2.searchDeviceStatus);
            view.setTag(holder);

        } else {
            view = convertView;
            // A reused row's tag is cast to ViewHolder2, so it must have been built by this
            // method.
            holder = (ViewHolder2) view.getTag();
        }


        // Only the last row hides its divider; with 3 devices, position 2 hides it while 0 and 1
        // show it.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        DeviceSearchInfo deviceInfo = devices.get(position);

        // The category string is resolved from the search info, then mapped to an int that picks
        // the icon below.
        String category = DeviceRepository.resolveDeviceCategory(deviceInfo);
        int type2 = DeviceRepository.getDeviceModule2(category);
        // 按设备类型选择图标
        if (type2 == 10) {
            holder.icon.setImageResource(DrawableRes2.deviceIconType10);
        } else if (type2 == 11) {
            holder.icon.setImageResource(DrawableRes2.deviceIconType11);
        } else if (type2 == 14) {
            holder.icon.setImageResource(DrawableRes2.deviceIconType14);
        } else if (type2 == 12 || type2 == 13) {
            // Modules 12 and 13 share one icon.
            holder.icon.setImageResource(DrawableRes2.deviceIconType12);
        } else if (type2 == 15) {
            holder.icon.setImageResource(DrawableRes2.deviceIconType15);
        } else if (type2 == 16) {
            holder.icon.setImageResource(DrawableRes2.deviceIconType16);
        } else if (type2 == 17) {
            holder.icon.setImageResource(DrawableRes2.deviceIconType17);
        } else {
            // Any module value not tested above gets the default icon.
            holder.icon.setImageResource(DrawableRes2.deviceIconDefault);
        }

        // Each text is a localized label followed directly by the raw value with no separator; a
        // null value appears as the text null.
        holder.typeText.setText(context.getString(StringResourceIds.deviceTypeLabel) + deviceInfo.getDetailType());

        holder.snText.setText(context.getString(StringResourceIds.snLabel) + deviceInfo.getSn());

        holder.ipText.setText(context.getString(StringResourceIds.ipLabel) + deviceInfo.getIp());
        return view;

    }

    /**
     * Caches one row's child views and is stored as that row's tag.
     */
    static class ViewHolder2{
        ImageView icon;
        TextView typeText;
        TextView snText;
        TextView ipText;
        ImageView statusIcon;
        View divider;

    }

}
