package busevent;

/**
 * Asks the shell to tell Flutter to refresh its device lists.
 */
public class DevFlushEvent {
}
