/*
 * Shows a list of alarm parts, one row each, with a name and a check image that is selected when
 * the part is enabled in the current alarm-box mode. setParts supplies both the list and the mode,
 * and it must run before the list first asks for getCount, because parts starts out null. Tapping
 * a check flips it and writes the result back into that part through
 * AlarmBoxHelper.applyModeState, so the caller reads the edits from the same list it passed in.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;

import resources6.DimenIds;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

public class AlarmPartAdapter2 extends BaseAdapter {

	Context context;

	ArrayList<AlarmPart> parts;

	/**
	 * Used to read each part's checked state and to work out the new mode state on a tap; each
	 * setParts call replaces it.
	 */
	AlarmBoxHelper.AlarmBoxMode mode;

	private LayoutInflater inflater;
	
	public AlarmPartAdapter2(Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * @return the parts
	 */
	public ArrayList<AlarmPart> getParts() {
		return parts;
	}

	/**
	 * @param parts
	 *            the parts to set
	 */
	public void setParts(ArrayList<AlarmPart> parts, AlarmBoxHelper.AlarmBoxMode mode) {
		// The list is kept by reference, not copied, and null becomes an empty list, so getCount
		// and getView never see null after this call.
		this.parts = parts;
		if (this.parts == null) {
			this.parts = new ArrayList<AlarmPart>();
		}
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return parts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final AlarmPartViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new AlarmPartViewHolder();
			if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
				convertView = inflater.inflate(ResourceIds2.item_alarm_part_pad, null);
			} else {
				convertView = inflater.inflate(ResourceIds2.item_alarm_part, null);
			}
			viewHolder.iconView = (ImageView) convertView.findViewById(ResourceIds.iv_alarm_part_icon);
			viewHolder.nameView = (TextView) convertView.findViewById(ResourceIds.tv_name);
			viewHolder.checkView = (ImageView) convertView.findViewById(ResourceIds.iv_alarm_part_check);
			viewHolder.dividerView = convertView.findViewById(ResourceIds.alarm_part_divider);

			RelativeLayout.LayoutParams params;
			// Sizing happens only when a row is first inflated, since a recycled row keeps its
			// params: pad mode uses 52x32 dp and phone 47x28 dp. The cast needs the check view's
			// parent to be a RelativeLayout in both layouts.
			if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
				params = (RelativeLayout.LayoutParams) viewHolder.checkView.getLayoutParams();
				params.width = UIUtils.dip2px(context, 52);
				params.height = UIUtils.dip2px(context, 32);
			} else {
				params = (RelativeLayout.LayoutParams) viewHolder.checkView.getLayoutParams();
				params.width = UIUtils.dip2px(context, 47);
				params.height = UIUtils.dip2px(context, 28);
			}
			params.rightMargin=context.getResources().getDimensionPixelSize(DimenIds.check_right_margin);
			viewHolder.checkView.setLayoutParams(params);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlarmPartViewHolder) convertView.getTag();
		}

		// Visibility is set both ways because a recycled row may carry the other state.
		if (position == parts.size() - 1) {
			viewHolder.dividerView.setVisibility(View.GONE);
		} else {
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}

		viewHolder.nameView.setText(parts.get(position).getName());
		viewHolder.checkView.setImageResource(DrawableRes2.part_check_selector);
		viewHolder.checkView.setSelected(AlarmBoxHelper.isPartModeEnabled(mode, parts.get(position)));
		viewHolder.iconView.setVisibility(View.GONE);
		// A fresh listener is attached on every bind so a recycled row acts on its current
		// position. The view is flipped first and then read back, e.g. an unchecked part becomes
		// selected and applyModeState receives true.
		viewHolder.checkView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHolder.checkView.setSelected(!viewHolder.checkView.isSelected());
				parts.get(position).setModeState(AlarmBoxHelper.applyModeState(mode, parts.get(position), viewHolder.checkView.isSelected()));
			}
		});

		return convertView;
	}

	static class AlarmPartViewHolder {
		ImageView iconView;
		TextView nameView;
		ImageView checkView;
		View dividerView;
	}
}
