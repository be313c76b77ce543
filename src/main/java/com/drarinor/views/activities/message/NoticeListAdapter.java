package com.drarinor.views.activities.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.NoticeBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.views.widgets.BadgeView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Draws one notice row: avatar, formatted time, introduction, title and an unread dot.
 */
class NoticeListAdapter extends QuickAdapter<NoticeBean> {
    final NoticeListActivity activity;

    NoticeListAdapter(NoticeListActivity activity, Context context, int resourceId) {
        super(context, resourceId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, NoticeBean bean) {
        RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.img);
        ImageLoader.displayAvatar(activity, bean.getNoticeUrl(), avatar);

        holder.setText(R.id.text_time, DateUtils.formatDateTime(bean.getTime()));
        holder.setText(R.id.text_content, bean.getIntroduction());
        holder.setText(R.id.text_title, bean.getTitle());

        // A fresh badge is attached each time a row is drawn, so recycled rows gain another badge
        // on every bind.
        BadgeView redPoint = new BadgeView(activity);
        redPoint.setTargetView(avatar);
        // Empty text leaves a plain dot rather than a count.
        redPoint.setText("");
        redPoint.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        redPoint.setHeight(15);
        redPoint.setWidth(15);
        redPoint.setBackground(15, activity.getResources().getColor(R.color.red));
        redPoint.setBadgeMargin(0, 0, 0, 0);
        // A news value of 1 hides the dot; any other value shows it.
        if (bean.getNews() == 1) {
            redPoint.setVisibility(View.GONE);
        } else {
            redPoint.setVisibility(View.VISIBLE);
        }
    }
}
