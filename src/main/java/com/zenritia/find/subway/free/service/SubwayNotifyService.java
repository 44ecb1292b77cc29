/*
 * Binds the arrival alarm to this app by naming NotifyActivity as the screen opened from its
 * notifications.
 */
package com.zenritia.find.subway.free.service;

import app.notify.ArrivalAlarmService;

import com.zenritia.find.subway.free.activity.NotifyActivity;

/**
 * 重庆地铁到站通知服务
 * 该服务负责在用户到达目标站点前发送通知
 */
public class SubwayNotifyService extends ArrivalAlarmService {

    @Override
    protected Class<?> getNotifyActivity() {
        return NotifyActivity.class;
    }
}
