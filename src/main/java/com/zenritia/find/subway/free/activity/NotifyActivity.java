/*
 * Points the shared arrival notification screen at SubwayNotifyService as its service class.
 */
package com.zenritia.find.subway.free.activity;

import lib.subway.shared.core.ui.BaseNotifyActivity;

import com.zenritia.find.subway.free.service.SubwayNotifyService;

/**
 * 重庆地铁到站通知页面
 */
public class NotifyActivity extends BaseNotifyActivity {

    @Override
    protected Class<?> getServiceClass() {
        return SubwayNotifyService.class;
    }
}
