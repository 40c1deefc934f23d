/*
 * Names the presenter role as PlayPresenterExt, adding no calls.
 */
package play.ui;

public interface PlayPresenterBase extends PlayPresenterExt {

}
