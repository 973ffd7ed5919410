/*
 * Shows each file of the given list as a centre-cropped picture in a RecyclerView, loading the
 * image with Glide when a cell is bound.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.Constant;

import java.io.File;
import java.util.List;

/**
 * My creations' cells: one picture a file.
 */
public class xtraA extends RecyclerView.Adapter<xtraA.Holder> {
    private final Context mContext;
    private final List<File> files;

    /**
     * The list is kept as given, not copied, so any later change to it needs a notify call on this
     * adapter before the grid shows it.
     */
    public xtraA(Context context, List<File> files) {
        this.mContext = context;
        this.files = files;
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // Each cell is built in code, full width and 120 dp tall; no layout is inflated.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Constant.dpToPx(mContext, 120)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    public void onBindViewHolder(Holder holder, int position) {
        // Glide loads off the main thread and replaces the earlier request on a reused view, so a
        // recycled cell does not end up showing the previous file.
        Glide.with(mContext).load(files.get(position)).into((ImageView) holder.itemView);
    }

    public int getItemCount() {
        return files.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView imageView) {
            super(imageView);
        }
    }
}
