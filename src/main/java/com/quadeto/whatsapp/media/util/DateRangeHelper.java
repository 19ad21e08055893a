/*
 * Turns a day-filter code into start and end times in epoch milliseconds, anchored at local
 * midnight today, and wraps them in a serializable DateRange.
 */
package com.quadeto.whatsapp.media.util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DateRangeHelper {
    /**
     * 根据筛选天数，返回时间范围，参数0返回null，不做筛选
     * <li>2：今天在内的最近7天，到明天0点为止
     * <li>7、30、90：从1970-01-01到N天前的0点
     * <li>365：从1970-01-01到一年前的0点
     * <li>其他：起止时间均为今天0点
     */
    public static DateRange rangeOfDays(int days) {
        if (days == 0) {
            return null;
        }

        Calendar cal = Calendar.getInstance();
        // Both bounds are cloned from this midnight, so every case starts from 00:00 in the
        // default time zone.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar lowerBound = (Calendar) cal.clone(); // 起始时间
        Calendar upperBound = (Calendar) cal.clone(); // 结束时间
        switch (days) {
            case 2: {
                // If today is the 10th, the range runs from the 4th at 00:00 to the 11th at 00:00.
                lowerBound.add(Calendar.DAY_OF_YEAR, -6);
                upperBound.add(Calendar.DAY_OF_YEAR, 1);
            }
            break;
            case 7: {
                upperBound.add(Calendar.DAY_OF_YEAR, -7);
                // Only year, month and day change, so this is local midnight, which equals epoch 0
                // only in UTC.
                lowerBound.set(1970, 0, 1); // 1970-01-01开始
            }
            break;
            case 30: {
                upperBound.add(Calendar.DAY_OF_YEAR, -30);
                lowerBound.set(1970, 0, 1); // 1970-01-01开始
            }
            break;
            case 90: {
                upperBound.add(Calendar.DAY_OF_YEAR, -90);
                lowerBound.set(1970, 0, 1); // 1970-01-01开始
            }
            break;
            case 365: {
                // Steps back one calendar year rather than 365 days.
                upperBound.add(Calendar.YEAR, -1);
                lowerBound.set(1970, 0, 1); // 1970-01-01开始
            }
            break;
        }

        return new DateRange(lowerBound.getTimeInMillis(), upperBound.getTimeInMillis());
    }

    public static class DateRange implements Serializable {
        public long startTime;
        public long endTime;

        public DateRange(long start, long end) {
            this.startTime = start;
            this.endTime = end;
        }

        /**
         * Truncates to whole days, so a daylight saving shift inside the range can make code 2
         * report 6 rather than 7.
         */
        public int getDays() {
            return (int) Math.abs(TimeUnit.MILLISECONDS.toDays(endTime - startTime));
        }
    }
}
