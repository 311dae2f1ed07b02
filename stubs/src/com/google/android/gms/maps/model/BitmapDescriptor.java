// Stand-in for the Google Maps SDK (a renderer, not rebuilt here; see README): a marker image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
  public final Bitmap bitmap;
  public final int resourceId;

  BitmapDescriptor(Bitmap bitmap, int resourceId) {
    this.bitmap = bitmap;
    this.resourceId = resourceId;
  }
}
