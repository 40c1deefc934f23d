package app.devicecontrol;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.state.ChannelGroupInfo;
import app.state.DeviceGroupInfo;

/**
 * Unlike the other APIs here, these calls return their results directly instead of posting them to
 * a Handler.
 */
public interface DeviceChannelApi {
    void selectDevice(Context context, int position);

	void initDeviceGroups(Context context);

	List<DeviceGroupInfo> getDeviceGroups(Context context, ArrayList<Device> remotes);
	
	List<ChannelGroupInfo> getChannelGroups(ArrayList<Device> devices, String groupId);

	HashMap<Integer, List<Channel>> getChannelsByDevice(ArrayList<Device> devices);
	
	ArrayList<Integer> getChannelIndexes(int deviceIndex);
}
