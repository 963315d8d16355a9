/*
 * Marks one row's app as selected or cleared when its checkbox changes, then has the adapter
 * recount and report the selections; the row is found by the list position fixed when the listener
 * was created.
 */
package app.adapter;

import android.widget.CompoundButton;

import app.data.AppInfo;

import com.crashlytics.android.Crashlytics;

class PackageCheckListener implements CompoundButton.OnCheckedChangeListener {
final	int position;
private final PackageListAdapter adapter;
	
	 PackageCheckListener(PackageListAdapter adapter, int position) {
		this.adapter=adapter;
		this.position = position;
	}
	          
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		try {
			AppInfo item = adapter.items.get(position);
			item.setSelected(isChecked);
			adapter.notifyCheckedCount();
			
		} catch (Exception e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
		
	}
	
}
