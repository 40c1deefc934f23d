/*
 * Binds a list of AccessRecord entries to ListView rows of two kinds. Item type 0 is a record row
 * that shows the time, a result icon, user and card text, an optional temperature reading and a
 * strip of method icons. Any other type is an add row whose clicks go to an ItemActionListener.
 * The constructor's mode chooses the IconRenderer that turns a record's method code into
 * drawables, and getView also uses it to pick the record-row layout. In mode 2 the add row is
 * dimmed and disabled when the device given to setDevice is shared without configure rights, so
 * setDevice must be called before an add row is bound in that mode.
 */
package app.cloudlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import app.device5.AccessRecord;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceListAdapter2 extends BaseAdapter {

    /**
     * Backing rows, replaced as a whole by setItems. getCount treats null as empty, but getView
     * indexes it directly, so it must be non-null whenever the list asks for views.
     */
    private List<AccessRecord> items;
    private Context context;
    private ItemActionListener listener;
    private IconRenderer iconRenderer;
    /**
     * 1 selects AdvancedIconRenderer and the layoutDeviceItem layout. 2 also turns on the
     * permission check for the add row. Any other value uses PlainIconRenderer.
     */
    private int mode;
    /**
     * Read only when an add row is bound while mode is 2.
     */
    private Device device;

    public DeviceListAdapter2(List<AccessRecord> items, Context context, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        // The renderer is fixed at construction, so changing how method codes are drawn needs a
        // new adapter.
        if (mode == 1) {
            iconRenderer = new AdvancedIconRenderer();
        } else {
            iconRenderer = new PlainIconRenderer();
        }
    }

    /**
     * The reference is stored as given, not copied. notifyDataSetChanged makes the ListView query
     * getCount and getView again for the new rows.
     */
    public void setItems(List<AccessRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends icons to the given layout for one method code. getView clears the layout before each
     * call, so icons do not pile up on recycled rows.
     */
    interface IconRenderer {
        void render(LinearLayout iconLayout, int iconCode);
    }

    // Adds the extra icons for a code first, then the main icon.
    class PlainIconRenderer implements IconRenderer {
        @Override
        public void render(LinearLayout iconLayout, int iconCode) {
            int iconId;
            // Codes -1 and any unlisted value both end in iconDefault. Multi-icon codes add their
            // extras before the main icon, so the main icon is always rightmost in the horizontal
            // strip.
            switch (iconCode) {
                case -1:
                    iconId = DrawableRes2.iconDefault;
                    break;

                case 0: case 20: case 21: case 63:
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 1:
                    iconId = DrawableRes2.iconChannel;
                    break;

                case 2:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 3:
                    addIcon(iconLayout, DrawableRes2.iconSensor);
                    iconId = DrawableRes2.iconChannel;
                    break;

                case 4:
                    iconId = DrawableRes2.iconAlarmOut;
                    break;

                case 5:
                    iconId = DrawableRes2.iconAlarmIn;
                    break;

                case 6:
                    iconId = DrawableRes2.iconStorage;
                    break;

                // No break here: code 7 runs into case 9. Code 7 therefore yields sensor, channel,
                // storage, while code 9 yields channel, storage.
                case 7:
                    addIcon(iconLayout, DrawableRes2.iconSensor);
                case 9:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    iconId = DrawableRes2.iconStorage;
                    break;

                case 8:
                    addIcon(iconLayout, DrawableRes2.iconSensor);
                    iconId = DrawableRes2.iconStorage;
                    break;

                case 11:
                    iconId = DrawableRes2.iconAudio;
                    break;

                case 12:
                    iconId = DrawableRes2.iconVideo;
                    break;

                case 13:
                    iconId = DrawableRes2.iconPtz;
                    break;

                case 14: case 43:
                    iconId = DrawableRes2.iconTemp;
                    break;

                case 15: case 44:
                    iconId = DrawableRes2.iconLock;
                    break;

                case 19:
                    iconId = DrawableRes2.iconDoor;
                    break;

                case 22:
                    addIcon(iconLayout, DrawableRes2.iconLock);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 23:
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 24:
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    iconId = DrawableRes2.iconLock;
                    break;

                case 25:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    iconId = DrawableRes2.iconLock;
                    break;

                case 26:
                    iconId = DrawableRes2.iconIo;
                    break;

                case 27:
                    iconId = DrawableRes2.iconHeat;
                    break;

                case 28:
                    iconId = DrawableRes2.iconHuman;
                    break;

                case 29:
                    iconId = DrawableRes2.iconFace;
                    break;

                case 30:
                    iconId = DrawableRes2.iconSmoke;
                    break;

                // No break here: code 38 runs into case 31. Code 38 yields channel, storage, lock,
                // sensor; code 31 yields storage, lock, sensor.
                case 38:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                case 31:
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    addIcon(iconLayout, DrawableRes2.iconLock);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 32:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    addIcon(iconLayout, DrawableRes2.iconLock);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 33:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 34:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    iconId = DrawableRes2.iconLock;
                    break;

                case 35:
                    iconId = DrawableRes2.iconType35;
                    break;

                case 36:
                    iconId = DrawableRes2.iconType36;
                    break;

                case 37:
                    iconId = DrawableRes2.iconType37;
                    break;

                case 39:
                    iconId = DrawableRes2.iconGas;
                    break;

                case 40:
                    iconId = DrawableRes2.iconWater;
                    break;

                case 41:
                    iconId = DrawableRes2.iconType41;
                    break;

                default:
                    iconId = DrawableRes2.iconDefault;
                    break;
            }
            addIcon(iconLayout, iconId);
        }
    }

    class AdvancedIconRenderer implements IconRenderer {
        @Override
        public void render(LinearLayout iconLayout, int iconCode) {
            int iconId;
            // Many codes here draw what the plain renderer draws for the code one lower (advanced
            // 3 and plain 2 both give channel then sensor), but not all. 63 gives the sensor in
            // both, 6 gives the default icon, and the alarm-in icon is never used.
            switch (iconCode) {
                case 0: case 6:
                    iconId = DrawableRes2.iconDefault;
                    break;

                case 1: case 21: case 22: case 63:
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 2:
                    iconId = DrawableRes2.iconChannel;
                    break;

                case 3:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 4:
                    addIcon(iconLayout, DrawableRes2.iconSensor);
                    iconId = DrawableRes2.iconChannel;
                    break;

                case 5:
                    iconId = DrawableRes2.iconAlarmOut;
                    break;

                case 7:
                    iconId = DrawableRes2.iconStorage;
                    break;

                case 8:
                    addIcon(iconLayout, DrawableRes2.iconSensor);
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    iconId = DrawableRes2.iconStorage;
                    break;

                case 10:
                    addIcon(iconLayout, DrawableRes2.iconSensor);
                    iconId = DrawableRes2.iconStorage;
                    break;

                case 11:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    iconId = DrawableRes2.iconStorage;
                    break;

                case 12:
                    iconId = DrawableRes2.iconAudio;
                    break;

                case 13:
                    iconId = DrawableRes2.iconVideo;
                    break;

                case 14:
                    iconId = DrawableRes2.iconPtz;
                    break;

                case 15: case 44:
                    iconId = DrawableRes2.iconTemp;
                    break;

                case 16: case 45:
                    iconId = DrawableRes2.iconLock;
                    break;

                case 20:
                    iconId = DrawableRes2.iconDoor;
                    break;

                case 23:
                    addIcon(iconLayout, DrawableRes2.iconLock);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 24:
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 25:
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    iconId = DrawableRes2.iconLock;
                    break;

                case 26:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    iconId = DrawableRes2.iconLock;
                    break;

                case 27:
                    iconId = DrawableRes2.iconIo;
                    break;

                case 28:
                    iconId = DrawableRes2.iconHeat;
                    break;

                case 29:
                    iconId = DrawableRes2.iconHuman;
                    break;

                case 30:
                    iconId = DrawableRes2.iconFace;
                    break;

                case 31:
                    iconId = DrawableRes2.iconSmoke;
                    break;

                // No break here: code 39 runs into case 32, giving channel, storage, lock, sensor.
                // Code 32 alone gives storage, lock, sensor.
                case 39:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                case 32:
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    addIcon(iconLayout, DrawableRes2.iconLock);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 33:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    addIcon(iconLayout, DrawableRes2.iconLock);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 34:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    iconId = DrawableRes2.iconSensor;
                    break;

                case 35:
                    addIcon(iconLayout, DrawableRes2.iconChannel);
                    addIcon(iconLayout, DrawableRes2.iconStorage);
                    iconId = DrawableRes2.iconLock;
                    break;

                case 36:
                    iconId = DrawableRes2.iconType35;
                    break;

                case 37:
                    iconId = DrawableRes2.iconType36;
                    break;

                case 38:
                    iconId = DrawableRes2.iconType37;
                    break;

                case 40:
                    iconId = DrawableRes2.iconGas;
                    break;

                case 41:
                    iconId = DrawableRes2.iconWater;
                    break;

                case 42:
                    iconId = DrawableRes2.iconType41;
                    break;

                default:
                    iconId = DrawableRes2.iconDefault;
                    break;
            }
            addIcon(iconLayout, iconId);
        }
    }

    /**
     * Each call creates a fresh 20dp by 20dp ImageView and appends it at the end of the layout, so
     * the order of calls is the left-to-right order on screen.
     */
    private void addIcon(LinearLayout iconLayout, int resId) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(resId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                UIUtils.dp2px(context, 20.0F),
                UIUtils.dp2px(context, 20.0F)
        );
        icon.setLayoutParams(params);
        iconLayout.addView(icon);
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires each getItemViewType result to lie between 0 and 1. Every
        // AccessRecord.itemType must therefore be 0 (record row) or 1 (add row) for convertView
        // recycling to hand back a matching layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is stored on each AccessRecord, not derived from its position. Negative
        // positions fall back to type 0.
        if (position >= 0 && position <= items.size()) {
            return items.get(position).itemType;
        }
        return 0;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    /**
     * Holds the views found at inflate time. Record rows fill every field except addContainer, and
     * the add row fills only addContainer. A holder is only valid for rows of the type it was
     * built for, which ListView ensures through getItemViewType.
     */
    class ViewHolder2 {
        TextView titleText;
        TextView subtitleText;
        ImageView statusIcon;
        TextView nameText;
        TextView detailText;
        LinearLayout iconLayout;
        TextView temperatureLabel;
        TextView temperatureValue;
        View divider;
        RelativeLayout addContainer;
    }

    // A shared device whose first channel lacks configure rights.
    private boolean isSharedWithoutConfigure(Device device) {
        // Only a device whose cloud record reports isShared == 1 can be restricted. Others return
        // false without touching the channel database.
        if (device.getCloudDevice().getIsShared() == 1) {
            ChannelDao channelDao = ChannelDao.getInstance(
                    ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3)
            );
            // Looks up channel number 0 by the device serial. A missing channel counts as lacking
            // rights, and either of the two function names is enough to keep the add row enabled.
            ChannelEntity channel = channelDao.getChannelBySNAndNum(
                    device.getCloudDevice().getSN(), 0
            );
            return (channel == null ||
                    (!channel.hasFunction("seniorConfigure") &&
                            !channel.hasFunction("configure")));
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccessRecord record = items.get(position);
        ViewHolder2 holder;
        View itemView;

        // A new row is inflated only when there is no view to recycle. Inflating with a null
        // parent means the layout root's own layout_ attributes are not applied.
        if (convertView == null) {
            holder = new ViewHolder2();
            if (items.get(position).itemType == 0) {
                if (mode == 1) {
                    itemView = LayoutInflater.from(context).inflate(ResourceIds2.layoutDeviceItem, null);
                } else {
                    itemView = LayoutInflater.from(context).inflate(ResourceIds2.layoutDeviceItemAdvanced, null);
                }
                holder.titleText = itemView.findViewById(ResourceIds.titleText);
                holder.subtitleText = itemView.findViewById(ResourceIds.subtitleText);
                holder.statusIcon = itemView.findViewById(ResourceIds.statusIcon);
                holder.nameText = itemView.findViewById(ResourceIds.nameText);
                holder.detailText = itemView.findViewById(ResourceIds.detailText);
                holder.iconLayout = itemView.findViewById(ResourceIds.iconLayout);
                holder.temperatureLabel = itemView.findViewById(ResourceIds.temperatureLabel);
                holder.temperatureValue = itemView.findViewById(ResourceIds.temperatureValue);
                holder.divider = itemView.findViewById(ResourceIds.divider);
            } else {
                itemView = LayoutInflater.from(context).inflate(ResourceIds2.layoutAddItem, null);
                holder.addContainer = itemView.findViewById(ResourceIds.addContainer);
            }
            // The holder travels with the view, so the recycled path below reads it back instead
            // of calling findViewById again.
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ViewHolder2) convertView.getTag();
        }

        if (getItemViewType(position) == 0) {
            // A null record leaves the recycled row showing whatever it last held.
            if (record == null || holder == null) return itemView;
            // Every branch sets or clears the time fields. Otherwise a recycled row would keep the
            // previous record's date.
            if (record.recordTime != null) {
                holder.titleText.setText(record.timeOfDay);
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(record.date);
            } else {
                holder.titleText.setText("");
                holder.subtitleText.setText("");
                holder.subtitleText.setVisibility(View.GONE);
            }

            // Successful openings never show the temperature, so the label, value and divider are hidden
            // for them.
            if (record.isSuccess) {
                holder.statusIcon.setImageResource(DrawableRes2.iconShared);
                // A null, empty or whitespace-only userId falls back to the stringEmpty resource.
                if (record.userId != null && !record.userId.trim().isEmpty()) {
                    holder.detailText.setText(record.userId);
                } else {
                    holder.detailText.setText(context.getResources().getString(StringRes2.stringEmpty));
                }
                holder.temperatureLabel.setVisibility(View.GONE);
                holder.temperatureValue.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.statusIcon.setImageResource(DrawableRes2.iconNotShared);
                if (record.userId != null && !record.userId.trim().isEmpty()) {
                    holder.detailText.setText(record.userId);
                } else if (record.errorCode == 16) {
                    holder.detailText.setText(context.getResources().getString(StringRes2.stringAltEmpty));
                } else {
                    holder.detailText.setText(context.getResources().getString(StringRes2.stringEmpty));
                }

                // The divider is shown together with the temperature label and hidden with it in
                // the other branch, so the row never shows a divider with nothing after it.
                if (record.overTemperature) {
                    holder.temperatureLabel.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    // A temperature of exactly 0 is treated as no reading: the label changes to
                    // stringNoTemperature and the value is hidden.
                    if (record.temperature == 0) {
                        holder.temperatureLabel.setText(StringRes2.stringNoTemperature);
                        holder.temperatureValue.setVisibility(View.GONE);
                    } else {
                        holder.temperatureLabel.setText(StringRes2.stringTemperature);
                        holder.temperatureValue.setVisibility(View.VISIBLE);
                        String unit = "";
                        // Unit codes 0, 1 and 2 map to Celsius, Fahrenheit and Kelvin. Any other
                        // code leaves the unit empty and shows only the number.
                        switch (record.temperatureUnit) {
                            case 1: unit = "℉"; break;
                            case 0: unit = "℃"; break;
                            case 2: unit = "K"; break;
                        }
                        // Formats to one decimal in the default locale. For example, temperature
                        // 36.5 with unit 0 shows "36.5℃", and a comma-decimal locale shows
                        // "36,5℃".
                        String temp = String.format("%.1f", record.temperature);
                        holder.temperatureValue.setText(temp + unit);
                    }
                } else {
                    holder.divider.setVisibility(View.GONE);
                    holder.temperatureLabel.setVisibility(View.GONE);
                    holder.temperatureValue.setVisibility(View.GONE);
                }
            }

            // The card name uses the same blank check as userId, falling back to stringEmpty.
            if (record.cardName != null && !record.cardName.trim().isEmpty()) {
                holder.nameText.setText(record.cardName);
            } else {
                holder.nameText.setText(context.getResources().getString(StringRes2.stringEmpty));
            }

            holder.iconLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Clearing first matters because addIcon only appends, and a recycled row still holds
            // the previous record's icons.
            holder.iconLayout.removeAllViews();
            // The method code is passed through unchanged, so its meaning depends on which
            // renderer the constructor chose.
            iconRenderer.render(holder.iconLayout, record.method);

        } else {
            // A new click listener is set on every bind. It reads the listener field at click
            // time, so a listener set after binding still receives clicks, and with no listener a
            // click does nothing.
            holder.addContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClicked();
                    }
                }
            });

            // In mode 2 the rights check runs again on every bind, which queries ChannelDao each
            // time the add row is shown. In other modes the container's alpha and enabled state
            // are not touched here.
            if (mode == 2) {
                if (isSharedWithoutConfigure(device)) {
                    // Half alpha together with disabled and non-clickable is how a restricted add
                    // row is shown and blocked.
                    holder.addContainer.setAlpha(0.5f);
                    holder.addContainer.setEnabled(false);
                    holder.addContainer.setClickable(false);
                } else {
                    holder.addContainer.setAlpha(1.0f);
                    holder.addContainer.setEnabled(true);
                    holder.addContainer.setClickable(true);
                }
            }
        }
        return itemView;
    }

    /**
     * Implemented by the screen hosting the list. It is called only from the add row's click
     * handler, and only when a listener has been set.
     */
    public interface ItemActionListener {
        void onAddClicked();
    }
}
