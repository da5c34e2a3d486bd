/*
 * Lets the user pick a nearby Wi‑Fi network from a scan, enter its password, choose a country and
 * optional region, and store that router in a remote database under both the user's own node and a
 * Routers tree keyed by country. onActivityCreated wires the views and listeners, then calls
 * checkPermissionAndScan, which moves from location permission through Wi‑Fi and GPS state to a
 * scan whose results arrive through scanReceiver. Separate listener classes fill routerList and
 * read or change this fragment's state through the static accessors at the end. validateInput
 * checks the form, and saveRouter writes it, resets the form and reloads the user's routers.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.util.CommonUtils;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

import java.util.ArrayList;
import java.util.List;

public class AddRouterFragment extends a.b.h.a.j {

	public Spinner routerSpinner, countrySpinner, regionSpinner;
	public EditText passwordField;
	public Button regButton, dbButton;
	public ArrayAdapter<CharSequence> countryAdapter, regionAdapter;
	public ArrayAdapter<String> routerAdapter;
	/**
	 * routerList is the live backing list of routerAdapter, so any code that changes it must call
	 * notifyDataSetChanged for the spinner to follow; pendingList is cleared together with it
	 * before every scan.
	 */
	public List<String> routerList = new ArrayList<>(), pendingList = new ArrayList<>();
	public TextView doneText; 
	public FloatingActionButton refreshButton;
	/**
	 * In change mode saveRouter uses routerName and previousName as path keys of the entry to
	 * delete; bssid is written next to the chosen SSID.
	 */
	public String routerName, bssid, lastChecked, previousName, selectedCountry;
	public int retryCount = 0, pendingCount;
	/**
	 * receiverRegistered lets onDestroyView unregister scanReceiver only after
	 * checkPermissionAndScan has registered it; changeMode makes saveRouter delete the earlier
	 * entries before writing new ones.
	 */
	public boolean autoRefresh = true, receiverRegistered = false, changeMode = false;
	public List<ScanResult> scanResults;
	public BroadcastReceiver scanReceiver = new WifiScanReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_router, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		i().setTitle(R.string.add_rou);
		// The managers and current connection info are kept in static fields on MainActivity, so
		// other code that reads them relies on this method having run first.
		MainActivity.wifiManager = (WifiManager) i().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		MainActivity.locationManager = (LocationManager) i().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		MainActivity.connectivityManager = (ConnectivityManager) i().getSystemService(Context.CONNECTIVITY_SERVICE);
		MainActivity.wifiInfo = MainActivity.wifiManager.getConnectionInfo();
		// Views are looked up on the activity, which works because onCreateView has already
		// inflated this layout into it.
		refreshButton = (FloatingActionButton) i().findViewById(R.id.fabSSIDRefresh);

		passwordField = (EditText) i().findViewById(R.id.fieldPassRouter);
		routerSpinner = (Spinner) i().findViewById(R.id.spinRouter);
		// The adapter wraps routerList itself rather than a copy, which is why later code edits
		// the list and then notifies the adapter.
		routerAdapter = new ArrayAdapter<>(n(),  android.R.layout.simple_spinner_item, routerList);
		routerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		routerSpinner.setAdapter(routerAdapter);
		
		countrySpinner = (Spinner) i().findViewById(R.id.spinCountry);
		// getSelectedItemId on these adapters gives the position, and that position indexes
		// CountryData.countries, so the resource array and that list must stay in the same order.
		countryAdapter = ArrayAdapter.createFromResource(n(),R.array.countrylist, android.R.layout.simple_spinner_item);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);

		regionSpinner = (Spinner) i().findViewById(R.id.spinRegion);
		regionAdapter = ArrayAdapter.createFromResource(n(),R.array.regionlistRussia, android.R.layout.simple_spinner_item);
        regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        regionSpinner.setAdapter(regionAdapter);
		
		regButton = (Button) i().findViewById(R.id.btnRegRouter);
		dbButton = (Button) i().findViewById(R.id.btnDB);
		// The update button stays hidden until other code makes it visible.
		dbButton.setVisibility(View.INVISIBLE);
		doneText = (TextView) i().findViewById(R.id.txtHsDone);

		// The scan and the one-time read of the user's saved routers start before the listeners
		// below are attached.
		checkPermissionAndScan();
		loadUserRouters();
		
		countrySpinner.setOnItemSelectedListener(new CountrySelectionListener(this));
		refreshButton.setOnClickListener(new ActionClickListener2(this));
		regButton.setOnClickListener(new SaveButtonListener(this));
		dbButton.setOnClickListener(new OpenUpdateListener(this));
    }

    public final void checkPermissionAndScan() {

		boolean permissionsGranted = true;
		String[] PERMISSIONS = new String[] {
				android.Manifest.permission.ACCESS_COARSE_LOCATION
		};
		
		for (String permission : PERMISSIONS) {
			if (i().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				permissionsGranted = false;
				break;
			}
		}
		
		// Three outcomes: explain and then ask, ask straight away, or go on to Wi‑Fi and location
		// checks once permission is held.
		if (!permissionsGranted) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(i(), android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
				Snackbar snackbar = Snackbar.make(i().findViewById(R.id.main_container), R.string.permissionReq, Snackbar.LENGTH_LONG);

				snackbar.setAction("ОК", new RouterClickListener2(this));
				snackbar.setActionTextColor(v().getColor(R.color.ghostWhite));
				snackbar.show();
			} else {
				requestLocationPermission();
			}
		} else {
			// Wi‑Fi is switched on before any scan is attempted, since the scan below runs on this
			// manager.
			if (!MainActivity.wifiManager.isWifiEnabled()) {
				MainActivity.wifiManager.setWifiEnabled(true);
			}

			// On M and above a disabled GPS provider blocks the scan: the user is sent to a
			// dialog, and the spinner shows a not-found message instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& !MainActivity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

				AlertDialog.Builder builder = new AlertDialog.Builder(i());
				builder.setTitle(R.string.onGPS).setMessage(R.string.enableGPS).setIcon(R.drawable.ic_place).setCancelable(false).setPositiveButton(android.R.string.ok, new LocationSettingsListener(this)).setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				// The message is added only to an empty list, so repeated calls do not stack
				// copies of it.
				if (routerList.isEmpty()) {
					routerList.add(b(R.string.netwNotFnd) + ". " + b(R.string.tryUpd));
					routerAdapter.notifyDataSetChanged();
					routerSpinner.setSelection(0);
				}
			} else {
				refreshButton.hide();
				Toast.makeText(n(), R.string.searchWiFi, Toast.LENGTH_LONG).show();
				routerList.clear();
				pendingList.clear();
				// The receiver is registered before startScan so the results broadcast cannot
				// arrive before anything is listening.
				i().registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
				receiverRegistered = true;
				MainActivity.wifiManager.startScan();
				// ScanTimeoutTimer is started with 4000L and 1000L, and a fresh one is started on
				// every scan.
				new ScanTimeoutTimer(this, 4000L, 1000L).start();
			}
		}

	}
    
    public final void requestLocationPermission() {
		String[] PERMISSIONS = new String[] {
				android.Manifest.permission.ACCESS_COARSE_LOCATION
		};
		
		// Below M nothing is requested, so a missing permission on those versions ends here with
		// no prompt.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			a(PERMISSIONS, 123);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		boolean permissionGranted = false;
		// Only request code 123 counts; the grant holds only if every result is
		// PERMISSION_GRANTED, and an empty grantResults array leaves it true.
		if (requestCode == 123) {
			permissionGranted = true;
			for (int result : grantResults) {
				if (!permissionGranted || result != PackageManager.PERMISSION_GRANTED) {
					permissionGranted = false;
				}
			}
		}
		if (permissionGranted) {
			// A grant starts the whole check again, which now reaches the Wi‑Fi and GPS steps.
			checkPermissionAndScan();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			//  Denied permission without ask never again
			if(b(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
				Toast.makeText(i(), R.string.permissionDenied, Toast.LENGTH_SHORT).show();
			} else {
				Snackbar snackbar = Snackbar.make(i().findViewById(R.id.main_container), R.string.permissionSetting, Snackbar.LENGTH_LONG);
				snackbar.setActionTextColor(v().getColor(R.color.ghostWhite));
				snackbar.setAction(R.string.setting, new PermissionClickListener2(this));
				snackbar.show();
			}
		}
    }

	public void openAppSettings() {
		// Opens this app's system details screen with a package: URI built from the package name;
		// code 123 brings control back through onActivityResult.
		startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
				Uri.parse(CommonUtils.newBuilder("package:").append(i().getPackageName()).toString())), 123);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Returning from the settings screen with code 123 reruns the check, since the user may
		// have changed the permission there.
		if(requestCode == 123) {
			checkPermissionAndScan();
		}
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		// Unregistering a receiver that was never registered throws, hence the flag.
		if(receiverRegistered) {
			i().unregisterReceiver(scanReceiver);
		}
	}
	  
	@Override
	public void onDestroy() {

		super.onDestroy();
		// Empties the list behind routerAdapter when the fragment goes away.
		routerList.clear();
	}

	public final void loadUserRouters() {
		// A single read of usernames/<userName>; RouterDataListener handles the result, and
		// saveRouter calls this again after each save.
		MainActivity.scoresRef.child("usernames").child(MainActivity.userName).addListenerForSingleValueEvent(new RouterDataListener(this));
	}
	
	public final void loadRegions() {
		// autoRefresh is set before the read of Routers/<country>, for RouterCheckListener, which
		// handles the result.
		autoRefresh = true;
		MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) countrySpinner.getSelectedItemId())).addListenerForSingleValueEvent(new RouterCheckListener(this));
	}
	
	/**
	 * Checks every field rather than stopping at the first failure, so the password error and each
	 * toast can all appear at once; returns true only if none failed.
	 */
	public static boolean validateInput(AddRouterFragment fragment) {
		
		boolean valid = true;
		
		if (TextUtils.isEmpty(fragment.passwordField.getText().toString())) {
			fragment.passwordField.setError(fragment.b(R.string.validPass));
			valid = false;
		} else {
			fragment.passwordField.setError(null);
		}
		
		// Position 0 counts as no choice, and a list of one entry, such as the lone not-found
		// message, is refused even when something is selected.
		if (fragment.routerSpinner.getSelectedItemId() == 0 || fragment.routerList.size() <= 1) {
			CommonUtils.showToastResource(fragment,R.string.chooseRou,Toast.LENGTH_SHORT);
			valid = false;
		}
		
		if (fragment.countrySpinner.getSelectedItemId() == 0) {
			CommonUtils.showToastResource(fragment,R.string.chooseCou,Toast.LENGTH_SHORT);
			valid = false;
		}
		
		// The region is required only while its spinner is visible; a hidden region spinner with
		// position 0 passes.
		if (fragment.regionSpinner.getVisibility() == View.VISIBLE && fragment.regionSpinner.getSelectedItemId() == 0) {
			CommonUtils.showToastResource(fragment,R.string.chooseReg,Toast.LENGTH_SHORT);
			valid = false;
		}
		
		return valid;
	}

	/**
	 * Writes are issued one by one with no wait for completion, so a failure part way through can
	 * leave the user node and the Routers tree out of step.
	 */
	public static void saveRouter(AddRouterFragment fragment) {

		// In change mode the saved region and the old Routers entry are removed first; the old
		// entry path includes previousName only when it is set.
		if (fragment.changeMode) {
			MainActivity.scoresRef.child("usernames").child(MainActivity.userName).child("Router").child("Region").removeValue();
			if(fragment.previousName != null)
			MainActivity.scoresRef.child("Routers").child(fragment.routerName).child(fragment.previousName).child(MainActivity.userName).removeValue();
			else
			MainActivity.scoresRef.child("Routers").child(fragment.routerName).child(MainActivity.userName).removeValue();
		}
		// The user node always gets SSID, BSSID, Pass and Country, whatever the region choice.
		CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainActivity.userName, "Router", "SSID").setValue(fragment.routerSpinner.getSelectedItem().toString());
		CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainActivity.userName, "Router", "BSSID").setValue(fragment.bssid);
		CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainActivity.userName, "Router", "Pass").setValue(fragment.passwordField.getText().toString());
		CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainActivity.userName, "Router", "Country").setValue(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId()));
		// With region position 0 the router is stored directly under Routers/<country>/<userName>;
		// otherwise a region level is added between them.
		if (fragment.regionSpinner.getSelectedItemId() != 0) {
			// For any country position but 98 the region key is the spinner's text; for 98 it is
			// looked up in CountryData.regions by the region position, so that list must match the
			// spinner order for that country.
			if (fragment.countrySpinner.getSelectedItemId() != 98) {
				CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainActivity.userName, "Router", "Region").setValue(fragment.regionSpinner.getSelectedItem().toString());
				MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId())).child(fragment.regionSpinner.getSelectedItem().toString()).child(MainActivity.userName).child("SSID").setValue(fragment.routerSpinner.getSelectedItem().toString());
				MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId())).child(fragment.regionSpinner.getSelectedItem().toString()).child(MainActivity.userName).child("BSSID").setValue(fragment.bssid);
				MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId())).child(fragment.regionSpinner.getSelectedItem().toString()).child(MainActivity.userName).child("Pass").setValue(fragment.passwordField.getText().toString());  
			} else {
				CommonUtils.chainQuery(MainActivity.scoresRef.child("usernames"), MainActivity.userName, "Router", "Region").setValue(CountryData.regions.get((int) fragment.regionSpinner.getSelectedItemId()));
				MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId())).child(CountryData.regions.get((int) fragment.regionSpinner.getSelectedItemId())).child(MainActivity.userName).child("SSID").setValue(fragment.routerSpinner.getSelectedItem().toString());
				MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId())).child(CountryData.regions.get((int) fragment.regionSpinner.getSelectedItemId())).child(MainActivity.userName).child("BSSID").setValue(fragment.bssid);
				MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId())).child(CountryData.regions.get((int) fragment.regionSpinner.getSelectedItemId())).child(MainActivity.userName).child("Pass").setValue(fragment.passwordField.getText().toString());
			}	
		} else {
			MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId())).child(MainActivity.userName).child("SSID").setValue(fragment.routerSpinner.getSelectedItem().toString());
			MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId())).child(MainActivity.userName).child("BSSID").setValue(fragment.bssid);
			MainActivity.scoresRef.child("Routers").child(CountryData.countries.get((int) fragment.countrySpinner.getSelectedItemId())).child(MainActivity.userName).child("Pass").setValue(fragment.passwordField.getText().toString());
		}
		// The form is reset only after every value has been read from it, since the writes above
		// take their values from these fields.
		fragment.passwordField.setText(null);
		fragment.routerSpinner.setSelection(0);
		fragment.countrySpinner.setSelection(0);
		fragment.regionSpinner.setSelection(0);
		if (!fragment.changeMode) {
			Toast.makeText(fragment.n(), R.string.succesRou, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(fragment.n(), R.string.succesChange, Toast.LENGTH_SHORT).show();
		}
		// Clearing previousName keeps a later change-mode save from deleting under this name
		// again.
		fragment.previousName = null;
		fragment.loadUserRouters();
		
	}

	/**
	 * These static accessors let the listener classes in this package read and set the fragment's
	 * state; each setter returns the value it stored.
	 */
	public static Spinner getCountrySpinner(AddRouterFragment fragment) {
		return fragment.countrySpinner;
	}

	public static String setSelectedCountry(AddRouterFragment fragment, String selectedCountry) {
		fragment.selectedCountry = selectedCountry;
		return selectedCountry;
	}

	public static boolean setChangeMode(AddRouterFragment fragment, boolean changeMode) {
		fragment.changeMode = changeMode;
		return changeMode;
	}

	public static Spinner getRegionSpinner(AddRouterFragment fragment) {
		return fragment.regionSpinner;
	}

	public static String setRouterName(AddRouterFragment fragment, String routerName) {
		fragment.routerName = routerName;
		return routerName;
	}

	public static boolean setReceiverRegistered(AddRouterFragment fragment, boolean receiverRegistered) {
		fragment.receiverRegistered = receiverRegistered;
		return receiverRegistered;
	}

	public static String setPreviousName(AddRouterFragment fragment, String previousName) {
		fragment.previousName = previousName;
		return previousName;
	}

	public static boolean setAutoRefresh(AddRouterFragment fragment, boolean autoRefresh) {
		fragment.autoRefresh = autoRefresh;
		return autoRefresh;
	}

	public static String getSelectedCountry(AddRouterFragment fragment) {
		return fragment.selectedCountry;
	}

	public static String setBssid(AddRouterFragment fragment, String bssid) {
		fragment.bssid = bssid;
		return bssid;
	}

	public static String getRouterName(AddRouterFragment fragment) {
		return fragment.routerName;
	}

	public static String setLastChecked(AddRouterFragment fragment, String lastChecked) {
		fragment.lastChecked = lastChecked;
		return lastChecked;
	}

	public static String getPreviousName(AddRouterFragment fragment) {
		return fragment.previousName;
	}

	public static TextView getDoneText(AddRouterFragment fragment) {
		return fragment.doneText;
	}

	public static Button getDbButton(AddRouterFragment fragment) {
		return fragment.dbButton;
	}

	public static FloatingActionButton getRefreshButton(AddRouterFragment fragment) {
		return fragment.refreshButton;
	}

	public static boolean isAutoRefresh(AddRouterFragment fragment) {
		return fragment.autoRefresh;
	}

	public static void checkAndScan(AddRouterFragment fragment) {
		fragment.checkPermissionAndScan();
	}

	public static void requestPermission(AddRouterFragment fragment) {
		fragment.requestLocationPermission();
	}

	public static Button getRegButton(AddRouterFragment fragment) {
		return fragment.regButton;
	}

	public static Spinner getRouterSpinner(AddRouterFragment fragment) {
		return fragment.routerSpinner;
	}

	public static EditText getPasswordField(AddRouterFragment fragment) {
		return fragment.passwordField;
	}

	public static String getBssid(AddRouterFragment fragment) {
		return fragment.bssid;
	}

	public static String getLastChecked(AddRouterFragment fragment) {
		return fragment.lastChecked;
	}

	public static void fetchRegions(AddRouterFragment fragment) {
		fragment.loadRegions();
	}

}
