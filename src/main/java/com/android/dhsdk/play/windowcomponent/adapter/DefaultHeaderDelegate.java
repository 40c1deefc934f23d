/*
 * Supplies an optional header row at adapter position 0 for a list of player windows, inflated
 * from the layout resource the resource object returns. The current window mode is kept in a field
 * that switchPlayWindowMode replaces, and each bind reads it to show or collapse the header. The
 * holder remembers the layout params it needs to undo a collapse.
 */
package com.android.dhsdk.play.windowcomponent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.adapter.delegate.AdapterDelegate;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.List;

public class DefaultHeaderDelegate extends AdapterDelegate<List<PlayerWindowInfo>> {
	private final PlayWindowResource playWindowResource;
	private PlayWindowMode playWindowMode;

	public DefaultHeaderDelegate(PlayWindowResource playWindowResource, PlayWindowMode playWindowMode) {
		this.playWindowResource = playWindowResource;
		this.playWindowMode = playWindowMode;
	}

	@Override
	@NonNull
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(playWindowResource.getPlayWindowHeader(), null);
		return new HeaderViewHolder(view);
	}

	/**
	 * Only stores the new mode, so the header on screen changes only when position 0 is bound
	 * again.
	 */
	public void switchPlayWindowMode(PlayWindowMode playWindowMode) {
		this.playWindowMode = playWindowMode;
	}

	@Override
	protected boolean isForViewType(@NonNull List<PlayerWindowInfo> item, int position) {
		// A header resource id of 0 means this delegate returns false for every position.
		return playWindowResource.getPlayWindowHeader() != 0 && position == 0;
	}

	@Override
	protected void onBindViewHolder(@NonNull List<PlayerWindowInfo> items, int position,
									@NonNull RecyclerView.ViewHolder holder,
									@NonNull List<Object> payloads) {
		// Only GRID shows the header. All other modes, including GRID_HORIZONTAL and GRID_PAGE,
		// set it to GONE with a zero size so it takes no space.
		HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
		if (playWindowMode.getMode() == PlayWindowMode.GRID) {
			holder.itemView.setVisibility(View.VISIBLE);
			// Restores params only after an earlier collapse, so repeated GRID binds keep whatever
			// params the view already has.
			if (headerHolder.collapsed) {
				headerHolder.collapsed = false;
				// The fallback of full width and wrapped height applies when getLayoutParams
				// returned null at the time of the collapse.
				holder.itemView.setLayoutParams(headerHolder.shownLayoutParams != null ? headerHolder.shownLayoutParams
						: new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		} else {
			holder.itemView.setVisibility(View.GONE);
			// Saves the visible params only on the first collapse, because a later non-GRID bind
			// would otherwise save the 0x0 params and lose the real size. For example, GRID then
			// LINEAR saves params A, GRID_PAGE keeps A, and GRID restores A.
			if (!headerHolder.collapsed) {
				headerHolder.shownLayoutParams = holder.itemView.getLayoutParams();
				headerHolder.collapsed = true;
			}
			holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
		}
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Params the header had before it was hidden; null until the first collapse.
		 */
		private ViewGroup.LayoutParams shownLayoutParams;
		/**
		 * True while the item view carries the 0x0 params set by a non-GRID bind.
		 */
		private boolean collapsed;

		public HeaderViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
