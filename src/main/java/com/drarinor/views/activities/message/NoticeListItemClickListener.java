/*
 * Opens NoticeDetailActivity for the tapped notice and passes the notice's URL as the "url" extra.
 */
package com.drarinor.views.activities.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.bean.NoticeBean;

class NoticeListItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeListActivity activity;

    NoticeListItemClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as the index into the activity's notice adapter.
        NoticeBean bean = (NoticeBean) activity.noticeAdapter.getItem(position);

        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        intent.putExtra("url", bean.getUrl());
        activity.startActivity(intent);
    }
}
