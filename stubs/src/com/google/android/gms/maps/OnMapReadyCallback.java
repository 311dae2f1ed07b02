// Stand-in for the Google Maps SDK (a renderer, not rebuilt here; see README): the callback that
// receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
