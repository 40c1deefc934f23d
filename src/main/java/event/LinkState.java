package event;

/**
 * The message that the base screens of com.talberel.uicommonlib.base receive on the event bus and
 * hand to handleMessageEvent; they read nothing on it, so it has no members yet.
 */
public class LinkState {
}
