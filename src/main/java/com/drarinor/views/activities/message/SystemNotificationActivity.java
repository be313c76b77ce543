/*
 * Hosts RongIM's SubConversationListFragment in the subConversationlist container, with only a
 * title set in initViews.
 */
package com.drarinor.views.activities.message;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.fragment.SubConversationListFragment;

public class SystemNotificationActivity extends BaseActivity {
    private final String TAG = SystemNotificationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_system_notification);
        CXYApplication.getInstance().addActivity(this);

        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            SubConversationListFragment fragment = new SubConversationListFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.subConversationlist, fragment);
            transaction.commit();
        }
    }

    @Override
    public void initViews() {
        setTitle(R.string.system_notification);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to MobclickAgent analytics on resume, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
