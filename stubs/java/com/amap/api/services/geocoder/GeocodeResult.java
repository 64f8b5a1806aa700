// Stand-in for Amap search's geocoding result (Amap search needs Amap's servers); the app only
// names it in an empty listener method.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
