/*
 * Connects the tools screen's five rows to a ToolFrgment: bind finds each id in the inflated
 * layout, stores it in the matching LinearLayout field and routes its clicks to
 * target.onViewClicked, and unbind sets the same five fields back to null. ToolFrgment triggers
 * bind from onCreateView through ButterKnife.bind.
 */
package com.example.businessapplication.Frgment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.businessapplication.R;

public class ToolFrgment$$ViewBinder<T extends ToolFrgment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw, naming the field and method from this text;
        // castView then casts the view to the field's type and throws with the second text if that
        // fails.
        view = finder.findRequiredView(source, R.id.id_tool_zxing, "field 'mIdToolZxing' and method 'onViewClicked'");
        target.mIdToolZxing = finder.castView(view, R.id.id_tool_zxing, "field 'mIdToolZxing'");
        // Clicks pass through the shared debounce in DebouncingOnClickListener, so a quick second
        // tap on any debounced view is ignored until the re-enable posted by the first tap has
        // run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tool_timer, "field 'mIdToolTimer' and method 'onViewClicked'");
        target.mIdToolTimer = finder.castView(view, R.id.id_tool_timer, "field 'mIdToolTimer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tool_recognize, "field 'mIdToolRecognize' and method 'onViewClicked'");
        target.mIdToolRecognize = finder.castView(view, R.id.id_tool_recognize, "field 'mIdToolRecognize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tool_map, "field 'mIdToolMap' and method 'onViewClicked'");
        target.mIdToolMap = finder.castView(view, R.id.id_tool_map, "field 'mIdToolMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tool_notepad, "field 'mIdToolNotepad' and method 'onViewClicked'");
        target.mIdToolNotepad = finder.castView(view, R.id.id_tool_notepad, "field 'mIdToolNotepad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the view fields are cleared; the listeners stay attached to views that are about to be
     * discarded.
     */
    @Override
    public void unbind(T target) {
        target.mIdToolZxing = null;
        target.mIdToolTimer = null;
        target.mIdToolRecognize = null;
        target.mIdToolMap = null;
        target.mIdToolNotepad = null;
    }
}
