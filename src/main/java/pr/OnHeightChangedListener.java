package pr;

/**
 * The height listener that the drag panel (com.ralrevel.play.view.DragConstraintLayout) takes; the
 * panel neither keeps nor calls it, so it has no members yet.
 */
public interface OnHeightChangedListener {
}
