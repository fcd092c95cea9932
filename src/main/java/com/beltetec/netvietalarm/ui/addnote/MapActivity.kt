/*
 * Shows a map under a place-search box. onCreate initializes the Places SDK if needed, finds both
 * fragments in activity_map and registers this activity as the listener for both. The map arrives
 * later in onMapReady, which places a fixed marker and moves the camera to it. A picked place is
 * only logged with its name and coordinates.
 */
package com.beltetec.netvietalarm.ui.addnote

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.beltetec.netvietalarm.R

class MapActivity : FragmentActivity(), OnMapReadyCallback, PlaceSelectionListener {

    private var map: GoogleMap? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)


        // Initialize the SDK
        if (!Places.isInitialized()) {
            // The isInitialized check means that reopening the activity does not initialize the
            // SDK again. The key comes from string resources.
            Places.initialize(applicationContext, getString(R.string.google_maps_key))
        }
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.place_autocomplete) as AutocompleteSupportFragment

        // Only LAT_LNG and NAME are requested, so the Place that reaches onPlaceSelected carries
        // just the two fields it logs.
        autocompleteFragment.setPlaceFields(listOf(Place.Field.LAT_LNG, Place.Field.NAME))

        autocompleteFragment.setOnPlaceSelectedListener(this)

        // Get the SupportMapFragment and request notification
        // when the map is ready to be used.
        mapFragment.getMapAsync(this)

    }

    override fun onMapReady(googleMap: GoogleMap?) {
        // map is null until getMapAsync calls back here.
        map = googleMap
        val sydney = LatLng(-34.0, 151.0)
        map!!.addMarker(MarkerOptions().position(sydney).title("Marker in Sydney"))
        map!!.moveCamera(CameraUpdateFactory.newLatLng(sydney))
    }

    override fun onPlaceSelected(place: Place) {
        Log.e("POSITION", "${place.name} ${place.latLng}")
    }

    override fun onError(status: Status) {
        // Template keeps Log.e from receiving a null message
        Log.e("POSITION", "${status.statusMessage}")
    }


}
