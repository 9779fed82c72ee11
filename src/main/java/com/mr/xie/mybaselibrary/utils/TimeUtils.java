/*
 * Formats millisecond timestamps with a set of shared SimpleDateFormat constants, parses date
 * strings back to timestamps, and builds Chinese relative-time and elapsed-time text such as "3天前"
 * or "2小时15分". The string-based helpers all go through getTime(String), which yields 0 on a parse
 * failure, so they show the epoch instead of failing. getNetworkTime reads the HTTP Date header of
 * a fixed host, with the device clock as the last fallback. getCurrentTime stores the
 * network-minus-device offset in the static field times, from a background thread. NetworkTime
 * caches the fetched value in the static currentTime through messageHandler and reports it to a
 * Callback.
 */
package com.mr.xie.mybaselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TimeUtils {

    public static Map<String, Long> map;
    /**
     * Shared by getTime(long) and getHourMin; the pattern matches the one getTime(String) builds
     * locally.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//默认时间格式
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);//精确到日
    public static final SimpleDateFormat DATE_FORMAT_DATE1 = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);//精确到日
    public static final SimpleDateFormat DATE_FORMAT_HOUR = new SimpleDateFormat("HH", Locale.CHINA);//精确到小时
    public static final SimpleDateFormat DATE_FORMAT_MEDIUM = new SimpleDateFormat("MMM dd, yyy HH:mm:ss a", Locale.US);//medium 格式日期
    public static final SimpleDateFormat DATE_FORMAT_SERVER = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);//服务器返回的日期格式
    // 不输出年 月 日
    public static final SimpleDateFormat DEFAULT_DATE_HOUR_M_S = new SimpleDateFormat("HH:mm:ss");
    public final static SimpleDateFormat DEFAULT_DATE_DAY_OF_MONTH_OF_YEAR = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//年-月-日
    public static final SimpleDateFormat DEFAULT_DATE_DAY_OF_MONTH = new SimpleDateFormat("MM-dd", Locale.CHINA);//月-日
    public static final SimpleDateFormat DAY_OF_MONTH_OF_YEAR_DOTE = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);//年.月.日
    public static final SimpleDateFormat MINUTE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);//年-月-日 时:分
    /**
     * 时间与本地时间的差值
     **/
    public static long times = 0;
    /**
     * Network time in milliseconds; 0 means not fetched yet. Static, so every TimeUtils instance
     * shares it; messageHandler writes it and NetworkTime reads it.
     */
    private static long currentTime = 0L;
    /**
     * The message code that messageHandler checks, so it handles only the message posted by
     * NetworkTime.
     */
    private static final int NETWORK_TIME = 0X2A;// HANDLER 选取一个不与其他冲突的值


    /***
     * 把时间戳转化为时间
     *
     * @param timeInMillis 毫秒为单位的时间戳
     * @param dateFormat   SimpleDateFormat实例
     * @return dateFormat格式的时间字符串
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        // Formats in the formatter's own time zone, which is the device default for every constant
        // above.
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * 计算date到现在的时长
     *
     * @param date
     * @return
     */
    public static String getDuration(Long date) {
        // 一个时间
        Calendar timeLong = Calendar.getInstance();
        timeLong.setTime(new Date(date));
        // 现在
        Calendar nowInstance = Calendar.getInstance();
        // Counts how many one-day steps from date stay at or before now. For a date 2 days 3 hours
        // ago, the steps t, t+1d and t+2d all pass, so the count is 3. The decrement below turns
        // it into 2 whole days, and a future date gives 0天. The loop runs once per elapsed day.
        int durationDays = 0;
        // 计算相差天数
        while (!timeLong.after(nowInstance)) {
            durationDays = durationDays + 1;
            timeLong.add(Calendar.DAY_OF_MONTH, 1);
        }

        if (durationDays > 0) {
            durationDays -= 1;
        }

        if (durationDays < 30) {
            return durationDays + "天";
        } else {
            // Months are fixed 30-day blocks and years are 12 of those. For 400 days: 400/30 = 13
            // months and 13/12 = 1 year, giving "1年1个月10天" (13%12 = 1, 400%30 = 10).
            int durationMonth = durationDays / 30;
            int durationYear = durationMonth / 12;
            if (durationMonth > 0) {
                if (durationYear > 0) {
                    return durationYear + "年" +
                            durationMonth % 12 + "个月" +
                            durationDays % 30 + "天";

                } else {
                    return durationMonth + "个月" +
                            durationDays % 30 + "天";
                }
            } else {
                return durationDays + "天";
            }

        }
    }

    /**
     * 判断时间距离是否大于6个月
     *
     * @param date
     * @return
     */
    public static boolean isAfter6M(Long date) {
        // 一个时间
        Calendar timeLong = Calendar.getInstance();
        timeLong.setTime(new Date(date));
        // 现在
        Calendar nowInstance = Calendar.getInstance();
        timeLong.setTime(new Date(date));
        // Same counting as getDuration but in calendar months, so month lengths are respected. For
        // a date of Jan 15 and a now of Jul 20, the steps Jan 15 through Jul 15 give 7, minus 1 is
        // 6, so the result is true. Future dates give 0 and false.
        int durationMonths = 0;
        // 计算相差月数
        while (!timeLong.after(nowInstance)) {
            durationMonths = durationMonths + 1;
            timeLong.add(Calendar.MONTH, 1);
        }
        if (durationMonths > 0) {
            durationMonths = durationMonths - 1;
        }
        if (durationMonths >= 6) {
            return true;
        }
        return false;
    }

    /***
     * 把时间戳转化为系统默认格式类型日期
     *
     * @param timeInMillis 毫秒为单位的时间戳
     * @return yyyy-MM-dd HH:mm:ss格式时间字符串
     */
    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    /**
     * 将指定日期转换为离当前时间差距，如：3天前、40分钟前
     *
     * @param second
     * @return
     */
    public static String getBeforeTime(long second) {
        // The argument is in seconds, not milliseconds. The thresholds are strict: exactly 86400 s
        // falls to the hour branch as "24小时前", while 90000 s gives "1天前".
        long current = System.currentTimeMillis() / 1000;
        long diff = current - second;
        if (diff > 24 * 60 * 60) {
            return diff / (24 * 60 * 60) + "天前";
        } else if (diff > 60 * 60) {
            return diff / (60 * 60) + "小时前";
        } else {
            return diff / 60 + "分钟前";
        }
    }

    /**
     * 应该是用于朋友圈时间 记录需求
     *
     * @param time
     * @return
     */
    public static String getCreateTime(long time) {
        int currentTime = (int) ((System.currentTimeMillis()) / 1000);
        int msgTime = (int) time;
        String display = "";
        // leaveTime is whole minutes. 59 s gives 0 and "刚刚"; 180 minutes gives 180/60 = 3 hours
        // and 3/24 = 0 days, so "3小时前". Up to 9 days shows "N天前", and anything older shows a date.
        long leaveTime = (currentTime - msgTime) / 60;
        if (leaveTime == 0) {
            display = "刚刚";
        } else if ((leaveTime / 60) == 0) {
            display = leaveTime + "分钟前";
        } else if (((leaveTime / 60) / 24) == 0) {
            display = (leaveTime / 60) + "小时前";
        } else if (((leaveTime / 60) / 24) <= 9) {
            display = ((leaveTime / 60) / 24) + "天前";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // time is in seconds, so it is scaled to milliseconds for Date.
            String currentDate = simpleDateFormat.format(new Date(time * 1000));
            if (currentDate.contains(Calendar.getInstance().get(
                    Calendar.YEAR)
                    + "")) {
                // If the date string contains the current year, substring(5) drops the leading
                // "yyyy-" and leaves "MM-dd".
                display = currentDate.substring(5);
            } else {
                display = currentDate;
            }
        }
        return display;
    }

    /***
     * 把时间戳转化为yyyyMMdd类型日期
     *
     * @param timeInMillis 毫秒为单位的时间戳
     * @return yyyyMMdd格式时间字符串
     */
    public static String getDay(long timeInMillis) {
        return getTime(timeInMillis, DATE_FORMAT_DATE);
    }

    /**
     * 获取日期 如 2016-05-12
     *
     * @param timeInMillis
     * @return
     */
    public static String getDayOfMonth(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_DAY_OF_MONTH_OF_YEAR);
    }

    /***
     * 把时间戳转化为HH类型时间
     *
     * @param timeInMillis 毫秒为单位的时间戳
     * @return HH格式时间字符串
     */
    public static int getHour(long timeInMillis) {
        // The formatter yields two digits, "00" to "23", so the result is 0–23.
        return Integer.parseInt(getTime(timeInMillis, DATE_FORMAT_HOUR));
    }

    /***
     * 获取系统Linux时间
     *
     * @return
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取系统时间 格式为：yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 按formatstr时间对象输出时间
     *
     * @param dateFormat SimpleDateFormat
     * @return
     */
    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }


    /**
     * 获取服务器时间
     */
    public static long getNetworkTime() {
        URL url;
        // -1 marks "not obtained yet"; each later attempt runs only while it is still -1.
        long systemTime = -1L;
        try {
            // Uses the Date header of the HTTP response (URLConnection.getDate). This is blocking
            // network I/O, so callers run it off the main thread, as getCurrentTime and
            // NetworkTime do.
            url = new URL("http://www.baidu.com");
            URLConnection uc = url.openConnection();
            if (uc != null) {
                uc.connect();
                systemTime = uc.getDate();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (systemTime == -1L) {
            try {
                // Second source, tried only when the first request threw and left the sentinel
                // unchanged.
                url = new URL("http://14.17.32.211");// 第二种 取服务器时间方式
                URLConnection uc = url.openConnection();
                uc.connect();
                systemTime = uc.getDate();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (systemTime == -1L) {
            // The device clock is the final fallback, so the method never returns -1.
            systemTime = System.currentTimeMillis();//系统时间
        }
        return systemTime;
    }

    /**
     * 日期对比
     *
     * @param first
     * @param second
     * @return first > second 返回 false，否则返回 true
     */
    public static boolean dateCompare(String first, String second) {
        // result stays 0 when either string fails to parse, so a parse failure returns true, the
        // same as equal dates.
        int result = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date1 = sdf.parse(first);
            Date date2 = sdf.parse(second);
            result = date1.compareTo(date2);
        } catch (Exception e) {
        }

        if (result > 0)
            return false;
        else
            return true;
    }

    /**
     * 获取两个日期之间相差的天数
     *
     * @param first
     * @param second
     * @return
     */
    public static long compareTo(String first, String second) {
        long days = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date1 = sdf.parse(first);
            Date date2 = sdf.parse(second);
            // Whole days, truncated, then made absolute, so order does not matter. Strings 1 day
            // 23 hours apart give 1.
            days = (int) Math.abs((date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
        }
        return days;
    }

    /**
     * 将字符串转为时间戳
     *
     * @param date 需转换的时间字符串
     * @return 返回的时间戳
     */
    public static long getTime(String date) {
        // Uses the default locale and time zone. An unparsable string gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//yyyy-MM-dd HH:mm:ss
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d == null ? 0 : d.getTime();
    }

    /**
     * 将字符串转为时间戳
     *
     * @param date      需转换的时间字符串
     * @param formatstr SimpleDateFormat实例
     * @return 返回的时间戳
     */
    public static long getTime(String date, SimpleDateFormat formatstr) {
        Date d = null;
        try {
            d = formatstr.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same as above: a parse failure gives 0.
        return d == null ? 0 : d.getTime();
    }

    /**
     * 将字符串转为时间返回月日
     *
     * @param date 需转换的时间字符串
     * @return 形如 05月12
     */
    public static String getDayOfMonth(String date) {
        // An unparsable string gives time 0, so this shows the epoch date in the local zone.
        long time = getTime(date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Calendar.MONTH is zero-based, hence the +1; lengthIsOne pads both parts, e.g. May 3
        // becomes "05月03".
        return lengthIsOne((c.get(Calendar.MONTH) + 1) + "") + "月" + lengthIsOne(c.get(c.DAY_OF_MONTH) + "");
    }

    /**
     * 将字符串转为时间返回时分
     *
     * @param date 需转换的时间字符串
     * @return 形如 HH:mm
     */
    public static String getHourOfDay(String date) {
        long time = getTime(date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.get(c.DAY_OF_MONTH);
        // Zero-pads hour and minute, e.g. 9:05 becomes "09:05".
        return lengthIsOne(c.get(c.HOUR_OF_DAY) + "") + ":" + lengthIsOne(c.get(c.MINUTE) + "");
    }

    /**
     * 获取时分秒
     *
     * @param date
     * @return 形如 HH:mm:ss
     */
    public static String getMinuteHourOfDay(String date) {
        long time = getTime(date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.get(c.DAY_OF_MONTH);
        return lengthIsOne(c.get(c.HOUR_OF_DAY) + "") + ":" + lengthIsOne(c.get(c.MINUTE) + "") + ":" + lengthIsOne(c.get(c.SECOND) + "");
    }

    /**
     * 计算两个时间的间隔
     *
     * @param d1 开始时间
     * @param d2 结束时间
     * @return
     */
    public static String getTotalTime(String d1, String d2) {
        long totaltime = getTime(d1);
        long totaltime2 = getTime(d2);
        // If d2 is earlier than d1 the difference is negative, and both parts come out negative,
        // e.g. -90 minutes gives "-1小时-30分".
        return formatDuring(totaltime2 - totaltime);
    }

    public static String formatDuring(long mss) {
        // Whole days count as hours, e.g. 26h30m formats as 26小时30分.
        long hours = mss / (1000 * 60 * 60);
        // The remainder after whole hours becomes whole minutes; seconds are dropped.
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        return hours + "小时" + minutes + "分";
    }

    /**
     * Left-pads a one-character string with "0", e.g. "7" becomes "07"; longer or empty strings
     * are returned unchanged.
     */
    public static String lengthIsOne(String date) {
        String lastdate = date;
        if (date.length() == 1) {
            lastdate = 0 + date;
        }
        return lastdate;
    }

    /**
     * 把时间字符串转化成Calendar
     *
     * @param strTime 例如 2015-04-23 10:04:35
     * @return 返回时间等于 strTime 的Calendar
     */
    public static Calendar getCalendarTime(String strTime) {
        Calendar calendar = Calendar.getInstance();
        // An unparsable strTime leaves the Calendar at the epoch, not at now.
        long time = getTime(strTime);
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * 获取系统时间和当前时间的时间差。在未联网的情况下使用系统时间是不准确的.
     * times 为当前时间（单位毫秒）与 系统时间（毫秒）的差值
     */
    public static void getCurrentTime() {
        // Runs on a new thread because getNetworkTime blocks. System.currentTimeMillis() + times
        // then approximates network time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // Positive when the device clock is behind, e.g. network 1000 ms ahead gives times
                // = 1000.
                times = (getNetworkTime() - System.currentTimeMillis());
                MyLogUtil.e("getcurrenttimes", times + "  ---- timeUtils" + System.currentTimeMillis() + ",netWorkTime:" + getNetworkTime());
                Looper.loop();

            }
        }).start();
    }

    /**
     * 获取时分秒 如00:20:23
     *
     * @param time
     * @return
     */
    public static String getHourMin(String time) {
        String format = null;
        try {
            // Parses the full "yyyy-MM-dd HH:mm:ss" form and keeps only the time part. Returns
            // null when parsing fails.
            format = DEFAULT_DATE_HOUR_M_S.format(DEFAULT_DATE_FORMAT.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 按simpleDateFormat解析并重新格式化时间
     *
     * @param time 符合simpleDateFormat格式的时间字符串
     * @return 解析失败返回空字符串
     */
    public static String getDayOfMonthOfYear(String time, SimpleDateFormat simpleDateFormat) {
        String format = "";
        try {
            // Round-trips through the same formatter, so the output uses that formatter's pattern.
            format = simpleDateFormat.format(simpleDateFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }


    /**
     * 根据时间 获取星期
     *
     * @param time 形如2016-09-29
     * @return 返回：周x
     */
    public static String getWeek(String time) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A null input skips parsing; both null and an unparsable string return null.
        if (time != null) {
            try {
                date = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                MyLogUtil.e("TimeUtils", "日期格式转化有误");
            }
        }
        if (date != null) {
            // In the Chinese locale, EEEE gives "星期X"; substring(2) keeps the last character, so
            // "星期三" becomes "周三".
            return "周" + new SimpleDateFormat("EEEE", Locale.CHINA).format(date).substring(2);
        } else {
            return null;
        }
    }

    /**
     * 根据Date 获取星期
     *
     * @param time
     * @return 返回：周x
     */
    public static String getWeek(Date time) {
        if (time != null) {
            return "周" + new SimpleDateFormat("EEEE", Locale.CHINA).format(time).substring(2);
        } else {
            return null;
        }
    }


    /**
     * 根据传入的周几返回对应中文（0 为周日）
     *
     * @param week
     * @return
     */
    public static String getDayOfWeek(int week) {
        // Values outside 0–6 give "". Calendar.DAY_OF_WEEK runs 1–7 with Sunday as 1, so such a
        // value needs 1 subtracted before it is passed here.
        switch (week) {
            case 0:
                return "周日";
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            default:
                return "";
        }
    }

    public static boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }


    /**
     * 网络时间回调
     */
    public interface Callback {
        void getCurrentNetworkTime(long networkTime);
    }

    /**
     * Only the latest callback is kept; messageHandler reads this field when the result arrives.
     */
    Callback myCallBack;

    /**
     * With a cached currentTime, calls back at once on the caller's thread with the time as it was
     * when fetched, not the present time. Otherwise it fetches on a new thread and delivers
     * through messageHandler on that handler's thread.
     */
    public void NetworkTime(Callback myCallBack) {
        this.myCallBack = myCallBack;
        long localsDateTime = currentTime;
        if (localsDateTime > 0) {
            if (myCallBack != null) {
                myCallBack.getCurrentNetworkTime(localsDateTime);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    Message message = Message.obtain();
                    // The long is autoboxed into a Long; handleMessage casts it back.
                    message.obj = getNetworkTime();

                    message.what = NETWORK_TIME;
                    MyLogUtil.e("TimeUtils", "TIME UTILS    " + getNetworkTime());
                    messageHandler.sendMessage(message);
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this instance, so
     * TimeUtils must be constructed on a thread with a Looper, such as the main thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NETWORK_TIME) {
                // Caching here lets later NetworkTime calls skip the network entirely.
                currentTime = (long) msg.obj;
                MyLogUtil.e("TimeUtils", " mycallback " + myCallBack);
                if (myCallBack != null) {
                    myCallBack.getCurrentNetworkTime(currentTime);
                }
            }
        }

    };
}
