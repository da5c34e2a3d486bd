/*
 * Dialog button handler that builds an intent for the system location-source settings screen and
 * hands it to the ShareFragment kept at construction.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class LocationSettingsListener2 implements DialogInterface.OnClickListener {
    public final ShareFragment fragment;

    public LocationSettingsListener2(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent callSettings = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.a(callSettings);
    }
}
