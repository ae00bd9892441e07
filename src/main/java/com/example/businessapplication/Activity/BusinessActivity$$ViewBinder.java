/*
 * Connects BusinessActivity to its layout for ButterKnife. bind looks up four required row views
 * in source, stores each in the matching field of the target, and gives each one a click listener
 * that forwards to target.onViewClicked. unbind clears those four fields. bind must run after the
 * layout is set, since every lookup is required.
 */
package com.example.businessapplication.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;

public class BusinessActivity$$ViewBinder<T extends BusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if source has no view with this id, so
    // removing any one row from the layout stops binding of the whole screen.
    view = finder.findRequiredView(source, R.id.id_fin, "field 'mIdFin' and method 'onViewClicked'");
    target.mIdFin = finder.castView(view, R.id.id_fin, "field 'mIdFin'");
    // The debouncing listener drops a click that arrives before clicking is re-enabled on the main
    // thread, which keeps a fast double tap from being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_agreement, "field 'mIdAgreement' and method 'onViewClicked'");
    target.mIdAgreement = finder.castView(view, R.id.id_agreement, "field 'mIdAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_policy, "field 'mIdPolicy' and method 'onViewClicked'");
    target.mIdPolicy = finder.castView(view, R.id.id_policy, "field 'mIdPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_version_name, "field 'mIdVersionName' and method 'onViewClicked'");
    target.mIdVersionName = finder.castView(view, R.id.id_version_name, "field 'mIdVersionName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.mIdFin = null;
    target.mIdAgreement = null;
    target.mIdPolicy = null;
    target.mIdVersionName = null;
  }
}
