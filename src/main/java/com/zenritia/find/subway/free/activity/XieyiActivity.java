/*
 * Uses the shared agreement screen unchanged, as a concrete activity class.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.ui.BaseXieyiActivity;

public class XieyiActivity extends BaseXieyiActivity {
}
