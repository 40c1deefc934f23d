/*
 * Shows a dialog fragment about a user improvement plan with a close button, an underlined link,
 * an action button and a reminder checkbox. The view is inflated from the stored context when it
 * is non-null, otherwise from the fragment's own context. Link and action clicks are forwarded to
 * the listeners held in fields when they are set. Each checkbox toggle is written to shared
 * preferences at once. The dialog cannot be cancelled by the user, so closeDialog, which clears
 * the stored context before dismissing, is the way out.
 */
package com.mm.android.devicemodule.devicemanager_phone.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.SharePreferenceEngine;

import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class UserImprovementPlanDialog extends BaseDialogFragment {
    private Context context;
    private View.OnClickListener linkClickListener;
    private View.OnClickListener actionClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog. Removing the title must
        // happen before the dialog's content is set, which follows onCreateView.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LayoutInflater inflaterSrc = context != null ? LayoutInflater.from(context) : LayoutInflater.from(getContext());
        View view = inflaterSrc.inflate(ResourceIds2.dialogUserImprovementPlan, null, false);
        // Back presses and outside taps no longer dismiss the dialog, leaving the close button as
        // the in-dialog exit.
        setCancelable(false);
        initView(view);
        initData();
        bindEvent();
        return view;
    }

    private void initView(View view) {
        View closeButton = view.findViewById(ResourceIds.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        TextView linkTextView = view.findViewById(ResourceIds.linkText);
        // The <u> markup becomes an underline span through Html.fromHtml, so only the appended
        // ">>" is marked up here.
        String charStr = getResources().getString(StringRes2.userImprovementPlanLink) + "<u>>></u>";
        linkTextView.setText(Html.fromHtml(charStr));
        // setFlags replaces every paint flag with underline, so the next line must OR
        // anti-aliasing back in afterwards; swapping the two lines would drop anti-aliasing.
        linkTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkTextView.getPaint().setFlags(linkTextView.getPaint().getFlags() | Paint.ANTI_ALIAS_FLAG);
        linkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linkClickListener != null) {
                    linkClickListener.onClick(view);
                }
            }
        });
        View actionView = view.findViewById(ResourceIds.actionButton);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionClickListener != null) {
                    actionClickListener.onClick(view);
                }
            }
        });
        CheckBox checkBox = view.findViewById(ResourceIds.remindCheckBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every toggle is saved immediately, so unchecking stores false rather than
                // leaving the earlier true value.
                SharePreferenceEngine.setRemindStatus(compoundButton.getContext(), b);
            }
        });
    }

    private void initData() {

    }

    private void bindEvent() {

    }

    public void closeDialog() {
        // The context is cleared first, so the fragment stops holding it, and any later inflation
        // falls back to getContext().
        context = null;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
