/*
 * Adds, detects and removes an overlay inflated from LayoutIds.tip_layout on top of an activity's
 * content FrameLayout, found by the Ids.tip_root id. showTipWithText adds it at most once per
 * activity and can make a tap remove it again; the optional text line is hidden when no text is
 * given.
 */
package devops.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import core.Ids;
import core.LayoutIds;

public class TipViewHelper {
    public static void removeTipView(Activity activity) {
        if (activity == null)
            return;

        try {
            // 显示到 content 节点的第一级子类
            FrameLayout parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (parentView != null) {
                // findViewById searches the whole content subtree, but removeView only detaches a
                // direct child, so the tip is removed only when tip_root is the view that was
                // added to content.
                View rootLayout = parentView.findViewById(Ids.tip_root);
                if (rootLayout != null) {
                    parentView.removeView(rootLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasTipView(Activity activity) {
        // 显示到 content 节点的第一级子类
        FrameLayout parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (parentView != null) {
            final View rootView = parentView.findViewById(Ids.tip_root);
            // indexOfChild limits the check to direct children of content, so a view with the same
            // id deeper in the activity's own layout does not count as a tip.
            return rootView != null && parentView.indexOfChild(rootView) != -1;
        }

        return false;
    }

    public static void showTip(Activity activity) {
        showTipWithText(activity, null, false);
    }

    public static void showTipWithText(Activity activity, String tipText, boolean removeByClick) {
        try {
            // A null activity or an existing tip ends the call, so repeated calls never stack
            // overlays.
            if (activity == null || hasTipView(activity))
                return;

            FrameLayout parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (parentView != null) {
                // Inflating with a null parent returns the layout root unattached, so the addView
                // below gives it FrameLayout's default params instead of those from the XML root.
                View rootView = LayoutInflater.from(activity).inflate(LayoutIds.tip_layout, null);
                rootView.findViewById(Ids.tip_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // removeByClick is captured per call; when it is false the listener still
                        // consumes taps on the tip without removing it.
                        if (removeByClick)
                            removeTipView(activity);
                    }
                });

                TextView tipTextTV = rootView.findViewById(Ids.tip_text);
                if (!TextUtils.isEmpty(tipText)) {
                    tipTextTV.setText(tipText);
                    tipTextTV.setVisibility(View.VISIBLE);
                } else {
                    tipTextTV.setVisibility(View.GONE);
                }
                parentView.removeView(rootView);
                parentView.addView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
