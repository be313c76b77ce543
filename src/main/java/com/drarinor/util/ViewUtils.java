package com.drarinor.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds child views and caches them per parent view.
 */
public class ViewUtils {
    // Looks up a child view, caching the results in the parent's tag
    public static <T extends View> T get(View view, int id) {
        // This takes over the view's tag. A view whose tag already holds anything other than a
        // SparseArray throws ClassCastException here.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A lookup that returns null is stored as null, so it is retried on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
