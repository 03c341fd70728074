// Stand-in for the Baidu map SDK (a renderer that cannot run here): keeps the overlays, the status, my location and the listeners; draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private OnMapStatusChangeListener statusListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    /**
     * In the real Baidu map the change is animated over time, with onMapStatusChange calls in
     * between. Here the status jumps at once, and only the start and finish callbacks are made.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(mapStatus);
        }
        mapStatus = update.status;
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        return overlay;
    }

    /**
     * The listener is dropped here, and so are the long-click and click listeners below, so no tap
     * ever reaches them. The real map calls them on taps.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }
}
