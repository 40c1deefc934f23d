/*
 * A five-star rating row that inflates a small layout, shows a chosen number of stars with the _n
 * drawable, and accepts taps only while enabled. Taps are ignored until setClickAbility(true) is
 * called. Each accepted tap disables taps again, redraws the stars up to the one tapped, then
 * reports that count to the listener if one is set. Callers therefore need to re-enable the row
 * before every further rating.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;

public class StarEvaluateSmall extends RelativeLayout implements View.OnClickListener {

    private ImageView star1, star2, star3, star4, star5;
    private OnStarClickListener mListener;

    /**
     * Gates onClick. It starts false in init and is cleared on every accepted tap.
     */
    private boolean mClickAbility;


    public StarEvaluateSmall(Context context) {
        super(context);
        init(context);
    }

    public StarEvaluateSmall(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarEvaluateSmall(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here. Inflating with this as the root attaches the layout's
     * children to this view, which must happen before findViewById can find the stars. Every star
     * then routes its clicks to onClick.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.stat_evaluate_small, this);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        // Taps start disabled, so a new row only displays stars until a caller enables it.
        mClickAbility = false;
    }

    /**
     * The first num stars get the _n drawable and the rest get _d. For example, 3 gives n, n, n,
     * d, d. Any value outside 1 to 5, including 0 or a negative, matches no branch and leaves the
     * current images unchanged.
     */
    private void setStarNum(int num) {
        if (num == 1) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
        } else if (num == 2) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
        } else if (num == 3) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
        } else if (num == 4) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_small_d);
        } else if (num == 5) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_small_n);
        }
    }

    @Override
    public void onClick(View view) {
        if (!mClickAbility) {
            return;
        }
        // This is cleared before the redraw and the callback. A second tap is therefore ignored,
        // while a listener that calls setClickAbility(true) from its callback still re-enables the
        // row.
        mClickAbility = false;
        // library resource ids are not constant, so no switch here
        int id = view.getId();
        if (id == R.id.star1) {
            setStarNum(1);
            // A missing listener only skips the report, because the stars have already been
            // redrawn.
            if (mListener == null) {
                return;
            }
            mListener.OnStarClickListenerResult(1);
        } else if (id == R.id.star2) {
            setStarNum(2);
            if (mListener == null) {
                return;
            }
            mListener.OnStarClickListenerResult(2);
        } else if (id == R.id.star3) {
            setStarNum(3);
            if (mListener == null) {
                return;
            }
            mListener.OnStarClickListenerResult(3);
        } else if (id == R.id.star4) {
            setStarNum(4);
            if (mListener == null) {
                return;
            }
            mListener.OnStarClickListenerResult(4);
        } else if (id == R.id.star5) {
            setStarNum(5);
            if (mListener == null) {
                return;
            }
            mListener.OnStarClickListenerResult(5);
        }
    }

    public void setClickAbility(boolean clickAbility) {
        mClickAbility = clickAbility;
    }

    /**
     * The index goes to setStarNum unchecked, so out-of-range values keep the current display.
     * This method does not change whether taps are accepted.
     */
    public void setCurStar(int index) {
        setStarNum(index);
    }


    /**
     * The listener may be null, because onClick checks it before each report.
     */
    public void setStarListener(OnStarClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the star count of an accepted tap, from 1 for star1 to 5 for star5.
     */
    public interface OnStarClickListener {
        void OnStarClickListenerResult(int num);
    }
}
