/*
 * Drives the app's main screen, its two station pickers, the info page and the result page under
 * Robolectric, checking route search, station picking and what each page shows. JUnit builds a
 * fresh RouteTest for each test method, so every test gets its own resumed MainActivity. The
 * helpers fake each picker's answer before tapping search, then read the page that the tap
 * started. Assertions cover intent extras, the latest toast and the text of each page's text view.
 */
package com.zenritia.find.subway.free;

import static com.zenritia.find.subway.free.PagesTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritia.find.subway.free.activity.MainActivity;
import com.zenritia.find.subway.free.activity.NotifyActivity;
import com.zenritia.find.subway.free.activity.ShowResultLineActivity;
import com.zenritia.find.subway.free.activity.StationEditselectActivity;
import com.zenritia.find.subway.free.activity.StationInfoActivity;
import com.zenritia.find.subway.free.activity.StationselectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    /**
     * Two entries end in Z as the app returns them, although the search itself is given the names
     * without it.
     */
    private static final List<String> ROUTE = Arrays.asList("较场口", "七星岗", "两路口Z", "牛角沱", "华新街", "观音桥", "红旗河沟Z");

    /**
     * setup() runs the activity through create, start and resume, so its views can be clicked at
     * once.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Taps a station field and answers the picker it opened; returns the picker's class. */
    private String pick(int field, Intent result) {
        // The click must start the picker first, because getNextStartedActivity takes that intent
        // off the queue; a click that starts nothing leaves it null and the next lines throw.
        main.findViewById(field).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        // Hands the faked answer to main as if the picker had finished with it.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, result);
        return picker.getComponent().getClassName();
    }

    private Intent search(String from, String to) {
        // Both stations are set before the search tap; the returned intent is whatever that tap
        // started, or null when it started nothing.
        pick(R.id.start, new Intent().putExtra("station", from));
        pick(R.id.end, new Intent().putExtra("station", to));
        main.findViewById(R.id.search).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void findsRouteWithOneChange() {
        Intent result = search("较场口", "红旗河沟");
        // The lines list holds one entry per leg, so the two entries here mean one change, at 两路口.
        assertEquals(ShowResultLineActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(ROUTE, result.getStringArrayListExtra("stations"));
        assertEquals(Arrays.asList(0, 3), result.getIntegerArrayListExtra("lines"));
    }

    @Test
    public void fewerChangesBeatFewerStops() {
        // Only the leg counts are pinned here: four legs means three changes and two legs means
        // one change; the stops themselves are not checked.
        assertEquals(4, search("举人坝", "跳磴").getIntegerArrayListExtra("lines").size());
        assertEquals(2, search("杨家坪", "奥体中心").getIntegerArrayListExtra("lines").size());
    }

    @Test
    public void missingEndGivesToastAndOpensNothing() {
        pick(R.id.start, new Intent().putExtra("station", "较场口"));
        main.findViewById(R.id.search).performClick();
        assertEquals(main.getString(R.string.choose_stations), ShadowToast.getTextOfLatestToast());
        // The search tap with no end station must start no page at all, only the toast.
        assertNull(next(main));
    }

    @Test
    public void picksByLineAndDropsLoopMark() {
        // The picker is built on its own rather than from main, and its result is later fed back
        // through pick.
        StationselectActivity select = Robolectric.buildActivity(StationselectActivity.class).setup().get();
        ((ListView) select.findViewById(R.id.lines)).performItemClick(null, 10, 0);
        ((ListView) select.findViewById(R.id.stations)).performItemClick(null, 8, 0);
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The picker's answer keeps the parenthesised mark, while main shows the name without it.
        assertEquals("谢家湾（环）", result.getStringExtra("station"));
        assertEquals(StationselectActivity.class.getName(), pick(R.id.end, result));
        assertEquals("谢家湾", ((TextView) main.findViewById(R.id.end)).getText().toString());
    }

    @Test
    public void picksByName() {
        // A long click opens the by-name picker, whereas a short click opens the by-line picker.
        main.findViewById(R.id.start).performLongClick();
        assertEquals(StationEditselectActivity.class.getName(), next(main));
        StationEditselectActivity edit = Robolectric.buildActivity(StationEditselectActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.input)).setText("沙坪");
        ListView list = edit.findViewById(R.id.list);
        // Typing 沙坪 leaves two matches, and the first of them is 沙坪坝.
        assertEquals(2, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("沙坪坝", shadowOf(edit).getResultIntent().getStringExtra("station"));

        // A new picker is built so that the first picker's result cannot carry over.
        edit = Robolectric.buildActivity(StationEditselectActivity.class).setup().get();
        EditText input = edit.findViewById(R.id.input);
        input.setText("火星");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(edit.getString(R.string.unknown_station), ShadowToast.getTextOfLatestToast());
        // An unknown name only raises the toast and keeps the picker open for another try.
        assertFalse(edit.isFinishing());
        input.setText("两路口");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("两路口", shadowOf(edit).getResultIntent().getStringExtra("station"));
    }

    @Test
    public void showsStationInfoOfStart() {
        pick(R.id.start, new Intent().putExtra("station", "两路口"));
        main.findViewById(R.id.info).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StationInfoActivity.class.getName(), intent.getComponent().getClassName());
        String info = text(Robolectric.buildActivity(StationInfoActivity.class, intent).setup().get());
        // 非换乘站 contains 换乘站, so both checks are needed to prove the page calls the station a
        // transfer station.
        assertTrue(info, info.contains("换乘站") && !info.contains("非换乘站"));
        assertTrue(info, info.contains("七星岗、鹅岭") && info.contains("铜元局、牛角沱"));
    }

    @Test
    public void resultShowsLegsAndOpensNotify() {
        // The intent is built by hand in the shape search returns, so the result page is tested
        // apart from the search.
        Intent intent = new Intent().putStringArrayListExtra("stations", new ArrayList<>(ROUTE))
                .putIntegerArrayListExtra("lines", new ArrayList<>(Arrays.asList(0, 3)));
        ShowResultLineActivity result = Robolectric.buildActivity(ShowResultLineActivity.class, intent).setup().get();
        // Legs span 较场口 to 两路口 (2 stops) and 两路口 to 红旗河沟 (4), giving 2+4=6 stops and one change
        // for two legs.
        assertEquals("1号线：较场口 → 两路口，2站\n3号线：两路口 → 红旗河沟，4站\n共6站，换乘1次", text(result));
        result.findViewById(R.id.notify).performClick();
        Intent notify = shadowOf(result).getNextStartedActivity();
        assertEquals(NotifyActivity.class.getName(), notify.getComponent().getClassName());
        assertEquals(ROUTE, notify.getStringArrayListExtra("stations"));
        // The default -1 tells a missing po extra apart from the expected 0.
        assertEquals(0, notify.getIntExtra("po", -1));
    }
}
