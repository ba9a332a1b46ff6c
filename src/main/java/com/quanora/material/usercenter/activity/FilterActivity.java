/*
 * Shows a filter form with a start date, an end date, a phone number and a from/to amount range,
 * and returns the entries to the activity that launched it. onCreate inflates the layout, binds
 * the views and sets up the title bar and save button. onClick is reached through the binder's
 * listeners: it either opens a date picker for one of the two date fields, or packs all five text
 * values into a result Intent with code 200 and closes. showTimePicker writes the chosen day back
 * into whichever TextView it was given, and onDestroy releases the bound views.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.quanora.core.BaseActivity;
import com.quanora.core.util.AbDateUtil;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

import java.util.Calendar;
import java.util.Date;

public class FilterActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.star_time)
    TextView starTime;
    @Bind(R.id.edit_starttime)
    TextView editStarttime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.edit_endttime)
    TextView editEndttime;
    @Bind(R.id.edit_phonenumber)
    EditText editPhonenumber;
    @Bind(R.id.edit_start_number)
    EditText editStartNumber;
    @Bind(R.id.edit_end_number)
    EditText editEndNumber;
    @Bind(R.id.save)
    CommonButton save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_filter);
        // Binding must follow setContentView because the binder looks up views in the inflated
        // layout. The field calls on the next lines would fail if they ran before it.
        ButterKnife.bind(this);
        commonTitle.setTitleText("筛选");
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setText("保存");
    }

    @OnClick({R.id.edit_endttime, R.id.edit_starttime, R.id.save})
    public void onClick(View view) {
        // The two date ids share one picker routine and differ only in which TextView receives the
        // result.
        switch (view.getId()) {
            case R.id.edit_endttime:
                showTimePicker(editEndttime);
                break;
            case R.id.edit_starttime:
                showTimePicker(editStarttime);
                break;
            case R.id.save:
                // Values are sent as raw strings and are empty if the user left a field blank. The
                // caller must read these keys exactly as they are written here.
                Intent intent = new Intent();
                intent.putExtra("startTime",editStarttime.getText().toString());
                intent.putExtra("endtTime",editEndttime.getText().toString());
                intent.putExtra("phone",editPhonenumber.getText().toString());
                intent.putExtra("starmoney",editStartNumber.getText().toString());
                intent.putExtra("endmoney",editEndNumber.getText().toString());
                // The result code is 200, not RESULT_OK, so the launching activity has to check
                // for 200.
                setResult(200,intent);
                finish();
                break;
        }
    }

    private void showTimePicker(final TextView Edittext) {

        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        // Setting year, month and day again leaves the time of day as it was. The picker shows
        // only the date, so it opens on today.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from January 1 of the year a hundred years back up to today,
        // so a future date cannot be picked.
        startDate.set(startDate.get(Calendar.YEAR) - 100, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        TimePickerView pvTime = new TimePickerView.Builder(FilterActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text is year, month and day joined with hyphens, built from whatever
                // AbDateUtil returns for each part. Whether the month and day are zero-padded
                // depends on that helper.
                Edittext.setText(AbDateUtil.getYear(date.getTime()) + "-" + AbDateUtil.getMonth(date.getTime()) + "-" + AbDateUtil.getDay(date.getTime()));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view fields are cleared only after the base class has run its own teardown.
        ButterKnife.unbind(this);
    }
}
