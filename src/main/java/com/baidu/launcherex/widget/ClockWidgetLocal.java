/*
 * Clock widget shown inside the launcher; initViews does nothing. On each bind, bindViews fills
 * four digit images from ClockWidgetProvider.getClockDigitIds in the order hour tens, hour units,
 * minute tens, minute units. It then sets the date, lunar date, weekday and time-format texts from
 * a ChineseCalendar built on the current time.
 */
package com.baidu.launcherex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.launcherex.app.LauncherApp;
import com.baidu.launcherin.R;

import java.util.Date;

import unnamed.BaseWidgetLayout;
import unnamed.ChineseCalendar;

public class ClockWidgetLocal extends BaseWidgetLayout {
    public ClockWidgetLocal(Context context) {
        super(context);
    }

    public ClockWidgetLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void bindViews() {
        // The texts use the time at this bind, while the digits come from the provider's ids, not
        // from this Date.
        Date nowDate = new Date();
        ChineseCalendar calendar = new ChineseCalendar(nowDate);
        int[] clockDigitIds = ClockWidgetProvider.getClockDigitIds();
        setImageResourceById(R.id.widget_clock_hour_first, clockDigitIds[0]);
        setImageResourceById(R.id.widget_clock_hour_second, clockDigitIds[1]);
        setImageResourceById(R.id.widget_clock_minute_first, clockDigitIds[2]);
        setImageResourceById(R.id.widget_clock_minute_second, clockDigitIds[3]);
        setTextById(R.id.widget_clock_date, calendar.getDateText());
        setTextById(R.id.widget_clock_date_chinese, calendar.getLunarDate());
        setTextById(R.id.widget_clock_week, calendar.getWeekDay());
        setTextById(R.id.widget_clock_format, calendar.formatTime(LauncherApp.getInstance().getLauncher()));
    }
}
