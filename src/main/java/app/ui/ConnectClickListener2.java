/*
 * Handles the positive button of the network menu built by WifiItemClickListener. If the chosen
 * network is the current one, it forgets networks and refreshes the status. Otherwise it cancels
 * the pending scan timeout and gets a password according to the SSID type. Prefixed share networks
 * get one from D.sharePassword. Friends' hotspots get one from a stored name or from a prompt. Any
 * other network is looked up in the routers table by SSID and BSSID. Each branch that finds a
 * password calls connectToNetwork and shows the connecting dialog.
 */
package app.ui;

import a.b.i.a.D;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class ConnectClickListener2 implements DialogInterface.OnClickListener {

    public final WifiItemClickListener menu;
    public final MainContentFragment.NetworkItem network;

    public ConnectClickListener2(WifiItemClickListener menu, MainContentFragment.NetworkItem network) {
        this.menu = menu;
        this.network = network;
    }

    @Override
    public void onClick(final DialogInterface dialogConnect, int id) {

        // Opened in the friends branch or the routers branch, and closed at the end of that same
        // branch.
        Cursor cursor;

        // WifiInfo.getSSID may return the name wrapped in double quotes, so both the bare title
        // and the quoted title count as a match.
        if (network.title.equals(MainActivity.wifiInfo.getSSID()) ||
                new StringBuilder().append("\"").append(network.title).append("\"").toString().equals(MainActivity.wifiInfo.getSSID())) {
            MainContentFragment.forgetNetworksStatic(menu.host);
            // Removing the queued scan-timeout task keeps it from running after this manual
            // disconnect.
            MainContentFragment.getHandler(menu.host).removeCallbacks(MainContentFragment.getScanTimeoutTask(menu.host));
            MainContentFragment.updateStatusStatic(menu.host, MainActivity.auth.getCurrentUser());

        } else {

            MainContentFragment.getHandler(menu.host).removeCallbacks(MainContentFragment.getScanTimeoutTask(menu.host));
            // Clears an owner left from an earlier routers match; only the routers branch below
            // sets it again.
            MainContentFragment.setLastSavedNetwork(menu.host, null);

            MainContentFragment.ssid = String.valueOf(network.title);

            // Both spellings of the prefix are checked and both are stripped, so "BenetiFi_Home"
            // hands "Home" to D.sharePassword.
            if (MainContentFragment.ssid.contains("BENETIFI_") || MainContentFragment.ssid.contains("BenetiFi_")) {

                MainContentFragment.setPreviousSsid(menu.host, D.sharePassword(MainContentFragment.ssid.replaceAll("BENETIFI_", "").replaceAll("BenetiFi_", "")));

                // Keeps at most 14 characters: a 20-character value keeps its first 14, and an
                // 8-character value stays whole.
                MainContentFragment.setPreviousSsid(menu.host, MainContentFragment.getPreviousSsid(menu.host).substring(0, Math.min(MainContentFragment.getPreviousSsid(menu.host).length(), 14)));
                menu.host.connectToNetwork(MainContentFragment.ssid, MainContentFragment.getPreviousSsid(menu.host), network.ssid);
                MainContentFragment.showConnectingDialog(menu.host);

            } else if (MainContentFragment.isFriendsHotspot(MainContentFragment.ssid)) {
                // Opens a readable database and stores it on the host; the query below reads it
                // back through getDatabase.
                SQLiteOpenHelper ssidDbHelper = new SsidDbHelper(menu.host.i());
                MainContentFragment.setDatabase(menu.host, ssidDbHelper.getReadableDatabase());

                // Drops the first five and the last ten characters, so a 22-character SSID keeps
                // characters 5 to 11. An SSID shorter than 15 characters makes substring throw.
                // The result is the lookup key and is also passed to the prompt and to
                // D.friendsPassword.
                String rawNorm = MainContentFragment.ssid.substring(5, MainContentFragment.ssid.length() - 10);
                cursor = MainContentFragment.getDatabase(menu.host).query(
                        "myssid",
                        new String[]{"ssid"},
                        "ssid = ?",
                        new String[]{rawNorm},
                        null, null, null
                );
                // With no row for that name, a dialog asks for input and no connection is started
                // here; SsidDialogListener receives the field and the name.
                if (cursor.getCount() <= 0) {

                    LayoutInflater inflaterInput = LayoutInflater.from(menu.host.n());
                    View promptsViewInput = inflaterInput.inflate(R.layout.pass, null);

                    AlertDialog.Builder builderInput = new AlertDialog.Builder(menu.host.n());
                    builderInput.setView(promptsViewInput);
                    final EditText setPassField = promptsViewInput.findViewById(R.id.fieldSetPass);

                    // Not cancelable, so only Done or Cancel closes the prompt.
                    builderInput.setCancelable(false);

                    // "Done" button
                    SsidDialogListener doneListener = new SsidDialogListener(this, setPassField, rawNorm);
                    builderInput.setPositiveButton(R.string.done, doneListener);
                    builderInput.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));

                    AlertDialog dialogInput = builderInput.create();
                    dialogInput.show();
                    dialogInput.getWindow().setBackgroundDrawableResource(R.color.darkGray);

                    // AlertDialog creates its buttons during show(), so their colors can only be
                    // set after that call.
                    Button nbutton = dialogInput.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setTextColor(menu.host.v().getColor(R.color.white));
                    Button pbutton = dialogInput.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setTextColor(menu.host.v().getColor(R.color.white));

                } else {
                    String pass = "";

                    // Takes the last nine characters of the SSID, so "...123456789" yields
                    // "123456789".
                    String b_number = MainContentFragment.ssid.substring(MainContentFragment.ssid.length() - 9, MainContentFragment.ssid.length());
                    String part_b = "btiFi";
                    for (int i = 0; i < b_number.length(); i++) {
                        int j = i % part_b.length();
                        char numb = b_number.charAt(i);
                        char part = part_b.charAt(j);
                        // Shifts each character back by the key letter at the same position, with
                        // the key index cycling through five letters and wrapping at 26. For
                        // example, 'x' against 'b' gives (120-98+26)%26 = 22, which is 'w'.
                        char codeChar = (char) ((((int) numb - (int) part + 26) % 26) + (int) 'a');
                        pass = new StringBuilder().append(pass).append(codeChar).toString();
                    }

                    // The derived text is kept in ShareFragment.customName and combined with the
                    // stripped name by D.friendsPassword.
                    ShareFragment.customName = pass;
                    MainContentFragment.setPreviousSsid(menu.host, D.friendsPassword(rawNorm, ShareFragment.customName));

                    MainContentFragment.setPreviousSsid(menu.host, MainContentFragment.getPreviousSsid(menu.host).substring(0, Math.min(MainContentFragment.getPreviousSsid(menu.host).length(), 14)));
                    menu.host.connectToNetwork(MainContentFragment.ssid, MainContentFragment.getPreviousSsid(menu.host), network.ssid);
                    MainContentFragment.showConnectingDialog(menu.host);
                }
                // Closed after either branch; the prompt branch no longer needs the cursor.
                cursor.close();

            } else {

                // The BSSID is upper-cased with its colons removed, so "aa:bb:cc:dd:ee:ff" is
                // queried as "AABBCCDDEEFF". Both the SSID and the BSSID must match a row.
                cursor = MainActivity.dbReadable.query(
                        "routers",
                        new String[]{"ssid", "bssid", "pass", "owner"},
                        "ssid = ? AND bssid = ?",
                        new String[]{MainContentFragment.ssid, String.valueOf(network.bssid).replaceAll(":", "").toUpperCase()},
                        null, null, null
                );
                // With no matching row, the click ends with no connection attempt and no message.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    // The row's owner becomes the last saved network, which AuthTimer compares
                    // with the user name.
                    MainContentFragment.setLastSavedNetwork(menu.host, cursor.getString(cursor.getColumnIndex("owner")));
                    menu.host.connectToNetwork(MainContentFragment.ssid, cursor.getString(cursor.getColumnIndex("pass")), network.ssid);
                    MainContentFragment.showConnectingDialog(menu.host);
                }
                cursor.close();
            }
        }
    }
}
