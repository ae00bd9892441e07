/*
 * Binds CompileActivity's views for ButterKnife. bind finds eight required views in source by id
 * and stores each in the target field of the same name. It sets on each a click listener that
 * passes the clicked view to target.onViewClicked, which switches on its id. Two fields are image
 * icons and six are edit fields, and each found view must be of its field's type. unbind later
 * clears the same eight fields.
 */
package com.example.businessapplication.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;

public class CompileActivity$$ViewBinder<T extends CompileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view does not change the listeners set earlier.
    View view;
    // A missing id stops binding with an error naming the field and method given in the
    // description string.
    view = finder.findRequiredView(source, R.id.id_compole_return, "field 'idCompoleReturn' and method 'onViewClicked'");
    target.idCompoleReturn = finder.castView(view, R.id.id_compole_return, "field 'idCompoleReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on this icon lead to the save path in CompileActivity, so debouncing here helps keep
    // a fast double tap from running the save twice.
    view = finder.findRequiredView(source, R.id.id_compole_more, "field 'idCompoleMore' and method 'onViewClicked'");
    target.idCompoleMore = finder.castView(view, R.id.id_compole_more, "field 'idCompoleMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six edit fields also get click listeners, though CompileActivity's handler does nothing
    // for their ids; typing is handled by the fields themselves.
    view = finder.findRequiredView(source, R.id.id_compole_name, "field 'idCompoleName' and method 'onViewClicked'");
    target.idCompoleName = finder.castView(view, R.id.id_compole_name, "field 'idCompoleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_compole_number, "field 'idCompoleNumber' and method 'onViewClicked'");
    target.idCompoleNumber = finder.castView(view, R.id.id_compole_number, "field 'idCompoleNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_compole_gender, "field 'idCompoleGender' and method 'onViewClicked'");
    target.idCompoleGender = finder.castView(view, R.id.id_compole_gender, "field 'idCompoleGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_compole_qq, "field 'idCompoleQq' and method 'onViewClicked'");
    target.idCompoleQq = finder.castView(view, R.id.id_compole_qq, "field 'idCompoleQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_compole_wechat, "field 'idCompoleWechat' and method 'onViewClicked'");
    target.idCompoleWechat = finder.castView(view, R.id.id_compole_wechat, "field 'idCompoleWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_compole_personal, "field 'idCompolePersonal' and method 'onViewClicked'");
    target.idCompolePersonal = finder.castView(view, R.id.id_compole_personal, "field 'idCompolePersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound, and the views keep their listeners.
    target.idCompoleReturn = null;
    target.idCompoleMore = null;
    target.idCompoleName = null;
    target.idCompoleNumber = null;
    target.idCompoleGender = null;
    target.idCompoleQq = null;
    target.idCompoleWechat = null;
    target.idCompolePersonal = null;
  }
}
