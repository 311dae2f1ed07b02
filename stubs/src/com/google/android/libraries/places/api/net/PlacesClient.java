// Stand-in for the Google Places SDK (a Google service that is not served here; see README).
package com.google.android.libraries.places.api.net;

public final class PlacesClient {}
