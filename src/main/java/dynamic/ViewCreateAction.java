/*
 * Queued step that asks the loaded target for its view with the inflater, container and bundle
 * from the original onCreateView call. It places that view inside the FrameLayout already handed
 * to the fragment, using order 2.
 */
package dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class ViewCreateAction implements LifecycleAction {
   final Bundle bundle;
   final FrameLayout layout;
   final LayoutInflater inflater;
   final ViewGroup container;
   final DynamicFragmentDelegate owner;

   ViewCreateAction(DynamicFragmentDelegate owner, FrameLayout layout, LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      this.owner = owner;
      this.layout = layout;
      this.inflater = inflater;
      this.container = container;
      this.bundle = bundle;
   }

   @Override
   public final int getOrder() {
      return 2;
   }

   @Override
   public final void invoke(LinkState linkState) {
      // Clears the error view added while no target was loaded, so only the real view remains.
      this.layout.removeAllViews();
      View view = DynamicFragmentDelegate.getTarget(this.owner).onCreateView(this.inflater, this.container, this.bundle);
      this.layout.addView(view);
   }
}
