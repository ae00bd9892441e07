/*
 * Butter Knife binder for ClientFrgment. bind finds the add button and the swipe list in the
 * fragment's view, stores them in its fields, and sends add-button clicks to onViewClicked. unbind
 * sets both fields back to null.
 */
package com.example.businessapplication.Frgment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ClientFrgment$$ViewBinder<T extends ClientFrgment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_client_add, "field 'mIdClientAdd' and method 'onViewClicked'");
    target.mIdClientAdd = finder.castView(view, R.id.id_client_add, "field 'mIdClientAdd'");
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_client_list, "field 'mIdClientList'");
    target.mIdClientList = finder.castView(view, R.id.id_client_list, "field 'mIdClientList'");
  }

  @Override public void unbind(T target) {
    target.mIdClientAdd = null;
    target.mIdClientList = null;
  }
}
