package com.example.businessapplication.Frgment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ButterKnife binder for SetFrgment. The field names in the messages must match the annotated
 * fields.
 */
public class SetFrgment$$ViewBinder<T extends SetFrgment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, so every bound id has to exist in
        // frgment_set.
        view = (View) finder.findRequiredView(source, R.id.id_set_portrait, "field 'mIdSetPortrait' and method 'onViewClicked'");
        target.mIdSetPortrait = (RoundedImageView) finder.castView(view, R.id.id_set_portrait, "field 'mIdSetPortrait'");
        // The debouncing listener drops repeat taps that arrive before the first one is handled,
        // so dialogs and activities are not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_share, "field 'mIdShare' and method 'onViewClicked'");
        target.mIdShare = (LinearLayout) finder.castView(view, R.id.id_share, "field 'mIdShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_opinion, "field 'mIdOpinion' and method 'onViewClicked'");
        target.mIdOpinion = (LinearLayout) finder.castView(view, R.id.id_opinion, "field 'mIdOpinion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_contactus, "field 'mIdContactus' and method 'onViewClicked'");
        target.mIdContactus = (LinearLayout) finder.castView(view, R.id.id_contactus, "field 'mIdContactus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // id_aboutus is bound to the field named mIdSboutus; both names must stay paired.
        view = (View) finder.findRequiredView(source, R.id.id_aboutus, "field 'mIdSboutus' and method 'onViewClicked'");
        target.mIdSboutus = (LinearLayout) finder.castView(view, R.id.id_aboutus, "field 'mIdSboutus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_quit, "field 'mIdQuit' and method 'onViewClicked'");
        target.mIdQuit = (LinearLayout) finder.castView(view, R.id.id_quit, "field 'mIdQuit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners stay set on the views.
     */
    @Override
    public void unbind(T target) {
        target.mIdSetPortrait = null;
        target.mIdShare = null;
        target.mIdOpinion = null;
        target.mIdContactus = null;
        target.mIdSboutus = null;
        target.mIdQuit = null;
    }
}
