/*
 * Opens the options dialog for a tapped network row. It refreshes MainActivity.wifiInfo and reads
 * the NetworkItem from the tag of the row's name view. It builds a dialog showing the display
 * name, share mode, security text and a signal-level word. The positive button reads Disconnect or
 * Connect depending on whether the network is the current one, and passes the choice to
 * ConnectClickListener2, which checks the same match again and reaches the host fragment through
 * this listener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class WifiItemClickListener implements View.OnClickListener {

    public final MainContentFragment host;

    public WifiItemClickListener(MainContentFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Refreshed here so both this dialog and ConnectClickListener2 compare against the current
        // connection.
        MainActivity.wifiInfo = MainActivity.wifiManager.getConnectionInfo();
        View nameView = v.findViewById(R.id.ssid_name);
        // The row's ssid_name view must carry a NetworkItem as its tag; a missing tag leaves
        // network null, and the next access throws.
        MainContentFragment.NetworkItem network = (MainContentFragment.NetworkItem) nameView.getTag();
        String connect;
        // getSSID may return the name in double quotes, so the bare title and the quoted title
        // both count as the current network.
        if (network.title.equals(MainActivity.wifiInfo.getSSID()) ||
                new StringBuilder()
                        .append("\"")
                        .append(network.title)
                        .append("\"")
                        .toString().equals(MainActivity.wifiInfo.getSSID())) {

            connect = host.b(R.string.disconnect);

        } else {

            connect = host.b(R.string.connect);
        }


        LayoutInflater linf = LayoutInflater.from(host.n());
        View promptsViewOpt = linf.inflate(R.layout.menuwifi, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(host.n());
        builder.setView(promptsViewOpt);

        TextView ssidText = promptsViewOpt.findViewById(R.id.textViewSSID);

        TextView txtMode = promptsViewOpt.findViewById(R.id.txtMode);

        // Friends' hotspots show the name without its first five and last ten characters, the same
        // cut ConnectClickListener2 uses as its lookup key.
        if (MainContentFragment.isFriendsHotspot(network.title)) {
            ssidText.setText(network.title.toString().substring(5, network.title.toString().length() - 10));

            txtMode.setText(new StringBuilder().append(host.b(R.string.modeShare)).append(" ").
                    append(host.b(R.string.forFriends)));
        } else {
            // Other networks show the title with either spelling of the prefix removed.
            ssidText.setText(
                    String.valueOf(network.title).replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "")
            );

            // "BENETIFI_" and unprefixed networks both get the forCur label; only "BenetiFi_" gets
            // the free label. The checks are case-sensitive.
            if (network.title.toString().contains("BENETIFI_")) {
                txtMode.setText(new StringBuilder().append(host.b(R.string.modeShare)).append(" ")
                        .append(host.b(R.string.forCur)));
            } else if (network.title.toString().contains("BenetiFi_")) {
                txtMode.setText(new StringBuilder().append(host.b(R.string.modeShare)).append(" ")
                        .append(host.b(R.string.free)));
            } else {
                txtMode.setText(new StringBuilder().append(host.b(R.string.modeShare)).append(" ")
                        .append(host.b(R.string.forCur)));
            }

        }

        TextView txtType = promptsViewOpt.findViewById(R.id.textViewSecurity);
        // network.ssid is the text shown under the security label, and it is also the third
        // argument ConnectClickListener2 passes to connectToNetwork.
        txtType.setText(new StringBuilder().append(host.b(R.string.typeSec)).append("\n" + network.ssid).toString());

        TextView txtSignal = promptsViewOpt.findViewById(R.id.textViewSignal);
        int mSignal = network.signal;
        // The bands are: above -50 is high, -50 to -64 is good, -65 to -79 is average, and -80 or
        // lower is low. For example, -70 reads average.
        try {
            if (mSignal > -50) {
                txtSignal.setText(new StringBuilder().append(host.b(R.string.sigLevel)).append(" ")
                        .append(host.b(R.string.high)).toString());

            } else if (mSignal <= -50 && mSignal > -65) {
                txtSignal.setText(new StringBuilder().append(host.b(R.string.sigLevel)).append(" ")
                        .append(host.b(R.string.good)).toString());

            } else if (mSignal <= -65 && mSignal > -80) {
                txtSignal.setText(new StringBuilder().append(host.b(R.string.sigLevel)).append(" ")
                        .append(host.b(R.string.average)).toString());

            } else if (mSignal <= -80) {
                txtSignal.setText(new StringBuilder().append(host.b(R.string.sigLevel)).append(" ")
                        .append(host.b(R.string.low)).toString());
            }
        } catch (NumberFormatException e) {
        }
        // Not cancelable, so only one of the two buttons closes the dialog.
        builder.setCancelable(false);

        // connect/disconnect button
        ConnectClickListener2 connectListener = new ConnectClickListener2(this, network);
        builder.setPositiveButton(connect, connectListener);
        builder.setNegativeButton(android.R.string.cancel, new ConfirmCancelListener(this));

        AlertDialog alert = builder.create();
        alert.show();
        alert.getWindow().setBackgroundDrawableResource(R.color.darkGray);

        // AlertDialog creates its buttons during show(), so their colors can only be set after
        // that call.
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(host.v().getColor(R.color.white));
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(host.v().getColor(R.color.white));
    }
}
