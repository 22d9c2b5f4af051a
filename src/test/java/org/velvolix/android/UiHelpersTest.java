package org.velvolix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.velvolix.android.handler.HandlerFactory;
import org.velvolix.android.helper.LogHelper;
import org.velvolix.android.helper.R;
import org.velvolix.android.helper.ViewHelper;
import org.velvolix.android.task.Result;
import org.velvolix.android.task.ResultTask;

import test.TestAdapter;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    private static test.Test item(Long id, String username) {
        test.Test item = new test.Test();
        item.setId(id);
        item.setUsername(username);
        return item;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.pull_to_load_text)).getText().toString();
    }

    @Test
    public void adapterShowsItsItems() {
        Context context = RuntimeEnvironment.getApplication();
        TestAdapter adapter = new TestAdapter(context, new ArrayList<test.Test>(
                Arrays.asList(item(1L, "ann"), item(2L, "bob"))));
        FrameLayout parent = new FrameLayout(context);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, parent);
        assertEquals("ann", text(row));
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("bob", text(row));
        assertEquals(2L, adapter.getItemId(1));

        adapter.refresh(Arrays.asList((test.Test) null, item(3L, "cy")));
        assertEquals(2, adapter.getCount());
        assertEquals("", text(adapter.getView(0, row, parent)));
        assertEquals(0L, adapter.getItemId(0));
        assertEquals("cy", text(adapter.getView(1, null, parent)));
    }

    @Test
    public void resultTaskRunsOffTheMainThreadAndUpdatesOnIt() throws Exception {
        final List<Object> seen = new ArrayList<Object>();
        ResultTask<String> task = new ResultTask<String>(RuntimeEnvironment.getApplication(), result -> {
            seen.add(Thread.currentThread());
            seen.add(result.getValue());
        });
        task.execute(() -> {
            seen.add(Thread.currentThread());
            return new Result<String>("done");
        });
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(seen.get(0), Looper.getMainLooper().getThread(), "done"), seen);
        assertNotSame(Looper.getMainLooper().getThread(), seen.get(0));
    }

    @Test
    public void handlerHandsMessagesOn() {
        final List<Integer> handled = new ArrayList<Integer>();
        Handler handler = HandlerFactory.createHandler(msg -> handled.add(msg.what));
        handler.sendEmptyMessage(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(7), handled);
    }

    @Test
    public void viewHelperFindsTypedViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.refresh_header);
        assertNotNull(ViewHelper.me(activity).findTextView(R.id.pull_to_load_text));
        View view = LayoutInflater.from(activity).inflate(R.layout.refresh_header, null);
        assertSame(view, new ViewHelper(view).findTextView(R.id.pull_to_load_text));
    }

    @Test
    public void logHelperFormatsAndFiltersLevels() {
        LogHelper.d("T", "{} and {}", 1, "two");
        LogHelper.i("T", "i");
        LogHelper.w("T", "w");
        LogHelper.e("T", "e");
        LogHelper.setLogLevel(LogHelper.Level.WARN);
        try {
            LogHelper.i("T", "dropped");
            LogHelper.w("T", "kept");
        } finally {
            LogHelper.setLogLevel(LogHelper.Level.DEBUG);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals("1 and two", logs.get(0).msg);
        int[] priorities = new int[logs.size()];
        for (int i = 0; i < priorities.length; i++) {
            priorities[i] = logs.get(i).type;
        }
        assertEquals(Arrays.toString(new int[] {Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.WARN}),
                Arrays.toString(priorities));
        assertEquals("kept", logs.get(4).msg);
    }
}
