/*
 * Drives a firmware-upgrade screen whose layout switches between a few states according to integer
 * codes that a CloudUpgradePresenter reports through ErrorMessageView callbacks. The presenter is
 * built in initPresenter with this activity passed for both constructor arguments. It receives the
 * launch intent in initData and is released in onDestroy. The text callbacks fill single labels,
 * while showErrorCode decides which of the status, progress, content and tip views are visible.
 * Both a tap on the status label and a code-4 report open dialogs that can ask the presenter to
 * stop its player.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ability.ErrorMessageView;
import ability.PlayerPresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.CloudUpgradePresenter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import resources.R;

/**
 * T is fixed by initPresenter, which always stores a CloudUpgradePresenter in mPresenter through
 * an unchecked cast to T.
 */
public class LocalUpgradeActivity<T extends PlayerPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, ErrorMessageView {

    private TextView hintText;
    private TextView titleText;
    private TextView detailText;
    private TextView statusText;
    private View progressLayout;
    private ProgressBar progressBar;
    private TextView warningText;
    private RelativeLayout contentLayout;
    private TextView tipText;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_local_upgrade);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new CloudUpgradePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ImageView back = (ImageView) findViewById(R.id.back_iv);
        back.setBackgroundResource(R.drawable.actionbar_back_btn);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.update_device_firmware_title);

        // These references are assigned only here, so showErrorCode and the show* callbacks must
        // not arrive before initView has run.
        hintText = (TextView) findViewById(R.id.hint_text_tv);
        titleText = (TextView) findViewById(R.id.title_text_tv);
        detailText = (TextView) findViewById(R.id.detail_text_tv);
        statusText = (TextView) findViewById(R.id.status_tv);
        // Tapping the status label opens the confirm-to-stop dialog handled in onClick.
        statusText.setOnClickListener(this);
        progressLayout = findViewById(R.id.update_progress_ll);
        progressBar = (ProgressBar) (findViewById(R.id.pb_progress));
        warningText = (TextView) (findViewById(R.id.progress_text_tv));
        contentLayout = (RelativeLayout) findViewById(R.id.progress_rl);
        tipText = (TextView) findViewById(R.id.tip_text_tv);
    }

    @Override
    public void showErrorCode(int error) {
        // Each known code sets a whole visibility pattern for the status, progress and content
        // areas and the tip; any code other than the six handled here changes nothing.
        if (error == 1000) {
            statusText.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
        } else if (error == 0) {
            statusText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
        } else if (error == 1) {
            contentLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            warningText.setText(getResources().getString(R.string.device_firmware_please_not_fowce_close));
            progressBar.setProgress(0);
        } else if (error == 2) {
            progressLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        } else if (error == 3) {
            statusText.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(R.string.update_file_transfered);
            hintText.setText(mPresenter.getPlayerUrl());
        } else if (error == 4) {
            showStopDialog();
        }
    }

    /**
     * Positive action of the stop dialog; the null check still lets the dialog close when no
     * presenter is set.
     */
    private void stopPlayerFromDialog(CommonAlertDialog dialog, int which) {
        if (null != mPresenter) {
            mPresenter.stopPlayer();
        }
        dialog.dismiss();
    }

    /**
     * The negative action closes the whole activity, not just the dialog.
     */
    private void closeFromDialog(CommonAlertDialog dialog, int which) {
        finish();
    }

    private void showStopDialog() {
        // The dialog cannot be cancelled, so the user must either stop the player or leave the
        // screen.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this).setMessage(R.string.local_upgrade_stop_tip)
                .setPositiveBtnTextColor(getResources().getColor(R.color.common_main_color_03))
                .setPositiveButton(R.string.confirm, (dialog, which) -> stopPlayerFromDialog(dialog, which))
                .setNegativeButton(R.string.common_cancle, (dialog, which) -> closeFromDialog(dialog, which))
                .setCancelable(false);
        builder.showTitle(true);
        builder.show();
    }

    @Override
    public void showErrorTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void showErrorDetail(String detail) {
        detailText.setText(detail);
    }

    @Override
    public void showWarningText(String text) {
        warningText.setText(text);
    }

    @Override
    public void showHintText(String text) {
        hintText.setText(text);
    }

    /**
     * Despite the callback's name, the value is applied as the progress bar's position.
     */
    @Override
    public void showErrorIcon(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void showStatusText(String text, int visibility) {
        statusText.setText(text);
        statusText.setVisibility(visibility);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. The status label opens a confirm dialog whose cancel button only
        // dismisses it and whose confirm button asks the presenter to stop its player.
        int resId = v.getId();
        if (resId == R.id.back_iv) {
            finish();
        } else if (resId == R.id.status_tv) {
            (new CommonAlertDialog.Builder(this)).setMessage(R.string.bottom_cancle_tip)
                    .setNegativeButton(R.string.common_cancle, new CommonAlertDialog.OnClickListener() {

                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.confirm, new CommonAlertDialog.OnClickListener() {

                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            mPresenter.stopPlayer();
                        }
                    }).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has done its own teardown.
        mPresenter.release();
    }
}
