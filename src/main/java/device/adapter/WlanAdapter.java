/*
 * Supplies wireless network entries to a list widget. Each row shows the SSID, a lock icon unless
 * the network is open, and one of five signal icons chosen from the quality value in steps of 25.
 * The list must be set through setWlanList before the widget asks for rows, because getCount and
 * getView read it directly.
 */
package device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.utils.SPUtils;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;

import java.util.List;

public class WlanAdapter extends BaseAdapter
{
	private Context context;

	private List<WlanInfo> wlanList;

	public WlanAdapter(Context context)
	{
		this.context = context;
	}

	/**
	 * Keeps the reference as given, and nothing is refreshed here; rows reflect this list the next
	 * time the widget queries the adapter.
	 */
	public void setWlanList(List<WlanInfo> wlanList)
	{
		this.wlanList = wlanList;
	}

	@Override
	public int getCount()
	{
		return wlanList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View mView, ViewGroup parent)
	{
		WlanViewHolder holder = null;
		if (mView == null)
		{
			holder = new WlanViewHolder();
			mView = LayoutInflater.from(context).inflate(LayoutIds.wlanListItem,
					null);

			holder.securityView = (ImageView) mView.findViewById(IdRes2.wlanSecurityIcon);
			holder.signalView = (ImageView) mView.findViewById(IdRes2.wlanSignalIcon);
			holder.ssidView = (TextView) mView.findViewById(IdRes2.wlanSsidText);
			holder.separatorView = mView.findViewById(IdRes2.wlanSeparator);

			mView.setTag(holder);
		}
		else
		{
			holder = (WlanViewHolder) mView.getTag();
		}

		View separatorView = holder.separatorView;
		// The first row has no separator above it. Both branches set visibility because recycled
		// rows keep whatever was set before.
		if (position == 0)
		{
			separatorView.setVisibility(View.GONE);
		}
		else
		{
			separatorView.setVisibility(View.VISIBLE);
		}

		WlanInfo wlanInfo = wlanList.get(position);

		String ssid = wlanInfo.getWlanSSID();
		holder.ssidView.setText(ssid);
		// A network is open only when both auth mode and encryption algorithm are 0. INVISIBLE
		// hides the lock but keeps its space, so SSIDs stay aligned with locked rows.
		if (wlanInfo.getWlanAuthMode() == 0 && wlanInfo.getWlanEncrAlgr() == 0)
		{
			holder.securityView.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.securityView.setVisibility(View.VISIBLE);
			// a different lock icon for networks stored in preferences
			if (SPUtils.contains(ssid))
			{
				holder.securityView.setImageResource(DrawableRes2.wlanLockStored);
			}
			else
			{
				holder.securityView.setImageResource(DrawableRes2.wlanLock);
			}
		}

		// Quality above 0 up to 25 gives level 1, up to 50 level 2, up to 75 level 3 and up to 100
		// level 4. Zero, negatives and values over 100 get the no-signal icon; for example, 60
		// fails the first two tests and gets level 3.
		if (wlanInfo.getWlanQuality() > 0 && wlanInfo.getWlanQuality() <= 25)
		{
			holder.signalView.setImageResource(DrawableRes2.wlanSignalLevel1);
		}
		else if (wlanInfo.getWlanQuality() > 25
				&& wlanInfo.getWlanQuality() <= 50)
		{
			holder.signalView.setImageResource(DrawableRes2.wlanSignalLevel2);
		}
		else if (wlanInfo.getWlanQuality() > 50
				&& wlanInfo.getWlanQuality() <= 75)
		{
			holder.signalView.setImageResource(DrawableRes2.wlanSignalLevel3);
		}
		else if (wlanInfo.getWlanQuality() > 75
				&& wlanInfo.getWlanQuality() <= 100)
		{
			holder.signalView.setImageResource(DrawableRes2.wlanSignalLevel4);
		}
		else
		{
			holder.signalView.setImageResource(DrawableRes2.wlanSignalNone);
		}

		return mView;
	}

	/**
	 * Holds the row's child views in the row's tag so recycled rows skip findViewById.
	 */
	class WlanViewHolder
	{
		ImageView securityView;
		ImageView signalView;
		TextView ssidView;
		View separatorView;
	}
}
