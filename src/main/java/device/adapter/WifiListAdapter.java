/*
 * Lists Wi-Fi access points from a NET_OUT_WLAN_ACCESSPOINT result as rows with an SSID, a lock
 * icon and a signal icon. setAccessPoints must be called before the list asks for its count,
 * because getCount reads nCount from the stored result. getView reads entries from stuInfo by
 * position and caches child views in a ViewHolder2 tag.
 */
package device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.common.utils.SPUtils;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;

import java.io.UnsupportedEncodingException;

public class WifiListAdapter extends BaseAdapter {

    private Context context;   // 上下文
    private NET_OUT_WLAN_ACCESSPOINT accessPoints;

    public WifiListAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces the whole result; notifyDataSetChanged is needed afterwards for the list to redraw.
     */
    public void setAccessPoints(NET_OUT_WLAN_ACCESSPOINT data){
        this.accessPoints = data;
    }

    @Override
    public int getCount() {
        // The row count comes from nCount rather than stuInfo's length, so stuInfo needs at least
        // nCount entries.
        return accessPoints.nCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, since rows are built from accessPoints directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder ;
        View view;
        if (convertView == null) {
            holder = new ViewHolder2();
            view = LayoutInflater.from(this.context).inflate(LayoutIds.wifiListItem, null);

            holder.lockIcon = (ImageView) view.findViewById(IdRes2.wifiLock);
            holder.signalIcon = (ImageView) view.findViewById(IdRes2.wifiSignal);
            holder.ssidText = (TextView) view.findViewById(IdRes2.wifiSsid);
            holder.divider = view.findViewById(IdRes2.wifiDivider);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder2) view.getTag();
        }
        // Here the first row hides its divider, so a divider sits above each row after the first.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The position indexes stuInfo directly, which is why nCount must not exceed its length.
        NET_WLAN_ACCESSPOINT_INFO temInfo = accessPoints.stuInfo[position];
        String ssid = "";
        try {
            // The whole szSSID array is decoded as UTF-8; ssid stays empty only if this throws.
            ssid = new String(temInfo.szSSID, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.ssidText.setText(ssid);

        // 设置锁的图标
        if (temInfo.nAuthMode == 0 && temInfo.nEncrAlgr == 0) {
            // Auth mode 0 together with encryption 0 hides the lock; any other pair shows it.
            holder.lockIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.VISIBLE);
            // The saved check goes by the SSID text, so networks with the same name share the
            // saved icon.
            if (SPUtils.contains(ssid)) {  // 本地已保存该wifi
                holder.lockIcon.setImageResource(DrawableRes2.wifiLockSavedIcon);
            } else {
                holder.lockIcon.setImageResource(DrawableRes2.wifiLockIcon);
            }
        }
        // 设置信号强度的图片
        int a = temInfo.nStrength;
        // Strength falls into four 25-wide buckets with inclusive upper bounds: 25 gives
        // wifiSignal1, 26 gives wifiSignal2, and 100 gives wifiSignal4.
        if (a > 0 && a <= 25) {
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignal1);
        } else if (a > 25 && a <= 50) {
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignal2);
        } else if (a > 50 && a <= 75) {
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignal3);
        } else if (a > 75 && a <= 100) {
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignal4);
        } else {
            // Zero, negative values and anything above 100 get wifiSignalNone.
            holder.signalIcon.setImageResource(DrawableRes2.wifiSignalNone);
        }
        return view;
    }

    class ViewHolder2{
        ImageView lockIcon;
        ImageView signalIcon;
        TextView ssidText;
        View divider;
    }
}
