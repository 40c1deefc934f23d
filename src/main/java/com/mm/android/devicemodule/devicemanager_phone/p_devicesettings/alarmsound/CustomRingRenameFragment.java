/*
 * Edits a name in a single text field and hands it to the presenter. The title, hint and failure
 * message switch to a file-name variant when the arguments carry RelateType "reply". initPresenter
 * builds a RingUploadPresenter, feeds it the fragment arguments and keeps it as mPresenter.
 * Tapping save runs a local empty check and then calls the presenter through its
 * PasswordCheckPresenter methods. The presenter answers through onSuccess, which marks the host
 * activity RESULT_OK and closes it shortly after, or onFailed, which shows a toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ability.PasswordCheckPresenter;
import ability.SimpleView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingUploadPresenter;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.NameLengthUTFFilter;
import com.mm.android.mobilecommon.utils.WordInputFilter;

import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class CustomRingRenameFragment<T extends PasswordCheckPresenter> extends BaseMvpFragment<T> implements SimpleView, View.OnClickListener {

    private TextView titleView;
    private EditText nameEdit;
    private final int maxTitleLength = 63;
    /**
     * Limit given to NameLengthUTFFilter in both filter sets built in initView; how length is
     * counted is up to that filter.
     */
    private final int maxNameLength = 32;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(Layouts.d_common_fragment_edit_cloud_config_operate, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initTitleBar(view);
        initData();

    }

    @Override
    protected void initData(){

    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initPresenter(){
        // trySaveName casts mPresenter to PasswordCheckPresenter, so the presenter stored here has
        // to be one or those casts fail at runtime.
        RingUploadPresenter<?, ?> ringUploadPresenter = new RingUploadPresenter<>(this);
        mPresenter = (T) ringUploadPresenter;
        // Passes on the same arguments the fragment reads RelateType from; getArguments may return
        // null when none were set.
        ringUploadPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initView(View view){

        titleView = view.findViewById(Ids.f_common_cloud_config_label);
        titleView.setText(Strings.user_fragment_ringtones_ringlistfragment_menu_rename);

        nameEdit = view.findViewById(Ids.f_common_cloud_config_edit);
        String hintText = getHintText();
        nameEdit.setHint(hintText);
        InputFilter wordFilter = new WordInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_]");
        InputFilter filter = new NameLengthUTFFilter(maxNameLength);
        // Filters run in array order, so the character filter acts on the text before the length
        // filter does.
        nameEdit.setFilters(new InputFilter[]{wordFilter, filter});

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("RelateType")) {
            String relate = bundle.getString("RelateType");
            if ("reply".equalsIgnoreCase(relate)) {
                wordFilter = new WordInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@]");
                filter = new NameLengthUTFFilter(maxNameLength);
                // Replaces the whole filter array set above rather than adding to it.
                nameEdit.setFilters(new InputFilter[]{wordFilter, filter});
            }
        }
        nameEdit.requestFocus();
        // Puts the cursor after any existing text; with an empty field this is position 0.
        nameEdit.setSelection(nameEdit.getText().toString().length());
        showSoftKeyBoardWidthViewFocus(nameEdit);
    }

    @Override
    public void onSuccess() {
        FragmentActivity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);
        // Only the finish is delayed by 500 ms. The activity is looked up again inside the
        // runnable because the fragment may be detached by then, in which case getActivity returns
        // null and nothing is finished.
        nameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity current = getActivity();
                if (current != null) {
                    current.finish();
                }
            }
        }, 500);
    }

    @Override
    public void onFailed() {
        // Ring-rename failure text by default, replaced by the document-change failure text in
        // reply mode.
        String message = getString(Strings.common_msg_ring_rename_fail);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("RelateType")) {
            String relate = bundle.getString("RelateType");
            if ("reply".equalsIgnoreCase(relate)) {
                message = getString(Strings.common_msg_change_document_fail);
            }
        }
        showToastInfo(message);
    }

    protected void initTitleBar(View root){
        TextView t = root.findViewById(Ids.f_common_tv_header_title);
        t.setText(getTitleText());
        ImageView backView = root.findViewById(Ids.f_common_iv_header_back);
        backView.setOnClickListener(this);
        backView.setBackgroundResource(Drawables.d_common_ic_head_back_arrow_blue);
        TextView saveView = root.findViewById(Ids.f_common_tv_header_menu);
        saveView.setVisibility(View.VISIBLE);
        saveView.setText(Strings.common_common_btn_save);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Ids.f_common_iv_header_back) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            hideSoftKeyBoard();
            // With more than one back-stack entry only this fragment is popped; a count of 1 or 0
            // closes the whole activity.
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                activity.finish();
            }
        } else if (id == Ids.f_common_tv_header_menu) {
            hideSoftKeyBoard();
            submitRename();
        }
    }

    private void submitRename() {
        boolean checkComplete = trySaveName();
        if (!checkComplete) {
            toast(Strings.common_msg_empty_ring_name);
        }
    }

    /**
     * 本地校验用户输入，名称为空时返回 false
     */
    private boolean trySaveName() {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        // If the presenter already accepts the name, nothing is handed to it and the method still
        // returns true, so no toast appears. Otherwise the name goes to verifyPassword. Only an
        // empty name makes the method return false.
        boolean nameExists = ((PasswordCheckPresenter) mPresenter).isPasswordValid(name);
        if (nameExists) {
            return true;
        }
        ((PasswordCheckPresenter) mPresenter).verifyPassword(name);
        return true;
    }

    private String getTitleText() {
        // Same RelateType check as getHintText and onFailed; a missing key or any value other than
        // reply (case-insensitive) keeps the ring-rename text.
        String titleText = getString(Strings.user_fragment_ringtones_ringlistfragment_menu_rename);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("RelateType")) {
            String relate = bundle.getString("RelateType");
            if ("reply".equalsIgnoreCase(relate)) {
                titleText = getString(Strings.common_common_change_history_file_name);
            }
        }
        return titleText;
    }

    private String getHintText() {
        String hintText = getString(Strings.common_msg_empty_ring_name);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("RelateType")) {
            String relate = bundle.getString("RelateType");
            if ("reply".equalsIgnoreCase(relate)) {
                hintText = getString(Strings.common_msg_input_history_file_name_hint);
            }
        }
        return hintText;
    }

}
