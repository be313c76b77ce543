package com.drarinor.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.drarinor.AppTestSupport;
import com.drarinor.views.activities.my.LoginActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The start, as the app's host does it: the launcher intent from the manifest, with the API server
 * stand-in behind it. Prints the screens it passes through. Run alone with
 * {@code mvn -B -ntp test -Dtest=StartTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * Resolves the launcher activity from the manifest, as the home screen does.
     */
    private Intent start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Makes the intent explicit, naming the resolved component.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        show(welcome);
        // The intent WelcomeActivity starts next decides the screen that follows.
        Intent next = waitForStart(welcome);
        System.out.println("-> " + next.getComponent().getShortClassName());
        return next;
    }

    private static void show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
    }

    @Test
    public void firstStartShowsTheGuideThenLoginThenMainWithFourTabs() throws Exception {
        // Stored state outlives each start() call, so the second call below is a later start.
        assertEquals(GuideActivity.class.getName(), start().getComponent().getClassName());

        // A later start with no user kept opens the login screen.
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());

        // With a logged-in user, MainActivity shows its four tabs.
        signUp("13800000000", "2");
        Intent main = start();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        show(activity);
        CommonTabLayout tabs = activity.mTabLayout;
        // The four children are the tabs; their texts are printed for reading in the test output.
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("  tab " + i + ": " + texts(tabs.getChildAt(i)));
        }
    }
}
