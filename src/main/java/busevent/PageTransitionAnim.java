package busevent;

/**
 * Asks the shell to open the site list page.
 */
public class PageTransitionAnim {
}
