/*
 * Exercises the arrival-alarm flow under Robolectric: the alert page starting and restarting the
 * service, the service counting down with and without leg rows in the database, and stopping it.
 * Every test shares one four-station route, with marks on the change station and the final
 * station. Leg values are read from log lines tagged "TAG", and notification titles are polled for
 * up to two seconds.
 */
package com.zenritia.find.subway.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.zenritia.find.subway.free.activity.NotifyActivity;
import com.zenritia.find.subway.free.service.SubwayNotifyService;
import lib.subway.shared.core.db.StationDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    /** Three legs; 两路口 is a change station. */
    private static final ArrayList<String> ROUTE = new ArrayList<>(Arrays.asList("较场口", "七星岗", "两路口Z", "牛角沱Z"));

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the start intent the service expects: the marked route plus the index the countdown
     * begins from.
     */
    private Intent start(int position) {
        return new Intent(context, SubwayNotifyService.class).putStringArrayListExtra("stations", ROUTE).putExtra("position", position);
    }

    private SubwayNotifyService service(int position) {
        // Creates the service and delivers one start command with start id 1, returning the live
        // instance for later calls.
        return Robolectric.buildService(SubwayNotifyService.class, start(position)).create().startCommand(0, 1).get();
    }

    /**
     * Joins the messages of the log lines tagged "TAG" with spaces, in the order they were logged;
     * the tests compare this text with the expected leg values.
     */
    private static String sums() {
        return ShadowLog.getLogsForTag("TAG").stream().map(item -> item.msg).collect(Collectors.joining(" "));
    }

    /** Whether the notification shows this title within 2 s. */
    private static boolean shows(SubwayNotifyService service, String title) throws Exception {
        // Twenty checks 100 ms apart give the two-second limit, and a title that never matches
        // returns false rather than failing the test.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            if (title.equals(shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE))) {
                return true;
            }
        }
        return false;
    }

    private NotifyActivity page() {
        // Opens the alert page the way the result page does, with position 0.
        Intent intent = new Intent().putStringArrayListExtra("stations", ROUTE).putExtra("po", 0);
        return Robolectric.buildActivity(NotifyActivity.class, intent).setup().get();
    }

    @Test
    public void startsAndCorrectsTheService() {
        NotifyActivity page = page();
        page.findViewById(R.id.start).performClick();
        Intent started = shadowOf(page).getNextStartedService();
        assertEquals(SubwayNotifyService.class.getName(), started.getComponent().getClassName());
        assertEquals(ROUTE, started.getStringArrayListExtra("stations"));
        assertEquals(0, started.getIntExtra("position", -1));
        ((ListView) page.findViewById(R.id.list)).performItemClick(null, 2, 0);
        // Row 2 shows the change station without its mark. The tap there must stop the service and
        // then start it again from index 2.
        assertEquals("两路口", ((ListView) page.findViewById(R.id.list)).getItemAtPosition(2));
        assertNotNull(shadowOf(page).getNextStoppedService());
        assertEquals(2, shadowOf(page).getNextStartedService().getIntExtra("position", -1));
    }

    @Test
    public void countsDownWithoutRowsUntilStopped() {
        SubwayNotifyService service = service(0);
        // With an empty database and a start at position 0, exactly two values must be logged, and
        // they must be these.
        assertEquals("4000 2000", sums());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 stays posted while the countdown runs.
        assertNotNull(shadowOf(manager).getNotification(1));
        NotifyActivity page = page();
        // Stop on a fresh alert page must take the service out of the foreground, remove
        // notification 1 and send a stop intent for the service class.
        page.findViewById(R.id.stop).performClick();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(manager).getNotification(1));
        assertEquals(SubwayNotifyService.class.getName(), shadowOf(page).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void alertsWithLegsFromTheDatabase() throws Exception {
        // prepare() creates the table first, so the test can insert rows before the service reads
        // them.
        new StationDatabase(context).prepare();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("subway.db").getPath(), null, 0);
        // Keys join two station names with "T". Only the duration column is filled, and the other
        // columns stay null.
        db.execSQL("INSERT INTO leg (leg_key, duration) VALUES (?, ?), (?, ?)", new Object[]{"七星岗T两路口", "1", "牛角沱T两路口", "11"});
        db.close();
        SubwayNotifyService service = service(1);
        // Starting at index 1, the logged values must be the two inserted durations, in this
        // order.
        assertEquals("1 11", sums());
        // The title naming the change station must appear within the poll window.
        assertTrue(shows(service, "即将到达两路口站，请注意及时转车"));
        // A later start silences the earlier countdown, which would end within a second.
        service.onStartCommand(start(0), 0, 2);
        // After the restart from index 0, the final-station title must not appear within two
        // seconds.
        assertFalse(shows(service, "您已到达终点站，请及时下车。"));
        service.onStartCommand(start(2), 0, 3);
        // Starting at index 2 leaves only the last leg, and its final-station title must then
        // appear.
        assertTrue(shows(service, "您已到达终点站，请及时下车。"));
    }

    @Test
    public void positionMinusOneShowsNoNotification() {
        // Position -1 must leave the service without any foreground notification.
        assertNull(shadowOf(service(-1)).getLastForegroundNotification());
    }
}
