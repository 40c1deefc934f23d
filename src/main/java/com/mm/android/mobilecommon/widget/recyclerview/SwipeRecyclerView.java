/*
 * Turns rows into horizontally draggable items backed by per-view-type menus. On ACTION_DOWN,
 * SwipeTouchListener records the row under the finger. A mainly horizontal drag past the touch
 * slop toward a side that has buttons makes it take the gesture. onTouchEvent then slides the
 * row's translationX within the menu width, and on release settle snaps the row open or shut.
 * While a row is open (mOpenView), every new gesture is taken at once and only its release acts:
 * tapMenu checks the buttons, and anything else closes the row. MenuDrawer and tapMenu both use
 * buttonRects, so drawn and hit-tested rectangles match.
 */
package com.mm.android.mobilecommon.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows slide sideways to show menu buttons (made per view type by the
 * SwipeMenuCreator): a swipe opens a side, a tap on a button goes to the OnItemMenuClickListener,
 * a tap elsewhere closes it. The buttons are drawn in the space the row leaves. Footer views stand
 * after the rows.
 */
public class SwipeRecyclerView extends RecyclerView {

    /** The menu on the row's left, shown by a swipe to the right. */
    public static final int LEFT_DIRECTION = 1;
    /** The menu on the row's right, shown by a swipe to the left. */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnItemMenuClickListener mOnItemMenuClickListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Keyed by view type; index 0 is the left menu and index 1 the right one, filled once by the
     * creator.
     */
    private final SparseArray<SwipeMenu[]> mMenus = new SparseArray<>();
    private final List<View> mFooterViews = new ArrayList<>();
    /**
     * The unwrapped adapter, kept so addFooterView can wrap it again.
     */
    private Adapter mOriginAdapter;
    private final int mTouchSlop;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The row held open, or null; set by settle and cleared by smoothCloseMenu.
     */
    private View mOpenView;
    private View mTouchView;
    /**
     * Taken at ACTION_DOWN; mStartTranslation lets a drag carry on from wherever the row already
     * was.
     */
    private float mDownX, mDownY, mStartTranslation;
    /**
     * mSwiping marks a horizontal swipe this list took over; mMoved marks any movement past the
     * slop, so the release is not a click.
     */
    private boolean mSwiping, mMoved;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // ItemDecoration.onDraw runs before the rows are drawn, so the buttons are painted in the
        // strip a slid row uncovers.
        addItemDecoration(new MenuDrawer());
        addOnItemTouchListener(new SwipeTouchListener());
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
        // The cached menus came from the previous creator; clearing them makes the new one rebuild
        // them on next use.
        mMenus.clear();
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        mOnItemMenuClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        if (mOriginAdapter != null) {
            // Wraps the adapter again so the new footer is counted.
            setAdapter(mOriginAdapter);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mOriginAdapter = adapter;
        // Wraps only when footers exist; otherwise the list holds the original adapter itself.
        super.setAdapter(adapter == null || mFooterViews.isEmpty() ? adapter : new FooterAdapter(adapter));
    }

    /** The adapter given to setAdapter (getAdapter gives the one with the footers). */
    public Adapter getOriginAdapter() {
        return mOriginAdapter;
    }

    /** Slides the open row back. */
    public void smoothCloseMenu() {
        if (mOpenView != null) {
            // Invalidating on every frame lets the decoration repaint the shrinking strip.
            // mOpenView is cleared right away, not at the end of the animation.
            mOpenView.animate().translationX(0).setUpdateListener(a -> invalidate()).start();
            mOpenView = null;
        }
    }

    private SwipeMenu[] menusOf(View child) {
        ViewHolder holder = getChildViewHolder(child);
        // No creator, or a view type at or above FOOTER_TYPE (footer rows), gives no menus, so
        // such rows can't be swiped and get nothing drawn.
        if (mSwipeMenuCreator == null || holder == null || holder.getItemViewType() >= FooterAdapter.FOOTER_TYPE) {
            return null;
        }
        int viewType = holder.getItemViewType();
        SwipeMenu[] menus = mMenus.get(viewType);
        if (menus == null) {
            menus = new SwipeMenu[]{new SwipeMenu(), new SwipeMenu()};
            // The creator runs once per view type; later rows of that type share these SwipeMenu
            // objects.
            mSwipeMenuCreator.onCreateMenu(menus[0], menus[1], viewType);
            mMenus.put(viewType, menus);
        }
        return menus;
    }

