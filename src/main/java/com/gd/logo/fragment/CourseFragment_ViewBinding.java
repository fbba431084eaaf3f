/*
 * Wires seven views in the CourseFragment layout, iv1 to iv4 and banner2 to banner4, to
 * CourseFragment.onViewClick. Each view is looked up with findRequiredView, which throws if the id
 * is missing. Each also gets its own DebouncingOnClickListener, which suppresses a second click
 * that arrives before the first has been handled and then forwards the clicked view to
 * onViewClick.
 */
package com.gd.logo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.logo.R;

public class CourseFragment_ViewBinding implements Unbinder {

    /**
     * target is final because each anonymous listener captures it. The listeners hold the
     * fragment, not the view variable.
     */
    public CourseFragment_ViewBinding(final CourseFragment target, View source) {
        // Reused for every lookup. Each listener receives the clicked view as p0, so reassigning
        // this variable does not affect earlier listeners.
        View view;
        view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv2, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv3, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv4, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.banner2, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.banner3, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.banner4, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * The listeners stay attached to the views, and nothing is cleared here.
     */
    @Override
    public void unbind() {

    }
}
