package com.albevel.expandsales;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * What Google Play services' maps do on a phone for a SupportMapFragment: the map becomes ready
 * for the callers of getMapAsync. No map draws off a device, so the map keeps what the app adds
 * to it (markers, polylines, the camera's target) for a test to read.
 */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    public static final List<MarkerOptions> markers = new ArrayList<>();
    public static final List<PolylineOptions> polylines = new ArrayList<>();
    public static final List<LatLng> cameraTargets = new ArrayList<>();

    @Resetter
    public static void reset() {
        markers.clear();
        polylines.clear();
        cameraTargets.clear();
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // Play services initializes the camera updates with the map.
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class, (name, args) ->
                args != null && args.length > 0 && args[0] instanceof LatLng ? ObjectWrapper.wrap(args[0]) : null));
        GoogleMap map = new GoogleMap(delegate(IGoogleMapDelegate.class, (name, args) -> {
            switch (name) {
                case "addMarker":
                    markers.add((MarkerOptions) args[0]);
                    return null;
                case "clear":
                    markers.clear();
                    polylines.clear();
                    return null;
                case "addPolyline":
                    polylines.add((PolylineOptions) args[0]);
                    return delegate(zzad.class, (n, a) -> null);
                case "getUiSettings":
                    return delegate(IUiSettingsDelegate.class, (n, a) -> null);
                case "moveCamera":
                    cameraTargets.add((LatLng) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                    return null;
                default:
                    return null;
            }
        }));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    private interface Answer {
        Object answer(String name, Object[] args);
    }

    // An implementation of a Play services interface: the answer's value, or the return type's
    // default where the answer has none.
    private static <T> T delegate(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object value = answer.answer(method.getName(), args);
            Class<?> returns = method.getReturnType();
            if (value != null || !returns.isPrimitive() || returns == void.class) {
                return value;
            }
            return returns == boolean.class ? Boolean.FALSE : returns == float.class ? 0f
                    : returns == double.class ? 0d : returns == long.class ? 0L : (Object) 0;
        }));
    }
}