    private int itemWidth(SwipeMenuItem item, View child) {
        // A width not above 0 (the default) becomes the row height: with a 120 px row, two default
        // buttons make a menu 240 px wide.
        return item.getWidth() > 0 ? item.getWidth() : child.getHeight();
    }

    private int menuWidth(SwipeMenu menu, View child) {
        int width = 0;
        if (menu != null) {
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += itemWidth(item, child);
            }
        }
        return width;
    }

    /** The buttons' rectangles of the side the row shows, in list coordinates. */
    private List<Rect> buttonRects(View child, SwipeMenu menu, boolean left) {
        List<Rect> rects = new ArrayList<>();
        int x = left ? child.getLeft() : child.getRight();
        for (SwipeMenuItem item : menu.getMenuItems()) {
            int width = itemWidth(item, child);
            // A 120 px row with an 80 px button gives a top of row top + 20.
            int height = item.getHeight() > 0 ? Math.min(item.getHeight(), child.getHeight()) : child.getHeight();
            int top = child.getTop() + (child.getHeight() - height) / 2;
            // getLeft and getRight ignore translationX, so the rectangles stay fixed at the row's
            // resting edge while it slides. Item 0 sits at that outer edge and later items step
            // inward.
            rects.add(left ? new Rect(x, top, x + width, top + height) : new Rect(x - width, top, x, top + height));
            x += left ? width : -width;
        }
        return rects;
    }

    private void settle(View child, SwipeMenu[] menus) {
        float translation = child.getTranslationX();
        float target = 0;
        // Opens only past half the side's width: with a 240 px right menu, -130 snaps to -240 and
        // -100 snaps back to 0.
        if (translation < 0 && -translation > menuWidth(menus[1], child) / 2f) {
            target = -menuWidth(menus[1], child);
        } else if (translation > 0 && translation > menuWidth(menus[0], child) / 2f) {
            target = menuWidth(menus[0], child);
        }
        // A side without buttons has width 0, so the row always goes back to 0 and nothing is
        // recorded as open.
        mOpenView = target == 0 ? null : child;
        child.animate().translationX(target).setUpdateListener(a -> invalidate()).start();
    }

    private boolean tapMenu(float x, float y) {
        // Reached only with a row open; the sign of its translation tells which side is showing.
        View child = mOpenView;
        SwipeMenu[] menus = menusOf(child);
        if (menus == null) {
            return false;
        }
        boolean left = child.getTranslationX() > 0;
        List<Rect> rects = buttonRects(child, left ? menus[0] : menus[1], left);
        for (int i = 0; i < rects.size(); i++) {
            // The touch point is truncated to ints; Rect.contains leaves out the right and bottom
            // edges.
            if (rects.get(i).contains((int) x, (int) y)) {
                int position = getChildAdapterPosition(child);
                // The row stays open after the call unless the listener uses the bridge's
                // closeMenu.
                if (mOnItemMenuClickListener != null && position != NO_POSITION) {
                    mOnItemMenuClickListener.onItemClick(
                            new SwipeMenuBridge(this, left ? LEFT_DIRECTION : RIGHT_DIRECTION, i), position);
                }
                // Any hit on a button counts, even with no listener or a stale position, so
                // onTouchEvent does not close the row.
                return true;
            }
        }
        return false;
    }

    private class SwipeTouchListener implements OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mSwiping = false;
                    mMoved = false;
                    mTouchView = findChildViewUnder(e.getX(), e.getY());
                    if (mOpenView != null) {
                        // A tap on the open row's buttons or anywhere else is this list's.
                        return true;
                    }
                    // Read only when no row is open; a closed row is normally at 0 unless it is
                    // still animating back.
                    mStartTranslation = mTouchView == null ? 0 : mTouchView.getTranslationX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // Set for movement in any direction, so a vertical scroll also suppresses the
                    // click on release.
                    if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                        mMoved = true;
                    }
                    if (mTouchView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        SwipeMenu[] menus = menusOf(mTouchView);
                        // A drag to the left (dx < 0) uncovers the right menu (menus[1]), and a
                        // drag to the right uncovers the left one.
                        if (menus != null && (dx < 0 ? menus[1] : menus[0]).hasMenuItems()) {
                            mSwiping = true;
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // Reached only when this listener hasn't taken the gesture, because taken
                    // gestures go to onTouchEvent; the click fires on release with movement still
                    // inside the slop.
                    if (!mMoved && mTouchView != null && mOnItemClickListener != null) {
                        int position = getChildAdapterPosition(mTouchView);
                        if (position != NO_POSITION) {
                            mOnItemClickListener.onItemClick(mTouchView, position);
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getActionMasked();
            // With a row open, DOWN was taken in onInterceptTouchEvent, so only the release acts:
            // a button tap, or closing the row.
            if (mOpenView != null && !mSwiping) {
                if (action == MotionEvent.ACTION_UP) {
                    if (!tapMenu(e.getX(), e.getY())) {
                        smoothCloseMenu();
                    }
                }
                return;
            }
            if (mTouchView == null) {
                return;
            }
            SwipeMenu[] menus = menusOf(mTouchView);
            if (menus == null) {
                return;
            }
            if (action == MotionEvent.ACTION_MOVE) {
                float translation = mStartTranslation + e.getX() - mDownX;
                // Clamped between minus the right menu's width and plus the left menu's width;
                // with no left buttons and a 240 px right menu the range is -240 to 0.
                translation = Math.max(-menuWidth(menus[1], mTouchView), Math.min(menuWidth(menus[0], mTouchView), translation));
                mTouchView.setTranslationX(translation);
                invalidate();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSwiping = false;
                // A cancel also snaps, so an interrupted drag never leaves the row half open.
                settle(mTouchView, menus);
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /** Draws the buttons in the space a slid row leaves. */
    private class MenuDrawer extends ItemDecoration {
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                float translation = child.getTranslationX();
                // Rows at rest are skipped; menusOf still returns null for footers or when there
                // is no creator.
                SwipeMenu[] menus = translation == 0 ? null : menusOf(child);
                if (menus == null) {
                    continue;
                }
                boolean left = translation > 0;
                SwipeMenu menu = left ? menus[0] : menus[1];
                List<Rect> rects = buttonRects(child, menu, left);
                for (int j = 0; j < rects.size(); j++) {
                    drawItem(c, menu.getMenuItems().get(j), rects.get(j));
                }
            }
        }

        private void drawItem(Canvas c, SwipeMenuItem item, Rect rect) {
            Drawable background = item.getBackground();
            if (background != null) {
                background.setBounds(rect);
                background.draw(c);
            }
            int centerY = rect.centerY();
            Drawable image = item.getImage();
            String text = item.getText();
            mTextPaint.setColor(item.getTextColor());
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, item.getTextSize(),
                    getResources().getDisplayMetrics()));
            if (image != null) {
                // A drawable with no intrinsic size, such as a ColorDrawable (-1), gets a third of
                // the button's height.
                int w = image.getIntrinsicWidth() > 0 ? image.getIntrinsicWidth() : rect.height() / 3;
                int h = image.getIntrinsicHeight() > 0 ? image.getIntrinsicHeight() : rect.height() / 3;
                // With text as well, the image ends at the centre line so the text can go below
                // it; on its own it is centred.
                int top = text == null ? centerY - h / 2 : centerY - h;
                image.setBounds(rect.centerX() - w / 2, top, rect.centerX() + w / 2, top + h);
                image.draw(c);
            }
            if (text != null) {
                // ascent is negative, so with no image this centres the text's ascent-to-descent
                // box; with an image the text starts 4 px below the centre.
                float baseline = image == null ? centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2
                        : centerY - mTextPaint.ascent() + 4;
                c.drawText(text, rect.centerX(), baseline, mTextPaint);
            }
        }
    }

    /** The given adapter's rows followed by the footer views. */
    private class FooterAdapter extends Adapter<ViewHolder> {
        /**
         * Footer i gets view type FOOTER_TYPE + i, so onCreateViewHolder can pick the view back
         * out of mFooterViews.
         */
        static final int FOOTER_TYPE = Integer.MAX_VALUE - 1000;
        private final Adapter mAdapter;
        private final AdapterDataObserver mDataObserver;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter adapter) {
            mAdapter = adapter;
            mDataObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Positions are passed on unchanged because the wrapped rows come first, at
                    // the same positions.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is passed on as a full change.
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Listens only while attached, so the original adapter's updates reach the list
            // through this wrapper.
            mAdapter.registerAdapterDataObserver(mDataObserver);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }

        @Override
        public int getItemViewType(int position) {
            int count = mAdapter.getItemCount();
            return position < count ? mAdapter.getItemViewType(position) : FOOTER_TYPE + position - count;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= FOOTER_TYPE) {
                View footer = mFooterViews.get(viewType - FOOTER_TYPE);
                // A view can have one parent, so the footer is taken off any list it was in
                // before, such as one from an earlier wrapper.
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                return new ViewHolder(footer) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footer views are shown as they are and need no binding.
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + mFooterViews.size();
        }
    }
}
