package app.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import a.b.h.a.j;
import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Country and region pickers built from fixed string arrays. Each listener receives this fragment
 * and reaches the widgets through the static accessors below.
 */
public class UpdateDbFragment extends j {

    public long dbVersion;
    public Spinner countrySpinner;
    public Spinner regionSpinner;
    public Button updateButton;
    public Button checkUpdateButton;
    public Button provinceButton;
    public ArrayAdapter<CharSequence> countryAdapter;
    public ArrayAdapter<CharSequence> regionAdapter;
    public CheckBox countryCheckBox;
    public CheckBox regionCheckBox;

    public UpdateDbFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_updatedb, container, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i().setTitle(R.string.hotspotDB);
        // Get a references to the spinners and buttons
        countrySpinner = (Spinner) i().findViewById(R.id.spinCUp);
        regionSpinner = (Spinner) i().findViewById(R.id.spinRUp);
        updateButton = (Button) i().findViewById(R.id.btnUpd);
        provinceButton = (Button) i().findViewById(R.id.btnProv);
        // Starts hidden. Nothing in this class shows it again, so only another class can make it
        // visible.
        provinceButton.setVisibility(View.INVISIBLE);
        checkUpdateButton = (Button) i().findViewById(R.id.btnCheckUpd);
        countryCheckBox = (CheckBox) i().findViewById(R.id.cbCountry);
        regionCheckBox = (CheckBox) i().findViewById(R.id.cbRegion);

        // Create ad request.
        AdView adView = (AdView) i().findViewById(R.id.adViewDB);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the banner ad.
        adView.loadAd(adRequest);

        countryAdapter = ArrayAdapter.createFromResource(i(),
                R.array.countrylist, android.R.layout.simple_spinner_item);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);

        // The region list always starts from the Russia array, whichever country the spinner first
        // shows.
        regionAdapter = ArrayAdapter.createFromResource(i(),
                R.array.regionlistRussia, android.R.layout.simple_spinner_item);

        regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        regionSpinner.setAdapter(regionAdapter);
        countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(UpdateDbFragment.this));
        regionSpinner.setOnItemSelectedListener(new RegionSpinnerListener(UpdateDbFragment.this));
        countryCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(UpdateDbFragment.this));
        regionCheckBox.setOnCheckedChangeListener(new ToggleEnableListener(UpdateDbFragment.this));
        updateButton.setOnClickListener(new RouterClickListener(UpdateDbFragment.this));
        checkUpdateButton.setOnClickListener(new UploadClickListener(UpdateDbFragment.this));
        provinceButton.setOnClickListener(new DebugDumpClickListener(UpdateDbFragment.this));
    }

    // Accessors used by the listeners and callbacks of this fragment
    public static long setDbVersion(UpdateDbFragment fragment, long dbVersion) {
        fragment.dbVersion = dbVersion;
        return dbVersion;
    }

    public static Spinner getCountrySpinner(UpdateDbFragment fragment) {
        return fragment.countrySpinner;
    }

    public static void notifyUpdate(UpdateDbFragment fragment, int count, long locCount, String country, String region) {
        fragment.showUpdateNotice(count, locCount, country, region);
    }

    public static void requestRouter(UpdateDbFragment fragment, String routerCode) {
        fragment.fetchRouter(routerCode);
    }

    public static Button getUpdateButton(UpdateDbFragment fragment) {
        return fragment.updateButton;
    }

    public static Spinner getRegionSpinner(UpdateDbFragment fragment) {
        return fragment.regionSpinner;
    }

    public static CheckBox getRegionCheckBox(UpdateDbFragment fragment) {
        return fragment.regionCheckBox;
    }

    public static CheckBox getCountryCheckBox(UpdateDbFragment fragment) {
        return fragment.countryCheckBox;
    }

    public static long getDbVersion(UpdateDbFragment fragment) {
        return fragment.dbVersion;
    }

    public static void runCountdown(UpdateDbFragment fragment) {
        fragment.startCountdown();
    }

    public static Button getCheckUpdateButton(UpdateDbFragment fragment) {
        return fragment.checkUpdateButton;
    }

    public static void refreshRouters(UpdateDbFragment fragment) {
        fragment.loadRouters();
    }

    public final void loadRouters() {
        // Each query first refreshes the shared MainActivity.dbWritable handle; updateRouter and
        // fetchRouter do the same.
        MainActivity.dbWritable = MainActivity.scoreTracker.getWritableDatabase();
        MainActivity.scoresRef.child("Routers").addListenerForSingleValueEvent(new AllRouterStats());

    }

    public void updateRouter(String country, String region) {
        final String myCountry = country;
        MainActivity.dbWritable = MainActivity.scoreTracker.getWritableDatabase();
        // A null region queries the whole country. Otherwise the region is added as a further key
        // after the country, with a different callback.
        if (region == null) {
            MainActivity.scoresRef
                    .child("Routers").child(country)
                    .addListenerForSingleValueEvent(new RouterCountQuery(UpdateDbFragment.this, myCountry));

        } else {
            MainActivity.scoresRef
                    .child("Routers").child(country).child(region)
                    .addListenerForSingleValueEvent(new RegionRouterStats(myCountry, region));
        }
    }

    public final void fetchRouter(final String mRouterCode) {
        MainActivity.dbWritable = MainActivity.scoreTracker.getWritableDatabase();
        MainActivity.scoresRef
                .child("Routers").child(mRouterCode)
                .addListenerForSingleValueEvent(new RegionCounter(mRouterCode));
    }

    public final void showUpdateNotice(int count, long locCount, String country, String region) {
        // Shown only when the remote count is positive and above the local one. For example, 120
        // vs 100 shows it; 0, or a local count of 120 or more, shows nothing.
        if (count > 0 && locCount < count) {
            // Without a region the text names only the country; with one it reads "country -
            // region".
            if (region == null) {
                Toast toast = Toast.makeText(i(), b(R.string.forUpd)
                        + " " + country
                        + " " + b(R.string.updAv), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                Toast toast = Toast.makeText(i(), b(R.string.forUpd)
                        + " " + country
                        + " - " + region
                        + " " + b(R.string.updAv), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    public final void startCountdown() {
        // Passes 1500 * 6 = 9000 and 1500, so exactly six 1500 steps fit in the first value.
        CountDownTimer countDownTimer = new UploadProgressTimer(UpdateDbFragment.this
                , 1500 * 6, 1500);
        countDownTimer.start();
    }

}
