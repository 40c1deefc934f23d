package contract;

/**
 * The device time zone page as its presenter drives it (app.devicesetup3.TimeZonePresenter): the
 * zone, the summer time switch and range, loading, toasts, and leaving the page once saved.
 */
public interface TimeZoneView {
    void showLoading4();

    void hideLoading3();

    void showToastResId(int resId);

    void showToastMessage(String message, int duration);

    void showTimeZone(String timeZone);

    void showStartTime(String time);

    void showEndTime(String time);

    /** The time zone is saved: the page hands the summer time back and closes. */
    void saveSummerTime();

    void setSwitchOpen(boolean open);

    boolean isSwitchOpen();

    void setSummerTimeVisibility(int visibility);

    void showLoadError();
}
