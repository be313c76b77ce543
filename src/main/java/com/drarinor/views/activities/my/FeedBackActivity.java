/*
 * Hosts a FeedbackFragment for the conversation whose id arrives in the launching intent's
 * "conversation_id" extra, and reports resume and pause to MobclickAgent. initViews sets the title
 * and then configures a FeedbackAgent and push. When the activity is recreated, the fragment
 * restored by the FragmentManager replaces the fresh instance, so onNewIntent refreshes the
 * fragment that is on screen.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;

import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.fragment.FeedbackFragment;
import com.umeng.message.PushAgent;

public class FeedBackActivity extends BaseActivity {
    private FeedbackFragment feedbackFragment;
    FeedbackAgent feedbackAgent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.umeng_fb_activity_conversation);
        feedbackFragment = FeedbackFragment.newInstance(getIntent().getStringExtra("conversation_id"));
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.umeng_fb_container, feedbackFragment)
                    .commit();
        } else {
            // Adding another fragment after a restore would put a second one in
            // umeng_fb_container, so the restored fragment is looked up and kept.
            feedbackFragment = (FeedbackFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.umeng_fb_container);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.feedback);
        initFeedback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sets up the feedback agent and push and starts a background update
     * thread; it runs from initViews.
     */
    private void initFeedback() {
        feedbackAgent = new FeedbackAgent(this);
        feedbackAgent.setWelcomeInfo(getString(R.string.feedback_hint));//添加欢迎信息
        feedbackAgent.sync();
        feedbackAgent.closeAudioFeedback();//关闭语音反馈信息
        feedbackAgent.openFeedbackPush();//打开推送接受新通知

        PushAgent.getInstance(this).setDebugMode(true);
        PushAgent.getInstance(this).enable();

        // The runnable gets this activity and runs on a new thread, and no reference to that
        // thread is kept.
        new Thread(new FeedBackUpdateRunnable(this)).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        feedbackFragment.refresh();
    }

}
