package com.drarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.drarinor.bean.UserBean;
import com.drarinor.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in user is kept in the database, so a restart (the in-memory caches dropped and
 * onCreate run again) reads it back, and signing out with null leaves nobody signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class CXYApplicationTest {

    /**
     * Clearing the DAO session's cached entities makes onCreate load the user from the database
     * rather than hand back the object already in memory.
     */
    private static UserBean restart(CXYApplication app) {
        DatabaseManager.getInstance(app).getDaoSession().clear();
        app.onCreate();
        return app.getUserBean();
    }

    @Test
    public void userIsKeptAcrossRestartUntilSetToNull() {
        CXYApplication app = CXYApplication.getInstance();
        UserBean first = new UserBean();
        first.setUserId("7");
        first.setUserName("first");
        app.setUserBean(first);
        // A second user replaces the first, so only user 8 may come back after the restart.
        UserBean user = new UserBean();
        user.setUserId("8");
        user.setTokenId("token");
        user.setUserName("name");
        user.setUserMoney("encoded");
        app.setUserBean(user);

        UserBean read = restart(app);
        // A different instance proves the user was rebuilt from storage.
        assertNotSame(user, read);
        assertEquals("8", read.getUserId());
        assertEquals("token", read.getTokenId());
        assertEquals("name", read.getUserName());
        assertEquals("encoded", read.getUserMoney());

        // Null signs out, and a restart must then find nobody.
        app.setUserBean(null);
        assertNull(restart(app));
    }
}
