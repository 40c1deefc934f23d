// Stand-in for the play SDK interface com.android.dahua.dhplaycomponent.ICustomSupport (outside code, not served): what the app may customise in the play windows' look.
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.DragView;

public interface ICustomSupport {
    int childBorderColor();
    int childBorderWidth();
    boolean childCornerNeed();
    float childInnerViewScale();
    boolean isPicWindowCanDrag();
    DragView.AttachDirect picWindowAttachDirect();
    float picInPicScale();
    int[] picInPicMargin();
    int topBottomMargin();
    float cellWindowRatio();
    boolean supportDBClickBlankWin();
    boolean showHelpView(int windowIndex, PlayStatusType playStatusType, int helpStatus, int step);
}
