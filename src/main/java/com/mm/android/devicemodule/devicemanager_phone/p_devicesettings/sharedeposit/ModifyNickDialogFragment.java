/*
 * Shows a dialog for editing a nickname, backed by a NicknamePresenter created with this fragment
 * and its activity. Typed text passes through a character filter and a length cap of 32. Confirm
 * stays disabled and half transparent until the trimmed text is non-empty. Confirm passes the
 * trimmed text to the presenter's setTitle, and the ClosableView callback closeView dismisses the
 * dialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ability.ClosableView;
import ability.TitlePresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.NicknamePresenter;
import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment;
import com.mm.android.mobilecommon.utils.NameLengthFilter;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class ModifyNickDialogFragment<T extends TitlePresenter> extends BaseMvpDialogFragment<T> implements View.OnClickListener, ClosableView, TextWatcher {

    private ClearPasswordEditText nickEditText;
    private TextView confirmButton;
    private TextView tipView;

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T; onClick relies only on setTitle from TitlePresenter.
        mPresenter = (T) new NicknamePresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        View canceView = view.findViewById(ResourceIds.nick_cancel_button);
        canceView.setOnClickListener(this);
        confirmButton = (TextView) view.findViewById(ResourceIds.nick_confirm_button);
        confirmButton.setOnClickListener(ModifyNickDialogFragment.this);
        // Starts disabled at half alpha because the field begins empty; afterTextChanged keeps
        // these in step with the text.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.5f);
        nickEditText = (ClearPasswordEditText) view.findViewById(ResourceIds.nick_edit_text);
        // The first filter's pattern matches any character that is not an ASCII letter, digit,
        // hyphen, underscore, @ or in the range u4e00–u9fa5. NameLengthFilter caps the name at 32.
        nickEditText.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@]"), new NameLengthFilter(32)});
        nickEditText.addTextChangedListener(ModifyNickDialogFragment.this);
        tipView = (TextView) view.findViewById(ResourceIds.nick_tip_text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.nick_confirm_button) {
            // The trimmed text is sent without further checks here, since confirm can only be
            // enabled when it is non-empty.
            mPresenter.setTitle(nickEditText.getText().toString().trim());
        } else if (id == ResourceIds.nick_cancel_button) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fully transparent window background lets the inflated layout draw its own dialog
        // shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return inflater.inflate(ResourceIds2.dialog_modify_nick, container, false);
    }

    @Override
    public void closeView() {
        dismiss();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Asks for the soft keyboard to be shown and pans the window rather than resizing it,
            // so the dialog stays in place while typing.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty, so it leaves confirm disabled.
        if (s.toString().trim().length() > 0) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1f);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.5f);
        }
    }
}
