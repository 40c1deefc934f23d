package com.ralrevel.common;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class TransitionAnims {
    public static final int enterAnim = com.zalletia.R.anim.enter_anim;
    public static final int exitAnim = com.zalletia.R.anim.exit_anim;
}
