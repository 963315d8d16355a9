/*
 * Binds a list of installed apps to rows that show name, package, install date, size, icon and
 * status labels, and tracks how many apps are checked. getView inflates a row or reuses one, keeps
 * its child views in a holder, and fills them from the AppInfo at that position. Install date,
 * size and icon are computed only when missing and are stored on the item, so later binds skip
 * that work. Each checkbox gets a listener that updates the selection and calls
 * notifyCheckedCount, which posts the count to the supplied Handler. The display switches come
 * from preferences and are read at construction and again in setItems.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.DrawableUtil;
import app.dialog.FileUtils;

import app.data.AppInfo;
import app.data.CouldUninstallList;
import app.data.KeyModules;
import app.data.Preferences;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;
import com.free.rootuninstaller.activity.MainActivity;
import com.free.rootuninstaller.config.RootCommands;

import java.io.File;
import java.util.Date;
import java.util.List;

public class PackageListAdapter extends ArrayAdapter<AppInfo> {

	/**
	 * Package-visible so the checkbox listener can look up its row's item; setItems replaces it,
	 * and getCount and getItem read this list rather than the one passed to the superclass.
	 */
	List<AppInfo> items;
	private final Context context;
	/**
	 * Receives the selected-count messages; notifyCheckedCount uses it without a null check.
	 */
	private Handler handler;
	private Preferences settings;
	private PackageManager packageManager;
	/**
	 * Display switches filled by loadSettings; when one is false, getView hides that part of the
	 * row.
	 */
	private boolean showPackageName;
	private boolean showSize;
	private boolean showStatus;
	private boolean showInstallTime;


	public PackageListAdapter(Context context, int textViewResourceId,
			List<AppInfo> items, Handler handler) {
		super(context, textViewResourceId, items);
		this.context = context;
		settings = Preferences.getInstance(context);
		this.items = items;
		this.handler = handler;
		this.packageManager = context.getPackageManager();
		loadSettings();
	}

	public int getCount() {
		return items.size();
	}	
	
	/**
	 * Ids are plain positions, so an id names a row slot rather than a particular app.
	 */
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PackageViewHolder holder = null;
		try {
			// A new row is inflated, its child views are looked up once, and they are stored in
			// the tag; a recycled row reads the holder back from the tag instead.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.row_detail_package, null);
				holder = new PackageViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.app_name);
				holder.packageNameView = (TextView) convertView
						.findViewById(R.id.package_name);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.app_icon);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.selected_cb);
				holder.sizeView = (TextView) convertView
						.findViewById(R.id.package_size);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.last_modify);
				holder.recommendView = (TextView) convertView
						.findViewById(R.id.recommend_tv);
				holder.runningView = (TextView) convertView
						.findViewById(R.id.is_running_tv);
				holder.disabledView = (TextView) convertView
						.findViewById(R.id.is_disabled_tv);
				convertView.setTag(holder);
			} else {
				holder = (PackageViewHolder) convertView.getTag();
			}
			
			// The listener is replaced before setChecked below, so the state change reaches the
			// listener for this position. Otherwise a recycled row's old listener would write this
			// item's checked state into the item that row showed before.
			holder.checkBox.setOnCheckedChangeListener(new PackageCheckListener(this, position));
			AppInfo item = items.get(position);
			
			
			if (item != null) {
				// The text fields, the icon and the status labels sit in separate try blocks, so a
				// failure in one still lets the others bind.
				try {
					holder.checkBox.setChecked(item.isSelected());
					
					holder.nameView.setText("" + item.getAppName());
					if (showPackageName) {
						holder.packageNameView.setText("" + item.getPackageName());
						holder.packageNameView.setVisibility(View.VISIBLE);
					}
					else {
						holder.packageNameView.setVisibility(View.GONE);
					}
					
					if (showInstallTime) {
						
						// The install date is read once from the APK file's last-modified time and
						// kept on the item; a missing file yields time 0.
						if(item.getInstallDate() == null){
							try {
								File fileAPK = new File(item.getPath());
								long lastModified = fileAPK.lastModified();
								Date installTime = new Date(
										lastModified);
								item.setInstallDate(installTime);
							} catch (Exception e) {
								Crashlytics.logException(e);
								e.printStackTrace();
							}	
						}
						
						
						// The format pattern comes from the setting_datetime_format preference and
						// defaults to month, day and four-digit year.
						holder.dateView.setText("" + item.getFormattedDate(settings.getString("setting_datetime_format","MMM d, yyyy")));
						holder.dateView.setVisibility(View.VISIBLE);
					}
					else {
						holder.dateView.setVisibility(View.GONE);
					}
					
				
					if (showSize) {
						// A size of 0 means not yet measured, so the APK path is measured in
						// megabytes and cached. An app that really measures 0 is measured again on
						// every bind.
						if(item.getSize() == 0) {
							
							double sizePkg = FileUtils.pathSizeMb(item.getPath());
							
							
							item.setSize(sizePkg);
						}
						
						holder.sizeView.setText("Size: "+item.getFormattedSize() + " MB");
						
						holder.sizeView.setVisibility(View.VISIBLE);
					}
					else {
						holder.sizeView.setVisibility(View.GONE);
					}
					
					if(showStatus){
						String packageName = item.getPackageName();
						// Key Module is checked first, so a package on both lists shows only that
						// label.
						if(item.getPackageName().length() > 0){
							if(KeyModules.contains(packageName)){
								holder.recommendView.setText("[Key Module]");
								holder.recommendView.setVisibility(View.VISIBLE);
							}else{
								if(CouldUninstallList.contains(packageName)){
									holder.recommendView.setText("[Could Uninstall]");
									holder.recommendView.setVisibility(View.VISIBLE);
								}else{
									holder.recommendView.setVisibility(View.GONE);
								}
							}	
						}else{
							holder.recommendView.setVisibility(View.VISIBLE);
						}	
					}
					else {
						holder.recommendView.setVisibility(View.GONE);
					}
					
				} catch (Exception e) {
					Crashlytics.logException(e);
					e.printStackTrace();
				}
	
				try {
					Drawable icon = item.getIcon();
					if (icon == null) {
	
						icon = DrawableUtil.getAppIcon(this.packageManager,
								item.getPackageName());
						item.setIcon(icon);
					}
						if(icon != null)
							holder.iconView.setImageDrawable(icon);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					
					if(showStatus){
						// The disabled label shows whenever RootCommands reports the package as
						// not enabled.
						if(RootCommands.isEnabled(context, item.getPackageName())){
							holder.disabledView.setVisibility(View.GONE);
						}else{
							holder.disabledView.setVisibility(View.VISIBLE);
						}
						// Running state is recomputed on each bind: it is 1 when the package is in
						// the shared running collection and 2 otherwise, and only 1 shows the
						// running label.
						if (isListed(item.getPackageName())) {
							item.setRunningState(1);
						}else{
							item.setRunningState(2);
						}
						if(item.getRunningState() == 1){
							holder.runningView.setVisibility(View.VISIBLE);
						}else{
							holder.runningView.setVisibility(View.GONE);
						}
					}else{
						holder.disabledView.setVisibility(View.GONE);
						holder.runningView.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
		} catch (Exception e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
		return convertView;
	}

	private void loadSettings(){
		// Each switch defaults to on when its preference has not been set.
		showPackageName = settings.getBoolean("pref_show_package_name", true);
		showSize = settings.getBoolean("pref_show_size",true);
		showStatus = settings.getBoolean("pref_show_status", true);
		showInstallTime = settings.getBoolean("pref_show_install_time", true);
	}
	private class PackageViewHolder {
		
		TextView nameView;
		TextView packageNameView;
		ImageView iconView;
		CheckBox checkBox;
		TextView sizeView;
		TextView dateView;
		TextView recommendView;
		TextView runningView;
		TextView disabledView;
	}


	/**
	 * Counts the selected items across the whole list, not only the visible rows, and sends the
	 * count as the message object with what set to 0. For example, three checked out of ten posts
	 * 3.
	 */
	final void notifyCheckedCount() {
		int count = 0;
		for (AppInfo app : items) {
			if (app.isSelected()) {
				++count;
			}
		}
		handler.obtainMessage(0, count).sendToTarget();
	}
	
	@Override
	  public AppInfo getItem(int position) {
		return items.get(position);
	  }
	
	public boolean isListed(String packageName) {
        // runningPackages is a static collection held by MainActivity; until it is filled, no
        // package counts as running.
        if (MainActivity.runningPackages == null) {
            return false;
        }
        if (MainActivity.runningPackages.contains(packageName)) {
            return true;
        }
        return false;
    }
	
	/**
	 * Replacing the list also re-reads the display settings before the redraw, and reports the
	 * new list's selected count.
	 */
	public void setItems(List<AppInfo> items) {
		this.items = items;
		loadSettings();
		notifyDataSetChanged();
		notifyCheckedCount();
	}
}
