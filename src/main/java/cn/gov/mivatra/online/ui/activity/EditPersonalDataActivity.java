/*
 * Lets the user fill in gender, height, weight, birthday and school, then sends them to the server
 * as one update and returns to the main screen. Gender comes from a two-item dialog, birthday from
 * a date picker, and school from SelectSchoolActivity via request code 1010, which also supplies
 * the school id. On submit, any field whose text still equals its label is replaced by a default;
 * on success those same submitted values are saved to preferences. The activity registers itself
 * with ActivityStackManager, so that toMainAty, taken after success or from the skip button, can
 * pop every activity that manager holds.
 */
package cn.gov.mivatra.online.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.presenter.EditPersonalDataPresenter;
import cn.gov.mivatra.online.presenter.impl.EditPersonalDataPresenterImpl;
import cn.gov.mivatra.online.ui.view.EditPersonalDataView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;

import java.util.Calendar;
import java.util.HashMap;

public class EditPersonalDataActivity extends BaseActivity implements EditPersonalDataView {
    @BindView(R.id.defenseUserSex)
    TextView defenseUserSex;
    @BindView(R.id.defenseUserHeight)
    EditText defenseUserHeight;
    @BindView(R.id.defenseUserWeight)
    EditText defenseUserWeight;
    @BindView(R.id.defenseUserBirthday)
    TextView defenseUserBirthday;
    @BindView(R.id.defenseUserSchool)
    TextView defenseUserSchool;

    private String identifier;
    private String defenseUserSexEdit;
    private String defenseUserHeightEdit;
    private String defenseUserWeightEdit;
    private String defenseUserBirthdayEdit;
    private String defenseUserSchoolEdit;
    private String defenseUserSchoolIdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_data);
        // Registered here and removed in onDestroy, so the stack manager can pop this screen along
        // with the others in toMainAty.
        ActivityStackManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);

        // Sent as the "id" of the update request; it is an empty string if no identifier was
        // saved.
        identifier = PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this);
    }


    @OnClick({R.id.completeEdit, R.id.defenseUserSex, R.id.defenseUserBirthday, R.id.defenseUserSchool,
            R.id.jumpPersonalDataPage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.completeEdit:
                editPersonalDataToNet();
                break;
            case R.id.jumpPersonalDataPage:
                toMainAty();
                break;
            case R.id.defenseUserSex:
                showSelectSexDialog();
                break;
            case R.id.defenseUserBirthday:
                showDateDialog();
                break;
            case R.id.defenseUserSchool:
                Intent intent = new Intent(this, SelectSchoolActivity.class);
                // Request code 1010 is matched in onActivityResult to read the chosen school.
                startActivityForResult(intent, 1010);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1010://学校
                // The result code is not checked; a result counts whenever data is returned, and
                // an empty name or id leaves the earlier value in place.
                if (data == null) {
                    break;
                }
                String userSchool = data.getStringExtra("school");
                String userSchoolId = data.getStringExtra("schoolId");
                if (!CheckUtils.isEmptyStr(userSchool)) {
                    defenseUserSchool.setText(userSchool);
                }
                if (!CheckUtils.isEmptyStr(userSchoolId)) {
                    defenseUserSchoolIdEdit = userSchoolId;
                }
                break;
        }
    }

    private void showDateDialog() {
        // The picker opens on today's date instead of any birthday already shown.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so 1 is added and no zero padding is applied:
                // 5 March 2000 becomes "2000-3-5".
                defenseUserBirthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, mYear, mMonth, mDay);
        datePicker.show();
    }

    /**
     * 选择性别
     */
    private void showSelectSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");
        final String[] sex = {"男", "女"};
        // Index 0 is pre-checked every time, whatever gender the view shows now.
        builder.setSingleChoiceItems(
                sex,
                0, //默认选中第一个
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 根据下标取出性别
                        defenseUserSex.setText(sex[which]);
                        //关闭当前dialog
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 将用户修改过后的个人信息上传服务器
     */
    private void editPersonalDataToNet() {
        // The trimmed view texts are copied into fields so that editPersonalDataSuccess later
        // saves exactly what was sent, even if the views change while the request is pending.
        defenseUserSexEdit = defenseUserSex.getText().toString().trim();
        defenseUserHeightEdit = defenseUserHeight.getText().toString().trim();
        defenseUserWeightEdit = defenseUserWeight.getText().toString().trim();
        defenseUserBirthdayEdit = defenseUserBirthday.getText().toString().trim();
        defenseUserSchoolEdit = defenseUserSchool.getText().toString().trim();

        // A field still showing its label counts as unset: gender defaults to "男", birthday and
        // school become empty, and height and weight become "0".
        if (defenseUserSexEdit.equals("性别")) {
            defenseUserSexEdit = "男";
        }

        if (defenseUserBirthdayEdit.equals("生日")) {
            defenseUserBirthdayEdit = "";
        }
        // Example: a height field whose text is still "身高cm" is sent as height "0".
        if (defenseUserHeightEdit.equals("身高cm")) {
            defenseUserHeightEdit = "0";
        }
        if (defenseUserWeightEdit.equals("体重kg")) {
            defenseUserWeightEdit = "0";
        }
        if (defenseUserSchoolEdit.equals("学校")) {
            defenseUserSchoolEdit = "";
            defenseUserSchoolIdEdit = "";
        }
        // A new presenter is created on each submit and the reply comes back through the two
        // EditPersonalDataView callbacks below.
        EditPersonalDataPresenter editPersonalDataPresenter = new EditPersonalDataPresenterImpl(this);
        HashMap<String, String> requestMaps = new HashMap<>();
        requestMaps.put("id", identifier);
        requestMaps.put("gender", defenseUserSexEdit);
        requestMaps.put("height", defenseUserHeightEdit);
        requestMaps.put("weight", defenseUserWeightEdit);
        requestMaps.put("birthday", defenseUserBirthdayEdit);
        requestMaps.put("school", defenseUserSchoolEdit);
        // The school id is not read from any view; it holds the id from the last picker result,
        // the reset value when the school text equals its label, or null if neither happened.
        requestMaps.put("school_id", defenseUserSchoolIdEdit);
        editPersonalDataPresenter.editPersonalData(requestMaps);
    }

    @Override
    public void editPersonalDataSuccess() {
        toast("修改成功");
        PreferenceUtils.saveStringPreference("defenseUserGender", defenseUserSexEdit, this);
        int height = 0, weight = 0;
        try {
            // Height and weight are saved as ints; text that does not parse as one, such as
            // "175.5" or an empty string, is logged and saved as 0.
            height = Integer.valueOf(defenseUserHeightEdit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            weight = Integer.valueOf(defenseUserWeightEdit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceUtils.saveIntPreference("defenseUserHeight", height, this);
        PreferenceUtils.saveIntPreference("defenseUserWeight", weight, this);
        PreferenceUtils.saveStringPreference("defenseUserBirthday", defenseUserBirthdayEdit, this);
        PreferenceUtils.saveStringPreference("defenseUserSchool", defenseUserSchoolEdit, this);
        toMainAty();
    }

    @Override
    public void editPersonalDataFailure(String message) {
        toast(message);
    }

    /**
     * Opens the main screen and then asks the stack manager to pop every activity it holds,
     * including this one.
     */
    private void toMainAty() {
        Intent intentJump = new Intent(this, MainActivity.class);
        startActivity(intentJump);
        ActivityStackManager.getStackManager().popAllActivitys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the stack manager so the manager does not hold it after it is
        // destroyed.
        ActivityStackManager.getStackManager().popActivity(this);
    }
}
