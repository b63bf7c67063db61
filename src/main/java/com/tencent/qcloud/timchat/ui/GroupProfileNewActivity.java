/*
 * Shows the profile of one chat group, whose id arrives as the "identify" intent extra, and lets
 * the user act on it according to membership, role and ownership. onCreate starts a detail request
 * through GroupInfoPresenter, and showGroupInfo fills the views and attaches click listeners only
 * where the current user may act, so onClick mostly receives clicks that were allowed there. Name
 * and introduction edits go through EditActivity with a callback that posts to GroupEditPresenter,
 * while join and notification options go straight to TIMGroupManager. An avatar change runs a
 * chain of activity results: camera or album, then crop, then decode, save and upload, and finally
 * a face URL update.
 */
package com.tencent.qcloud.timchat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.presenter.GroupDelPresenter;
import cn.gov.mivatra.online.presenter.GroupEditPresenter;
import cn.gov.mivatra.online.presenter.impl.GroupDelPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.GroupEditPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.UploadVideoPresenterImpl;
import cn.gov.mivatra.online.ui.view.GroupDelView;
import cn.gov.mivatra.online.ui.view.GroupEditView;
import cn.gov.mivatra.online.ui.view.UploadVideoView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.CircleImageView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupAddOpt;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.qcloud.presentation.presenter.GroupInfoPresenter;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.GroupInfoView;
import com.tencent.qcloud.timchat.model.GroupInfo;
import com.tencent.qcloud.timchat.model.UserInfo;
import com.tencent.qcloud.ui.LineControllerView;
import com.tencent.qcloud.ui.ListPickerDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GroupProfileNewActivity extends BaseActivity implements GroupInfoView,View.OnClickListener{

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until that
     * call has run.
     */
    @BindView(R.id.groupCreateTime)
    TextView createTime;
    @BindView(R.id.groupSettingToolbar)
    Toolbar groupSettingToolbar;
    @BindView(R.id.nameText)
    TextView name;
    @BindView(R.id.groupIntro)
    TextView intro;
    @BindView(R.id.member)
    TextView member;

    private GroupInfoPresenter groupInfoPresenter;
    /**
     * Group id taken from the intent; it is the key for every GroupInfo lookup and TIM call, and
     * it is sent as the "groupId" parameter to the edit and delete presenters.
     */
    private String identify;
    /**
     * Group type copied from the loaded details in showGroupInfo and forwarded to
     * GroupMemberActivity; it is null until the details arrive.
     */
    private String type;
    /**
     * True when the group owner id equals the current user's id; it picks dismiss over quit on
     * btnDel and enables the avatar click.
     */
    private boolean isGroupOwner;
    /**
     * Membership is read once in onCreate and decides which control area is shown and whether the
     * member count is clickable.
     */
    private boolean isInGroup;

    /**
     * Maps each displayed join-option label back to its TIMGroupAddOpt; it is built only for
     * owners and admins in showGroupInfo, and because it is a HashMap the picker lists the labels
     * in no fixed order.
     */
    private Map<String, TIMGroupAddOpt> allowTypeContent;
    /**
     * Maps each displayed notification label back to its receive option; it is built in
     * showGroupInfo only when the user is in the group, which is also the only case in which
     * messageNotify gets a click listener.
     */
    private Map<String, TIMGroupReceiveMessageOpt> messageOptContent;

    /**
     * Request codes handed to EditActivity.navToEdit and matched in onActivityResult to copy the
     * "result" extra into the name or intro view.
     */
    private final int REQ_CHANGE_NAME = 100;
    private final int REQ_CHANGE_INTRO = 200;

    private TIMGroupDetailInfo info;
    /**
     * Starts as NotMember so that isManager is false until showGroupInfo loads the real role.
     */
    private TIMGroupMemberRoleType roleType = TIMGroupMemberRoleType.NotMember;
    /**
     * Request codes for the three avatar steps; onActivityResult chains camera or album into crop
     * using these values.
     */
    private static final int REQUEST_TO_CAMERA = 1;
    private static final int REQUEST_TO_PHOTOALBUM = 2;
    private static final int REQUEST_TO_PHOTOCUTED = 3;
    /**
     * URL returned by the avatar upload, sent as groupFaceUrl; it is reset to "" when the upload
     * fails.
     */
    private String fileUrl;
    /**
     * Location where the crop activity writes its result; cutImage sets it and the
     * REQUEST_TO_PHOTOCUTED branch reads it back.
     */
    private Uri uritempFile;
    /**
     * Camera output file in the external storage root; diaoCamera and the camera result branch
     * both build their URI from this name, so the crop step reads the file the camera wrote.
     */
    private static final String fileName = "group.jpg";
    /**
     * Avatar view found by id in onCreate rather than injected; it shows the loaded face, then the
     * cropped bitmap.
     */
    CircleImageView cv_face;
    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private final int CREAME_PERMISSION = 120;

    private final String TAG = "GroupProfileActivity";

    /**
     * ButterKnife.bind must run before setToolBar, because setToolBar uses the injected toolbar
     * field; the detail request then completes later in showGroupInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_setting_new);
        ActivityStackManager.getStackManager().pushActivity(this);
        ButterKnife.bind(this);
        /**
         * 设置标题栏沉浸
         */
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();

        identify = getIntent().getStringExtra("identify");
        isInGroup = GroupInfo.getInstance().isInGroup(identify);
        // The presenter gets a one-item list, so showGroupInfo reads index 0 of the reply.
        groupInfoPresenter = new GroupInfoPresenter(this, Collections.singletonList(identify), isInGroup);
        groupInfoPresenter.getGroupDetailInfo();
        LinearLayout ll_group_control_in= (LinearLayout) findViewById(R.id.controlInGroup);
        // Exactly one of the two control areas is visible: in-group controls for members, the
        // outside control for everyone else.
        ll_group_control_in.setVisibility(isInGroup ? View.VISIBLE : View.GONE);

        TextView tv_group_control_out= (TextView) findViewById(R.id.controlOutGroup);
        tv_group_control_out.setVisibility(isInGroup? View.GONE: View.VISIBLE);

        cv_face= (CircleImageView) findViewById(R.id.civ_face);

    }

    /**
     * 设置标题栏
     */
    private void setToolBar() {
        // The navigation icon only closes this screen; nothing is returned to the caller.
        groupSettingToolbar.setNavigationIcon(R.drawable.back_b);
        /**
         * 返回按钮监听
         */
        groupSettingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called by GroupInfoPresenter with the loaded details; it expects at least one entry and
     * fills every field and listener that onClick relies on.
     */
    @Override
    public void showGroupInfo(List<TIMGroupDetailInfo> groupInfos) {
        info = groupInfos.get(0);
        isGroupOwner = info.getGroupOwner().equals(UserInfo.getInstance().getId());
        // The role comes from GroupInfo rather than from the detail object, and it drives
        // isManager below.
        roleType = GroupInfo.getInstance().getRole(identify);
        type = info.getGroupType();

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd",Locale.US);
        // The create time is in seconds and is scaled to milliseconds, for example 1500000000
        // becomes 1500000000000; the 1000L keeps the product in long arithmetic. The date is
        // formatted in the device's default time zone.
        Date curDate = new Date(info.getCreateTime() * 1000L);
        String   str = formatter.format(curDate);
        createTime.setText(str);

        // Both branches show the same count; only members get the listener that opens the member
        // list, and passing null clears any listener set earlier.
        if (isInGroup) {
            member.setText(String.valueOf(info.getMemberNum()));
            member.setOnClickListener(this);
        }else {
            member.setText(String.valueOf(info.getMemberNum()));
            member.setOnClickListener(null);

        }
        name.setText(info.getGroupName());

        LineControllerView controllerView = (LineControllerView)findViewById(R.id.idText);
        controllerView.setContent(info.getGroupId());
        intro.setText(info.getGroupIntroduction());
        LineControllerView lineControllerView = (LineControllerView)findViewById(R.id.addOpt);
        // Any add option not listed here leaves the line's previous content unchanged.
        switch (info.getGroupAddOpt()){
            case TIM_GROUP_ADD_AUTH:
                lineControllerView.setContent(getString(R.string.chat_setting_group_auth));
                break;
            case TIM_GROUP_ADD_ANY:
                lineControllerView.setContent(getString(R.string.chat_setting_group_all_accept));
                break;
            case TIM_GROUP_ADD_FORBID:
                lineControllerView.setContent(getString(R.string.chat_setting_group_all_reject));
                break;
            default:
                break;
        }
        LineControllerView messageNotify = (LineControllerView)findViewById(R.id.messageNotify);
        // Membership is queried from GroupInfo again here instead of using the isInGroup field.
        if (GroupInfo.getInstance().isInGroup(identify)) {
            switch (GroupInfo.getInstance().getMessageOpt(identify)) {
                case NotReceive:
                    messageNotify.setContent(getString(R.string.chat_setting_no_rev));
                    break;
                case ReceiveAndNotify:
                    messageNotify.setContent(getString(R.string.chat_setting_rev_notify));
                    break;
                case ReceiveNotNotify:
                    messageNotify.setContent(getString(R.string.chat_setting_rev_not_notify));
                    break;
                default:
                    break;
            }
            messageNotify.setOnClickListener(this);
            // The keys are the same strings just displayed, so a label picked in the dialog
            // resolves back to its enum value.
            messageOptContent  = new HashMap<>();
            messageOptContent.put(getString(R.string.chat_setting_no_rev), TIMGroupReceiveMessageOpt.NotReceive);
            messageOptContent.put(getString(R.string.chat_setting_rev_not_notify), TIMGroupReceiveMessageOpt.ReceiveNotNotify);
            messageOptContent.put(getString(R.string.chat_setting_rev_notify), TIMGroupReceiveMessageOpt.ReceiveAndNotify);
        }else{
            messageNotify.setVisibility(View.GONE);
        }

        // Owners and admins get a navigable join-option line and editable name and intro; for
        // everyone else these views have no listener and stay read-only.
        if (isManager()) {
            lineControllerView.setCanNav(true);
            lineControllerView.setOnClickListener(this);
            allowTypeContent = new HashMap<>();
            allowTypeContent.put(getString(R.string.chat_setting_group_auth), TIMGroupAddOpt.TIM_GROUP_ADD_AUTH);
            allowTypeContent.put(getString(R.string.chat_setting_group_all_accept), TIMGroupAddOpt.TIM_GROUP_ADD_ANY);
            allowTypeContent.put(getString(R.string.chat_setting_group_all_reject), TIMGroupAddOpt.TIM_GROUP_ADD_FORBID);
            name.setOnClickListener(this);
            intro.setOnClickListener(this);
        }

        /**
         * 退出群或者解散群
         */
        TextView button = (TextView)findViewById(R.id.btnDel);
        // The button label follows isGroupOwner, and the btnDel branch in onClick tests the same
        // flag.
        button.setText(getString(isGroupOwner?R.string.chat_setting_dismiss:R.string.chat_setting_quit));
        // Glide loads the group face URL and shows the default drawable if loading fails.
        Glide.with(this)
                .load(info.getFaceUrl())
                .error(R.drawable.moren_man)
                .into(cv_face);
        if (isGroupOwner){
            cv_face.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; each case relies on the state prepared in
        // showGroupInfo.
        switch (v.getId()){
            case R.id.groupIntro:
                        // Opens EditActivity prefilled with the shown intro; when the user
                        // submits, onEdit sends groupId, the new text and the owner identifier
                        // from preferences (empty if unset) to GroupEditPresenter, then reports
                        // back through callBack. The view text itself is updated in
                        // onActivityResult under REQ_CHANGE_INTRO.
                        EditActivity.navToEdit(GroupProfileNewActivity.this, getString(R.string.chat_setting_change_group_intro),
                                intro.getText().toString(), GroupProfileNewActivity.this.REQ_CHANGE_INTRO, new EditActivity.EditInterface() {
                                    @Override
                                    public void onEdit(final String content, final TIMCallBack callBack) {
                                        GroupEditPresenter groupEditPresenter= new GroupEditPresenterImpl(new GroupEditView() {
                                            @Override
                                            public void OnEditSuc() {
                                                callBack.onSuccess();
                                            }

                                            @Override
                                            public void OnEditFailed(String msg) {
                                                Toast.makeText(GroupProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                // Failure is reported to EditActivity with code 0
                                                // and the presenter's message.
                                                callBack.onError(0, msg);
                                                }
                                            });
                                        HashMap<String, String> params= new HashMap<>();
                                        params.put("groupId", identify);
                                        params.put("groupIntroduction", content);
                                        params.put("groupOwnerIdentifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "",
                                                GroupProfileNewActivity.this));
                                        groupEditPresenter.update(params);
                                    }
                                }, 20);
                break;
            case R.id.nameText:
                        // Same flow as the intro case, but the prefill comes from the loaded
                        // details, not the view, so it shows the name as it was when showGroupInfo
                        // ran.
                        EditActivity.navToEdit(GroupProfileNewActivity.this, getString(R.string.chat_setting_change_group_name),
                                info.getGroupName(), GroupProfileNewActivity.this.REQ_CHANGE_NAME, new EditActivity.EditInterface() {
                                    @Override
                                    public void onEdit(final String content, final TIMCallBack callBack) {
                                        GroupEditPresenter groupEditPresenter= new GroupEditPresenterImpl(new GroupEditView() {
                                            @Override
                                            public void OnEditSuc() {
                                                callBack.onSuccess();
                                            }

                                            @Override
                                            public void OnEditFailed(String msg) {
                                                Toast.makeText(GroupProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                callBack.onError(0, msg);
                                            }
                                        });
                                        HashMap<String, String> params= new HashMap<>();
                                        params.put("groupId", identify);
                                        params.put("groupName", content);
                                        params.put("groupOwnerIdentifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "",
                                                GroupProfileNewActivity.this));
                                        groupEditPresenter.update(params);
                                    }
                                }, 20);
                break;
            case R.id.addOpt:
                // The labels come from the map's keys, and which indexes this same array, so the
                // chosen label maps back to its option; the line is relabelled only after the SDK
                // reports success.
                final String[] stringList = allowTypeContent.keySet().toArray(new String[allowTypeContent.size()]);
                ListPickerDialog dialog = new ListPickerDialog();
                dialog.show(stringList, getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        TIMGroupManager.getInstance().modifyGroupAddOpt(identify, allowTypeContent.get(stringList[which]), new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Toast.makeText(GroupProfileNewActivity.this, getString(R.string.chat_setting_change_err), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                ((LineControllerView)findViewById(R.id.addOpt)).setContent(stringList[which]);
                            }
                        });
                    }
                });
                break;
            case R.id.messageNotify:
                // Same picker pattern as the join option, applied to the member's message receive
                // option.
                final String[] messageOptList = messageOptContent.keySet().toArray(new String[messageOptContent.size()]);
                ListPickerDialog dialog2 = new ListPickerDialog();
                dialog2.show(messageOptList, getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        TIMGroupManager.getInstance().modifyReceiveMessageOpt(identify, messageOptContent.get(messageOptList[which]), new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Toast.makeText(GroupProfileNewActivity.this, getString(R.string.chat_setting_change_err), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                ((LineControllerView)findViewById(R.id.messageNotify)).setContent(messageOptList[which]);
                            }
                        });
                    }
                });
                break;
            case R.id.btnDel:
                // The owner dismisses the group through GroupDelPresenter and a server request;
                // any other member quits through the TIM SDK. In both cases the screen closes only
                // on success.
                if (isGroupOwner) {
                    AlertView mAlertView = new AlertView("确定要解散群吗？", null, "取消",
                            new String[]{"解散群"},
                            null,
                            this,
                            null,
                            new OnItemClickListener() {
                                public void onItemClick(Object o, int position) {
                                    // Position -1 is not one of the listed items and is ignored;
                                    // only index 0, the single action, does anything.
                                    if (position == -1) {
                                        return;
                                    }
                                    switch (position) {
                                        case 0:// 解散群
                                            GroupDelPresenter groupDelPresenter = new GroupDelPresenterImpl(new GroupDelView() {
                                                @Override
                                                public void OnDelSuc() {
                                                    Toast.makeText(GroupProfileNewActivity.this, getString(R.string.chat_setting_dismiss_succ), Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }

                                                @Override
                                                public void OnDelFailed(String msg) {
                                                    Toast.makeText(GroupProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            HashMap<String, String> params = new HashMap<>();
                                            // The delete request carries the owner identifier from
                                            // preferences and the group id.
                                            params.put("groupOwnerIdentifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "",
                                                    GroupProfileNewActivity.this));
                                            params.put("groupId", identify);
                                            groupDelPresenter.del(params);
                                            break;
                                    }
                                }
                            });
                    mAlertView.show();
                }else{
                    AlertView mAlertView = new AlertView("确定要退出群吗？", null, "取消",
                            new String[]{"退出群"},
                            null,
                            this,
                            null,
                            new OnItemClickListener() {
                                public void onItemClick(Object o, int position) {
                                    if (position == -1) {
                                        return;
                                    }
                                    switch (position) {
                                        case 0:// 退出群
                                            GroupManagerPresenter.quitGroup(identify, new TIMCallBack() {
                                                @Override
                                                public void onError(int i, String s) {
                                                    Toast.makeText(GroupProfileNewActivity.this, s, Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    Toast.makeText(GroupProfileNewActivity.this, getString(R.string.chat_setting_quit_succ), Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }
                                            });
                                            break;
                                    }
                                }
                            });
                    mAlertView.show();
                }
                break;
            case R.id.member:
                // Passes the group id and type; the type is null if the details have not loaded
                // yet.
                Intent intent = new Intent(GroupProfileNewActivity.this,GroupMemberActivity.class);
                intent.putExtra("id",identify);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.controlOutGroup://申请加群
                Intent applyIntent = new Intent(GroupProfileNewActivity.this, ApplyGroupActivity.class);
                applyIntent.putExtra("identify",identify);
                startActivity(applyIntent);
                break;
            case R.id.btnChat:
                ChatActivity.navToChat(this, identify, TIMConversationType.Group);
                break;
            case R.id.civ_face:
                // Ownership is checked again here, because the view id alone does not prove the
                // owner set the listener.
                if(isGroupOwner){
                    showDialog(new String[]{getString(R.string.userinfo_take_photo), getString(R.string.userinfo_choose_in_album)});
                }else {
                    return;
                }

                break;
            default:
                break;
        }

    }

    /**
     * True only for the Owner or Admin role; it depends on roleType, which is set in
     * showGroupInfo.
     */
    private boolean isManager(){
        return roleType == TIMGroupMemberRoleType.Owner || roleType == TIMGroupMemberRoleType.Admin;
    }

    /**
     * Shows an action sheet whose item positions match the items array: 0 starts the camera path
     * and 1 opens the album picker.
     */
    private void showDialog(final String[] items) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this,
                items, null);
        dialog.isTitleShow(true)
                .title(getString(R.string.userinfo_choose_load_mode))
                .titleTextSize_SP(15)
                .itemTextColor(getResources().getColor(R.color.blue))
                .itemTextSize(15)
                .cancelTextColor(getResources().getColor(R.color.blue))
                .cancelText(R.string.userinfo_cancel)
                .cancelTextSize(15)
                .layoutAnimation(null).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before either path starts another activity or a
                // permission prompt.
                dialog.dismiss();
                switch (position) {
                    case 0:
                        /**
                         * 检查权限
                         */
                        if (ContextCompat.checkSelfPermission(GroupProfileNewActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                    CREAME_PERMISSION);
                        }else{
                            diaoCamera();
                        }

                        break;
                    case 1:
                        Intent openAlbumIntent = new Intent(
                                Intent.ACTION_PICK);
                        openAlbumIntent.setType("image/*");
                        // The picked image returns under REQUEST_TO_PHOTOALBUM and goes on to
                        // cropping.
                        startActivityForResult(openAlbumIntent, REQUEST_TO_PHOTOALBUM);
                        break;
                }
            }
        });
    }

    /**
     * Starts the image capture intent; when storage is mounted, the full image is written to
     * fileName in the external root, and otherwise no output location is set.
     */
    private void diaoCamera(){
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);



        if (isExistSd()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                openCameraIntent
                        .putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(GroupProfileNewActivity.this,
                                        "cn.gov.mivatra.fileprovider",
                                        new File(Environment.getExternalStorageDirectory(),
                                                fileName)));
                openCameraIntent
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                openCameraIntent
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                openCameraIntent
                        .putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment
                                        .getExternalStorageDirectory(), fileName)));
            }

        }
        // The result returns under REQUEST_TO_CAMERA, which checks storage again before cropping.
        startActivityForResult(openCameraIntent, REQUEST_TO_CAMERA);
    }

    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    private boolean isExistSd() {
        // Only the MEDIA_MOUNTED state counts; read-only or removed storage yields false.
        boolean status;
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            status = true;
        } else {
            status = false;
        }
        return status;
    }

    /**
     * Launches the system crop intent for a square 150 by 150 JPEG written to small.jpg in the
     * external root. Pass cut as true for the camera's content URI so the cropper gets read and
     * write grants; album URIs are passed with false.
     */
    public void cutImage(Uri uri,boolean cut) {
        Intent intent = new Intent("com.android.camera.action.CROP");//打开系统自带的裁剪图片的intent

        if(cut) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150); // 输出图片大小
        intent.putExtra("outputY", 150);

        // Stored in a field so that the REQUEST_TO_PHOTOCUTED branch can open the same file that
        // the cropper writes.
        uritempFile = Uri.parse("file:///" +  Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra("output",uritempFile);
        // 设置输出图片格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, REQUEST_TO_PHOTOCUTED);

    }

    /**
     * 保存图片到指定路径
     */
    public static File saveFile(Bitmap bitmap, String dir, String file)
            throws IOException {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(dir, file);
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(myCaptureFile));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    /**
     * Handles two separate chains: the name and intro edit results, and the avatar pipeline that
     * moves from camera or album to crop and then to upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CHANGE_NAME){
            if (resultCode == Activity.RESULT_OK){
                name.setText(data.getStringExtra("result"));
            }
        }else if (requestCode == REQ_CHANGE_INTRO){
            if(resultCode == Activity.RESULT_OK){
                intro.setText(data.getStringExtra("result"));
            }
        }

        if(requestCode == REQUEST_TO_CAMERA) {
            // A cancelled capture stops the chain here, before any crop is attempted.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (isExistSd()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The URI is rebuilt the same way diaoCamera built it, so the cropper opens
                    // the file the camera wrote.
                    cutImage(FileProvider.getUriForFile(GroupProfileNewActivity.this,
                            "cn.gov.mivatra.fileprovider",
                            new File(Environment.getExternalStorageDirectory(),fileName)), true);
                } else {
                    cutImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                            fileName)), true);
                }
            } else {
                Toast.makeText(GroupProfileNewActivity.this, "未找到存储卡，无法存储照片！",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_TO_PHOTOALBUM) {
            // The result code is not checked here; a return with no data intent is skipped.
            if (data != null) {
                cutImage(data.getData(),false);
            }
        }else if(requestCode == REQUEST_TO_PHOTOCUTED){
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // Reads the cropped file, shows it right away, saves a copy as group.jpg in the image
            // cache directory and uploads it under the form key "uploadedfile"; the group face URL
            // is updated only after the upload succeeds. Any exception along the way is only
            // printed.
            try {
                InputStream in = getContentResolver().openInputStream(uritempFile);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // The stream is closed in finally, so it is released even if decoding throws.
                    in.close();
                }
                cv_face.setImageBitmap(bitmap);
                File file = saveFile(bitmap,FileCache.getImageDirectory(),"group.jpg");
                HashMap<String,File> fileList = new HashMap<>();
                fileList.put("uploadedfile",file);
                UploadVideoPresenterImpl uploadVideoPresenter = new UploadVideoPresenterImpl(new UploadVideoView() {
                    @Override
                    public void UploadSuccess(String url, String extra, String coverUrl) {
                        // The URL is kept in fileUrl, then sent as groupFaceUrl together with the
                        // owner identifier from preferences.
                        GroupProfileNewActivity.this.fileUrl = url;
                        GroupEditPresenter groupEditPresenter= new GroupEditPresenterImpl(new GroupEditView() {
                            @Override
                            public void OnEditSuc() {
                                Toast.makeText(GroupProfileNewActivity.this, "头像修改成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void OnEditFailed(String msg) {
                                Toast.makeText(GroupProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                        HashMap<String, String> params= new HashMap<>();
                        params.put("groupId", identify);
                        params.put("groupFaceUrl", GroupProfileNewActivity.this.fileUrl);
                        params.put("groupOwnerIdentifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "",
                                GroupProfileNewActivity.this));
                        groupEditPresenter.update(params);
                    }

                    @Override
                    public void UoloadFailed(String msg) {
                        GroupProfileNewActivity.this.fileUrl = "";
                        Toast.makeText(GroupProfileNewActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
                uploadVideoPresenter.up(fileList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first result for CREAME_PERMISSION opens the camera; a denial or an empty
        // result array does nothing.
        if (requestCode == CREAME_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            diaoCamera();
        }
    }


}
