/*
 * Uses the shared map screen unchanged, as a concrete activity class.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.ui.BaseMapActivity;

public class MapActivityNew extends BaseMapActivity {
}
