/*
 * Stand-in for the date picker library class datetimepicker.date.DatePickerDialog (not served by any
 * registry). Own code written from the app's caller: an android.app.DialogFragment showing an
 * android.widget.DatePicker; "确定" passes the date to OnDateSetListener (month 0-based, as in
 * java.util.Calendar).
 */
package datetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * Shows a platform DatePicker inside an AlertDialog: newInstance or setCalendar seeds the stored
 * year, month and day. After recreation, onCreateDialog prefers the values onSaveInstanceState
 * saved. Only the positive button reads the picker back into those fields and passes them to the
 * listener; the negative button just closes.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener mCallBack;
    private int mYear;
    private int mMonth;
    private int mDay;
    private DatePicker mDatePicker;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallBack = onDateSetListener;
        dialog.setCalendar(year, month, day);
        return dialog;
    }

    /** The date the picker opens on (month 0-based). */
    public void setCalendar(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        if (mDatePicker != null) {
            mDatePicker.updateDate(year, month, day);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mYear = savedInstanceState.getInt(KEY_YEAR, mYear);
            mMonth = savedInstanceState.getInt(KEY_MONTH, mMonth);
            mDay = savedInstanceState.getInt(KEY_DAY, mDay);
        }
        mDatePicker = new DatePicker(getActivity());
        mDatePicker.init(mYear, mMonth, mDay, null);
        return new AlertDialog.Builder(getActivity())
                .setView(mDatePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        mDatePicker.clearFocus();
                        mYear = mDatePicker.getYear();
                        mMonth = mDatePicker.getMonth();
                        mDay = mDatePicker.getDayOfMonth();
                        if (mCallBack != null) {
                            mCallBack.onDateSet(DatePickerDialog.this, mYear, mMonth, mDay);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mDatePicker != null) {
            outState.putInt(KEY_YEAR, mDatePicker.getYear());
            outState.putInt(KEY_MONTH, mDatePicker.getMonth());
            outState.putInt(KEY_DAY, mDatePicker.getDayOfMonth());
        }
    }

    @Override
    public void onDestroyView() {
        mDatePicker = null;
        super.onDestroyView();
    }
}
