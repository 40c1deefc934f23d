/*
 * Opening a row slides its face left by the summed widths of the sibling views beneath it, and
 * mOpenFaces records each face slid this way so resetSwipes can put them back. getView builds or
 * reuses the row holder, lets the subclass fill it, then wires the swipe view again each time,
 * because ListView hands a recycled row view to a new position. A button tap or a new open closes
 * every open row first, so at most one row stays open.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter whose rows (one layout) can be swiped open to show a menu: a row's swipe view
 * (getSwipeLayoutResourceId) holds the menu's buttons under its last child, the row's face; a drag
 * to the left slides the face aside by the buttons' width, where getSwipeLayoutEnable allows it. A
 * tap on a button reports it (its id, its place in the menu, the row) and closes the row.
 */
public abstract class CommonSwipeAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    private final int mLayoutResId;
    private final OnMenuItemClickListener mMenuItemClickListener;
    /**
     * Faces that are slid open now. Binding takes a reused face out of this list, so a recycled
     * row starts closed.
     */
    private final List<View> mOpenFaces = new ArrayList<>();

    public CommonSwipeAdapter(int layoutResId, List<T> list, Context context, OnMenuItemClickListener listener) {
        mLayoutResId = layoutResId;
        mList = list != null ? list : new ArrayList<T>();
        mContext = context;
        mMenuItemClickListener = listener;
    }

    public abstract void convert(ViewHolder holder, T item, int position, ViewGroup parent);

    /** The id of the row's swipe view. */
    public abstract int getSwipeLayoutResourceId(int position);

    /**
     * A subclass returns false to keep a row from opening; the face's touch listener then returns
     * false for every event and leaves them to the row.
     */
    public boolean getSwipeLayoutEnable(int position) {
        return true;
    }

    public void replaceData(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView != null && convertView.getTag() instanceof ViewHolder
                ? (ViewHolder) convertView.getTag() : new ViewHolder(mContext, parent, mLayoutResId);
        convert(holder, getItem(position), position, parent);
        // If the id is not found, the result is null. If the swipe view has one child or none,
        // there is no face with buttons under it. In both cases the row stays unbound.
        View swipe = holder.findViewById(getSwipeLayoutResourceId(position));
        if (swipe instanceof ViewGroup && ((ViewGroup) swipe).getChildCount() > 1) {
            bindSwipe((ViewGroup) swipe, position);
        }
        return holder.getConvertView();
    }

    /** Closes the rows that are open; true if one was. */
    public boolean resetSwipes() {
        boolean open = !mOpenFaces.isEmpty();
        for (View face : mOpenFaces) {
            face.setTranslationX(0);
        }
        mOpenFaces.clear();
        return open;
    }

    private void bindSwipe(final ViewGroup swipe, final int position) {
        // The face is put back to closed because a recycled row may have been left open at another
        // position.
        final View face = swipe.getChildAt(swipe.getChildCount() - 1);
        face.setTranslationX(0);
        mOpenFaces.remove(face);
        for (int i = 0; i < swipe.getChildCount() - 1; i++) {
            final int buttonPosition = i;
            // Each listener holds the position from this bind and is replaced on the next bind, so
            // a tap reports the row now shown.
            swipe.getChildAt(i).setOnClickListener(v -> {
                resetSwipes();
                if (mMenuItemClickListener != null) {
                    mMenuItemClickListener.onMenuItemClick(v.getId(), buttonPosition, position);
                }
            });
        }
        final boolean enabled = getSwipeLayoutEnable(position);
        // The touch slop is the least drag that counts as a swipe rather than a tap.
        final int slop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        face.setOnTouchListener(new View.OnTouchListener() {
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!enabled) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                } else if (event.getAction() == MotionEvent.ACTION_UP && downX - event.getRawX() > slop) {
                    resetSwipes();
                    int width = 0;
                    for (int i = 0; i < swipe.getChildCount() - 1; i++) {
                        width += swipe.getChildAt(i).getWidth();
                    }
                    // Buttons 120 px and 80 px wide give a width of 200, so the face moves to -200
                    // and uncovers both buttons.
                    face.setTranslationX(-width);
                    mOpenFaces.add(face);
                    return true;
                }
                return false;
            }
        });
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int btnId, int btnPosition, int itemPosition);
    }
}
