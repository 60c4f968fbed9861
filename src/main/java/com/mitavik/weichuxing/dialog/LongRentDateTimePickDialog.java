/*
 * Shows a screen-wide date picker anchored to the bottom for choosing a single day, and reports
 * the chosen day through MyDialogButton. onCreate inflates the layout and calls init, which starts
 * the picker on initDateTime or on tomorrow. onDateChanged then keeps the choice between today and
 * maxCalendar by re-initialising the picker whenever it goes out of range. dateTime holds the
 * current choice and is sent with code 0 when the right button is pressed. setInitDateTime must be
 * called before the dialog is first shown, setMaxCalendar before the user changes the date, and
 * setStrTitle only after onCreate has run.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.myinterface.MyDialogButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("deprecation")
public class LongRentDateTimePickDialog extends Dialog implements DatePicker.OnDateChangedListener {
    private DatePicker datePicker;
    private TextView left, right, title;
    private String initDateTime;
    private String dateTime;
    Activity activity;
    private MyDialogButton in;
    /**
     * Parses initDateTime and formats every value that onDateChanged writes to dateTime, so those
     * values are zero-padded; for example, month 3 and day 5 become "03-05".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Upper bound for selectable days. Until setMaxCalendar runs, it holds the moment this dialog
     * was constructed, so any day after today is pushed back to today.
     */
    Calendar maxCalendar = Calendar.getInstance();

    public void setInitDateTime(String initDateTime) {
        this.initDateTime = initDateTime;
    }


    public LongRentDateTimePickDialog(Context context, int theme) {
        super(context, theme);
    }

    public LongRentDateTimePickDialog(Activity activity ,MyDialogButton in) {
        // Uses the share_Dialog style. The activity is kept because onCreate reads its window
        // manager to size the window.
        this(activity, R.style.share_Dialog);
        this.activity = activity;
        this.in = in;
    }

    public boolean onTouchEvent(MotionEvent motion) {
        return super.onTouchEvent(motion);
    }

    public void setStrTitle(String str) {
        // title is assigned in onCreate, so calling this earlier has no view to write to.
        title.setText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_longrent_datetimepicker);
        datePicker = (DatePicker) findViewById(R.id.datepicker);
        left = (TextView)  findViewById(R.id.left);
        right = (TextView)  findViewById(R.id.right);
        title = (TextView)  findViewById(R.id.title);
        datePicker.setVisibility(View.VISIBLE);
        init(datePicker);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.alpha = 1.0f;
        params.gravity = Gravity.BOTTOM;

        // The width comes from the activity's default display, so the dialog spans the full screen
        // width at the bottom.
        WindowManager wm = activity.getWindowManager();
        params.width = wm.getDefaultDisplay().getWidth();
        win.setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });


        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Sends the current dateTime with code 0 when a listener was given; the dialog
                // closes either way.
                if (in!=null) in.setTitle(0,dateTime);
                dismiss();
            }
        });
    }

    /**
     * 弹出日期时间选择框方法
     */
    @SuppressLint("SimpleDateFormat")
    public void init(DatePicker datePicker) {
        // With no initial value the picker starts on tomorrow, and dateTime is built by hand
        // without zero padding; because MONTH is zero-based, month index 2 and day 5 give "-3-5".
        Calendar calendar = Calendar.getInstance();
        if (initDateTime == null || "".equals(initDateTime)) {
            calendar.add(Calendar.DATE, 1);
            dateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            initDateTime = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            dateTime = initDateTime;
            // A string that sdf cannot parse is ignored, which leaves the calendar on today while
            // dateTime keeps the raw string.
            try {
                Date date = sdf.parse(initDateTime);
                calendar.setTime(date);
            } catch (Exception e) {

            }
        }
        // Registers this dialog as the change listener, so every user change goes through
        // onDateChanged.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
    }

    @Override
    public void onDateChanged(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
        // The upper bound is checked first: a picked day later than maxCalendar resets the picker
        // to maxCalendar and stores that date.
        if (isDateAfter(view)) {
            view.init(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH), maxCalendar.get(Calendar.DAY_OF_MONTH),
                    this);
            dateTime = sdf.format(maxCalendar.getTime());
        } else if (isDatebefore(view)) {
            // 早于当前时间 直接设置成当前时间
            Calendar mCalendar = Calendar.getInstance();
            view.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH),
                    this);
            dateTime = sdf.format(mCalendar.getTime());
        } else {
            // 如果设置时间满足设置条件那么直接改变dateTime 的时间值
            Calendar calendar = Calendar.getInstance();
            // Builds midnight of the picked day from the datePicker field, which is the same
            // picker that init was given.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0);
            dateTime = sdf.format(calendar.getTime());
            // Passes the formatted date to Dialog.setTitle.
            setTitle(dateTime);
        }
    }

    public void setMaxCalendar(int day) {
        Date date = new Date();
        maxCalendar.setTime(date);
        // The bound is now plus the given number of days, keeping the current time of day;
        // setMaxCalendar(30) allows dates up to 30 days ahead.
        maxCalendar.add(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * @param tempView DateView
     * @return boolean 大于返回true
     * @Description: 比较日期大小, 如果view 日期 大于 maxCalendar 返回true
     */
    private boolean isDateAfter(DatePicker tempView) {
        Calendar tempCalendar = Calendar.getInstance();
        // The picked day is taken at 00:00:00 and maxCalendar keeps a time of day, so the maximum
        // day itself still counts as in range.
        tempCalendar.set(tempView.getYear(), tempView.getMonth(), tempView.getDayOfMonth(), 0, 0, 0);
        return tempCalendar.after(maxCalendar);
    }

    /**
     * @param tempView DateView
     * @return boolean true小于返回true
     * @Description: 比较日期大小
     */
    private boolean isDatebefore(DatePicker tempView) {
        // 获取当前日期
        Calendar minCalendar = Calendar.getInstance();
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(tempView.getYear(), tempView.getMonth(), tempView.getDayOfMonth(), 0, 0, 0);
        // The picked day at 00:00:00 is compared with the current moment, so today itself counts
        // as earlier; the snap-to-now branch then stores today's date anyway.
        return tempCalendar.before(minCalendar);
    }
}
