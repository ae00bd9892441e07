/*
 * Connects AdditionrActivity's nine annotated fields to the views of its current layout and sends
 * a click on any of them to onViewClicked. ButterKnife.bind calls bind after the content view is
 * set, so every id must already exist in the inflated layout. unbind later clears the same nine
 * fields. The views belong to the layout; the binder only stores references to them.
 */
package com.example.businessapplication.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;

/**
 * The type parameter lets a subclass of AdditionrActivity reuse this binder, because bind and
 * unbind only touch the inherited fields and onViewClicked.
 */
public class AdditionrActivity$$ViewBinder<T extends  AdditionrActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each block below repeats three steps for one id: find the view, cast it into the matching
   * field, then attach a click listener. The description strings only feed the error messages,
   * which name the field or method involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.id_imageview_fin, "field 'idImageviewFin' and method 'onViewClicked'");
    // castView casts to the field's declared type: ImageView here, TextView or EditText below. A
    // layout view of another type fails at this point rather than later.
    target.idImageviewFin = finder.castView(view, R.id.id_imageview_fin, "field 'idImageviewFin'");
    // The debouncing listener drops rapid repeated taps. It then passes the view itself on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The select label is wired the same way, but selectClick later replaces this listener with
    // its own, so later taps on it skip onViewClicked.
    view = finder.findRequiredView(source, R.id.id_additionr_select, "field 'idAdditionrSelect' and method 'onViewClicked'");
    target.idAdditionrSelect = finder.castView(view, R.id.id_additionr_select, "field 'idAdditionrSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_additionr_username, "field 'idAdditionrUsername' and method 'onViewClicked'");
    target.idAdditionrUsername = finder.castView(view, R.id.id_additionr_username, "field 'idAdditionrUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_additionr_gender, "field 'idAdditionrGender' and method 'onViewClicked'");
    target.idAdditionrGender = finder.castView(view, R.id.id_additionr_gender, "field 'idAdditionrGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_additionr_qq, "field 'idAdditionrQq' and method 'onViewClicked'");
    target.idAdditionrQq = finder.castView(view, R.id.id_additionr_qq, "field 'idAdditionrQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_additionr_WeChat, "field 'idAdditionrWeChat' and method 'onViewClicked'");
    target.idAdditionrWeChat = finder.castView(view, R.id.id_additionr_WeChat, "field 'idAdditionrWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_additionr_phone, "field 'idAdditionrPhone' and method 'onViewClicked'");
    target.idAdditionrPhone = finder.castView(view, R.id.id_additionr_phone, "field 'idAdditionrPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_additionr_remark, "field 'idAdditionrRemark' and method 'onViewClicked'");
    target.idAdditionrRemark = finder.castView(view, R.id.id_additionr_remark, "field 'idAdditionrRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_additionr_save, "field 'idAdditionrSave' and method 'onViewClicked'");
    target.idAdditionrSave = finder.castView(view, R.id.id_additionr_save, "field 'idAdditionrSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.idImageviewFin = null;
    target.idAdditionrSelect = null;
    target.idAdditionrUsername = null;
    target.idAdditionrGender = null;
    target.idAdditionrQq = null;
    target.idAdditionrWeChat = null;
    target.idAdditionrPhone = null;
    target.idAdditionrRemark = null;
    target.idAdditionrSave = null;
  }
}
