package com.albevel.expandsales.activities.nearbycontacts;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * What Google Play services does on a phone for a map fragment: the map becomes ready at once.
 * The map here draws nothing; it keeps the markers the app adds, for the test to read.
 */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    public static final List<MarkerOptions> markers = new ArrayList<>();

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // The camera updates the app builds are kept as plain wrapped values.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(
                ICameraUpdateFactoryDelegate.class.getClassLoader(), new Class<?>[]{ICameraUpdateFactoryDelegate.class},
                (proxy, method, args) -> ObjectWrapper.wrap(args == null ? new Object[0] : args)));
        IUiSettingsDelegate uiSettings = (IUiSettingsDelegate) Proxy.newProxyInstance(
                IUiSettingsDelegate.class.getClassLoader(), new Class<?>[]{IUiSettingsDelegate.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        IGoogleMapDelegate map = (IGoogleMapDelegate) Proxy.newProxyInstance(
                IGoogleMapDelegate.class.getClassLoader(), new Class<?>[]{IGoogleMapDelegate.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "addMarker":
                            markers.add((MarkerOptions) args[0]);
                            return null;
                        case "getUiSettings":
                            return uiSettings;
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        callback.onMapReady(new GoogleMap(map));
    }
}
