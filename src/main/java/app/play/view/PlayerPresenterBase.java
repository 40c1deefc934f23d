package app.play.view;

//播放基类presenter
public interface PlayerPresenterBase extends PlayPresenter {
}
