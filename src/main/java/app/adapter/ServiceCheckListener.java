/*
 * Runs a root command to disable or enable one service component when its row switch is flipped,
 * then re-reads the component's state to confirm the change. On success it shows a toast naming
 * the service; if the state did not change, it flips the switch back and shows an error toast. The
 * adapter supplies the Context, and the holder and item are fixed at creation for a single row.
 */
package app.adapter;

import android.widget.CompoundButton;
import android.widget.Toast;

import app.dialog.ServiceUtils;

import app.data.ServiceInfo;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.RootCommands;

class ServiceCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ServiceListAdapter adapter;
	final ServiceListAdapter.ServiceViewHolder holder;
	final ServiceInfo item;

	ServiceCheckListener(ServiceListAdapter adapter, ServiceListAdapter.ServiceViewHolder holder,
			ServiceInfo item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Changes on a switch that is not on screen are ignored, so no command runs for them.
		if (!holder.enableSwitch.isShown()) {
			return;
		}
		if (!isChecked) {
			// The component is named as package/class, for example
			// com.example/com.example.SyncService.
			String disName = this.item.packageName + "/" + this.item.className;
			RootCommands.disablePackage(adapter.context, disName);
			if (!ServiceUtils.isComponentEnabled(adapter.context, item.packageName,
					item.className)) {

				Toast toast = Toast.makeText(
						adapter.context,
						adapter.context.getString(R.string.service_disabled)
								+ item.name,
						Toast.LENGTH_LONG);
				toast.show();
			} else {

				// This reverts the switch on failure; a switch does not call its listener again from
				// inside it, so no opposite command runs.
				holder.enableSwitch.setChecked(!isChecked);
				Toast toast = Toast.makeText(adapter.context,
						R.string.service_error, Toast.LENGTH_LONG);
				toast.show();
			}
		} else {
			String enName = this.item.packageName + "/" + this.item.className;
			RootCommands.enablePackage(adapter.context, enName);
			if (ServiceUtils.isComponentEnabled(adapter.context, item.packageName,
					item.className)) {
				Toast toast = Toast.makeText(
						adapter.context,
						adapter.context.getString(R.string.service_enabled)
								+ item.name,
						Toast.LENGTH_LONG);
				toast.show();

			} else {

				holder.enableSwitch.setChecked(!isChecked);
				Toast toast = Toast.makeText(
						adapter.context,
						adapter.context.getString(R.string.service_error)
								+ item.name,
						Toast.LENGTH_LONG);
				toast.show();
			}
		}

	}
}
