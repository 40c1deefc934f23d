package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract with seven setters that fill an error area with a code, title, icon resource id,
 * detail, warning, hint, or status text with a visibility value.
 */
public interface ErrorMessageView extends IBaseView {
	void showErrorCode(int code);

	void showErrorTitle(String title);

	void showErrorIcon(int iconId);

	void showErrorDetail(String detail);

	void showWarningText(String text);

	void showHintText(String text);

	void showStatusText(String text, int visibility);
}
