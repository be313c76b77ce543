/*
 * Fills each search result row with the car series text and colors every occurrence of the
 * activity's current keyword red. The keyword is read again for each row, so rows drawn after it
 * changes use the new one.
 */
package com.drarinor.views.common.activities;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drarinor.bean.CarSeriesInfoBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SearchResultAdapter extends com.joanzapata.android.QuickAdapter<CarSeriesInfoBean> {
  final SearchActivity activity;

  SearchResultAdapter(SearchActivity activity, Context context, int layoutResId) {
    super(context, layoutResId);
    this.activity = activity;
  }

  @Override
  protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarSeriesInfoBean data) {
    SpannableString spanText = new SpannableString(data.getText());
    // the keyword is matched literally, not as a regular expression
    Pattern p = Pattern.compile(Pattern.quote(activity.keyword));
    Matcher m = p.matcher(spanText);
    // Matching is case-sensitive; for example, the keyword "A4" in "A4 A4L" colors the spans [0,2)
    // and [3,5). An empty keyword matches zero width at every position and colors nothing.
    while (m.find()) {
      int start = m.start();
      int end = m.end();
      spanText.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    TextView textView = (TextView) holder.getView(android.R.id.text1);
    textView.setText(spanText);
  }
}
