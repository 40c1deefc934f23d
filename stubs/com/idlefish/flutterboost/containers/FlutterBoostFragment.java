// Stand-in for FlutterBoost's fragment container (com.idlefish.flutterboost; no registry serves
// it). It renders no Flutter page: its view is a plain empty FrameLayout, and it attaches the
// FlutterBoost engine (when set up) to its activity so that activity-aware plugins get it.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.Map;

public class FlutterBoostFragment extends Fragment {
    private String url;
    private Map<String, Object> urlParams;
    private boolean attachEngineToActivity = true;

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getUrlParams() {
        return urlParams;
    }

    public FlutterEngine getFlutterEngine() {
        return FlutterBoost.instance().getEngine();
    }

    /** Whether the page counts as shown. */
    public boolean needShow() {
        return !isHidden();
    }

    /** The absent Dart page would pop itself; here back closes the activity. */
    public void onBackPressed() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FlutterEngine engine = getFlutterEngine();
        if (attachEngineToActivity && engine != null) engine.attachToActivity(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String url;
        private Map<String, Object> urlParams;
        private boolean attachEngineToActivity = true;

        public CachedEngineFragmentBuilder() {
            this(FlutterBoostFragment.class);
        }

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> urlParams) {
            this.urlParams = urlParams;
            return this;
        }

        public CachedEngineFragmentBuilder shouldAttachEngineToActivity(boolean attach) {
            attachEngineToActivity = attach;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            FlutterBoostFragment fragment;
            try {
                fragment = fragmentClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not create " + fragmentClass.getName(), e);
            }
            // The values go into fields here rather than into the fragment's arguments as in
            // FlutterBoost. So a fragment that the system recreates from saved state has a null
            // url and null params, and it attaches the engine again whenever one is set up.
            fragment.url = url;
            fragment.urlParams = urlParams;
            fragment.attachEngineToActivity = attachEngineToActivity;
            return (T) fragment;
        }
    }
}
