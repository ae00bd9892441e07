/*
 * Binds MapActivity's map view and the image at id_map_fin. bind finds each required view in
 * source, casts it and stores it in the target's field. unbind clears both fields so the activity
 * stops holding the views.
 */
package com.example.businessapplication.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.example.businessapplication.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.id_map_fin, "field 'mIdMapFin'");
    target.mIdMapFin = finder.castView(view, R.id.id_map_fin, "field 'mIdMapFin'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mIdMapFin = null;
  }
}
