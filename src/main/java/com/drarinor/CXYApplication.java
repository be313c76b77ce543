package com.drarinor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.drarinor.bean.UserBean;
import com.drarinor.util.BlockCanaryConfig;
import com.drarinor.util.DataManager;
import com.drarinor.util.LogUtil;
import com.drarinor.util.PreferenceUtils;
import com.github.moduth.blockcanary.BlockCanary;

import com.drarinor.util.RongImManager;
import com.drarinor.views.activities.message.provider.AgreedFriendRequestMessage;
import com.drarinor.views.activities.message.provider.AgreedFriendRequestMessageProvider;
import com.drarinor.views.activities.message.provider.ContactNotificationMessageProvider;
import com.drarinor.views.activities.message.provider.ImageExtendProvider;
import com.drarinor.views.activities.message.provider.LocationExtendProvider;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The application: opens the local database, keeps the signed-in user (stored in it, so it
 * survives a restart) and the stack of open activities.
 */
public class CXYApplication extends Application {
    /**
     * Null until onCreate has run; every caller of getInstance() depends on that.
     */
    private static CXYApplication instance;

    /**
     * Holds the open activities until finishSpecifyActivity or finishAll removes them. A destroyed
     * activity stays listed until the next addActivity.
     */
    private final List<Activity> activities = new ArrayList<>();
    private UserBean userBean;

    public static CXYApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance() already returns this application during the rest of
        // onCreate.
        instance = this;
        // The camera screens hand file:// addresses to the camera app (EXTRA_OUTPUT); the default
        // policy for target SDK 24 and up would end the app on them.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // init must come before the calls below, which all go through RongIM.getInstance().
        RongIM.init(this);
        // The custom message class is registered here so that messages of that type can be
        // received and drawn by the provider registered below.
        RongIM.getInstance().registerMessageType(AgreedFriendRequestMessage.class);
        RongIM.getInstance().registerMessageTemplate(new ContactNotificationMessageProvider());
        RongIM.getInstance().registerMessageTemplate(new AgreedFriendRequestMessageProvider());
        // Replaces the extension list for private chats, leaving image and location as the only
        // entries.
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, new InputProvider.ExtendProvider[]{
                new ImageExtendProvider(RongContext.getInstance()), new LocationExtendProvider(RongContext.getInstance())});
        RongIM.getInstance().setUserInfoProvider(RongImManager.getInstance());
        // Logging is on only in debuggable builds.
        LogUtil.setDEBUG((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Restores a sign-in kept from an earlier run; this is null when no user row is stored.
        userBean = DataManager.getInstance().getUser();
        BlockCanary.install(this, new BlockCanaryConfig()).start();
    }

    /** Pushes an opened activity; activities already destroyed are dropped. */
    public void addActivity(Activity activity) {
        // Iterator.remove avoids a ConcurrentModificationException while pruning.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        // Duplicates are not checked, so adding the same activity twice lists it twice.
        activities.add(activity);
    }

    /** Finishes every stacked activity whose class has this simple name. */
    public void finishSpecifyActivity(String simpleName) {
        // Matches on the simple name only, so same-named classes in different packages all finish.
        // A null name matches nothing.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
                it.remove();
            }
        }
    }

    /**
     * finish() only requests closing, but the list is emptied at once.
     */
    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /** The signed-in user, or null when nobody is signed in. */
    public UserBean getUserBean() {
        return userBean;
    }

    /** Keeps the user in the database; null signs out and removes it. */
    public void setUserBean(UserBean userBean) {
        // The field changes before the database write, so getUserBean() sees the new value even
        // while it is being stored.
        this.userBean = userBean;
        if (userBean == null) {
            DataManager.getInstance().deleteUser();
        } else {
            DataManager.getInstance().insertOrReplaceUser(userBean);
        }
    }

    /**
     * Signs out: leaves the chat, deletes the friends from the database, clears the kept login
     * name and password, removes the user (setUserBean(null) deletes it from the database) and
     * closes the open screens, whose pages the next account's screens would otherwise share.
     */
    public void exitAccount() {
        RongIM.getInstance().logout();
        DataManager.getInstance().deleteAllFriend();
        RongIM.getInstance().disconnect();
        PreferenceUtils.putString(this, "register_name", null);
        PreferenceUtils.putString(this, "register_password", null);
        // Going through setUserBean rather than the field also deletes the stored row, so the next
        // start finds nobody signed in.
        setUserBean(null);
        finishAll();
    }

    /**
     * Reflects the current orientation, so width and height swap on rotation.
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** The device id; where the system keeps the IMEI from apps (Android 10 on), the Android id. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEI() {
        // A missing READ_PHONE_STATE on older versions throws the same SecurityException and takes
        // the fallback. getDeviceId can also return null, for example without telephony, and no
        // fallback applies then.
        try {
            return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
