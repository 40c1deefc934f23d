/*
 * Supplies time-zone rows to a list widget from a list the caller passes in, showing each row as
 * "(time zone)name". A flag appears only on the row whose position equals the stored selected
 * index. The selection is just a position: callers set it with setSelectedIndex and read the
 * matching entry back with getSelectedCity.
 */
package device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.deviceaddbase.helper.CityHelper;

import app.resources2.IdRes2;
import app.resources2.LayoutIds;

import java.util.List;

/**
 * 时区列表适配器类
 */
public class CityAdapter extends BaseAdapter{
	
	private Context context;
	private List<CityHelper.City> cities;
	//当前选中的位置
	private int selectedIndex = 0;
	
	public CityAdapter(Context context,List<CityHelper.City> cities){
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Reads the list at selectedIndex, so an empty list or an index outside the list throws
	 * IndexOutOfBoundsException from List.get.
	 */
	public CityHelper.City getSelectedCity(){
		return this.cities.get(selectedIndex);
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return cities.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		// Inflating with the parent but attachToRoot false gives the row the parent's layout
		// params without adding it to the parent, since the list widget adds rows itself.
		if(convertView == null){
			//没有可复用的view，加载布局文件
			convertView = LayoutInflater.from(context).inflate(LayoutIds.cityListItem, parent,false);
			//初始化出holder
			holder = new CityViewHolder();
			
			holder.nameView = (TextView) convertView.findViewById(IdRes2.cityNameText);
			holder.flagView = (ImageView) convertView.findViewById(IdRes2.citySelectedFlag);
			
			//将holder设置给convertView
			convertView.setTag(holder);
		}else{
			//复用convertView，将存于convertView中的holder拿出来
			holder = (CityViewHolder) convertView.getTag();
		}
		
		//根据当前位置，给listview中item的子控件赋值
		String name = "(" + cities.get(position).getTimeZone() + ")"+cities.get(position).getName();
		// For a time zone of GMT+08:00 and a name of Beijing, the row reads "(GMT+08:00)Beijing".
		holder.nameView.setText(name);
		// Recycled rows keep their old flag visibility, so both branches must set it or a reused
		// row could flag the wrong position.
		if(position == selectedIndex){
			holder.flagView.setVisibility(View.VISIBLE);
		}else{
			holder.flagView.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	static class CityViewHolder{
		TextView nameView;
		ImageView flagView;
	}
}
