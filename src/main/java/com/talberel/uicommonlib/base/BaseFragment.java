/*
 * Base fragment that mirrors the activity base. Subclasses supply the content view through
 * inflateView. Once the host activity exists, onActivityCreated runs initListeners and initData,
 * registers the optional local broadcast receiver and, if enabled, EventBus. onDestroy unregisters
 * the receiver, calls releaseResources and unregisters EventBus. onDetach nulls the framework's
 * private child fragment manager field through reflection.
 */
package com.talberel.uicommonlib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import helper.ClipRect;

import event.EventBusManager;

import event.LinkState;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    protected ClipRect helper;
    public Fragment fragment;
    private BroadcastReceiver receiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        helper = new ClipRect(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The saved state bundle is not passed on; inflateView sees only the inflater and the
        // container.
        return inflateView(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached before initData runs, which is the reverse of BaseActivity's
        // order, so data loading can already trigger them.
        initListeners();
        initData();
        registerBroadCast();
        if (isEventBusEnabled()) {
            EventBusManager.getInstance().register(this);
        }
    }

    protected abstract void initData();

    protected abstract void initListeners();


    protected abstract View inflateView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPaused();
    }

    protected void onPaused() {
    }

    protected void releaseResources() {
    }

    protected boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBroadCast();
        releaseResources();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear the child fragment manager through reflection
        try {
            // The field is looked up on Fragment.class itself, because getDeclaredField only finds
            // fields declared by that exact class, not by its superclasses.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // Either lookup failure is rethrown unchecked, so a renamed or inaccessible field
            // surfaces as a crash during detach.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        onStopped();
    }

    protected void onStopped() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LinkState stateMessage) {
        // Main-thread EventBus callback that forwards each LinkState to the overridable handler.
        handleMessageEvent(stateMessage);
    }

    protected void handleMessageEvent(LinkState stateMessage) {
    }

    protected IntentFilter createBroadCast() {
        return null;
    }

    private void registerBroadCast() {
        // Dropping any earlier receiver first means a repeated onActivityCreated call leaves only
        // one receiver registered.
        unRegisterBroadCast();
        IntentFilter filter = createBroadCast();
        // Only a non-null filter with at least one action gets a receiver.
        if (filter != null&&filter.countActions()>0) {
            receiver = new ActionReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        }
    }

    private void unRegisterBroadCast() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
            // Clearing the reference lets both registerBroadCast and onDestroy call this without
            // unregistering the same receiver twice.
            receiver = null;
        }
    }

    protected void onReceive(Context context, Intent intent) {

    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onReceive(context, intent);
        }
    }


}
