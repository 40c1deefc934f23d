/*
 * Five-star rating widget. init inflates the star layout, wires each star to this click handler
 * and enables clicks. A click on star n fills stars 1 to n, empties the rest and reports n to the
 * OnStarClickListener. After that first click, further taps are ignored until
 * setClickAbility(true) is called. setCurStar applies a score to the display without notifying the
 * listener or changing click ability.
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

public class StarEvaluate extends RelativeLayout implements View.OnClickListener {

    private ImageView star1, star2, star3, star4, star5;
    private OnStarClickListener mListener;
    /**
     * Gate for onClick: set true by init and cleared by the first accepted click.
     */
    private boolean mClickAbility;

    public StarEvaluate(Context context) {
        super(context);
        init(context);
    }

    public StarEvaluate(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarEvaluate(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.stat_evaluate, this);
        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        star4 = (ImageView) findViewById(R.id.star4);
        star5 = (ImageView) findViewById(R.id.star5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        mClickAbility = true;
    }

    /**
     * Sets stars 1 to num to message_fault_star_evaluated_n and the rest to
     * message_fault_star_evaluated_d. For num 3, star1 to star3 get the _n image and star4 and
     * star5 get _d. Values outside 1 to 5, such as 0 or 6, match no branch and leave every star as
     * it was, so this method cannot show zero filled stars.
     */
    private void setStarNum(int num) {
        if (num == 1) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_d);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_d);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_d);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_d);
        } else if (num == 2) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_d);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_d);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_d);
        } else if (num == 3) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_d);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_d);
        } else if (num == 4) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_d);
        } else if (num == 5) {
            star1.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star2.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star3.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star4.setImageResource(R.drawable.message_fault_star_evaluated_n);
            star5.setImageResource(R.drawable.message_fault_star_evaluated_n);
        }
    }

    @Override
    public void onClick(View view) {
        if(!mClickAbility){
            return;
        }
        // Cleared before dispatch, so a second tap, even on a different star, is ignored and the
        // first choice stays shown.
        mClickAbility = false;
        if (view.getId() == R.id.star1) {
            setStarNum(1);
            // Without a listener the stars still update; only the callback is skipped.
            if(mListener == null){
                return;
            }
            mListener.OnStarClickListenerResult(1);
        } else if (view.getId() == R.id.star2) {
            setStarNum(2);
            if(mListener == null){
                return;
            }
            mListener.OnStarClickListenerResult(2);
        } else if (view.getId() == R.id.star3) {
            setStarNum(3);
            if(mListener == null){
                return;
            }
            mListener.OnStarClickListenerResult(3);
        } else if (view.getId() == R.id.star4) {
            setStarNum(4);
            if(mListener == null){
                return;
            }
            mListener.OnStarClickListenerResult(4);
        } else if (view.getId() == R.id.star5) {
            setStarNum(5);
            if(mListener == null){
                return;
            }
            mListener.OnStarClickListenerResult(5);
        }
    }

    public interface OnStarClickListener {

        /**
         * Receives the chosen star count, from 1 to 5.
         */
        void OnStarClickListenerResult(int num);

    }

    public void setStarListener(OnStarClickListener listener) {
        mListener = listener;
    }

    /**
     * Changes the display only: no callback fires and mClickAbility is untouched. Scores outside 1
     * to 5 change nothing.
     */
    public void setCurStar(int score){
        setStarNum(score);
    }

    /**
     * Passing true lets the user pick again after a click has locked the widget; passing false
     * blocks clicks from the start.
     */
    public void setClickAbility(boolean clickAbility){
        mClickAbility = clickAbility;
    }
}
