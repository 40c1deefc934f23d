/*
 * A popup window that shows the option entries of a RingstoneConfig as a vertical list and reports
 * the tapped entry's own index to an OptionSelectListener. The constructor does all setup through
 * initWindow: it inflates the layout, binds the views, wires the adapter and the cancel view, and
 * then loads the config's list into the adapter. The listener field is read only when an item is
 * clicked, so setOptionListener can be called at any time after construction. showAtView places
 * the window at a fixed dp offset from an anchor view.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.chb.playmodule.adapter.BottomOptionListAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.utils.UIUtils;

import res.R;

public class BottomOptionPopWindow extends PopupWindow {

    private View bottomView;
    private View cancelView;
    private RecyclerView recyclerView;

    private Context context;
    private RingstoneConfig ringConfig;
    private BottomOptionListAdapter adapter;

    private OptionSelectListener listener;

    public BottomOptionPopWindow(Context context, int width, int height, RingstoneConfig ringConfig) {
        super(context);
        this.context = context;
        this.ringConfig = ringConfig;
        initWindow(width, height);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BottomOptionListAdapter(R.layout.item_bottom_option);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // The value passed on is the entry's getIndex, not its row position, so
                    // reordering the list does not change what the listener receives.
                    int option = adapter.getData(position).getIndex();
                    listener.onOptionSelected(option);
                }
            }
        });

        // The cancel view only closes the window. The listener is not told about it.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void refreshAdapter() {
        adapter.refreshDatas(ringConfig.getList());
    }

    private void initWindow(int width, int height) {
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View wholeView = inflater.inflate(R.layout.pop_bottom_option_list, null);
        setContentView(wholeView);

        // With a transparent background drawable, only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(width);
        setHeight(height);
        // Outside touches do not close the window. It closes through the cancel view,
        // dismissIfShowing, or a direct dismiss.
        setOutsideTouchable(false);

        // The order matters: bindViews must fill recyclerView and cancelView before
        // initRecyclerView uses them, and initRecyclerView must create the adapter before
        // refreshAdapter fills it.
        bindViews(wholeView);
        initRecyclerView();
        refreshAdapter();
    }

    private void bindViews(View wholeView) {
        recyclerView = (RecyclerView) wholeView.findViewById(R.id.rv_bottom_option_list);
        cancelView = wholeView.findViewById(R.id.view_bottom_option_list_cancel);
        bottomView = wholeView.findViewById(R.id.ll_bottom_option_list_group);
    }

    public void dismissIfShowing(Activity activity) {
        // Dismissing is skipped while the activity is finishing, and nothing happens if the window
        // is already hidden.
        if (!activity.isFinishing() && isShowing()) {
            this.dismiss();
        }
    }

    public void setOptionListener(OptionSelectListener optionListener) {
        listener = optionListener;
    }

    public void showAtView(Activity activity, View anchorView) {
        // If the window is already showing, nothing happens, so repeated calls do not stack or
        // move it.
        if (activity != null && !activity.isFinishing() && !this.isShowing()) {
            int location[] = new int[2];
            anchorView.getLocationOnScreen(location);
            // The left edge is 600dp to the left of the anchor's right edge, and the top is 50dp
            // below the anchor's bottom. For example, take an anchor at screen (200, 300) of size
            // 1000x100, with dip2px giving 1200 for 600 and 100 for 50. Then x = 200 + 1000 - 1200
            // = 0 and y = 300 + 100 + 100 = 500.
            showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getWidth() -
                    UIUtils.dip2px(activity, 600), location[1] + anchorView.getHeight() +
                    UIUtils.dip2px(activity, 50));
        }
    }



    /**
     * Receives the getIndex value of the tapped entry.
     */
    public interface OptionSelectListener {
        public void onOptionSelected(int index);
    }

}
