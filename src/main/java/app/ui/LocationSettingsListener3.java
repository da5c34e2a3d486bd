/*
 * Dialog button handler that builds an intent for the standard
 * android.settings.LOCATION_SOURCE_SETTINGS action, the system location settings screen, and hands
 * it to the AuthFragment's a method.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class LocationSettingsListener3
    implements DialogInterface.OnClickListener
{
    public final AuthFragment fragment;

    public LocationSettingsListener3(AuthFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        fragment.a(intent);
    }
}
