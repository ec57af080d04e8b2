/*
 * Inflates item_native and looks up the four views that AdManager.buildNativeRecyclerview drives.
 * That call starts the shimmer, hides the frame if the ad fails to load, or else stops and hides
 * the shimmer, puts the ad into the template and shows the body.
 */
package com.mivorio.dev540689.app558692.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.mivorio.dev540689.app558692.R;

/**
 * A native ad's row: a shimmer while the ad loads, then the ad's body.
 */
public class HolderNative extends RecyclerView.ViewHolder {
    public final TemplateView templateView;
    /**
     * The view hidden when the native ad fails to load, taking the whole ad row out of sight.
     */
    public final FrameLayout frameLayout;
    public final ShimmerFrameLayout shimmer;
    /**
     * Made visible only after an ad is set into the template.
     */
    public final View bodyNative;

    public HolderNative(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_native, parent, false));
        templateView = itemView.findViewById(R.id.templateView);
        frameLayout = itemView.findViewById(R.id.frameLayout);
        shimmer = itemView.findViewById(R.id.shimmer);
        bodyNative = itemView.findViewById(R.id.bodyNative);
    }
}
