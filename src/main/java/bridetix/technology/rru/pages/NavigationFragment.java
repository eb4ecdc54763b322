/*
 * Shows a Google map with a marker at the device's position. onCreateView asks the child
 * SupportMapFragment for its map asynchronously, and onMapReady then requests coarse location
 * permission. The my-location layer is switched on only if permission is granted, but the marker
 * and camera steps run in either case. Their position comes from LocationUtils, or from fixed
 * coordinates when no location is returned.
 */
package bridetix.technology.rru.pages;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.utils.LocationUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tbruyelle.rxpermissions.RxPermissions;

public class NavigationFragment extends BaseFragment implements OnMapReadyCallback{
    private View rootView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_navigation, container,false);
        // The cast and getMapAsync assume that fragment_navigation contains a SupportMapFragment
        // with the id fragmentMap; onMapReady is called once the map is ready.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragmentMap);
        mapFragment.getMapAsync(this);
        return rootView;
    }
    @RequiresPermission("android.permission.ACCESS_COARSE_LOCATION")
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // The lambda runs with the permission result, and everything after the if/else runs
        // whether or not access was granted.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.showShort("Pleas access location permission.");
                    } else {
                        googleMap.setMyLocationEnabled(true); //map will show my position
                    }
                    // These are fallback coordinates, kept only when showLocation returns null.
                    Double lat = 3.0757405;
                    Double lng = 101.7425088;
                    Location location = LocationUtils.getInstance(getContext()).showLocation();
                    if (location != null) {
                        lat = location.getLatitude();
                        lng = location.getLongitude();
                    } else{
                        Log.i("DevLog","map location is wrong");
                    }
                    // Position comes from the device fix when there is one, else from the defaults
                    // above.
                    LatLng position = new LatLng(lat, lng);
                    final MarkerOptions markerOptions = new MarkerOptions();
                    Log.i("DevLog","发送定位坐标:"+position.toString());
                    markerOptions.position(position)
                            .title("RRU");

                    // Centres the map on the position at zoom level 16, a street-level view.
                    final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(position,16);

                    googleMap.addMarker(markerOptions);
                    // moveCamera jumps straight to the view, with no animation.
                    googleMap.moveCamera(update);
                } );
    }
}
