/*
 * Holds enter and exit animation resource ids next to the values they started from. getDefault
 * builds a fresh instance from the enter_anim and exit_anim resources on each call.
 */
package config3;

import androidx.annotation.AnimRes;

import res.R;

public class TransitionAnim {
    @AnimRes
    public int enterAnimDefault;
    @AnimRes
    public int exitAnimDefault;
    @AnimRes
    public int enterAnim;
    @AnimRes
    public int exitAnim;

    public TransitionAnim(@AnimRes int enterAnimDefault, @AnimRes int exitAnimDefault) {
        this.enterAnimDefault = enterAnimDefault;
        this.exitAnimDefault = exitAnimDefault;
        this.enterAnim = enterAnimDefault;
        this.exitAnim = exitAnimDefault;
    }

    public static TransitionAnim getDefault() {
        return new TransitionAnim(R.anim.enter_anim, R.anim.exit_anim);
    }
}
