/*
 * Edits one PGM output of a wired alarm device: its display name and its on/off state. The
 * output's ListItem and the device come from the intent. Flipping the switch sends a
 * NET_IN_SET_OUTPUT_STATE built by getViewData to PgmStateHolder on a pool thread, and handler
 * applies the result on the UI thread. The name is saved to shared preferences only when leaving
 * through the back button or the back key, which both go through confirmAndFinish.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.NET_IN_SET_OUTPUT_STATE;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.SwitchButton;

import java.io.UnsupportedEncodingException;

import app.model2.ListItem;

import alarm.PgmStateHolder;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

@SuppressLint("HandlerLeak")
public class ModifyPGMConfigActivity extends BaseActivity {
	private ListItem pgmData;
	private ImageView backButton;
	private EditText outputEdit;
	private Device device;
	private SwitchButton stateSwitch;
	/**
	 * Message codes read by handler: stateWhat carries the confirmed Boolean state, and errorWhat
	 * carries a string resource id.
	 */
	private final int stateWhat = 222;
	private final int errorWhat = 12334;
	
	/**
	 * Built with the activity on the main thread, so switch and toast updates run there. On
	 * success the switch is set to the state that was sent.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int index = 0;
			switch (msg.what) {
			case stateWhat:
				boolean type = false;
				type = (boolean) msg.obj;
				if (type) {
					stateSwitch.setOpened(true);
				} else {
					stateSwitch.setOpened(false);
				}

				break;
			case errorWhat:
				index = (Integer) msg.obj;
				showToast(index);
				break;
			}
		}
	};

	/**
	 * The channel comes from pgmData.getCount(), and emType is 1 when the item is enabled and 2
	 * otherwise; the same flag picks the key prefix in saveOutputName. For example, an enabled
	 * item with count 2 switched on gives action true, nChannel 2, emType 1.
	 */
	private NET_IN_SET_OUTPUT_STATE getViewData(boolean isOpen) {
		NET_IN_SET_OUTPUT_STATE stuDst = new NET_IN_SET_OUTPUT_STATE();// 要设置的数据
		if (isOpen) {
			stuDst.action = true;
		} else {
			stuDst.action = false;
		}
		stuDst.nChannel = pgmData.getCount();
		if (pgmData.isEnabled()) {
			stuDst.emType = 1;
		} else {
			stuDst.emType = 2;
		}

		return stuDst;
	}
	
	/**
	 * Leaving requires a non-empty name that passes StringHelper.stringFilter; otherwise a toast
	 * is shown and the screen stays open, so back cannot exit with an empty name.
	 */
	private void confirmAndFinish(){
		if (!outputEdit.getText().toString().trim().equals("")) {

            if (!StringHelper.stringFilter(outputEdit.getText().toString().trim())) {
                showToast(StringRes2.name_invalid_character);
                outputEdit.requestFocus();
                return;
            }

			saveOutputName();

			setResult(RESULT_OK);
			finish();
		} else {
			Toast.makeText(ModifyPGMConfigActivity.this, StringRes2.name_empty,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * getViewData also runs on the worker thread, reading pgmData while it builds the request.
	 */
	private void setOutputAsync(final boolean isOpen) {

		DMSSThreadPool.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				Message msg;
				if (PgmStateHolder.getInstance()
						.setOutputState(getViewData(isOpen))) {
					msg = handler.obtainMessage();
					msg.what = stateWhat;
					msg.obj = isOpen;
				} else {
					msg = handler.obtainMessage();
					msg.obj = StringRes2.set_output_state_failed;
					msg.what = errorWhat;
				}
				handler.sendMessage(msg);
			}
		});

	}

	/**
	 * Keys sit in a preferences file named by the device IP, under "SIREN_OUTPUT_" or "OUTPUT_"
	 * plus the channel count; for example, an item with count 3 that is not enabled is stored
	 * under "OUTPUT_3". The text is stored untrimmed, although the checks used the trimmed text.
	 */
	private void saveOutputName() {
		if (outputEdit.getText() != null
				&& !outputEdit.getText().toString().trim().equals("")) {
			String type = null;
			if (pgmData.isEnabled()) {
				type = "SIREN_OUTPUT_";
			} else {
				type = "OUTPUT_";
			}

			SharedPreferences preferences = getSharedPreferences(
					"WIRED_ALARM_DEVICE_PGM_" + device.getIp(),
					MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(type + String.valueOf(pgmData.getCount()),
					outputEdit.getText().toString());
			editor.commit();
		} else {
			Toast.makeText(ModifyPGMConfigActivity.this, StringRes2.name_empty,
					Toast.LENGTH_SHORT).show();
		}
	}

	private void initData() {
		if (pgmData != null) {
			outputEdit.setText(pgmData.getName());
			// Only the addresses "open" and "false" set the switch; any other value leaves it in
			// its initial state.
			if (pgmData.getAddress().equals("open")) {
				stateSwitch.setOpened(true);
			} else if (pgmData.getAddress().equals("false")) {
				stateSwitch.setOpened(false);
			}
		}
	}

	/**
	 * Sends the system back key through the same check and save as the title back button.
	 */
	@Override
	public void onBackPressed(){
		confirmAndFinish();
	}

	private void initTitle() {
		backButton = (ImageView) findViewById(ResourceIds.title_left_image);
		backButton.setBackgroundResource(DrawableRes2.title_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirmAndFinish();
			}
		});
		TextView titleview = (TextView) findViewById(ResourceIds.title_center_text);
		if (pgmData != null && pgmData.getName() != null) {
			titleview.setText(pgmData.getName());
		} else {

		}
	}

	/**
	 * Must run before initData, which writes into outputEdit and stateSwitch, both assigned here.
	 */
	public void initView() {
		initTitle();
		outputEdit = (EditText) findViewById(ResourceIds.output_name_edit);
		stateSwitch = (SwitchButton) findViewById(ResourceIds.output_state_switch);
		// A 64-byte limit keeps the name at 63 UTF-8 bytes or fewer.
		ByteLimitTextWatcher owcwTemp = new ByteLimitTextWatcher(outputEdit, null, 64);
		outputEdit.addTextChangedListener(owcwTemp);
		
		// Each toggle sends the requested state to the device in the background; a failure is
		// reported by toast through errorWhat.
		stateSwitch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
			
			@Override
			public void toggleToOn(com.mm.android.mobilecommon.widget.SwitchButton button) {
				setOutputAsync(true);
			}

			@Override
			public void toggleToOff(com.mm.android.mobilecommon.widget.SwitchButton button) {
				setOutputAsync(false);
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds2.activity_modify_pgm_config);
		if (getIntent() != null) {
			this.pgmData = (ListItem)getIntent().getExtras().getParcelable("pgmdata");
			device = (Device)getIntent().getExtras().getSerializable("alarmBoxInfo");
		}
		initView();
		initData();
	}
	
	/**
	 * Passes every callback to an optional delegate and, in onTextChanged, cuts newly inserted
	 * characters so the UTF-8 size stays below maxBytes. A limit of 0 or less is stored as 0 and
	 * disables trimming.
	 */
	public class ByteLimitTextWatcher implements TextWatcher
    {
        
        private TextWatcher delegate;
        
        private int maxBytes;
        
        private EditText editText;
        
        public ByteLimitTextWatcher(EditText editText, TextWatcher delegate, int maxBytes)
        {
            this.editText = editText;
            this.delegate = delegate;
            this.maxBytes = (maxBytes <= 0 ? 0 : maxBytes);
        }
        
        public void afterTextChanged(Editable s)
        {
            if (null != delegate)
            {
                delegate.afterTextChanged(s);
            }
        }
        
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            if (null != delegate)
            {
                delegate.beforeTextChanged(s, start, count, after);
            }
        }
        
        /**
         * Only insertions are checked. Each pass drops one more of the count inserted characters
         * until the rebuilt text encodes to fewer than maxBytes bytes. Example with maxBytes 64:
         * 60 ASCII characters plus three two-byte characters inserted at the end (start 60, count
         * 3) give 66, 64, then 62 bytes, so one is kept and the caret goes to 61.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (s == null)
            {
                
            }
            else if (count > 0)
            {
                try
                {
                    if (this.maxBytes > 0)
                    {
                        int temp = count;
                        while (true)
                        {
                            // drop inserted characters from the end until the text fits
                            String limit_str = s.toString().substring(0,
                                    (start + temp)) + s.toString().substring((start + count));
                            // Because && short-circuits, temp is decremented only while the text
                            // is still too long, so it ends as the count of kept characters.
                            if (limit_str.getBytes("utf-8").length >= this.maxBytes
                                    && temp-- > 0)
                            {
                                continue;
                            }
                            if (!limit_str.equals(s.toString()))
                            {
                                // setText calls this method again with the full text as the
                                // insertion; that text is already under the limit, so the second
                                // pass changes nothing.
                                this.editText.setText(limit_str);
                                this.editText.setSelection(start + temp);
                            }
                            break;
                        }
                        
                    }
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
            
            if (null != delegate)
            {
                // A null or empty sequence reaches the delegate as an empty string.
                delegate.onTextChanged(TextUtils.isEmpty(s) ? "" : s,
                        start,
                        before,
                        count);
            }
        }
    }

}
