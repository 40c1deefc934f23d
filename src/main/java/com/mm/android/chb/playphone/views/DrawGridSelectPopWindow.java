/*
 * Shows a pop-up grid of six selectable icons in three columns and reports the chosen entry's
 * value to a PlayPresenter3, or -1 when nothing is chosen. initItems builds the items from three
 * parallel arrays. onActivityShow wires the close button and a dimmed IconItemAdapter over that
 * list. Each tap rewrites the selection and then notifies the presenter. syncItems lets this
 * window take over the item list of a GridSelectPopWindow, so both windows share one selection.
 */
package com.mm.android.chb.playphone.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ColorRes;
import app.ids.DrawableRes;
import app.ids.IdRes;
import app.ids.StringRes;

import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DrawGridSelectPopWindow extends BasePopWindow {

	int[] icons = {DrawableRes.firstGridIcon, DrawableRes.secondGridIcon, DrawableRes.thirdGridIcon, DrawableRes.fourthGridIcon, DrawableRes.fifthGridIcon, DrawableRes.sixthGridIcon};
	int[] textIds = {StringRes.firstGridText, StringRes.secondGridText, StringRes.thirdGridText, StringRes.fourthGridText, StringRes.fifthGridText, StringRes.sixthGridText};
	/**
	 * Index i of icons, textIds and values describes the same grid entry, and values[i] is what
	 * the presenter receives when that entry is selected.
	 */
	int[] values = {1, 8, 6, 10, 4, 13};
	PlayPresenter3 presenter;

	private ImageView closeButton;
	private RecyclerView recyclerView;
	private IconItemAdapter adapter;
	List<IconItem> items = new ArrayList<>();

	public DrawGridSelectPopWindow(View view, int i, int i1) {
		super(view, i, i1);
		// This window closes on an outside touch and takes focus, unlike GridSelectPopWindow.
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.initItems();
	}

	@Override
	public void initContent(Activity activity) {

	}

	/**
	 * initContent is empty, so the views are looked up and the adapter and listeners are rebuilt
	 * here on every show, over whatever list items holds at that moment.
	 */
	@Override
	public void onActivityShow(Activity activity, boolean isLandscape) {
		LogUtil.d("V1.99.400", "drawContent");
		View view = this.getContentView();
		this.closeButton = (ImageView) view.findViewById(IdRes.drawCloseButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		this.recyclerView = (RecyclerView) view.findViewById(IdRes.gridList);
		final GridLayoutManager manager = new GridLayoutManager(activity, 3);
		this.recyclerView.setLayoutManager(manager);
		this.adapter = new IconItemAdapter(items, activity, true);
		this.adapter.setListener(new IconItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// toggle the tapped item; every other item is deselected
				items.get(position).selected = !items.get(position).selected;
				// The loop assumes the six items initItems creates. Tapping entry 3 while entry 0
				// is selected turns 3 on and 0 off and sends values[3] = 10. Tapping 3 again turns
				// all entries off and sends -1.
				for (int i = 0; i < 6; i++) {
					items.get(i).textColor = (i == position && items.get(position).selected) ? ColorRes.itemSelectedText : ColorRes.itemNormalText;
					items.get(i).selected = (i == position && items.get(position).selected) ? true : false;
				}
				adapter.notifyDataSetChanged();
				// presenter is called here without a null check, so setPresenter must run before
				// the first tap.
				if (items.get(position).selected) {
					presenter.onPlayWindowEmpty(items.get(position).value);
				} else {
					presenter.onPlayWindowEmpty(-1);
				}
			}
		});
		this.recyclerView.setAdapter(adapter);

	}


	/**
	 * The constructor calls this while presenter is still null, so the -1 reset only reaches the
	 * presenter on later calls. Each rebuilt item starts unselected.
	 */
	public void initItems() {
		this.items.clear();
		if (presenter != null)
			presenter.onPlayWindowEmpty(-1);
		for (int i = 0; i < 6; i++) {
			IconItem item = new IconItem(icons[i], textIds[i], values[i]);
			items.add(item);
		}

	}

	public void setPresenter(PlayPresenter3 presenter) {
		this.presenter = presenter;
	}

	/**
	 * After this, both windows hold the same list object, so a selection made in one is seen by
	 * the other. An existing selection is kept without any call. Only when no shared item is
	 * selected, and a presenter is set, does the presenter get -1.
	 */
	public void syncItems(GridSelectPopWindow old) {
		this.items = old.items;
		for (IconItem item : items) {
			if (item.selected) {
				return;
			}
		}
		if (presenter != null)
			presenter.onPlayWindowEmpty(-1);
	}
}
