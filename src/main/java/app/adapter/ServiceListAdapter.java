/*
 * Shows service components in rows with a name, a class name, a running label and an enable
 * switch. getView inflates or reuses a row that holds a ServiceViewHolder, sets the switch from
 * the component's current enabled state, and attaches a ServiceCheckListener bound to that row's
 * holder and item. A null list is treated as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Switch;
import android.widget.TextView;

import app.dialog.ServiceUtils;

import app.data.ServiceInfo;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;

import java.util.List;

public class ServiceListAdapter extends ArrayAdapter<ServiceInfo> {

	private List<ServiceInfo> items;
	final Context context;
	private LayoutInflater inflater;
	

	public ServiceListAdapter(Context context, int textViewResourceId,
			List<ServiceInfo> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.context = context;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null list gives zero rows, so setItems(null) empties the view.
		return (items != null) ? items.size() : 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ServiceViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.row_detail_service,
						parent, false);
				
					holder = new ServiceViewHolder(convertView);
				
				
				convertView.setTag(holder);
			} else {
				convertView.setEnabled(true);
			}
			try {
				// New and reused rows both take the holder from the tag that was set when the row
				// was inflated.
				holder = (ServiceViewHolder) convertView.getTag();

				ServiceInfo item = getItem(position);
				
				if (item != null) {
					holder.nameView.setText(item.name);
					holder.packageView.setText(item.className);
					
					if(item.running){
						holder.runningView.setVisibility(View.VISIBLE);
					}else{
						holder.runningView.setVisibility(View.GONE);
					}
					
					// The switch reflects the live component state, queried on each bind, rather
					// than a stored flag.
					holder.enableSwitch.setChecked(ServiceUtils.isComponentEnabled(context, item.packageName, item.className));
					holder.enableSwitch.setOnCheckedChangeListener(new ServiceCheckListener(this,
							holder, item));
					
				}
				
			} catch (Exception e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}

		return convertView;
	}

	class ServiceViewHolder {

		TextView nameView;
		TextView packageView;
		Switch enableSwitch;
		TextView runningView;

		public ServiceViewHolder(View v) {
			this.enableSwitch = (Switch) v.findViewById(R.id.enable_disable_sw);
			this.nameView = (TextView) v.findViewById(R.id.service_name_tv);
			this.packageView = (TextView) v
					.findViewById(R.id.service_package_tv);
			this.runningView = (TextView) v
					.findViewById(R.id.service_running_tv);
		}

	}

	/**
	 * Unlike the package adapter, replacing the list here only triggers a redraw.
	 */
	public void setItems(List<ServiceInfo> items) {

		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public ServiceInfo getItem(int position) {
		// Returns null when no list is set; otherwise the position must be in range.
		return (items != null) ? items.get(position) : null;
	}
	

}
