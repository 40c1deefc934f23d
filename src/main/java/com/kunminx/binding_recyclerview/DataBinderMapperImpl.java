/*
 * Data-binding mapper that registers no layouts: its tag-flag table and layout-name map are empty
 * and its only binding-resource id is 0, named "_all". collectDependencies returns one extra
 * mapper, the base adapters one. Here getLayoutId yields 0 for every tag and both getDataBinder
 * overloads return null.
 */
package com.kunminx.binding_recyclerview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * Empty, so tagFlags.get returns SparseIntArray's default 0 for any layoutId and the tag
     * checks below are skipped.
     */
    private static final SparseIntArray tagFlags = new SparseIntArray(0);

    /**
     * Holder class: brIds is filled by its static initializer when BrIdMap is first used, on the
     * first convertBrIdToString call.
     */
    private static class BrIdMap {
        static final SparseArray<String> brIds = new SparseArray<String>(1);

        static {
            brIds.put(0, "_all");
        }
    }


    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0 gives null, as SparseArray.get does for a missing key.
        String id = BrIdMap.brIds.get(localId);
        return id;
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layouts = new HashMap<String, Integer>(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        int localizedLayoutId = tagFlags.get(layoutId);
        // Only layouts flagged above 0 need a tag; a flagged view with a null tag throws
        // RuntimeException.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layouts.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagFlags.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
