/*
 * Wires NotepadActivity's back image, add image and swipe-menu list. Each is found by id in
 * source, cast into the target's field and given a click listener that forwards to
 * target.onViewClicked. unbind nulls the three fields, leaving the activity without references to
 * its views.
 */
package com.example.businessapplication.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class NotepadActivity$$ViewBinder<T extends NotepadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_notepad_fin, "field 'mIdNotepadFin' and method 'onViewClicked'");
    target.mIdNotepadFin = finder.castView(view, R.id.id_notepad_fin, "field 'mIdNotepadFin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_notepad_add, "field 'mIdNotepadAdd' and method 'onViewClicked'");
    target.mIdNotepadAdd = finder.castView(view, R.id.id_notepad_add, "field 'mIdNotepadAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mIdRecyclerView' and method 'onViewClicked'");
    target.mIdRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mIdRecyclerView'");
    // The list view also gets a click listener, but onViewClicked only breaks for that id. A click
    // that reaches the list view itself therefore does nothing further.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIdNotepadFin = null;
    target.mIdNotepadAdd = null;
    target.mIdRecyclerView = null;
  }
}
