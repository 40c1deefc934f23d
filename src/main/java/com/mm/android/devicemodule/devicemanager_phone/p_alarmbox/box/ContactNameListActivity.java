/*
 * Lists the receiver names of an alarm box's MMS settings, as held in AlarmBoxHelper.mmsConfigs.
 * Each time the screen resumes it reads the device from the intent. It then shows the cached
 * receivers, or queries them on DMSSThreadPool and posts the outcome to handler, which refreshes
 * the list or shows an error toast. The add button opens AddContactNameActivity with the device,
 * and an OK result refreshes the list from the same shared configs. ContactAdapter shows
 * contactNames as list rows.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.SDKDEV_MMS_CFG;
import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity.AddContactNameActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;

import java.util.ArrayList;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class ContactNameListActivity extends  Activity implements View.OnClickListener {
	/**
	 * Passed to startActivityForResult and matched in onActivityResult.
	 */
	private final int requestCode = 111;
	/**
	 * Message codes for handler; an error message carries a string resource id in obj, which is
	 * passed straight to Toast.makeText.
	 */
	private final int errorWhat = 123232;
	private final int successWhat = 234343;
	private ContactAdapter adapter;
	private ArrayList<String> contactNames;
	private ListView listView;
	private Device device;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case errorWhat:
					int str = (Integer) msg.obj;
					Toast.makeText(ContactNameListActivity.this, str, Toast.LENGTH_SHORT).show();
					break;
				case successWhat:
					refreshContactList();
					break;

				default:
					break;
			}
		}
	};


	private void initTitleBar() {
		ImageView backBtn = (ImageView) findViewById(ResourceIds.titleLeftImage);
		backBtn.setBackgroundResource(DrawableRes2.backIcon);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageView addBtn = (ImageView) findViewById(ResourceIds.titleRightImage);
		addBtn.setOnClickListener(this);
		addBtn.setBackgroundResource(DrawableRes2.addIcon);
		addBtn.setVisibility(View.VISIBLE);
		TextView title = (TextView) findViewById(ResourceIds.titleCenterText);
		title.setText(StringRes2.contactListTitle);
	}
 	/**
 	 * Runs from onResume. Receivers already cached in mmsConfigs are shown at once. Otherwise
 	 * queryMmsConfig runs off the UI thread with the device's login handle, and only a success or
 	 * error message comes back.
 	 */
 	public void loadReceivers() {
		Bundle bundle = this.getIntent().getExtras();
		// The extra is cast to AlarmBoxDevice and kept as a Device, both for the login handle
		// lookup and for the add screen.
		device = (AlarmBoxDevice) bundle.getSerializable("alarmBoxInfo");

		SDKDEV_MMS_CFG[] configs = AlarmBoxHelper.mmsConfigs;
		if (configs != null && configs.length > 0) {
			refreshContactList();
		}
		else {
			// Receivers not loaded yet: query them off the UI thread
			DMSSThreadPool.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					Message msg;
					boolean queryState = AlarmBoxHelper.queryMmsConfig(LoginModule.instance().getLoginHandle(device));
					if (queryState){
						msg = handler.obtainMessage();
						msg.what = successWhat;
					}
					else{
						msg = handler.obtainMessage();
						msg.obj=StringRes2.queryFailed;
						msg.what = errorWhat;
					}
					handler.sendMessage(msg);
				}
			});
		}
	}

	public void initViews() {
		initTitleBar();
		listView = (ListView) findViewById(ResourceIds.contactListView);
		contactNames = new ArrayList<String>();
		// The adapter wraps contactNames here but is attached to the list only in
		// refreshContactList.
		adapter = new ContactAdapter(ContactNameListActivity.this, contactNames);
	}

	public void refreshContactList() {
		SDKDEV_MMS_CFG[] configs = AlarmBoxHelper.mmsConfigs;
		// Returns without touching the list unless the first config exists and has at least one
		// receiver.
		if (configs == null || configs.length<=0 ||configs[0]==null || configs[0].dwReceiverNum<=0) return;
		for (int i = 0; i < AlarmBoxHelper.mmsConfigs[0].dwReceiverNum; i++) {
			// Each receiver buffer is decoded with the platform charset. trim drops leading and
			// trailing characters up to space, which includes NUL padding.
			String name = new String(AlarmBoxHelper.mmsConfigs[0].SZReceiver[i]).trim();
			// Names are only appended, never removed. Repeated refreshes from onResume and
			// onActivityResult therefore add no duplicates.
			if (!contactNames.contains(name)) {
				contactNames.add(name);
			}
		}
		adapter.setContacts(contactNames);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A confirmed add refreshes from mmsConfigs. onResume then runs loadReceivers again, and
		// the duplicate check absorbs the second pass.
		if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK){
			refreshContactList();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.titleRightImage){
			Intent intent = new Intent(ContactNameListActivity.this, AddContactNameActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("alarmBoxInfo",device);
			intent.putExtras(bundle);
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceIds2.contactNameListLayout);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadReceivers();
	}

	private class ContactAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<String> contactNames;

		public ContactAdapter(Context context, ArrayList<String> contactNames){
			this.inflater = LayoutInflater.from(context);
			this.contactNames=contactNames;
		}
		public void setContacts(ArrayList<String> contactNames){
			this.contactNames=contactNames;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return contactNames == null ? 0 : contactNames.size();
		}

		@Override
		public Object getItem(int position) {
			return contactNames == null ? null : contactNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView through the ViewHolder stored in its tag. The row background colour
		 * is set only when a row is first inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView==null) {
				convertView = inflater.inflate(ResourceIds2.contactNameItemLayout, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(ResourceIds.contactNameText);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(ResourceIds.contactItemLayout);
				holder.itemLayout.setBackgroundColor(getResources().getColor(ColorRes2.itemBackground));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (contactNames != null) {
				holder.nameText.setText(contactNames.get(position));
			}
			return convertView;
		}
		class ViewHolder{
			TextView nameText;
			RelativeLayout itemLayout;
		}
	}

}
