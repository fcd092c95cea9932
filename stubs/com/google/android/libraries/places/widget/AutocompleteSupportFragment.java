/*
 * Stand-in for the Google Places SDK's AutocompleteSupportFragment (Places needs the Google Places server): a
 * fragment with a search text field. With no server to look places up in, a search ends in the listener's onError.
 */
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private static final int STATUS_ERROR = 13;

    private List<Place.Field> placeFields;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText search = new EditText(inflater.getContext());
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // In this stub any editor action, not only search, reports an error and consumes the
        // event. The Places widget instead opens its own autocomplete screen and calls
        // onPlaceSelected with the chosen place.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                listener.onError(new Status(STATUS_ERROR, "No place search service available"));
            }
            return true;
        });
        return search;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
        return this;
    }

    public AutocompleteSupportFragment setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
        return this;
    }
}
