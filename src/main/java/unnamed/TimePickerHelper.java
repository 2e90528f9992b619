/*
 * Sets up five WheelViews for year, month, day, hour and minute inside a given view and reads the
 * chosen time back as text. setupWheels must run first: it converts the initial values to wheel
 * indices, sizes the day wheel for that month and year, and installs year and month listeners that
 * resize it again whenever either changes. The picker type then hides the wheels it does not need
 * and picks one text size for all of them; getTime and setCyclic work on the wheels it stored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.solrifen.shtyxy.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class TimePickerHelper {

    /**
     * Year wheel indices are offsets from startYear, so index 0 is 1900 and index 149 is 2049.
     */
    private int startYear = 1900;
    private int endYear = 2049;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minWheel;

    private TimePickerView.Type type;
    private View view;

    /**
     * @Description: 选择日期时间 formatter
     */
    public static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public TimePickerHelper(View view, TimePickerView.Type type) {
        this.view = view;
        this.type = type;
        setView(view);
    }

    /**
     * month is 0-based, as the month + 1 checks show, and becomes the wheel index directly; day is
     * 1-based and stored as day - 1; year must lie between startYear and endYear.
     */
    public void setupWheels(int year, int month, int day, int hour, int min){

        // 添加 大小月 月份并将其转换为list,方便之后的判断
        String[] months_big = {"1","3","5","7","8","10","12"};
        // Months are looked up by their 1-based number as a string; a month in neither list is
        // February.
        String[] months_little = {"4","6","9","11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        Context context = view.getContext();

        // 年
        yearWheel = (WheelView) view.findViewById(R.id.year);
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));// 设置"年"的显示数据
        yearWheel.setLabel(context.getString(R.string.pickerview_year));// 添加文字
        yearWheel.setCurrentItem(year - startYear);// 初始化时显示的数据

        // 月
        monthWheel = (WheelView) view.findViewById(R.id.month);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setLabel(context.getString(R.string.pickerview_month));
        monthWheel.setCurrentItem(month);

        // 日
        dayWheel = (WheelView) view.findViewById(R.id.day);
        // For example, month 1 is checked as "2", falls through both lists and gets 29 days for
        // 2000 (divisible by 400) but 28 for 1900 (divisible by 100, not 400).
        if (list_big.contains(String.valueOf((month + 1)))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel(context.getString(R.string.pickerview_day));
        dayWheel.setCurrentItem(day - 1);

        // 时
        hourWheel = (WheelView) view.findViewById(R.id.hour);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setLabel(context.getString(R.string.pickerview_hours));
        hourWheel.setCurrentItem(hour);

        // 分
        minWheel = (WheelView) view.findViewById(R.id.min);
        minWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minWheel.setLabel(context.getString(R.string.pickerview_minutes));
        minWheel.setCurrentItem(min);

        // 添加"年"监听
        OnWheelSelectedListener listener_year = new OnWheelSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Starts at 31 so a long month needs no assignment; the year comes from the
                // selected index and the month from its wheel, and maxDay then clamps the day
                // index.
                int maxDay = 31;
                int year_num = index + startYear;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(monthWheel.getCurrentItem()+1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(monthWheel.getCurrentItem()+1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    maxDay = 30;
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        maxDay = 29;
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        maxDay = 28;
                    }
                }
                // 选中的日超出当月天数时,改为当月最后一天
                if (dayWheel.getCurrentItem() > maxDay - 1) {
                    dayWheel.setCurrentItem(maxDay - 1);
                }
            }
        };

        // 添加"月"监听
        OnWheelSelectedListener listener_month = new OnWheelSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int maxDay = 31;
                int month_num = index + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    maxDay = 30;
                } else {
                    if (((yearWheel.getCurrentItem()+startYear) % 4 == 0 && (yearWheel.getCurrentItem()+startYear) % 100 != 0)
                            || (yearWheel.getCurrentItem()+startYear) % 400 == 0) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        maxDay = 29;
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        maxDay = 28;
                    }
                }
                // 选中的日超出当月天数时,改为当月最后一天
                if (dayWheel.getCurrentItem() > maxDay - 1) {
                    dayWheel.setCurrentItem(maxDay - 1);
                }
            }
        };
        // Only year and month changes trigger a resize; the day, hour and minute wheels get no
        // listener here.
        yearWheel.setOnItemSelectedListener(listener_year);
        monthWheel.setOnItemSelectedListener(listener_month);

        // A type with no case here keeps size 6 and all five wheels visible.
        int textSize = 6;
        switch (type) {
            case ALL:
                textSize = 18;
                break;
            case YEAR_MONTH_DAY:
                textSize = 24;
                // 隐藏小时和分钟
                hourWheel.setVisibility(View.GONE);
                minWheel.setVisibility(View.GONE);
                break;
            case MONTH_DAY_HOUR_MIN:
                textSize = 18;
                yearWheel.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                textSize = 24;
                // 隐藏其它
                yearWheel.setVisibility(View.GONE);
                monthWheel.setVisibility(View.GONE);
                dayWheel.setVisibility(View.GONE);
                break;
            case YEAR_MONTH:
                textSize = 24;
                // 隐藏day,时,分
                dayWheel.setVisibility(View.GONE);
                hourWheel.setVisibility(View.GONE);
                minWheel.setVisibility(View.GONE);
                break;
        }
        // One size is applied to all five wheels, hidden ones included.
        dayWheel.setTextSize(textSize);
        monthWheel.setTextSize(textSize);
        yearWheel.setTextSize(textSize);
        hourWheel.setTextSize(textSize);
        minWheel.setTextSize(textSize);
    }

    // 设置是否循环滚动
    public void setCyclic(boolean cyclic){
        // Needs setupWheels to have run, since the wheels are found there.
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
        hourWheel.setCyclic(cyclic);
        minWheel.setCyclic(cyclic);
    }

    // 获取选择的日期时间
    public String getTime(){
        // Fields are joined without zero padding, so a minute of 7 ends in ":7"; the year is
        // rebuilt from startYear, and month and day are shifted back to 1-based numbers.
        StringBuffer sb = new StringBuffer();
        sb.append((yearWheel.getCurrentItem() + startYear)).append("-")
                .append((monthWheel.getCurrentItem() + 1)).append("-")
                .append((dayWheel.getCurrentItem() + 1)).append(" ")
                .append(hourWheel.getCurrentItem()).append(":")
                .append(minWheel.getCurrentItem());
        return sb.toString();
    }

    public void setView(View view){
        this.view = view;
    }

}
