/*
 * List adapter for showcase cars. Each row shows an image, introduction, model type, color, price
 * in 万 and model, with a gray or white background set by the item's checked flag. Rows are
 * recycled through convertView and bound again from the list passed to the constructor on every
 * call.
 */
package com.drarinor.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.ShowCarBean;
import com.drarinor.util.ViewUtils;
import com.drarinor.util.ImageLoader;

import java.util.List;

/** 车辆展示适配器　 */
public class ShowCarAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ShowCarBean> items;
    private Context context;

    public ShowCarAdapter(Context context, List<ShowCarBean> items) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; a new row is inflated with no parent, so the root layout
        // params of the row resource are dropped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_show_car, null);
        }
        ImageView img_bg = (ImageView) ViewUtils.get(convertView, R.id.img_bg);
        TextView introduce = (TextView) ViewUtils.get(convertView, R.id.tv_introduce);
        TextView type = (TextView) ViewUtils.get(convertView, R.id.tv_type);
        TextView color = (TextView) ViewUtils.get(convertView, R.id.tv_color);
        TextView price = (TextView) ViewUtils.get(convertView, R.id.tv_price);
        TextView tv_describe = (TextView) ViewUtils.get(convertView, R.id.tv_describe);

        // Half the screen width is passed as both size arguments; on a 1080-pixel-wide screen that
        // is 540 and 540.
        ImageLoader.display(items.get(position).getShowCarUrl(), img_bg, CXYApplication.getInstance().getScreenWidth()/2, CXYApplication.getInstance().getScreenWidth()/2);
        introduce.setText(items.get(position).getShowCarIntroduction());
        type.setText(items.get(position).getShowCarModelsType());
        color.setText(items.get(position).getShowCarColour());
        // The unit 万 (ten thousand) is appended, so a price of 12.5 shows as 12.5万.
        price.setText(items.get(position).getShowCarPrice()+"万");
        tv_describe.setText(items.get(position).getShowCarModels());
        // Both branches set a color, so a recycled row does not keep another item's background.
        if (items.get(position).isChecked()) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
