// Stand-in for the Google Places SDK's search box (a Google service that is not served here; see
// README): a fragment that keeps its settings and listener; selectPlace stands for the user picking
// a suggestion.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
  private List<Place.Field> placeFields;
  private String country;
  private CharSequence hint;
  private PlaceSelectionListener listener;
  private TextView input;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    input = new TextView(inflater.getContext());
    input.setHint(hint);
    return input;
  }

  public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
    this.placeFields = placeFields;
    return this;
  }

  public AutocompleteSupportFragment setCountry(String country) {
    this.country = country;
    return this;
  }

  public AutocompleteSupportFragment setHint(CharSequence hint) {
    this.hint = hint;
    if (input != null) input.setHint(hint);
    return this;
  }

  public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
    this.listener = listener;
  }

  /** Stands for the user picking a suggestion: shows its name and reports it. */
  public void selectPlace(Place place) {
    if (input != null) input.setText(place.getName());
    if (listener != null) listener.onPlaceSelected(place);
  }
}
