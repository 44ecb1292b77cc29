package lib.subway.shared.core;

/**
 * Icons shared by the app's notifications.
 */
public class AppIcons {
    public static final int ic_dialog_info = android.R.drawable.ic_dialog_info;
}
