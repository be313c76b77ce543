package com.drarinor.views.activities.my;

/**
 * 意见反馈更新用户信息
 */
 class FeedBackUpdateRunnable implements Runnable {
    final FeedBackActivity activity;

    /**
     * Instantiates a new Feed back update runnable.
     * @param activity the activity
     */
    FeedBackUpdateRunnable(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The update runs through the activity's feedbackAgent, which must be set before this task
        // runs.
        activity.feedbackAgent.updateUserInfo();
    }
}
