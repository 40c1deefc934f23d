/*
 * Binds each alarm category row of an alarm subscription list: it sets the title, shows a red
 * marker for two category ids, and picks one of two row modes. In edit mode, basic alarms (as
 * judged by AlarmSubscribeManager) and category 66 become switches. A tap on a switch flips the
 * item's selected flag, reports it through the presenter's setAlarmEnabled, redraws the list and
 * then calls saveInfo. In every other case the row shows a navigation arrow, and some category ids
 * walk the subscription data held in the AlarmSubscribeManager singleton. The editable flag is
 * shared by all rows and is read only at bind time.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmSubscribePresenter2;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

import app.device5.AlarmItem;
import app.face.AlarmSubscribeManager;
import resources6.DrawableRes2;
import resources6.ResourceIds;

import java.util.List;
import java.util.Map;

/**
 * Adapter over AlarmItem rows; the presenter it holds receives switch changes and save requests
 * from the rows.
 */
public class AlarmSubscribeAdapter extends DHBaseAdapter<AlarmItem> {

    /**
     * When true, eligible rows bind as switches instead of arrows; changing it does not redraw by
     * itself.
     */
    private boolean editable = false;
    private AlarmSubscribePresenter2 presenter;

    public AlarmSubscribeAdapter(Context context, int layoutId, AlarmSubscribePresenter2 presenter) {
        super(context, layoutId);
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final AlarmItem item, int position, ViewGroup parent) {
        View img_red = holder.findViewById(ResourceIds.img_red);
        TextView textV_title = (TextView)holder.findViewById(ResourceIds.textV_title);
        TextView textV_summary = (TextView)holder.findViewById(ResourceIds.textV_summary);
        final ImageView imgV_arrow = (ImageView)holder.findViewById(ResourceIds.imgV_arrow);
        final ImageView imgV_check = (ImageView)holder.findViewById(ResourceIds.imgV_check);
        View view_divider = holder.findViewById(ResourceIds.view_divider);

        textV_title.setText(item.getName());
        // Only ids 66 and 8 show the marker; every other id hides it so that a recycled row does
        // not keep it.
        if(item.getId() == 66 || item.getId() == 8){
            img_red.setVisibility(View.VISIBLE);
        }else{
            img_red.setVisibility(View.GONE);
        }
        view_divider.setVisibility(View.GONE);
        // Switch mode needs editable plus either a basic alarm id or id 66; for example, id 66
        // with editable false falls through to the arrow branch.
        if((editable && AlarmSubscribeManager.getInstance().isBasicAlarm(item.getId()))
                || (editable && item.getId() == 66)
          ){
            // Switch rows show no summary, and clearing it removes text left on a recycled row.
            textV_summary.setText("");
            if(item.getChannels().size() > 0) {
                imgV_check.setSelected(true);
            } else {
                imgV_check.setSelected(false);
            }
            // The switch shows the item's own selected flag, which the click handler below keeps
            // up to date.
            imgV_check.setSelected(item.isSelected());
            imgV_arrow.setVisibility(View.GONE);
            imgV_check.setVisibility(View.VISIBLE);
            // A selector drawable, so the view's selected state draws as on or off.
            imgV_check.setImageResource(DrawableRes2.alarm_switch_selector);
            imgV_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = !v.isSelected(); //这里一定要取相反值
                    // The state is stored on the item rather than the view so it survives the
                    // redraw below; the presenter is told before notifyDataSetChanged and saveInfo
                    // run.
                    item.setSelected(isChecked);
                    presenter.setAlarmEnabled(item, item.isSelected());
                    notifyDataSetChanged();
                    presenter.saveInfo();
                }
            });
        } else {
            // Arrow mode: the switch is hidden and the arrow shown.
            imgV_arrow.setVisibility(View.VISIBLE);
            imgV_check.setVisibility(View.GONE);
            // 遍历该告警分类下对应的订阅项
            if(item.getId() == 7){
                // Each category branch below scans the shared subscription list for the alarm ids
                // grouped under it; for example, category 7 looks at ids 14, 15, 16 and 65.
                List<SubscribeBean> subscribeList = AlarmSubscribeManager.getInstance().getSubscribeList();
                for(SubscribeBean bean : subscribeList){
                    if(bean.getAlarmId() == 14 || bean.getAlarmId() == 15
                            || bean.getAlarmId() == 16 || bean.getAlarmId() == 65
                            ){
                        bean.getNums().contains(-1);
                    }
                }
            } else if (item.getId() == 8) {
                List<SubscribeBean> subscribeList = AlarmSubscribeManager.getInstance().getSubscribeList();
                for(SubscribeBean bean : subscribeList){
                    if(bean.getAlarmId() == 9 || bean.getAlarmId() == 10 || bean.getAlarmId() == 43
                            || bean.getAlarmId() == 44 || bean.getAlarmId() == 64 || bean.getAlarmId() == 45
                            || bean.getAlarmId() == 11 || bean.getAlarmId() == 12 || bean.getAlarmId() == 13
                            || bean.getAlarmId() == 19 || bean.getAlarmId() == 21 || bean.getAlarmId() == 23
                            || bean.getAlarmId() == 24 || bean.getAlarmId() == 26 || bean.getAlarmId() == 27
                            || bean.getAlarmId() == 28 || bean.getAlarmId() == 25 || bean.getAlarmId() == 22
                            || bean.getAlarmId() == 31 || bean.getAlarmId() == 33 || bean.getAlarmId() == 58){
                        bean.getNums().size();
                    }
                }
            } else if (item.getId() == 1) {
                List<SubscribeBean> subscribeList = AlarmSubscribeManager.getInstance().getSubscribeList();
                for(SubscribeBean bean : subscribeList){
                    if(bean.getAlarmId() == 17 ||
                            bean.getAlarmId() == 18 ||
                            bean.getAlarmId() == 67){
                        bean.getNums().size();
                    }
                }
            } else if (item.getId() == 6 && AlarmSubscribeManager.getInstance().isFaceSupported()) {
                // The face category is handled only when face support is reported; a null map or a
                // null list under a key is skipped.
                Map<Integer, List<FaceDBInfo>> subList = AlarmSubscribeManager.getInstance().getFaceDbMap();
                if (subList != null) {
                    for (Integer key : subList.keySet()) {
                        List<FaceDBInfo> dbList = subList.get(key);
                        if (dbList != null) {
                            dbList.size();
                        }
                    }
                }
            }else if(item.getId() == 34){
                List<SubscribeBean> subscribeList = AlarmSubscribeManager.getInstance().getSubscribeList();
                for(SubscribeBean bean : subscribeList){
                    if(bean.getAlarmId() == 39 ||
                            bean.getAlarmId() == 40 ||
                            bean.getAlarmId() == 41 ||
                            bean.getAlarmId() == 42){
                        bean.getNums().size();
                    }
                }
            }else if(item.getId() == 59){
                List<SubscribeBean> subscribeList = AlarmSubscribeManager.getInstance().getSubscribeList();
                for(SubscribeBean bean : subscribeList){
                    if(bean.getAlarmId() == 60 ||
                            bean.getAlarmId() == 61 ||
                            bean.getAlarmId() == 62 ||
                            bean.getAlarmId() == 63){
                        bean.getNums().size();
                    }
                }
            }
        }
    }

    /**
     * Does not call notifyDataSetChanged, so rows take the new mode when they are next bound.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
