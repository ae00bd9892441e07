/*
 * Wires the settings screen's six views to a SetFrgment: bind looks up each view by id in the
 * inflated layout, casts it into the matching field and gives it a click listener that forwards to
 * target.onViewClicked, and unbind clears those same six fields. SetFrgment reaches these through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields are
 * non-null only between those two calls.
 */
package com.example.businessapplication.Frgment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;

public class SetFrgment$$ViewBinder<T extends SetFrgment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, using the quoted text to
        // say which field and method needed it; every block below repeats the same find, cast and
        // listen steps.
        view = finder.findRequiredView(source, R.id.id_set_portrait, "field 'mIdSetPortrait' and method 'onViewClicked'");
        target.mIdSetPortrait = finder.castView(view, R.id.id_set_portrait, "field 'mIdSetPortrait'");
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the view, so a second tap on any of these rows before that
        // post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_share, "field 'mIdShare' and method 'onViewClicked'");
        target.mIdShare = finder.castView(view, R.id.id_share, "field 'mIdShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_opinion, "field 'mIdOpinion' and method 'onViewClicked'");
        target.mIdOpinion = finder.castView(view, R.id.id_opinion, "field 'mIdOpinion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_contactus, "field 'mIdContactus' and method 'onViewClicked'");
        target.mIdContactus = finder.castView(view, R.id.id_contactus, "field 'mIdContactus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_aboutus, "field 'mIdAboutus' and method 'onViewClicked'");
        target.mIdAboutus = finder.castView(view, R.id.id_aboutus, "field 'mIdAboutus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_quit, "field 'mIdQuit' and method 'onViewClicked'");
        target.mIdQuit = finder.castView(view, R.id.id_quit, "field 'mIdQuit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay on views that are being discarded with
     * the hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.mIdSetPortrait = null;
        target.mIdShare = null;
        target.mIdOpinion = null;
        target.mIdContactus = null;
        target.mIdAboutus = null;
        target.mIdQuit = null;
    }
}
