/*
 * Binds a list of device type strings to rows that each show an icon and a text label.
 * bindDataToViewHolder compares the string against a fixed series of type names. For the first one
 * that matches, it passes the matching drawable to bindIcon and sets the matching label. bindIcon
 * sizes the ImageView from the drawable's shape through resolveIconSize before setting the image,
 * so wide, square and tall icons get different boxes within the same row layout.
 */
package com.mm.android.deviceaddphone.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.mm.android.care.common.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.care.common.base.adapter.BaseViewHolder;
import com.mm.android.care.common.utils.UIUtils;

import app.session.DeviceRepository;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.StringResourceIds;

/**
 * Items are plain type strings; mContext, used here for drawable lookup and dp conversion, is
 * inherited from the base adapter.
 */
public class AddTypeAdapter extends BaseSingleTypeAdapter<String, AddTypeAdapter.AddTypeViewHolder> {

    public AddTypeAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * Prepares the view before each icon: the background is cleared, and FIT_XY stretches the
     * drawable to fill the computed box, so the image takes exactly the width and height chosen
     * below rather than its own proportions.
     */
    private void bindIcon(ImageView imageView, int iconRes) {
        imageView.setBackground(null);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The sizes come back in dp and are converted to pixels for this screen before being
        // written into the view's existing layout params; setLayoutParams then applies the new
        // size.
        int[] sizeDp = resolveIconSize(iconRes);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = UIUtils.dp2px(mContext, sizeDp[0]);
        layoutParams.height = UIUtils.dp2px(mContext, sizeDp[1]);
        imageView.setLayoutParams(layoutParams);
        // The resource set here is the same one measured above, so the box and the image always
        // come from the same drawable.
        imageView.setImageResource(iconRes);
    }

    // Icon size in dp: wide icons get 76x55, tall ones are narrowed down to at least 38 wide.
    private int[] resolveIconSize(int iconRes) {
        Drawable drawable = AppCompatResources.getDrawable(mContext, iconRes);
        // A resource that cannot be loaded gets the default 55x55 square.
        if (drawable == null) {
            return new int[]{55, 55};
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables that report no intrinsic size, such as a plain color, which returns -1, also
        // fall back to 55x55; this also keeps the division below from dividing by zero.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return new int[]{55, 55};
        }

        // The cast makes this a float division; with ints, a 40x60 drawable would give 0 instead
        // of about 0.67.
        float ratio = intrinsicWidth / (float) intrinsicHeight;
        // Every landscape drawable gets the same 76x55 box however wide it is, so a 200x50 icon
        // and an 80x60 icon both end up at 76x55 under FIT_XY.
        if (ratio > 1f) {
            return new int[]{76, 55};
        }
        if (ratio < 1f) {
            // Portrait drawables keep their ratio at a height of 55, with a floor of 38 wide:
            // ratio 0.8 gives round(44.0) = 44, while ratio 0.5 gives round(27.5) = 28, which is
            // raised to 38.
            return new int[]{Math.max(38, Math.round(55f * ratio)), 55};
        }
        // Reached only when the ratio is exactly 1, so square drawables get 55x55.
        return new int[]{55, 55};
    }

