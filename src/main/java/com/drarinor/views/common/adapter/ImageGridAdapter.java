/*
 * Feeds an image grid from a list of path strings and appends one add cell after the last image
 * until the list holds nine. Each image cell loads its picture at a third of the screen width. Its
 * delete button reports the cell position, through ImageDeleteClickListener, to the
 * OnDeleteListener given at construction. The adapter never changes the list itself, so a removal
 * shows only if the listener removes the entry and notifies the adapter.
 */
package com.drarinor.views.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.ViewUtils;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> images;
    private LayoutInflater inflater;
    OnDeleteListener listener;
    /**
     * Index at which the add cell is hidden instead of shown. It has an effect only when it equals
     * the current list size, because only that index is the add cell.
     */
    private int hiddenPosition;

    public ImageGridAdapter(Context context, ArrayList<String> images, int hiddenPosition, OnDeleteListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        this.listener = listener;
        this.hiddenPosition = hiddenPosition;
    }

    @Override
    public int getCount() {
        // Nine images fill the grid and leave no add cell; below nine there is one extra cell. For
        // example, four images give five cells, and index 4 is the add cell.
        return this.images.size() != 9 ? this.images.size() + 1 : 9;
    }

    @Override
    public Object getItem(int i) {
        // Cells are identified by position only, so callers read the path list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = this.inflater.inflate(R.layout.item_grid_image, parent, false);
        ImageView imageView = ViewUtils.get(convertView, R.id.grid_image);
        ImageButton imageButton = ViewUtils.get(convertView, R.id.btn_del);
        // A new listener is set on each bind because a recycled view would otherwise report the
        // position it had before.
        imageButton.setOnClickListener(new ImageDeleteClickListener(this, i));
        // Reset here because a recycled add cell may have been hidden before.
        imageView.setVisibility(View.VISIBLE);

        if (i == this.images.size()) {
            ImageLoader.display(R.mipmap.add_image, imageView);
            imageButton.setVisibility(View.GONE);
            // For example, with hiddenPosition 3 the add icon disappears once three images are in
            // the list, so the grid shows at most three images.
            if ((i == this.hiddenPosition)) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageButton.setVisibility(View.VISIBLE);
            if (this.images.get(i).contains("http"))
                ImageLoader.display(this.images.get(i), imageView,
                        CXYApplication.getInstance().getScreenWidth() / 3,
                        CXYApplication.getInstance().getScreenWidth() / 3);
            else
                ImageLoader.display("file://" + this.images.get(i), imageView,
                        CXYApplication.getInstance().getScreenWidth() / 3,
                        CXYApplication.getInstance().getScreenWidth() / 3);
        }
        return convertView;
    }

    public interface OnDeleteListener {
        void delete(int position);
    }
}
