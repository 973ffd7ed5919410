package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.Constant;

/**
 * Keeps a gap of the given dp after each cell, right and below, so the grid's cells stand that far
 * apart.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridDividerDecoration(Context context, int spacingDp) {
        this.spacing = Constant.dpToPx(context, spacingDp);
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only right and bottom offsets, so the first column and row get no gap on their left or
        // top edge.
        outRect.set(0, 0, spacing, spacing);
    }
}