    @Override
    public void bindDataToViewHolder(AddTypeViewHolder holder, String bean, int position) {
        String type = bean;
        // Matching is by string content with equals, so a type must equal the constant exactly,
        // including case.
        if (type.equals(DeviceRepository.WIRED_CAMERA)){
            bindIcon(holder.iconView, DrawableRes2.iconWiredCamera);
            // Labels are set by string resource id, so the text is resolved from the app's
            // resources for the current locale.
            holder.labelView.setText(StringResourceIds.labelWiredCamera);
        }else if (type.equals(DeviceRepository.NVR_DEVICES)){
            bindIcon(holder.iconView, DrawableRes2.iconNvr);
            holder.labelView.setText(StringResourceIds.labelNvr);
        }else if (type.equals(DeviceRepository.DVR_XVR_DEVICES)){
            bindIcon(holder.iconView, DrawableRes2.iconDvrXvr);
            holder.labelView.setText(StringResourceIds.labelDvrXvr);
        }else if (type.equals("IOT")){
            bindIcon(holder.iconView, DrawableRes2.iconIot);
            holder.labelView.setText(StringResourceIds.labelIot);
        }else if (type.equals("WB")){
            bindIcon(holder.iconView, DrawableRes2.iconWb);
            holder.labelView.setText(StringResourceIds.labelWb);
        }else if (type.equals("AP")){
            bindIcon(holder.iconView, DrawableRes2.iconAp);
            holder.labelView.setText(StringResourceIds.labelAp);
        }else if (type.equals("AC")){
            bindIcon(holder.iconView, DrawableRes2.iconAc);
            holder.labelView.setText(StringResourceIds.labelAc);
        }else if (type.equals(DeviceRepository.IVSS)){
            bindIcon(holder.iconView, DrawableRes2.iconIvss);
            holder.labelView.setText(StringResourceIds.labelIvss);
        }else if (type.equals(DeviceRepository.WIRELESS_CAMERA)){
            bindIcon(holder.iconView, DrawableRes2.iconWirelessCamera);
            holder.labelView.setText(StringResourceIds.labelWirelessCamera);
        }else if (type.equals(DeviceRepository.DOOR_DEVICES)){
            bindIcon(holder.iconView, DrawableRes2.iconDoorDevices);
            holder.labelView.setText(StringResourceIds.labelDoorDevices);
        }else if (type.equals(DeviceRepository.DOORBELL)){
            bindIcon(holder.iconView, DrawableRes2.iconDoorbell);
            holder.labelView.setText(StringResourceIds.labelDoorbell);
        }else if (type.equals(DeviceRepository.DOOR_ACCESS)){
            bindIcon(holder.iconView, DrawableRes2.iconDoorAccess);
            holder.labelView.setText(StringResourceIds.labelDoorAccess);
        }else if (type.equals(DeviceRepository.ALARM_BOX)){
            bindIcon(holder.iconView, DrawableRes2.iconAlarmBox);
            holder.labelView.setText(StringResourceIds.labelAlarmBox);
        }else if (type.equals(DeviceRepository.MODEL_ARC3800H)){
            bindIcon(holder.iconView, DrawableRes2.iconArc3800h);
            holder.labelView.setText(StringResourceIds.labelArc3800h);
        }else if (type.equals(DeviceRepository.MODEL_ARC3408H)){
            // ARC3408H and ARC3808H share one drawable and differ only in their labels.
            bindIcon(holder.iconView, DrawableRes2.iconArc3408hArc3808h);
            holder.labelView.setText(StringResourceIds.labelArc3408h);
        }else if (type.equals(DeviceRepository.MODEL_ARC3808H)){
            // Same drawable as ARC3408H above, paired with the ARC3808H label.
            bindIcon(holder.iconView, DrawableRes2.iconArc3408hArc3808h);
            holder.labelView.setText(StringResourceIds.labelArc3808h);
        }else if (type.equals(DeviceRepository.ALARM_HOST)){
            bindIcon(holder.iconView, DrawableRes2.iconAlarmHost);
            holder.labelView.setText(StringResourceIds.labelAlarmHost);
        }else if (type.equals(DeviceRepository.TYPE_L26)){
            bindIcon(holder.iconView, DrawableRes2.iconL26);
            holder.labelView.setText(StringResourceIds.labelL26);
        }else if (type.equals(DeviceRepository.TYPE_C26)){
            bindIcon(holder.iconView, DrawableRes2.iconC26);
            holder.labelView.setText(StringResourceIds.labelC26);
        }else if (type.equals(DeviceRepository.BELL_RING)){
            bindIcon(holder.iconView, DrawableRes2.iconBellRing);
            holder.labelView.setText(StringResourceIds.labelBellRing);
        }else if (type.equals(DeviceRepository.MODEL_ARD323L)){
            // ARD323L reuses the ARD323 label, so both types show the same text while their icons
            // differ.
            bindIcon(holder.iconView, DrawableRes2.iconArd323l);
            holder.labelView.setText(StringResourceIds.labelArd323);
        }else if (type.equals(DeviceRepository.MODEL_ARD2631E)){
            bindIcon(holder.iconView, DrawableRes2.iconArd2631e);
            holder.labelView.setText(StringResourceIds.labelArd2631e);
        }else if (type.equals(DeviceRepository.MODEL_ARM7022)){
            bindIcon(holder.iconView, DrawableRes2.iconArm7022);
            holder.labelView.setText(StringResourceIds.labelArm7022);
        }else if (type.equals(DeviceRepository.MODEL_ARD334)){
            // ARD334 shares this drawable with ARD323 further down.
            bindIcon(holder.iconView, DrawableRes2.iconArd334Ard323);
            holder.labelView.setText(StringResourceIds.labelArd334);
        }else if (type.equals(DeviceRepository.MODEL_ARA15)){
            bindIcon(holder.iconView, DrawableRes2.iconAra15);
            holder.labelView.setText(StringResourceIds.labelAra15);
        }else if (type.equals(DeviceRepository.MODEL_ARA17)){
            bindIcon(holder.iconView, DrawableRes2.iconAra17);
            holder.labelView.setText(StringResourceIds.labelAra17);
        }else if (type.equals(DeviceRepository.MODEL_ARA16)){
            // ARA16 and ARA14 both use iconAra14Ara16; only their labels differ.
            bindIcon(holder.iconView, DrawableRes2.iconAra14Ara16);
            holder.labelView.setText(StringResourceIds.labelAra16);
        }else if (type.equals(DeviceRepository.MODEL_ARD323)){
            // ARD323 shares its label with ARD323L and its drawable with ARD334.
            bindIcon(holder.iconView, DrawableRes2.iconArd334Ard323);
            holder.labelView.setText(StringResourceIds.labelArd323);
        }else if (type.equals(DeviceRepository.MODEL_ARD1233)){
            // ARD1233 and ARD2231 share one drawable, each with its own label.
            bindIcon(holder.iconView, DrawableRes2.iconArd1233Ard2231);
            holder.labelView.setText(StringResourceIds.labelArd1233);
        }else if (type.equals(DeviceRepository.MODEL_ARA12)){
            bindIcon(holder.iconView, DrawableRes2.iconAra12);
            holder.labelView.setText(StringResourceIds.labelAra12);
        }else if (type.equals(DeviceRepository.MODEL_ARA24)){
            bindIcon(holder.iconView, DrawableRes2.iconAra24);
            holder.labelView.setText(StringResourceIds.labelAra24);
        }else if (type.equals(DeviceRepository.MODEL_ARA13)){
            bindIcon(holder.iconView, DrawableRes2.iconAra13);
            holder.labelView.setText(StringResourceIds.labelAra13);
        }else if (type.equals(DeviceRepository.MODEL_ARA14)){
            // ARA14 uses the same drawable as ARA16 above.
            bindIcon(holder.iconView, DrawableRes2.iconAra14Ara16);
            holder.labelView.setText(StringResourceIds.labelAra14);
        }else if (type.equals(DeviceRepository.MODEL_ARA43)){
            bindIcon(holder.iconView, DrawableRes2.iconAra43);
            holder.labelView.setText(StringResourceIds.labelAra43);
        }else if (type.equals(DeviceRepository.MODEL_ARM310)){
            bindIcon(holder.iconView, DrawableRes2.iconArm310);
            holder.labelView.setText(StringResourceIds.labelArm310);
        }else if (type.equals(DeviceRepository.MODEL_ARO_CURTAIN)){
            bindIcon(holder.iconView, DrawableRes2.iconAroCurtain);
            holder.labelView.setText(StringResourceIds.labelAroCurtain);
        }else if (type.equals(DeviceRepository.MODEL_ARO_WIN2PIR)){
            bindIcon(holder.iconView, DrawableRes2.iconAroWin2pir);
            holder.labelView.setText(StringResourceIds.labelAroWin2pir);
        }else if (type.equals(DeviceRepository.MODEL_ARD821)){
            bindIcon(holder.iconView, DrawableRes2.iconArd821);
            holder.labelView.setText(StringResourceIds.labelArd821);
        }else if (type.equals(DeviceRepository.MODEL_ARK30T)){
            bindIcon(holder.iconView, DrawableRes2.iconArk30t);
            holder.labelView.setText(StringResourceIds.labelArk30t);
        }else if (type.equals(DeviceRepository.MODEL_ARK30C)){
            bindIcon(holder.iconView, DrawableRes2.iconArk30c);
            holder.labelView.setText(StringResourceIds.labelArk30c);
        }else if (type.equals(DeviceRepository.MODEL_ARA46)){
            bindIcon(holder.iconView, DrawableRes2.iconAra46);
            holder.labelView.setText(StringResourceIds.labelAra46);
        }else if (type.equals(DeviceRepository.MODEL_SA21A)){
            bindIcon(holder.iconView, DrawableRes2.iconSa21a);
            // SA21A and HY_SAV849HA use one combined label but separate drawables.
            holder.labelView.setText(StringResourceIds.labelSa21aHySav849ha);
        }else if (type.equals(DeviceRepository.MODEL_HY_GC21B)){
            bindIcon(holder.iconView, DrawableRes2.iconHyGc21b);
            holder.labelView.setText(StringResourceIds.labelHyGc21b);
        }else if (type.equals(DeviceRepository.MODEL_ARD822)){
            bindIcon(holder.iconView, DrawableRes2.iconArd822);
            holder.labelView.setText(StringResourceIds.labelArd822);
        }else if (type.equals(DeviceRepository.MODEL_IPC_F26F)){
            bindIcon(holder.iconView, DrawableRes2.iconIpcF26f);
            holder.labelView.setText(StringResourceIds.labelIpcF26f);
        }else if (type.equals(DeviceRepository.MODEL_HY_SAV849HA)){
            bindIcon(holder.iconView, DrawableRes2.iconHySav849ha);
            holder.labelView.setText(StringResourceIds.labelSa21aHySav849ha);
        }else if (type.equals(DeviceRepository.TYPE_BALL)){
            bindIcon(holder.iconView, DrawableRes2.iconBall);
            holder.labelView.setText(StringResourceIds.labelBall);
        }else if (type.equals(DeviceRepository.MODEL_ARD1731)){
            bindIcon(holder.iconView, DrawableRes2.iconArd1731);
            holder.labelView.setText(StringResourceIds.labelArd1731);
        }else if (type.equals(DeviceRepository.MODEL_ARD2251E)){
            bindIcon(holder.iconView, DrawableRes2.iconArd2251e);
            holder.labelView.setText(StringResourceIds.labelArd2251e);
        }else if (type.equals(DeviceRepository.TYPE_VTH)){
            bindIcon(holder.iconView, DrawableRes2.iconVth);
            holder.labelView.setText(StringResourceIds.labelVth);
        }else if (type.equals(DeviceRepository.MODEL_ARM7012)){
            bindIcon(holder.iconView, DrawableRes2.iconArm7012);
            holder.labelView.setText(StringResourceIds.labelArm7012);
        }else if (type.equals(DeviceRepository.MODEL_ICS1)){
            bindIcon(holder.iconView, DrawableRes2.iconIcs1);
            // ICS1 and ICS2 share labelIcs; only the drawable tells them apart.
            holder.labelView.setText(StringResourceIds.labelIcs);
        }else if (type.equals(DeviceRepository.MODEL_ICS2)){
            bindIcon(holder.iconView, DrawableRes2.iconIcs2);
            holder.labelView.setText(StringResourceIds.labelIcs);
        }else if (type.equals(DeviceRepository.MODEL_ARM7011)){
            bindIcon(holder.iconView, DrawableRes2.iconArm7011);
            holder.labelView.setText(StringResourceIds.labelArm7011);
        }else if (type.equals(DeviceRepository.MODEL_ARD912)){
            bindIcon(holder.iconView, DrawableRes2.iconArd912);
            holder.labelView.setText(StringResourceIds.labelArd912);
        }else if (type.equals(DeviceRepository.MODEL_ARD2231)){
            // Same drawable as ARD1233 above, paired with the ARD2231 label.
            bindIcon(holder.iconView, DrawableRes2.iconArd1233Ard2231);
            holder.labelView.setText(StringResourceIds.labelArd2231);
        }else if (type.equals(DeviceRepository.MODEL_ARD324)){
            bindIcon(holder.iconView, DrawableRes2.iconArd324);
            holder.labelView.setText(StringResourceIds.labelArd324);
        }else if (type.equals(DeviceRepository.MODEL_ARD512)){
            bindIcon(holder.iconView, DrawableRes2.iconArd512);
            holder.labelView.setText(StringResourceIds.labelArd512);
        }else if (type.equals(DeviceRepository.MODEL_ARM320)){
            bindIcon(holder.iconView, DrawableRes2.iconArm320);
            holder.labelView.setText(StringResourceIds.labelArm320);
        }else if (type.equals(DeviceRepository.MODEL_ARM9A4)){
            bindIcon(holder.iconView, DrawableRes2.iconArm9a4);
            holder.labelView.setText(StringResourceIds.labelArm9a4);
        }else if (type.equals(DeviceRepository.TYPE_VTS)){
            bindIcon(holder.iconView, DrawableRes2.iconVts);
            holder.labelView.setText(StringResourceIds.labelVts);
        }




    }

    /**
     * Wraps the inflated row view in a holder that looks up the icon and label views once.
     */
    @Override
    public AddTypeViewHolder buildViewHolder(View view) {
        return new AddTypeViewHolder(view);
    }

    /**
     * Keeps the icon and label views of one row, so binding does not search the view tree again.
     */
    public static class AddTypeViewHolder extends BaseViewHolder{

        private ImageView iconView;
        private TextView labelView;

        public AddTypeViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(IdRes2.addTypeIcon);
            labelView = (TextView) view.findViewById(IdRes2.addTypeName);
        }
    }
}
