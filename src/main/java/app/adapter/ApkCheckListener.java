package app.adapter;

import android.widget.CompoundButton;

import app.data.AppInfo;

import com.crashlytics.android.Crashlytics;

/**
 * Checkbox listener for one row of an ApkListAdapter. It looks up the item by position when the
 * box changes, so it always writes to whatever list the adapter holds at that moment.
 */
class ApkCheckListener implements CompoundButton.OnCheckedChangeListener {
final	int position;
private final ApkListAdapter adapter;
	
	 ApkCheckListener(ApkListAdapter adapter, int position) {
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
