/*
 * Collects a name for a new area and hands it to AreaAddPresenter when save is tapped. The name
 * field drops emoji through a WordInputFilter, and blank or whitespace-only names are refused with
 * a toast. refreshList, the RefreshView2 callback, pops this page off the back stack, and the back
 * button uses it too.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.RefreshView2;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.WordInputFilter;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;

import app.devicesetup2.AreaAddPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

public class AddDetectorStep7CreateAreaFragment extends BaseMvpFragment<AreaAddPresenter<AddDetectorStep7CreateAreaFragment>>
        implements View.OnClickListener, RefreshView2 {

    private View rootView;

    private DmssClearPasswordEditText nameEditText;

    public static AddDetectorStep7CreateAreaFragment newInstance() {
        AddDetectorStep7CreateAreaFragment fragment = new AddDetectorStep7CreateAreaFragment();
        return fragment;
    }

    /**
     * Does nothing when the fragment has no fragment manager, so a late callback on a detached
     * page does not crash.
     */
    @Override
    public void refreshList() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * No arguments are passed to this page, so there is nothing to load.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new AreaAddPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        TextView titleView = view.findViewById(IdRes2.title_center);
        titleView.setText(StringResourceIds.area_title);

        ImageView backImageView = view.findViewById(IdRes2.title_left);
        backImageView.setBackgroundResource(DrawableRes2.title_back);
        backImageView.setOnClickListener(this);

        TextView rightTextView = view.findViewById(IdRes2.title_right_text);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(StringResourceIds.save);

        rightTextView.setOnClickListener(this);

         nameEditText = view.findViewById(IdRes2.area_name);
        //过滤表情
        InputFilter inputFilter = new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]");
        // setFilters replaces every filter already on the field, including any length limit from
        // the layout, so the emoji filter is the only one left.
        nameEditText.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == IdRes2.title_left){
            refreshList();
        } else if(viewId == IdRes2.title_right_text){
            // The name is trimmed before both the check and the send: "  " becomes empty and shows
            // a toast, while " Kitchen " is saved as Kitchen.
            if(nameEditText.getText().toString().trim().isEmpty()){
                showToastInfo(StringResourceIds.area_name_empty, Toast.LENGTH_SHORT);
                return;
            }
            if(nameEditText.getText() != null && !nameEditText.getText().toString().trim().isEmpty()){
                ((AreaAddPresenter)mPresenter).addArea(nameEditText.getText().toString().trim());
            } else {
                showToastInfo(StringResourceIds.area_name_empty, Toast.LENGTH_SHORT);
            }
        }
    }


    /**
     * Builds the view once, like the other setup pages; a returning rootView is detached from its
     * old parent and reused without rerunning initPresenter, initView or initData.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.fragment_detector_create_area, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }
}
