// Stand-in for the RongCloud IM SDK (io.rong.imkit): only what this app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

/**
 * Something the conversation screen offers beside its text box. The screen that shows it attaches
 * itself, its conversation and its input bar.
 */
public abstract class InputProvider {
    private Fragment host;
    private Conversation currentConversation;
    private View inputView;
    private boolean waitingForResult;

    public InputProvider(RongContext context) {
    }

    public void attach(Fragment host, Conversation conversation, View inputView) {
        this.host = host;
        this.currentConversation = conversation;
        this.inputView = inputView;
    }

    public Conversation getCurrentConversation() {
        return currentConversation;
    }

    public View getInputView() {
        return inputView;
    }

    /**
     * Started from the attached screen; the result comes back to onActivityResult.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        waitingForResult = true;
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands a result to onActivityResult if this provider started the activity; true if it did.
     */
    public boolean deliverResult(int requestCode, int resultCode, Intent data) {
        if (!waitingForResult) {
            return false;
        }
        waitingForResult = false;
        onActivityResult(requestCode, resultCode, data);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * An entry of the conversation screen's extension bar: an icon and a title, and what a tap does.
     */
    public abstract static class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }

        public abstract Drawable obtainPluginDrawable(Context context);

        public abstract CharSequence obtainPluginTitle(Context context);

        public abstract void onPluginClick(View view);
    }
}
