/*
 * Finds the device's city from the last known location and stores it in the static cityName for
 * later readers. The first enabled provider that holds a cached fix is used, no new fix is
 * requested, and Geocoder turns that fix into at most one address.
 */
package com.example.ldb.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {
    /** The last city found; unchanged when there is no location or no address for it. */
    public static String cityName;

    public static void getCNByLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // getProviders(true) lists only enabled providers; the loop stops at the first one
            // holding a cached location.
            for (String provider : locationManager.getProviders(true)) {
                location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    break;
                }
            }
        } catch (SecurityException e) {
            // Called after a denied permission too: then there is no location.
            e.printStackTrace();
        }
        if (location == null) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                // Locality first, else the admin area; when both are null, cityName becomes null.
                cityName = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
            }
        } catch (IOException e) {
            // A failed lookup, such as no network for the geocoder, leaves cityName as it was.
            e.printStackTrace();
        }
    }
}
