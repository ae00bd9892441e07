/*
 * Wires MemoActivity's four views. Each is found by id in source, cast and stored in the matching
 * target field. The back and save images also get a click listener that forwards to
 * target.onViewClicked, which tells them apart by view id. unbind nulls all four fields.
 */
package com.example.businessapplication.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;

public class MemoActivity$$ViewBinder<T extends MemoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_list_fin, "field 'mIdListFin' and method 'onViewClicked'");
    target.mIdListFin = finder.castView(view, R.id.id_list_fin, "field 'mIdListFin'");
    // The debouncing listener drops a click that follows another too closely and otherwise calls
    // doClick, which is where the activity's handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_list_text, "field 'mIdListText'");
    target.mIdListText = finder.castView(view, R.id.id_list_text, "field 'mIdListText'");
    view = finder.findRequiredView(source, R.id.id_list_save, "field 'mIdListSave' and method 'onViewClicked'");
    target.mIdListSave = finder.castView(view, R.id.id_list_save, "field 'mIdListSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_list_edittext, "field 'mIdListEdittext'");
    target.mIdListEdittext = finder.castView(view, R.id.id_list_edittext, "field 'mIdListEdittext'");
  }

  @Override public void unbind(T target) {
    target.mIdListFin = null;
    target.mIdListText = null;
    target.mIdListSave = null;
    target.mIdListEdittext = null;
  }
}
