/*
 * Holds the image URLs for a NineGridView: it reports how many there are, makes a centre-cropped
 * ImageView for each cell and loads the URL at a position into a cell through ImageLoader.
 */
package com.drarinor.views.widgets.ninegridview;

import android.content.Context;
import android.widget.ImageView;

import com.drarinor.util.ImageLoader;

import java.util.List;

/**
 * Image URLs of a NineGridView, loaded through ImageLoader.
 */
public class NineGridImageAdapter {

    private final Context context;
    private final List<String> imageUrls;

    public NineGridImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public int getCount() {
        // A null list counts as empty, so the grid adds no cells.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    void displayImage(ImageView imageView, int position) {
        // position must be below getCount().
        ImageLoader.display(imageUrls.get(position), imageView);
    }
}
