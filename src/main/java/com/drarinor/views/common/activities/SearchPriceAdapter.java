/*
 * Shows search results in SearchPriceActivity, with every occurrence of the activity's current
 * keyword highlighted in red within the series name, type name and price.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drarinor.bean.CarSeriesBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SearchPriceAdapter extends com.joanzapata.android.QuickAdapter<CarSeriesBean> {

    final SearchPriceActivity activity;

    SearchPriceAdapter(SearchPriceActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarSeriesBean item) {
        // The three fields are joined with no separator, so a match can run across a field
        // boundary.
        SpannableString spannableString = new SpannableString(item.getCarSeriesName() + item.getCarSeriesTypeName() + item.getCarSeriesTypePrice());
        // The keyword is matched literally, not as a regular expression.
        Pattern p = Pattern.compile(Pattern.quote(activity.keyword));
        Matcher m = p.matcher(spannableString);
        // find resumes after the previous match, so matches never overlap; "aa" in "aaa"
        // highlights only the first two characters.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) holder.getView(android.R.id.text1)).setText(spannableString);
    }

}
