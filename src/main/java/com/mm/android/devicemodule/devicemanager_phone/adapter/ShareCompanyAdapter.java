/*
 * Binds rows of companies a device is shared with, showing logo, name, email and address, plus a
 * deposit line whose text and colours depend on a deposit status code. Codes "0" and "7" show no
 * deposit (with "7" also showing an end date), "2" shows an active deposit with a date range, and
 * "1" shows a refusal with its reason. The more button makes the item the presenter's selected
 * friend and opens a popup whose option set is picked by the same codes. Dates arrive as strings
 * of epoch milliseconds and are shown as yyyy-MM-dd.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ShareManagePresenter;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.mobilecommon.widget.popwindow.PopWindowFactory;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

public class ShareCompanyAdapter extends DHBaseAdapter<ShareFriendInfo> {

    private boolean editable = false;
    private ShareManagePresenter presenter;
    /**
     * Used for resources and cast to Activity when opening popups, so the adapter must be built
     * with an Activity context or the tap throws ClassCastException.
     */
    private Context context;

    public ShareCompanyAdapter(Context context, int layoutId, ShareManagePresenter presenter) {
        super(context, layoutId);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final ShareFriendInfo item, int position, ViewGroup parent) {
        CornerRectImageView rivImage = (CornerRectImageView) holder.findViewById(ResourceIds.riv_company_image);
        TextView textV_Name = (TextView) holder.findViewById(ResourceIds.textV_company_name);
        TextView textV_deposit_status = (TextView) holder.findViewById(ResourceIds.textV_deposit_status);
        ImageView imgV_arrow = (ImageView) holder.findViewById(ResourceIds.imgV_company_more);
        TextView textV_Email = (TextView) holder.findViewById(ResourceIds.textV_company_email);
        TextView tv_industry = (TextView) holder.findViewById(ResourceIds.tv_industry);
        TextView textV_Addr = (TextView) holder.findViewById(ResourceIds.textV_company_addr);
        TextView textV_deposit = (TextView) holder.findViewById(ResourceIds.textV_deposit);

        // A non-empty path loads through Picasso with the default logo as placeholder and on
        // error. With no path, any pending load into this recycled view is cancelled so it cannot
        // later replace the default logo.
        if(!TextUtils.isEmpty(item.getPicPath())){
            Picasso.get().load(item.getPicPath()).placeholder(DrawableRes2.company_default_logo).error(DrawableRes2.company_default_logo).into(rivImage);
        } else {
            Picasso.get().cancelRequest(rivImage);
            rivImage.setImageResource(DrawableRes2.company_default_logo);
        }
        textV_Name.setText(item.getCompanyName());
        textV_Email.setText(item.getCompanyEmail());
        textV_Addr.setText(item.getCompanyAddress());
        // The deposit text's original colours are saved once in a tag keyed by the view's own id
        // and restored on every bind. This way the refused colour set for a "1" row does not stay
        // on the view when it is reused.
        if (!(textV_deposit.getTag(ResourceIds.textV_deposit) instanceof ColorStateList)) {
            textV_deposit.setTag(ResourceIds.textV_deposit, textV_deposit.getTextColors());
        }
        textV_deposit.setTextColor((ColorStateList) textV_deposit.getTag(ResourceIds.textV_deposit));
        // Both "0" and "7" use the no-deposit status text and colour; only "7" shows an end date.
        if ("0".equals(item.getDepositStatus())||"7".equals(item.getDepositStatus())) {
            if("7".equals(item.getDepositStatus())){
                // SimpleDateFormat uses the device's default locale and time zone, so the shown
                // day can differ between zones for the same millisecond value.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Long.valueOf throws NumberFormatException for null, empty or non-numeric
                    // strings, which the catch turns into a fixed fallback text.
                    Date date = new Date(Long.valueOf(item.getDepositEndDate()));
                    String endDate = sdf.format(date);
                    textV_deposit.setText(context.getResources().getString(StringRes2.deposit_expire_date) + " " + endDate);
                    textV_deposit_status.setText(StringRes2.deposit_status_none);
                } catch (NumberFormatException e) {
                    textV_deposit.setText(context.getResources().getString(StringRes2.deposit_expire_date) + " " + "2222-22-22");
                    textV_deposit_status.setText(StringRes2.deposit_status_none);
                }
            }else{
                textV_deposit.setText("");
                textV_deposit_status.setText(StringRes2.deposit_status_none);
            }
            textV_deposit_status.setTextColor(context.getResources().getColor(ColorRes2.deposit_none));
        } else if ("2".equals(item.getDepositStatus())) {
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startDate = new Date(Long.valueOf(item.getDepositStartDate()));
                String startDateStr = simpleDateFormat.format(startDate);
                // Both dates must parse; if either fails, the whole period falls back to the
                // single fixed text in the catch.
                Date endDate = new Date(Long.valueOf(item.getDepositEndDate()));
                String endDateStr = simpleDateFormat.format(endDate);
                textV_deposit.setText(String.format(context.getString(StringRes2.deposit_period_format), startDateStr, endDateStr));
            } catch (NumberFormatException e) {
                textV_deposit.setText(context.getResources().getString(StringRes2.deposit_period) + " " + "2222-22-22");
            }
            textV_deposit_status.setTextColor(context.getResources().getColor(ColorRes2.deposit_active));
            textV_deposit_status.setText(context.getString(StringRes2.deposit_status_active));
        } else if ("1".equals(item.getDepositStatus())) {
            // The reason is appended straight after the label; this branch also recolours the
            // deposit text, and the colour restore above undoes that when the view is reused.
            textV_deposit.setText(context.getString(StringRes2.deposit_refuse_reason)+item.getRefuseReason());
            textV_deposit.setTextColor(context.getResources().getColor(ColorRes2.deposit_refused));
            textV_deposit_status.setTextColor(context.getResources().getColor(ColorRes2.deposit_refused));
            textV_deposit_status.setText(context.getString(StringRes2.deposit_status_refused));
        } else {
            // An unknown status shows its raw value and leaves the status colour as it was.
            textV_deposit.setText("error" + item.getDepositStatus());
        }

        imgV_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setSelectedFriend(item);
                // The selected friend is set first in all cases, but an unknown status code opens
                // no popup.
                if ("0".equals(item.getDepositStatus())||"7".equals(item.getDepositStatus())) {
                    new PopWindowFactory().createPopWindow((Activity) context, PopWindowFactory.PopWindowType.OPTION7);
                } else if ("2".equals(item.getDepositStatus())) {
                    new PopWindowFactory().createPopWindow((Activity) context, PopWindowFactory.PopWindowType.OPTION8);
                } else if ("1".equals(item.getDepositStatus())) {
                    new PopWindowFactory().createPopWindow((Activity)context, PopWindowFactory.PopWindowType.OPTION9);
                }
            }
        });
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
