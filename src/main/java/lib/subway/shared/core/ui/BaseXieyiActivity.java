package lib.subway.shared.core.ui;

/**
 * The user agreement, shown like the privacy page from an asset of its own.
 */
public class BaseXieyiActivity extends BasePrivacyActivity {
    @Override
    protected String getPageUrl() {
        return "file:///android_asset/web/xieyi.html";
    }
}
