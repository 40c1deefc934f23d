/*
 * Data-binding mapper with no layouts of its own: tagFlags and the layout map are empty and brIds
 * maps only 0 to "_all". Its one dependency is the base adapters mapper from collectDependencies.
 * getLayoutId answers 0 for any tag, and both getDataBinder overloads end by returning null.
 */
package com.kunminx.binding_state;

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
     * With no entries, tagFlags.get returns 0 for every layoutId, so no tag is ever required
     * below.
     */
    private static final SparseIntArray tagFlags = new SparseIntArray(0);

    /**
     * Lazy holder: the static block runs when BrIdMap is first touched, inside
     * convertBrIdToString.
     */
    private static class BrIdMap {
        static final SparseArray<String> brIds = new SparseArray<String>(1);

        static {
            brIds.put(0, "_all");
        }
    }


    @Override
    public String convertBrIdToString(int localId) {
        // Returns "_all" for 0 and null for every other id.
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
        // A view needs a tag only when its layout is flagged above 0; a missing tag then throws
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
        // Both a null tag and an unknown tag end in 0.
        Integer tmpVal = LayoutIdMap.layouts.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // Guards views[0] below: a null or empty array returns null at once.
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
