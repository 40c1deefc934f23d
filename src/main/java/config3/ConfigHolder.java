/*
 * Hands out the five settings objects and never returns null for any of them.
 */
package config3;

public class ConfigHolder {
    private PageConfig pageConfig;
    private Metrics metrics;
    private StyleAttrs style;
    private ViewAttrs view;
    private TransitionAnim transition;

    public PageConfig getPageConfig() {
        // An unset field yields a fresh default on each call that is never stored, so edits to it
        // are lost; the next three getters work the same way.
        return pageConfig == null ? new PageConfig() : pageConfig;
    }

    public Metrics getMetrics() {
        return metrics == null ? new Metrics() : metrics;
    }

    public StyleAttrs getStyle() {
        return style == null ? new StyleAttrs() : style;
    }

    public ViewAttrs getView() {
        return view == null ? new ViewAttrs() : view;
    }

    public TransitionAnim getTransition() {
        // Only the transition default is stored, so later calls share one instance.
        if (transition == null) {
            transition = TransitionAnim.getDefault();
        }
        return transition;
    }
}
