/*
 * Connects the design screen's five views to the activity's fields by id. It routes clicks on the
 * three tool buttons to one onClick, which switches on the clicked view's id. Each lookup fails
 * with the quoted description if the layout lacks the id, so the layout must contain all eight
 * ids.
 */
package com.gd.logo.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.gd.logo.view.sticker.StickerHolderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DesignActivity_ViewBinding implements Unbinder {
    public DesignActivity_ViewBinding(DesignActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerHolderView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not open the
        // same screen twice.
        Utils.findRequiredView(source, R.id.log_sucai, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.log_bj, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.log_wz, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
