/*
 * List adapter for transaction-vehicle records. Each row shows an image, the model, the formatted
 * time and the introduction, with a gray background for checked items and white otherwise. It
 * reads the list it was given directly, so changes to that list appear once the adapter is
 * notified.
 */
package com.drarinor.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.CrossCarBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ViewUtils;
import com.drarinor.util.ImageLoader;

import java.util.List;

public class CrossCarMemorialAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CrossCarBean> items;
    private Context context;

    public CrossCarMemorialAdapter(Context context, List<CrossCarBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The size comes straight from the given list, which must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; a new row is inflated with no parent, so the root layout
        // params of the row resource are dropped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cross_car_memorial, null);
        }
        ImageView img_bg = (ImageView) ViewUtils.get(convertView, R.id.img_bg);
        TextView tv_date = (TextView) ViewUtils.get(convertView, R.id.tv_date);
        TextView tv_type = (TextView) ViewUtils.get(convertView, R.id.tv_type);
        TextView tv_describe = (TextView) ViewUtils.get(convertView, R.id.tv_describe);
        // Every field is set on each call, so a recycled row shows none of its previous item's
        // values.
        ImageLoader.display(items.get(position).getTransactionVehiclesUrl(),img_bg);
        tv_type.setText(items.get(position).getTransactionVehiclesModels());
        tv_date.setText(DateUtils.getDateToString(items.get(position).getTransactionVehiclesTime()));
        tv_describe.setText(items.get(position).getTransactionVehiclesIntroduction());
        // Both branches set a color, since a recycled row may still carry the other background.
        if (items.get(position).isChecked()) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
