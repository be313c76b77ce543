/*
 * Opens the system share chooser with a plain-text message made of the app name and either the
 * website home URL or a showroom page URL.
 */
package com.drarinor.util;

import android.app.Activity;
import android.content.Intent;

import com.drarinor.R;

/**
 * 通过系统分享发送网站或展厅链接
 */
public class ShareUtil {

    /** 分享网站首页 */
    public static void share(Activity activity) {
        send(activity, ApiUrls.websiteHomeUrl);
    }

    /** 分享展厅页面 */
    public static void share(Activity activity, String showroomId) {
        // The id is appended to the base URL as is, with no separator and no encoding.
        send(activity, ApiUrls.showroomHtmlUrl + showroomId);
    }

    private static void send(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The subject and the chooser title both use the app name; the text is the name, a space
        // and then the link.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + url);
        // Wrapping the intent in a chooser makes the system ask each time instead of using a
        // default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
