/*
 * Forwards fragment lifecycle calls to a LinkState that a subclass loads through loadDelegate.
 * Until it is loaded, phase-starting calls are queued as LifecycleAction objects and their bundles
 * are merged into savedState. Phase-ending calls instead trim queued actions from the tail by
 * order. DelegateCallback stores the loaded LinkState, replays the queue and clears it together
 * with savedState. After that, each call goes straight to the LinkState.
 */
package dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import availability.ServiceAvailability;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.LinkedList;

import util.ErrorMessages;

public abstract class DynamicFragmentDelegate<T extends LinkState> {
   /**
    * Actions waiting for a LinkState, oldest first; the list is created on the first queued call.
    */
   private LinkedList pendingActions;
   @Nullable
   private Bundle savedState;
   /**
    * Null until DelegateCallback.onReady sets it; this field decides between queueing and
    * forwarding.
    */
   private LinkState value;
   /**
    * One callback is reused for every loadDelegate call, so any completion goes through the same
    * replay.
    */
   private final LifecycleCallback resumeCallback = new DelegateCallback(this);

   /**
    * Pops from the tail while the last action's order is at least the threshold, and stops at the
    * first lower one. For example, [Create 1, ViewCreate 2, Start 4, Resume 5] with onStop's
    * threshold 4 becomes [Create, ViewCreate].
    */
   private final void discardPendingActions(int order) {
      while(!this.pendingActions.isEmpty() && ((LifecycleAction)this.pendingActions.getLast()).getOrder() >= order) {
         this.pendingActions.removeLast();
      }

   }

   /**
    * Builds a vertical layout holding the message for the current availability result. Only when a
    * resolution intent exists does it add a button with the resolution label, whose click listener
    * receives that intent.
    */
   public static void createErrorView(@NonNull FrameLayout frameLayout) {
      ServiceAvailability availability = ServiceAvailability.getInstance();
      Context context = frameLayout.getContext();
      int i = availability.checkAvailability(context);
      String errorString = ErrorMessages.getErrorMessage(context, i);
      String string = ErrorMessages.getResolutionLabel(context, i);
      LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
      linearLayout.setOrientation(1);
      linearLayout.setLayoutParams(new LayoutParams(-2, -2));
      frameLayout.addView(linearLayout);
      TextView textView = new TextView(frameLayout.getContext());
      textView.setLayoutParams(new LayoutParams(-2, -2));
      textView.setText(errorString);
      linearLayout.addView(textView);
      Intent intent = availability.getResolutionIntent(context, i, null);
      if (intent != null) {
         Button button = new Button(context);
         button.setId(16908313);
         button.setLayoutParams(new LayoutParams(-2, -2));
         button.setText(string);
         linearLayout.addView(button);
         button.setOnClickListener(new ChannelSearchable(context, intent));
      }

   }

   /**
    * Runs the action at once if a LinkState is loaded. Otherwise it queues the action, buffers the
    * bundle and calls loadDelegate again on every such call, not just the first.
    */
   private final void dispatchOrQueue(@Nullable Bundle bundle, LifecycleAction action) {
      LinkState linkState = this.value;
      if (linkState != null) {
         action.invoke(linkState);
      } else {
         if (this.pendingActions == null) {
            this.pendingActions = new LinkedList();
         }

         this.pendingActions.add(action);
         if (bundle != null) {
            Bundle state = this.savedState;
            if (state == null) {
               // The first bundle is cloned so the buffer is separate from the caller's Bundle
               // object; later bundles are merged in, with later values replacing equal keys.
               this.savedState = (Bundle)bundle.clone();
            } else {
               state.putAll(bundle);
            }
         }

         this.loadDelegate(this.resumeCallback);
      }

   }

   static LinkState getTarget(DynamicFragmentDelegate delegate) {
      return delegate.value;
   }

   static LinkedList getPendingActions(DynamicFragmentDelegate delegate) {
      return delegate.pendingActions;
   }

   static void clearSavedState(DynamicFragmentDelegate delegate, Bundle bundle) {
      delegate.savedState = null;
   }

   static void setValue(DynamicFragmentDelegate delegate, LinkState value) {
      delegate.value = value;
   }

   /**
    * Unchecked cast of the stored LinkState, which is still null before onReady.
    */
   @NonNull
   public T getValue() {
      return (T)(this.value);
   }

   /**
    * Queued actions run only after the implementation calls onReady on this callback; until then
    * it may be called once per queued lifecycle call.
    */
   protected abstract void loadDelegate(@NonNull LifecycleCallback<T> callback);

   protected void onCreateErrorView(@NonNull FrameLayout frameLayout) {
      createErrorView(frameLayout);
   }

   public void onCreate(@Nullable Bundle bundle) {
      this.dispatchOrQueue(bundle, new CreateAction(this, bundle));
   }

   @ResultIgnorabilityUnspecified
   @NonNull
   public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
      FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
      this.dispatchOrQueue(bundle, new ViewCreateAction(this, frameLayout, layoutInflater, viewGroup, bundle));
      // If dispatchOrQueue did not load a target synchronously, the wrapper shows an error view,
      // which ViewCreateAction clears once the real view arrives.
      if (this.value == null) {
         this.onCreateErrorView(frameLayout);
      }

      // The same wrapper is returned in both cases, so a queued ViewCreateAction can fill it
      // later.
      return frameLayout;
   }

   public void onDestroy() {
      LinkState linkState = this.value;
      if (linkState != null) {
         linkState.onDestroy();
      } else {
         // Threshold 1 drops trailing Create, ViewCreate, Start and Resume actions.
         this.discardPendingActions(1);
      }

   }

   public void onDestroyView() {
      LinkState linkState = this.value;
      if (linkState != null) {
         linkState.onDestroyView();
      } else {
         // Threshold 2 drops trailing ViewCreate, Start and Resume but keeps Create.
         this.discardPendingActions(2);
      }

   }

   public void onActivityCreated(@NonNull Activity activity, @NonNull Bundle bundle, @Nullable Bundle bundle1) {
      this.dispatchOrQueue(bundle1, new ActivityCreatedAction(this, activity, bundle, bundle1));
   }

   /**
    * Nothing is queued, so a low-memory call made before loading is dropped.
    */
   public void onLowMemory() {
      LinkState linkState = this.value;
      if (linkState != null) {
         linkState.onLowMemory();
      }

   }

   public void onPause() {
      LinkState linkState = this.value;
      if (linkState != null) {
         linkState.onPause();
      } else {
         // Threshold 5 removes only a trailing ResumeAction.
         this.discardPendingActions(5);
      }

   }

   public void onResume() {
      // Start and resume carry no bundle, so they add nothing to savedState.
      this.dispatchOrQueue(null, new ResumeAction(this));
   }

   public void onSaveInstanceState(@NonNull Bundle bundle) {
      LinkState linkState = this.value;
      if (linkState != null) {
         linkState.onSaveInstanceState(bundle);
      } else {
         // With no LinkState, the bundles buffered by queued calls are copied out, so the state
         // survives a save that happens before loading finishes.
         Bundle bundle1 = this.savedState;
         if (bundle1 != null) {
            bundle.putAll(bundle1);
         }
      }

   }

   public void onStart() {
      this.dispatchOrQueue(null, new StartAction(this));
   }

   public void onStop() {
      LinkState linkState = this.value;
      if (linkState != null) {
         linkState.onStop();
      } else {
         // Threshold 4 removes trailing Start and Resume actions.
         this.discardPendingActions(4);
      }

   }
}
