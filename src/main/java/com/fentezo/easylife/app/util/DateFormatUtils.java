/*
 * Reshapes date strings the app receives. Chinese year-month-day text becomes dashed or slashed
 * text, and ISO date-times have their T replaced by a space.
 */
package com.fentezo.easylife.app.util;

import java.util.Calendar;

/**
 * 日期格式化工具
 */
public class DateFormatUtils {
    public static String stripCurrentYear(String date) {
        // Each of 年, 月 and 日 becomes a dash, and split drops the trailing empty piece, so year,
        // month and day must all be present. Only when the year equals the current one is the
        // result shortened to month-day, such as 5-1; otherwise the dashed text is returned with
        // its trailing dash.
        if (!AppUtils.isEmpty(date) && date.contains("年")) {
            date = date.replace("年", "-").replace("月", "-").replace("日", "-");
            String[] dayArr = date.split("-");
            int current_year = Calendar.getInstance().get(Calendar.YEAR);
            int year = AppUtils.parseIntSafe(dayArr[0], 0);
            if ( year == current_year) {
                date = dayArr[1] + "-" + dayArr[2];
            }
        }
        return date;
    }

    public static String toSlashDate(String date) {
        if (!AppUtils.isEmpty(date) && date.contains("年")) {
            // The trailing 日 also becomes a slash, so the result ends with /.
            date = date.replace("年", "/").replace("月", "/").replace("日", "/");
            String[] dayArr = date.split("-");
        }
        return date;
    }

    public static String formatIsoDateTime(String datetime) {
        // datetime must not be null, and every T is replaced, not only the date-time separator.
        if (datetime.contains("T")) {
            datetime = datetime.replace("T", " ");
        }
        return datetime;
    }

    public static String formatTime(String datetime) {
        // ISO text such as 2024-05-01T10:20:30 becomes 2024-05-01 10:20; shorter text is returned
        // unchanged.
        if (!AppUtils.isEmpty(datetime) && datetime.length() >= 16) {
            datetime = datetime.replace("T", " ").substring(0, 16);
        }
        return datetime;
    }
}
