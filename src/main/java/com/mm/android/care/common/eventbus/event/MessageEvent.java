/*
 * Carries a message string with an action name, a flag for whether it came from tapping a
 * notification, and a delay in milliseconds.
 */
package com.mm.android.care.common.eventbus.event;

public class MessageEvent {

    private final String message;
    /**
     * Defaults to "push_message" unless the three-argument constructor or setMsgAction sets
     * another action.
     */
    private String msgAction = "push_message";
    private boolean isNotification;
    /**
     * Stays zero unless setDelayMs is called, since no constructor takes a delay.
     */
    private long delayMs = 0L;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, String msgAction, boolean isNotification) {
        this.message = message;
        this.msgAction = msgAction;
        this.isNotification = isNotification;
    }

    /**
     * @param isNotification The message from click notification or not
     */
    public MessageEvent(String message, boolean isNotification) {
        this.message = message;
        this.isNotification = isNotification;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgAction() {
        return msgAction;
    }

    /**
     * Reads isNotification, which is false unless a constructor passed true.
     */
    public boolean isClickNotification() {
        return isNotification;
    }

    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    public void setMsgAction(String msgAction) {
        this.msgAction = msgAction;
    }
}
