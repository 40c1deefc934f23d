package com.mm.android.unifiedapimodule.listener;

/**
 * The states of a talk that the play module's TalkerManager reports to whoever started it.
 * Success and stop are optional to listen to.
 */
public interface TalkerStateListener {

    default void onTalkSuccess() {
    }

    void onTalkFail();

    void onNoTalkAbility();

    void onTalkBusyLine();

    default void onTalkStop() {
    }

    /** The talk failed with the given error code; type is the talk's result type. */
    void onTalkResult(String error, int type);
}
