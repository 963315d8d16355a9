/*
 * Confirms an enable/disable action: it toggles the enabled state of the parent listener's package
 * through MainActivity, then reopens the detail dialog for the same item and list position.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class EnableDisableConfirmListener implements DialogInterface.OnClickListener {
    final EnableDisableClickListener parent;

    EnableDisableConfirmListener(EnableDisableClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.parent.mainActivity.toggleAppEnabled(this.parent.item.getPackageName());
        this.parent.mainActivity.showDetailDialog(this.parent.item, this.parent.position);
    }
}
