/*
 * Static helpers that turn epoch-millisecond timestamps into display strings: relative "ago" text,
 * several SimpleDateFormat patterns in the default time zone, and an h/m duration. Calendar-based
 * helpers pull the month or day out of a Date, and daysBetween counts whole calendar days between
 * two dates. Nothing is shared between calls; each method builds its own formatter or Calendar.
 */
package com.drarinor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * time must be decimal epoch milliseconds, or parseLong throws NumberFormatException. Each
     * unit is rounded up except seconds, so 90 s gives second 90, minute 2, hour 1 and day 1. The
     * checks run from the largest unit down, which turns that case into "2分钟前".
     */
    public static String getStandardDate(String time) {
        StringBuffer sb = new StringBuffer();

        long t = Long.parseLong(time);
        long currentTime = System.currentTimeMillis();
        long sinceTime = currentTime - t;
        //秒
        long second = (long)Math.ceil(sinceTime/(1000));
        //分
        long minute = (long)Math.ceil(sinceTime/60/1000f);
        //小时
        long hour = (long)Math.ceil(sinceTime/60/60/1000f);
        //天
        long day = (long)Math.ceil(sinceTime/24/60/60/1000f);
        if ((day - 1) > 0) {
            sb.append(day + "天");
        } else if ((hour - 1) > 0) {
            if (hour >= 24) {
                sb.append("1天");
            } else {
                sb.append(hour + "小时");
            }
        } else if ((minute - 1) > 0) {
            // minute reaches 60 only while hour is still 1, so this reports one hour instead of 60
            // minutes; the hour >= 24 and second == 60 checks handle the same edge for their own
            // units.
            if (minute == 60){
                sb.append("1小时");
            }else {
                sb.append(minute + "分钟");
            }
        } else if ((second - 1) > 0) {
            if (second == 60){
                sb.append("1分钟");
            }else {
                sb.append(second + "秒");
            }
        } else {
            sb.append("刚刚");
        }
        // Only the "刚刚" result gets no "前" suffix. Future timestamps also end up there, because
        // all of their counts are zero or below.
        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }
        return sb.toString();
    }

    public static String dateToStr(long d){
        Date date=new Date(d);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = sdf.format(date);
        return str;
    }

    public static String getDateToString(long d){
        Date date=new Date(d);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(date);
        return str;
    }

    public static String getMonthAndDay(long d){
        Date date=new Date(d);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String str = sdf.format(date);
        return str;
    }


    public static String getDateAndTime(long d){
        Date date=new Date(d);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str = sdf.format(date);
        return str;
    }

    /**
     * Calendar.MONTH is zero-based, so adding 1 gives a month in 1–12.
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int result = calendar.get(Calendar.MONTH);
        return result + 1;
    }

    public static int getDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int result = calendar.get(Calendar.DATE);

        return result;
    }

    public static int daysBetween(Date smdate,Date bdate) throws ParseException
    {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and re-parsing with "yyyy-MM-dd" drops the time of day, so a part day never
        // counts as a day.
        smdate= sdf.parse(sdf.format(smdate));
        bdate=sdf.parse(sdf.format(bdate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long startMillis = cal.getTimeInMillis();
        cal.setTime(bdate);
        long endMillis = cal.getTimeInMillis();
        // Gives a negative result when bdate falls before smdate.
        long between_days=(endMillis-startMillis)/(1000*3600*24);

        return Integer.parseInt(String.valueOf(between_days));
    }



    public static String formatDateTime(long time) {
        // Zero is treated as "no timestamp" and yields an empty string.
        if (0 == time) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(time);
        return format.format(date);
    }



    /**
     * @Title: 时间差
     */
    public static String timeBetween(long time) {
        // Example: 3,900,000 ms is 65 minutes, so hour is 1 and minute is 5, giving "1h05m". Under
        // an hour, only minutes are shown.
        long minute = (time / 1000) / 60;
        int hour = (int) (minute / 60);
        minute = (int) (minute % 60);
        String timebetween;
        if (hour == 0){
            timebetween = minute + "m";
        } else if (minute == 0){
            timebetween = hour + "h";
        }else if (minute < 10){
            timebetween = hour + "h0" + minute + "m";
        }else {
            timebetween = hour + "h" + minute + "m";
        }
        return timebetween;
    }
}
