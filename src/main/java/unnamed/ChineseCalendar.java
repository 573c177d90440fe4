package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

/**
 * The texts the clock widget shows for one moment: the date, the lunar date (computed by the
 * platform's ICU Chinese calendar), the weekday and AM/PM.
 */
public final class ChineseCalendar {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九",
            "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final Calendar calendar = Calendar.getInstance();
    /**
     * In the zone of the solar calendar above, so that both name the same day.
     */
    private final android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(
            android.icu.util.TimeZone.getTimeZone(this.calendar.getTimeZone().getID()),
            android.icu.util.ULocale.getDefault());

    public ChineseCalendar(Date date) {
        this.calendar.setTime(date);
        this.lunar.setTime(date);
    }

    /**
     * The solar date as year/month/day, the form the AppWidget shows too.
     */
    public final String getDateText() {
        return this.calendar.get(Calendar.YEAR) + "/" + (this.calendar.get(Calendar.MONTH) + 1) + "/"
                + this.calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The lunar month and day, e.g. 正月初一, 闰四月十五, 腊月廿九.
     */
    public final String getLunarDate() {
        StringBuilder text = new StringBuilder();
        if (this.lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1) {
            text.append("闰");
        }
        text.append(MONTH_NAMES[this.lunar.get(android.icu.util.Calendar.MONTH)]).append("月");
        int day = this.lunar.get(android.icu.util.Calendar.DAY_OF_MONTH);
        if (day <= 10) {
            text.append("初").append(DIGITS[day - 1]);
        } else if (day < 20) {
            text.append("十").append(DIGITS[day - 11]);
        } else if (day == 20) {
            text.append("二十");
        } else if (day < 30) {
            text.append("廿").append(DIGITS[day - 21]);
        } else {
            text.append("三十");
        }
        return text.toString();
    }

    /**
     * The weekday in the default locale's words.
     */
    public final String getWeekDay() {
        return DateFormatSymbols.getInstance().getWeekdays()[this.calendar.get(Calendar.DAY_OF_WEEK)];
    }

    /**
     * AM or PM in the default locale's words when the system shows 12 hours, else empty. With no
     * context the clock shows 24 hours, as ClockWidgetProvider.getClockDigitIds does.
     */
    public final String formatTime(Context context) {
        if (context == null || DateFormat.is24HourFormat(context)) {
            return "";
        }
        return DateFormatSymbols.getInstance().getAmPmStrings()[this.calendar.get(Calendar.AM_PM)];
    }
}
