/*
 * Bottom-anchored dialog that edits a channel's name and hands the accepted value to a
 * RenameListener; it never contacts the server itself. Input passes through two filters in turn:
 * the first strips characters that ChannelNameHelper.isIllegalChar rejects, and the second cuts
 * the text at 63 UTF-8 bytes. A text watcher keeps the confirm button enabled only while the
 * normalized text passes isValidName. submitName repeats that check, skips the callback when the
 * name is unchanged, and dismisses once the name is accepted. showDialog is the only way to open
 * it, because the constructor is private.
 */
package com.mm.android.playphone.preview.camera;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mm.android.care.common.R;
import com.mm.android.care.common.entity.cloud.ChannelEntity;

import resources5.LayoutRes2;
import resources5.ViewIds;

/** Dialog for renaming a channel. */
public class RenameChannelDialog extends Dialog {

    private EditText nameInput;

    private TextView errorText;

    private TextView confirmButton;

    private final ChannelEntity channelEntity;

    private final RenameListener listener;

    private RenameChannelDialog(@NonNull Context context, @NonNull ChannelEntity channelEntity,
                                RenameListener listener) {
        super(context);
        this.channelEntity = channelEntity;
        this.listener = listener;
    }

    private void initViews() {
        // 初始化控件
        nameInput = findViewById(ViewIds.renameNameInput);
        confirmButton = findViewById(ViewIds.renameConfirmButton);
        errorText = findViewById(ViewIds.renameErrorText);
        View cancelButton = findViewById(ViewIds.renameCancelButton);

        // 取消按钮
        cancelButton.setOnClickListener(v -> onCancelClick(v));

        // 填充当前名称
        String currentName = channelEntity.getName();
        // Filters run in array order, so illegal characters are removed before bytes are counted.
        // They are set before setText, so the pre-filled name is filtered too.
        nameInput.setFilters(new InputFilter[]{createIllegalCharFilter(), ChannelNameHelper.createNameFilter()});
        nameInput.setText(TextUtils.isEmpty(currentName) ? "" : currentName);
        // Puts the cursor at the end of the pre-filled name.
        nameInput.setSelection(nameInput.getText().length());

        // 输入监听
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides an error message shown by an earlier submit.
                errorText.setVisibility(View.GONE);
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // 确认按钮
        confirmButton.setOnClickListener(v -> onConfirmClick(v));

        // Sets the initial button state, because the watcher runs only on later edits.
        updateConfirmButton();

        // 自动聚焦并弹出键盘
        nameInput.postDelayed(() -> focusInput(), 100);
    }

    // 创建非法字符过滤器
    private InputFilter createIllegalCharFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source == null || source.length() == 0) {
                    return null;
                }

                // The builder is created only at the first illegal character, seeded with the
                // legal text before it, and after that legal characters are appended. Example:
                // typing ab*c yields abc, while input with no illegal character returns null and
                // is kept as typed.
                StringBuilder builder = null;
                for (int index = start; index < end; index++) {
                    char c = source.charAt(index);
                    if (ChannelNameHelper.isIllegalChar(c)) {
                        if (builder == null) {
                            builder = new StringBuilder(source.subSequence(start, index));
                        }
                    } else if (builder != null) {
                        builder.append(c);
                    }
                }

                return builder == null ? null : builder.toString();
            }
        };
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        submitName();
    }

    /**
     * Show the rename dialog.
     *
     * @param context        context
     * @param channelEntity  the channel to rename
     * @param listener       rename listener, may be null
     */
    public static void showDialog(@NonNull Context context, @NonNull ChannelEntity channelEntity, RenameListener listener) {
        new RenameChannelDialog(context, channelEntity, listener).show();
    }

    // 显示错误文案
    private void showError(String text) {
        errorText.setText(text);
        errorText.setVisibility(View.VISIBLE);
    }

    // 请求焦点并弹出软键盘
    private void focusInput() {
        if (nameInput == null) {
            return;
        }
        nameInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // 保存名称
    private void submitName() {
        // The submitted name is the normalized one, so whitespace runs are collapsed and the ends
        // trimmed before validation and comparison.
        String name = ChannelNameHelper.normalizeName(nameInput.getText().toString());
        if (!ChannelNameHelper.isValidName(name)) {
            showError(getContext().getString(R.string.emptyDeviceName));
            return;
        }
        // An unchanged name closes the dialog without calling the listener.
        if (name.equals(channelEntity.getName())) {
            dismiss();
            return;
        }
        // With a null listener the dialog still closes and the name is discarded.
        if (listener != null) {
            listener.onRename(channelEntity, name);
        }
        dismiss();
    }

    // 更新保存按钮可用状态
    private void updateConfirmButton() {
        String name = ChannelNameHelper.normalizeName(nameInput.getText().toString());
        boolean enabled = ChannelNameHelper.isValidName(name);
        confirmButton.setEnabled(enabled);
        // The text colour follows the same validity result that enables the button.
        int color = ContextCompat.getColor(getContext(), enabled ? R.color.HDUIColorMWPicker : R.color.color_frame_86909c);
        confirmButton.setTextColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化弹窗容器
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 直接加载弹窗布局
        setContentView(LayoutInflater.from(getContext()).inflate(LayoutRes2.renameChannelDialog, null, false));

        Window window = getWindow();
        if (window != null) {
            // The transparent window background leaves the layout's own background visible. The
            // window spans the full width at the bottom, with half dimming behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 设置宽高
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            // The window resizes when the keyboard opens and asks for the keyboard to be shown on
            // entry.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // 初始化控件
        initViews();
    }

    public interface RenameListener {
        void onRename(ChannelEntity channelEntity, String newName);
    }
}
