package devicemanager.home;

import android.view.View;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

/**
 * The maintenance (trusteeship) label of a home device card: it shows the device's state while it
 * is under review, rejected, entrusted or lent out, and hides for any other state.
 */
public class MaintenanceStatusHelper {

    public static void showMaintenanceStatus(RoundTextView label, int maintenanceStatus) {
        if (label == null) {
            return;
        }
        int text;
        int color;
        if (maintenanceStatus == Device.MaintenanceStatus.UnderReview.getValue()) {
            text = com.zalletia.R.string.maintenance_status_under_review;
            color = com.zalletia.R.color.maintenance_status_pending;
        } else if (maintenanceStatus == Device.MaintenanceStatus.Rejected.getValue()) {
            text = com.zalletia.R.string.maintenance_status_rejected;
            color = com.zalletia.R.color.maintenance_status_rejected;
        } else if (maintenanceStatus == Device.MaintenanceStatus.Entrusted.getValue()) {
            text = com.zalletia.R.string.maintenance_status_entrusted;
            color = com.zalletia.R.color.maintenance_status_active;
        } else if (maintenanceStatus == Device.MaintenanceStatus.LendOut.getValue()) {
            text = com.zalletia.R.string.maintenance_status_lend_out;
            color = com.zalletia.R.color.maintenance_status_active;
        } else {
            label.setVisibility(View.GONE);
            return;
        }
        label.setVisibility(View.VISIBLE);
        label.setText(text);
        label.getDelegate().setBackgroundColor(label.getResources().getColor(color));
    }

    /** The same label, under the names the other cards call it by. */
    public static void showStatus(RoundTextView label, int maintenanceStatus) {
        showMaintenanceStatus(label, maintenanceStatus);
    }

    public static void applyMaintenanceStatus(RoundTextView label, int maintenanceStatus) {
        showMaintenanceStatus(label, maintenanceStatus);
    }

    public static void bindStatus(RoundTextView label, int maintenanceStatus) {
        showMaintenanceStatus(label, maintenanceStatus);
    }
}
