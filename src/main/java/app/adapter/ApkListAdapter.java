/*
 * Binds AppInfo rows for APK files into list rows. Each row shows the name and, by setting, the
 * package name, a date, the size in MB, a status label comparing the APK with the installed
 * package, and the APK's icon. getView fills per-item caches (date, size, installed version code,
 * icon) the first time a row is shown, so later scrolls reuse them. Each row's checkbox gets an
 * ApkCheckListener, which updates the item and calls notifyCheckedCount. That method sends the
 * selected total to the handler as message 0. setItems swaps in a new list and rereads the display
 * settings.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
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
import app.data.Preferences;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;

import java.util.Date;
import java.util.List;

public class ApkListAdapter extends ArrayAdapter<AppInfo> {

	/**
	 * Package-private so ApkCheckListener reads the list held now. setItems replaces it, so a
	 * lookup by position always goes to the current list.
	 */
	List<AppInfo> items;
	private final Context context;
	private Handler handler;
	private Preferences settings;
	/**
	 * Scratch value shared across getView calls. It is overwritten by each installed-package
	 * lookup and set to null when that lookup throws.
	 */
	private PackageInfo packageInfo = null;
	private PackageManager packageManager;
	private boolean showSize;
	private boolean showInstallTime;
	
	
	private boolean showPackageName;
	private boolean showStatus;


	public ApkListAdapter(Context context, int textViewResourceId,
			List<AppInfo> items, Handler handler) {
		super(context, textViewResourceId, items);
		this.context = context;
		settings = Preferences.getInstance(context);
		this.items = items;
		this.handler = handler;
		this.packageManager = context.getPackageManager();
		// The four display flags are read here and again only in setItems.
		loadSettings();
	}

	/**
	 * Counts from items, not from the list handed to super, so setItems takes effect; a null list
	 * gives no rows.
	 */
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ApkViewHolder holder = null;

		try {

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.row_detail_apk, null);
				holder = new ApkViewHolder();
				holder.appNameView = (TextView) convertView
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
				
				holder.versionView = (TextView) convertView
						.findViewById(R.id.apk_version_tv);
				convertView.setTag(holder);
			} else {
				holder = (ApkViewHolder) convertView.getTag();
			}
			
			// A fresh listener is set before setChecked below. When a recycled box changes state,
			// it then writes this item's own value back to this position, not to the row's
			// previous item.
			holder.checkBox.setOnCheckedChangeListener(new ApkCheckListener(this, position));
			AppInfo item = items.get(position);
			
			
			// A null item leaves a recycled row showing its previous content.
			if (item == null) {
				return convertView;
			}
			
			try {
				holder.checkBox.setChecked(item.isSelected());
				holder.appNameView.setText("" + item.getAppName());
				if (showPackageName) {
					holder.packageNameView.setText("" + item.getPackageName());
					// The date shown in dateView is filled only here, from the APK file's
					// last-modified time. With package names hidden it stays unset, and
					// getFormattedDate then gives an empty string.
					if (item.getInstallDate() == null){
						Date lastModify = new Date(item.getFile().lastModified());
						item.setInstallDate(lastModify);
					}
					holder.packageNameView.setVisibility(View.VISIBLE);
				}
				else {
					holder.packageNameView.setVisibility(View.GONE);
				}
				if(showInstallTime){
					
					
						holder.dateView.setText("" + item.getFormattedDate(settings.getString("setting_datetime_format","MMM d, yyyy")));
						holder.dateView.setVisibility(View.VISIBLE);
					}
					
				
				else {
					holder.dateView.setVisibility(View.GONE);
				}
				if (showSize) {
					// A size of 0 means not measured yet. The file is measured once in MB, e.g.
					// 3,145,728 bytes gives "3.00 MB". An empty or missing file stays 0 and is
					// measured again on each bind.
					if(item.getSize() == 0) {
						double sizePkg = FileUtils.fileSizeMb(item.getFile());
						item.setSize(sizePkg);
					}
					
					holder.sizeView.setText("Size: "+item.getFormattedSize() + " MB");
					
					holder.sizeView.setVisibility(View.VISIBLE);
				}
				else {
					holder.sizeView.setVisibility(View.GONE);
				}
				
				try {
					if(showStatus){
						// 0 means not looked up yet. An app that is not installed makes
						// getPackageInfo throw, and -1 is stored so the lookup is not repeated.
						if(item.getInstalledVersionCode() == 0){
							
							try {
								packageInfo =packageManager.getPackageInfo(item.getPackageName(),0);
							} catch (Exception e) {
								packageInfo = null;
								Crashlytics.logException(e);
								e.printStackTrace();
							}
							if (packageInfo != null) {
								item.setInstalledVersionCode(packageInfo.versionCode);
							}else{
								item.setInstalledVersionCode(-1);
							}
						}
						// compare the APK's version with the installed one
						if(item.getInstalledVersionCode() > 0){
							// Equal codes show Installed. For example, APK 12 against installed 10
							// shows Newer, and APK 9 against 10 shows Older. A code of -1 hides
							// the label.
							if(item.getVersionCode() == item.getInstalledVersionCode()){
								 holder.versionView.setText("[Installed]");
							}else{
								if(item.getVersionCode() > item.getInstalledVersionCode()){
									holder.versionView.setText("[Newer]");
								}else{
									holder.versionView.setText("[Older]");
								}
							} 
							holder.versionView.setVisibility(View.VISIBLE);
							
						}else{
							holder.versionView.setVisibility(View.GONE);
						}
						
					}
					else {
						holder.versionView.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// Any failure in the status check hides the label rather than leaving a
					// recycled row's old text.
					holder.versionView.setVisibility(View.GONE);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} 

			try {
				// The icon is loaded from the APK file once and cached on the item. A null result
				// is retried on later binds.
				Drawable icon = item.getIcon();
				if (icon == null) {

					icon = DrawableUtil.getApkIcon(this.packageManager,
							item.getPath());
					item.setIcon(icon);
				}
				if (icon != null) {
					holder.iconView.setImageDrawable(icon);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			// On failure the view is returned as it stands, which is null if inflation itself
			// failed.
			Crashlytics.logException(e);
			e.printStackTrace();
		}
		return convertView;
	}

	private void loadSettings() {
		showPackageName = settings.getBoolean(
				"pref_show_package_name", true);
		showSize = settings.getBoolean(
				"pref_show_size",true);
		showStatus = settings.getBoolean(
				"pref_show_status", true);
		showInstallTime = settings.getBoolean("pref_show_install_time", true);
	}
	
	private class ApkViewHolder {
		
		TextView appNameView;
		TextView packageNameView;
		ImageView iconView;
		CheckBox checkBox;
		TextView sizeView;
		TextView dateView;
		TextView versionView;
	}

	/**
	 * Counts selected items over the whole list, not just the visible rows. It sends message what
	 * 0 with the count boxed as obj.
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
		// Reads from items, matching getCount; null when there is no list.
		return (items != null) ? items.get(position) : null;
	}
	
	/**
	 * Only the field is swapped, not ArrayAdapter's own list, which is why getCount and getItem
	 * read items.
	 */
	public void setItems(List<AppInfo> items) {
		this.items = items;
		loadSettings();
		notifyDataSetChanged();
	}
}
