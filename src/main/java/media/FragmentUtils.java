/*
 * Adds fragments in a transaction placed on the back stack and committed with state loss allowed.
 * addFragment first asks FragmentGuard and uses MediaViewIds.container; addFragmentToManager adds
 * to a fixed container id without any check.
 */
package media;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import mediapicker.MediaViewIds;
import ui.FragmentGuard;

public class FragmentUtils {
    public static void addFragment(FragmentActivity act, String tag, Fragment fragment) {
        boolean can;
        // When the guard refuses, nothing is added and the call returns silently.
        can = FragmentGuard.canAdd(act, tag);
        if (can) {
            act.getSupportFragmentManager().beginTransaction().add(MediaViewIds.container, fragment, tag)
                  .addToBackStack(tag).commitAllowingStateLoss();
        }
    }

    public static void addFragmentToManager(FragmentManager fm, String tag, Fragment fragment) {
      fm.beginTransaction().add(16908290, fragment, tag).addToBackStack(tag)
              .commitAllowingStateLoss();
    }
}
