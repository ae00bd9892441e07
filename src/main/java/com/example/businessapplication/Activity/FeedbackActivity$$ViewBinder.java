/*
 * Binds FeedbackActivity's back icon, confirm icon and text field for ButterKnife, routing a click
 * on any of the three to target.onViewClicked, and clears the three fields again in unbind.
 */
package com.example.businessapplication.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all three ids or binding fails with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.id_feedback_fin, "field 'mIdFeedbackFin' and method 'onViewClicked'");
    target.mIdFeedbackFin = finder.castView(view, R.id.id_feedback_fin, "field 'mIdFeedbackFin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_feedback_confirm, "field 'mIdFeedbackConfirm' and method 'onViewClicked'");
    target.mIdFeedbackConfirm = finder.castView(view, R.id.id_feedback_confirm, "field 'mIdFeedbackConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field gets a listener too, although the target's handler ignores its id.
    view = finder.findRequiredView(source, R.id.id_feedback_edittext, "field 'mIdFeedbackEdittext' and method 'onViewClicked'");
    target.mIdFeedbackEdittext = finder.castView(view, R.id.id_feedback_edittext, "field 'mIdFeedbackEdittext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views, while the views keep their
    // listeners.
    target.mIdFeedbackFin = null;
    target.mIdFeedbackConfirm = null;
    target.mIdFeedbackEdittext = null;
  }
}
