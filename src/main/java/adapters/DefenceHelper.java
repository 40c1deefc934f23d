package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingSoundPresenter2;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;

import app.resources2.IdRes2;

/**
 * The doorbell's ring tones, one of them checked (the doorbell settings' sound page;
 * device.adapter.RingtoneAdapter is the add flow's twin): a tap checks that ring alone and has the
 * presenter play it.
 */
public class DefenceHelper extends DHBaseAdapter<RingsInfo> {

    private RingSoundPresenter2 presenter;

    public DefenceHelper(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void setPresenter(RingSoundPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final RingsInfo item, int pos, ViewGroup parent) {
        RelativeLayout layout = (RelativeLayout) holder.findViewById(IdRes2.selectItemLayout);
        TextView name = (TextView) holder.findViewById(IdRes2.selectItemName);
        ImageView check = (ImageView) holder.findViewById(IdRes2.selectItemCheck);
        if (item.getIndex() == 0) {
            name.setText("Ringtone 1");
        } else if (item.getIndex() == 1) {
            name.setText("Ringtone 2");
        } else if (item.getIndex() == 2) {
            name.setText("Ringtone 3");
        }
        check.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RingsInfo info : getData()) {
                    info.setChecked(info.getIndex() == item.getIndex());
                }
                if (presenter != null) {
                    presenter.play(item.getIndex());
                }
                notifyDataSetChanged();
            }
        });
    }
}
