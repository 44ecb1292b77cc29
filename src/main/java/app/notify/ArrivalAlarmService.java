/*
 * Runs a foreground arrival alarm for a subway route passed in the start intent as a list of
 * station names, where names ending in "Z" mark stops to be reminded about. onStartCommand sums
 * leg durations from a station database into one countdown per reminder stop, then a background
 * thread ticks through the countdowns one second per tick. At the end of each countdown it plays a
 * sound and posts a notification. A local broadcast received by StopReceiver clears the shared
 * active flag, which halts the thread's notifications and removes the notification.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.subway.shared.core.BaseApplication;
import lib.subway.shared.core.db.StationDatabase;
import lib.subway.shared.core.model.RouteQuery;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrivalAlarmService extends Service {
    private ArrayList<String> stations;
    private StationDatabase stationDb;
    /**
     * Reminder stop names with "Z" removed, in route order; entry i pairs with countdowns entry i.
     */
    private List<String> stationNames;
    private List<Integer> countdowns; // 倒计时秒数列表
    /**
     * Cleared by StopReceiver and read by the countdown thread, hence volatile.
     */
    private volatile boolean active = true;
    private Vibrator vibrator;
    /**
     * The countdown thread compares its captured receiver with this field, so replacing it retires
     * older threads.
     */
    private volatile StopReceiver stopReceiver;

    /**
     * Activity opened when any notification from this service is tapped.
     */
    protected abstract Class<?> getNotifyActivity();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no route, so nothing is registered or scheduled.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        active = true;
        // Only one stop receiver is registered at a time; an earlier one is dropped before its
        // replacement.
        if (stopReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        }
        stopReceiver = new StopReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zenritia.findsubway");
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, filter);

        stations = intent.getStringArrayListExtra("stations");
        int position = intent.getIntExtra("position", 0);

        // A position of -1 skips route setup and the alarm, but the stop receiver stays
        // registered.
        if (position != -1) {
            stationDb = new StationDatabase(this);
            stationDb.prepare();
            stationDb.open(SQLiteDatabase.OPEN_READONLY);
            int sum = 0;
            List<Integer> sums = new ArrayList<>();
            stationNames = new ArrayList<>();
            countdowns = new ArrayList<>();

            // Example: stations [A, B, CZ, D, EZ] from 0 gives sums [d(AB)+d(BC), d(CD)+d(DE)] and
            // stationNames [C, E].
            for (int i = position; i < stations.size() - 1; i++) {
                String s1 = stations.get(i);
                String s2 = stations.get(i + 1);

                // 带Z后缀的站点需要提醒
                if (stations.get(i + 1).endsWith("Z")) {
                    s2 = stations.get(i + 1).substring(0, stations.get(i + 1).length() - 1);
                    stationNames.add(s2);
                }
                // Restarting the sum at a reminder stop makes each countdown measure only from the
                // previous reminder.
                if (stations.get(i).endsWith("Z")) {
                    s1 = stations.get(i).substring(0, stations.get(i).length() - 1);
                    sum = 0;
                }
                // Legs are keyed "fromTto"; when a direction has no duration the reverse key is
                // tried.
                RouteQuery leg = stationDb.query(s1 + "T" + s2);
                if (leg.getDuration() == null) {
                    leg = stationDb.query(s2 + "T" + s1);
                }
                // These two station pairs get a fixed duration whatever the lookup returned.
                if ((s1 + "T" + s2).equals("广渠门外T九龙山")) {
                    leg.setDuration("2552");
                    leg.setStartStation("广渠门外");
                    leg.setEndStation("九龙山");
                } else if ((s1 + "T" + s2).equals("九龙山T广渠门外")) {
                    leg.setDuration("2552");
                    leg.setStartStation("九龙山");
                    leg.setEndStation("广渠门外");
                    leg.setLine("L5");
                }
                // An unknown leg falls back to a fixed duration so parseInt below never sees null.
                if (leg.getDuration() == null) {
                    leg.setDuration("2000");
                    Log.i("异常线路", stations.get(i) + "T" + stations.get(i + 1));
                }
                sum += Integer.parseInt(leg.getDuration());
                if (stations.get(i + 1).endsWith("Z")) {
                    sums.add(sum);
                }
            }
            for (Integer s : sums) {
                Log.i("TAG", "" + s);
                // Each countdown is the leg sum divided by 11 in integer division, so a sum of
                // 2200 gives 200 one-second ticks.
                countdowns.add(s / 11);
            }
            Log.i("post", "" + position);

            showNotification(stations, position, "到站通知已开启", "请注意通知提醒，并及时校正所到站点", "到站提醒开启");
            // Local copies keep this thread on its own route even if a later start reassigns the
            // fields.
            final StopReceiver receiver = stopReceiver;
            final ArrayList<String> stations = this.stations;
            final List<String> stationNames = this.stationNames;
            final List<Integer> countdowns = this.countdowns;
            new Thread(new Runnable() {
                public void run() {
                    for (int i = 0; i < countdowns.size(); i++) {
                        try {
                            for (int j = 0; j < countdowns.get(i); j++) {
                                // Once stopped or superseded, the remaining ticks finish at once
                                // without sleeping.
                                if (active && receiver == stopReceiver) {
                                    Thread.sleep(1000);
                                    Log.i("倒计时", "" + (countdowns.get(i) - j));
                                }
                            }
                            if (active && receiver == stopReceiver) {
                                String stationName = stationNames.get(i);
                                // The last countdown is treated as the terminal station, all
                                // earlier ones as transfer stops.
                                String title = i != countdowns.size() - 1
                                        ? "即将到达" + stationName + "站，请注意及时转车"
                                        : "您已到达终点站，请及时下车。";

                                BaseApplication.SoundPlayer.start();
                                vibrator = (Vibrator) ArrivalAlarmService.this.getSystemService(Service.VIBRATOR_SERVICE);
                                // The tap intent carries the index of the "Z" entry so the
                                // activity can locate the stop.
                                showNotification(stations, stations.indexOf(stationName + "Z"), title, "即将到站，如通知不准确，请点击通知校正", "注意即将到站");
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
        // The database is only needed to build the countdowns, which are complete by this point.
        if (stationDb != null) {
            stationDb.close();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 显示通知栏
    private void showNotification(ArrayList<String> list, int position, String title, String text, String ticker) {
        // Every call reuses notification id 1 and request code 0 with FLAG_UPDATE_CURRENT, so it
        // replaces the visible notification and its extras.
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(android.R.drawable.ic_dialog_info);
        Intent intent = new Intent(this, getNotifyActivity());
        intent.putStringArrayListExtra("stations", list);
        intent.putExtra("po", position);
        intent.putExtra("from", "notify");
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setTicker(ticker);
        builder.setContentIntent(pi);
        startForeground(1, builder.build());
    }

    class StopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.zenritia.findsubway")) {
                active = false;
                // Removing foreground state and cancelling id 1 clears the notification posted by
                // showNotification.
                stopForeground(true);
                ((NotificationManager) ArrivalAlarmService.this.getSystemService(NOTIFICATION_SERVICE)).cancel(1);
            }
        }
    }
}
