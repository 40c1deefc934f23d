package busevent;

/**
 * Asks the shell to tell Flutter to refresh its network page.
 */
public class ReFreshEvent {
}
