/*
 * Handles presses of the Share button. It stores the connectivity service and active network in
 * MainActivity statics, then sets the fragment's share-disabled flag from D.isHotspotEnabled. If
 * the flag is clear, sharing can start only on an active mobile network with a known user name:
 * modes 1 and 2 either start at once or first show a confirmation dialog, and mode 3 first asks
 * for a password. If the flag is set, the running share is stopped. Every path ends by disabling
 * the button for 4.5 seconds.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

//on Share button press
public class ConnectClickListener implements View.OnClickListener {
    public final ShareFragment fragment;

    public ConnectClickListener(ShareFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // These are MainActivity statics, so other classes reading MainActivity.networkInfo see
        // the state as of this press.
        MainActivity.connectivityManager = (ConnectivityManager) fragment.i().getSystemService(Context.CONNECTIVITY_SERVICE);
        MainActivity.networkInfo = MainActivity.connectivityManager.getActiveNetworkInfo();
        // The flag is recomputed on every press rather than kept from earlier ones, so the branch
        // below always follows what the call reports now.
        ShareFragment.setShareDisabled(fragment, a.b.i.a.D.isHotspotEnabled(fragment.i()));
        if (!ShareFragment.getShareDisabled(fragment)) {
            // No active network, a non-mobile network or a null user name all fall through to the
            // needMobile toast.
            if (!ShareFragment.getShareDisabled(fragment) && MainActivity.networkInfo != null && MainActivity.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && MainActivity.userName != null) {
                // Modes 1 and 2 share the start-or-confirm path and mode 3 needs a password first;
                // any other mode value does nothing here except the button lockout at the end.
                if (ShareFragment.shareMode == 1 || ShareFragment.shareMode == 2) {
                    if (MainActivity.runShare) {
                        // From Android O (API 26) on, the fragment's own share dialog is shown and
                        // no D call is made here; older releases take the branch below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ShareFragment.triggerShowShareDialog(fragment);
                        } else {
                            try {
                                // D.disableWifi runs before D.setHotspotEnabled(true); if either
                                // throws, the exception is only printed and neither the start time
                                // nor the countdown is set.
                                a.b.i.a.D.disableWifi(fragment.n());
                                a.b.i.a.D.setHotspotEnabled(fragment.n(), true);
                                ShareFragment.setLastTime(fragment, System.currentTimeMillis());
                                ShareFragment.triggerCountdown(fragment);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        //prepare dialog box
                        AlertDialog.Builder builder;
                        // Inflated with a null parent because the dialog supplies the container.
                        View dialogLayout = (LayoutInflater.from(fragment.n())).inflate(R.layout.start_share, null);
                        builder = new AlertDialog.Builder(fragment.n());
                        builder.setView(dialogLayout);
                        TextView dialogTitle = dialogLayout.findViewById(R.id.txtShareDesc);
                        // The title is the mode text and a space, followed by forCur for mode 1 or
                        // by free for mode 2.
                        if (ShareFragment.shareMode == 1) {
                            StringBuilder title = new StringBuilder();
                            CommonUtils.appendResourceString(fragment, R.string.mode, title, " ");
                            dialogTitle.setText(title.append(fragment.b(R.string.forCur)).toString());
                        } else {
                            StringBuilder title = new StringBuilder();
                            CommonUtils.appendResourceString(fragment, R.string.mode, title, " ");
                            dialogTitle.setText(title.append(fragment.b(R.string.free)).toString());
                        }
                        CheckBox cb = dialogLayout.findViewById(R.id.cbStart);
                        // With setCancelable(false) the back key does not close the dialog, so the
                        // user must pick OK, handled by ShareDialogListener together with the
                        // checkbox, or Cancel, handled by DialogCancelListener.
                        builder.setCancelable(false).setPositiveButton(android.R.string.ok, new ShareDialogListener(this, cb)).setNegativeButton(android.R.string.cancel, new DialogCancelListener(ConnectClickListener.this));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // Colours are applied after show() because AlertDialog.getButton returns
                        // null until the dialog has been created.
                        dialog.getWindow().setBackgroundDrawableResource(R.color.darkGray);
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragment.v().getColor(R.color.white));
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.v().getColor(R.color.white));
                    }
                } else if (ShareFragment.shareMode == 3) {
                    //prepare dialog box
                    AlertDialog.Builder builder;
                    // The password check and the share start happen in PassConfirmListener once
                    // Done is pressed.
                    View dialogLayout = (LayoutInflater.from(fragment.n())).inflate(R.layout.pass, null);
                    builder = new AlertDialog.Builder(fragment.n());
                    builder.setView(dialogLayout);
                    EditText enterPass = dialogLayout.findViewById(R.id.fieldSetPass);
                    CheckBox useSaved = dialogLayout.findViewById(R.id.cbPrev);
                    // The use-saved checkbox is offered only when a previous password exists,
                    // labelled with the usePrev text followed by " (abc)" for a saved abc;
                    // INVISIBLE keeps its layout space.
                    if (MainActivity.prevPass != null) {
                        useSaved.setVisibility(View.VISIBLE);
                        StringBuilder prevText = new StringBuilder();
                        CommonUtils.appendResourceString(fragment, R.string.usePrev, prevText, " (");
                        useSaved.setText(prevText.append(MainActivity.prevPass).append(")").toString());
                    } else {
                        useSaved.setVisibility(View.INVISIBLE);
                    }
                    useSaved.setOnCheckedChangeListener(new CheckBoxToggleListener(ConnectClickListener.this, useSaved, enterPass));
                    // Cancel here goes to ErrorDialogCancelListener, not the DialogCancelListener
                    // used by modes 1 and 2.
                    builder.setCancelable(false).setPositiveButton(R.string.done, new PassConfirmListener(ConnectClickListener.this, useSaved, enterPass)).setNegativeButton(android.R.string.cancel, new ErrorDialogCancelListener(ConnectClickListener.this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawableResource(R.color.darkGray);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragment.v().getColor(R.color.white));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.v().getColor(R.color.white));
                }
            } else {
                // Shown for every start attempt that fails the network or user name check.
                Toast.makeText(fragment.i(), R.string.needMobile, Toast.LENGTH_SHORT).show();
            }
        } else {
            //sharing is running: stop it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later the pending, waiting-permission and notified flags are
                // cleared and all notifications cancelled, but no D call is made; the snackbar
                // action is handled by TetherSettingsClickListener.
                ShareFragment.setPendingShare(fragment, false);
                ShareFragment.setWaitingPermission(fragment, false);
                ShareFragment.setNotified(fragment, false);
                ShareFragment.getNotificationManager(fragment).cancelAll();
                Snackbar hotspotSnack;
                hotspotSnack = Snackbar
                        .make(fragment.i().findViewById(R.id.fragment_view), R.string.stopHsOreo, Snackbar.LENGTH_LONG);
                hotspotSnack.setActionTextColor(fragment.v().getColor(R.color.ghostWhite));
                hotspotSnack.setAction(R.string.gotoSet, new TetherSettingsClickListener(ConnectClickListener.this));
                hotspotSnack.show();
            } else {
                try {
                    // Pre-O order: pending flag, D.disableWifi, D.setHotspotEnabled(false),
                    // notified flag, notifications; an exception stops the sequence at that call,
                    // so the later steps are skipped.
                    ShareFragment.setPendingShare(fragment, false);
                    a.b.i.a.D.disableWifi(fragment.n());
                    a.b.i.a.D.setHotspotEnabled(fragment.n(), false);
                    ShareFragment.setNotified(fragment, false);
                    ShareFragment.getNotificationManager(fragment).cancelAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every path, toast included, so the button cannot be pressed again until
        // ButtonEnableTimer finishes.
        ShareFragment.getShareButton(fragment).setEnabled(false);
        // 4500 ms in total with a 1500 ms interval; the ticks are ignored and only onFinish acts.
        new ButtonEnableTimer(ConnectClickListener.this, 4500, 1500).start();
    }
}
