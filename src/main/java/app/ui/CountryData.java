/*
 * Keeps the country and Russian-region names as static lists that stay null until fill runs. fill
 * wraps the resource arrays with Arrays.asList, so the lists have a fixed size, and russiaRegions
 * is the very same object as regions.
 */
package app.ui;

import android.content.res.Resources;

import com.by.benetifi.R;

import java.util.Arrays;
import java.util.List;

/**
 * The names of R.array.countrylist and R.array.regionlistRussia by spinner position (index 0 is
 * the prompt). russiaRegions is the same list as regions.
 */
public class CountryData {
    public static List<String> countries;
    public static List<String> regions;
    public static List<String> russiaRegions;

    public static void fill(Resources res) {
        countries = Arrays.asList(res.getStringArray(R.array.countrylist));
        regions = Arrays.asList(res.getStringArray(R.array.regionlistRussia));
        russiaRegions = regions;
    }
}
