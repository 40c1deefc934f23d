// Stand-in for the data-binding page base of an architecture library that no registry serves (the
// tree's com/kunminx files are extras of it). Written from the pages built on it
// (com.lantavel.android.core.ui.page.BaseFragment and the popup bases), under the member names they
// call and override: Ra() makes the page's state holders as the page is created, La() gives its
// binding config, which onCreateView inflates and binds for the view's lifecycle, Fa() is that binding.
package com.kunminx.architecture.ui.page;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import config.BindingConfig;

public abstract class DataBindingFragment extends Fragment {
    private ViewDataBinding binding;

    protected abstract void Ra();

    protected abstract BindingConfig La();

    @Nullable
    protected ViewDataBinding Fa() {
        return binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ra();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BindingConfig config = La();
        binding = DataBindingUtil.inflate(inflater, config.getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(config.getVariableId(), config.getVariableValue());
        SparseArray<Object> params = config.getBindingParams();
        for (int i = 0; i < params.size(); i++) {
            binding.setVariable(params.keyAt(i), params.valueAt(i));
        }
        return binding.getRoot();
    }
}
