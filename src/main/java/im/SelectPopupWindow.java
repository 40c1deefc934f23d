package im;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.resources2.StringRes2;

/**
 * The bottom picker of a doorbell's chime ring type (DeviceAddRingActivity): one row a type, the
 * current one checked. The types are the two that the ring settings name, 1 and 2
 * (RingSettingPresenter2: ringTypeOneName, ringTypeTwoName); a tap hands the type to the listener and
 * closes the picker. While it shows, the host activity is dimmed.
 */
public class SelectPopupWindow extends PopupWindow {

    public interface OnItemSelectListener {
        void onItemSelected(int value);
    }

    private static final int[] VALUES = {1, 2};
    private static final int[] NAMES = {StringRes2.ringTypeOneName, StringRes2.ringTypeTwoName};

    private final ListView listView;
    private OnItemSelectListener listener;
    private Activity activity;

    public SelectPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        listView = new ListView(contentView.getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        String[] names = new String[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            names[i] = contentView.getContext().getString(NAMES[i]);
        }
        listView.setAdapter(new ArrayAdapter<>(contentView.getContext(), android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(VALUES[position]);
                }
                dismiss();
            }
        });
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Dims the activity's window until the picker closes. */
    public void setActivity(Activity activity) {
        this.activity = activity;
        setWindowAlpha(0.5f);
    }

    /** Checks the row of the given type; a value that is no type checks none. */
    public void setSelection(int value) {
        listView.clearChoices();
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i] == value) {
                listView.setItemChecked(i, true);
            }
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
