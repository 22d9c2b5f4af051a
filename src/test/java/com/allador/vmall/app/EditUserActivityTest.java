package com.allador.vmall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.allador.vmall.app.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EditUserActivityTest {

    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Opens the launcher activity as Android would, and lets its load finish. */
    private EditUserActivity open(Long id) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (id != null) {
            launch.putExtra("id", id);
        }
        EditUserActivity activity = Robolectric.buildActivity(EditUserActivity.class, launch).setup().get();
        settle();
        return activity;
    }

    private void settle() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(EditUserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the fields, clicks save and waits for the check; gives the dialog's message. */
    private String save(EditUserActivity activity, String username, String password) {
        ((TextView) activity.findViewById(R.id.username)).setText(username);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.save).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.processor).getVisibility());
        settle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.processor).getVisibility());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void opensNewOrSavedAccount() {
        EditUserActivity activity = open(null);
        assertEquals("新增账号", text(activity, R.id.textView));
        assertEquals("", text(activity, R.id.username));
        assertEquals("", text(activity, R.id.password));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.processor).getVisibility());

        User user = new User();
        user.setUsername("bob");
        user.setPassword("pw");
        user.save();
        activity = open(user.getId());
        assertEquals("修改账号", text(activity, R.id.textView));
        assertEquals("bob", text(activity, R.id.username));
        assertEquals("pw", text(activity, R.id.password));
    }

    @Test
    public void emptyUsernameIsRefused() {
        EditUserActivity activity = open(null);
        activity.findViewById(R.id.save).performClick();
        assertEquals("请输入用户名!", ((TextView) activity.findViewById(R.id.username)).getError().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.processor).getVisibility());
        assertEquals(0, background.runAll());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void knownAccountIsSavedAndClosesWithResult() {
        EditUserActivity activity = open(null);
        assertEquals("保存账号信息成功!", save(activity, "alice", "secret"));
        User saved = User.findById(User.class, activity.user.getId());
        assertEquals("alice", saved.getUsername());
        assertEquals("secret", saved.getPassword());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongAccountOrServerDownSavesNothing() throws Exception {
        assertEquals("账号或密码错误!", save(open(null), "alice", "wrong"));
        StubServer.stop();
        assertEquals("账号或密码错误!", save(open(null), "alice", "secret"));
        assertEquals(0, User.count(User.class));
    }

    @Test
    public void homeClosesScreen() {
        EditUserActivity activity = open(null);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
