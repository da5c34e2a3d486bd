/*
 * Dialog button handler that passes an Intent for the system location settings screen
 * (Settings.ACTION_LOCATION_SOURCE_SETTINGS) to the owning fragment's a method; the button index
 * is ignored.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class LocationSettingsListener implements DialogInterface.OnClickListener {
    public final AddRouterFragment owner;

    public LocationSettingsListener(AddRouterFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.a(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
