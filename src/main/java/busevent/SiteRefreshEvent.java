package busevent;

/**
 * Asks the shell to tell Flutter to refresh the site's device list.
 */
public class SiteRefreshEvent {
}
