/*
 * Lets the user compose an article from a cover image, a title and a rich-text body, then either
 * open a preview for publishing or save it as a draft when leaving. The cover comes from the album
 * or the camera after a permission request that MPermissions routes back through the proxy's grant
 * and denied methods. The picked or captured image then goes through a crop into a local file, and
 * that file is uploaded; the returned URL is kept in fileUrl. Inline images are compressed with
 * Luban and uploaded before they are inserted, and videos are size-checked and uploaded before
 * they are inserted. The publish, back and draft paths all read the same three values: fileUrl,
 * the title text and the editor HTML.
 */
package cn.gov.mivatra.online.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.presenter.impl.PublishArticlePresenterImpl;
import cn.gov.mivatra.online.presenter.impl.UploadVideoPresenterImpl;
import cn.gov.mivatra.online.ui.view.PulishView;
import cn.gov.mivatra.online.ui.view.UploadVideoView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.MediaStoreUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.widget.camera.CropImageIntentBuilder;
import cn.gov.mivatra.widget.richeditor.RichEditor;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.album.Album;
import com.zhy.m.permission.MPermissions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 写文章页面
 */
public class WriteArticleActivity extends BaseActivity {

    @BindView(R.id.writeArticalToolbar)
    Toolbar writeArticalToolbar;
    @BindView(R.id.topCoverImg)
    ImageView topCoverImg;
    @BindView(R.id.actionTxtSize)
    ImageButton actionTxtSize;
    @BindView(R.id.writeArticleTitle)
    EditText writeArticleTitle;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.styleLayout)
    HorizontalScrollView styleLayout;
    @BindView(R.id.txtStyleLayout)
    HorizontalScrollView txtStyleLayout;

    private static final int REQUECT_CODE_SDCARD = 2;
    /**
     * The camera permission request code. The permission proxy dispatches on the literal 3, so
     * changing this value stops requestCameraSuccess and requestCameraFailed from being called.
     */
    private static final int REQUECT_CODE_CAMERA = 3;

    private final int CAMERA_PERMISSION = 300;
    /**
     * Activity-result codes for the album pick, the camera capture and the crop. The album and
     * camera results both launch the crop under REQUEST_TO_PHOTOCUTED, and only that crop result
     * starts the cover upload.
     */
    private static final int REQUEST_TO_PHOTO_ALBUM = 301;
    private static final int REQUEST_TO_CAMERA = 302;
    private static final int REQUEST_TO_PHOTOCUTED = 303;
    private static final String fileName = "coverImg.jpg";
    public static final String TMP_CAMERA_IMG_FILE_NAME = "gfzx_tmp_camera.png";
    /**
     * The output file of the crop in progress. It is assigned just before the crop is launched and
     * read when the crop result arrives. The crop result branch therefore depends on the album or
     * camera branch having run earlier in this same instance.
     */
    private File croppedImageFileTmp;
    private Uri uriTempFile;
    /**
     * The remote URL of the cover image. It is filled from the draft extras or from a successful
     * cover upload, and reset to "" when that upload fails. An empty value blocks publishing and
     * lets the user leave without the draft prompt.
     */
    private String fileUrl;
    /**
     * Tracks the editor font size toggle. false means size 20 and true means size 25.
     */
    private boolean txtSizeIsChanged = false;
    private static final int GET_PICTURES = 304;
    /**
     * The storage permission request code. It must match the proxy's case 305 so that grant and
     * denied reach requestSdcardSuccess and requestSdcardFailed.
     */
    private static final int REQUEST_CODE_SDCARD = 305;//选择文件
    private static final int SELECT_VIDEO_CODE = 306;//选择视频
    /**
     * These are set only when the screen is opened on a draft. Both are forwarded to the preview,
     * so there draftId is null for a new article.
     */
    private boolean isDraft = false;
    private String draftId;
    /**
     * Holds the most recently created instance of this activity; it is assigned in onCreate.
     */
    public static WriteArticleActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_article);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
        setToolBar();
        instance = this;
        Intent intent = getIntent();
        // Restores a draft from the intent extras. The draft cover is stored in fileUrl, so a
        // restored draft passes the cover check in writeArticalFinish without a new upload.
        isDraft = intent.getBooleanExtra("isDraft", false);
        if (isDraft) {
            String draftCover = intent.getStringExtra("draftCover");
            String draftTitle = intent.getStringExtra("draftTitle");
            String draftContent = intent.getStringExtra("draftContent");
            draftId = intent.getStringExtra("draftId");
            fileUrl = draftCover;
            Glide.with(WriteArticleActivity.this).load(draftCover).into(topCoverImg);
            writeArticleTitle.setText(draftTitle);
            richEditor.setHtml(draftContent);
        }

        // The cover height keeps a 749:287 ratio using integer division. For example, a width of
        // 1000 gives 1000 * 287 / 749 = 383.
        int imageWidth = DeviceUtil.getImageWidth(this, 32);
        int coverHeight = imageWidth * 287 / 749;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topCoverImg.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = coverHeight;
        layoutParams.setMargins(DeviceUtil.dip2px(WriteArticleActivity.this, 16), DeviceUtil.dip2px(WriteArticleActivity.this, 16), DeviceUtil.dip2px(WriteArticleActivity.this, 16), 0);
        topCoverImg.setLayoutParams(layoutParams);

        // When the title has focus, both formatting bars are hidden. When the editor gains focus,
        // only styleLayout is shown again, and txtStyleLayout keeps whatever visibility it had.
        writeArticleTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    styleLayout.setVisibility(View.GONE);
                    txtStyleLayout.setVisibility(View.GONE);
                }
            }
        });
        richEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    styleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * Wires up three things: the back arrow, which runs the same "anything entered?" check as the
     * hardware back key; the publish menu item, which goes to the preview; and undo and drafts
     * menu items.
     */
    private void setToolBar() {
        writeArticalToolbar.setNavigationIcon(R.drawable.back_b);
        writeArticalToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击返回按钮  判断图片  标题  内容是否添加或者编辑 如果已添加或编辑则弹出提示框  是否存入草稿箱
                if (!CheckUtils.isEmptyStr(fileUrl) || !CheckUtils.isEmptyStr(writeArticleTitle.getText().toString())
                        || !CheckUtils.isEmptyStr(richEditor.getHtml())) {
                    createSaveDraftDialog();
                } else {
                    WriteArticleActivity.this.finish();
                }
            }
        });
        writeArticalToolbar.inflateMenu(R.menu.publish_menu);
        writeArticalToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int i = menuItem.getItemId();
                if (i == R.id.publish) {
                    //发表文章  点击发表   跳转到预览页面；
                    writeArticalFinish();
                    return true;
                } else if (i == R.id.writeArticleCancel) {
                    //取消仅做为撤消功能
                    richEditor.undo();
                    return true;
                } else if (i == R.id.writeArticleDraft) {
                    //草稿箱
                    Intent intent = new Intent(WriteArticleActivity.this, DraftActivity.class);
                    startActivity(intent);
                    // Opening the draft list finishes this screen without saving or prompting, so
                    // unsaved input is dropped.
                    WriteArticleActivity.this.finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Validates in a fixed order: cover, then title, then body. Only the first missing item is
     * reported in a toast. For example, with no cover and no title, only the cover message
     * appears.
     */
    private void writeArticalFinish() {
        String articleTitle = writeArticleTitle.getText().toString();
        String html = richEditor.getHtml();
        if (CheckUtils.isEmptyStr(fileUrl)) {
            toast("请添加封面图片");
            return;
        }
        if (CheckUtils.isEmptyStr(articleTitle)) {
            toast("请添标题");
            return;
        }
        if (CheckUtils.isEmptyStr(html)) {
            toast("请添加正文内容");
            return;
        }
        // The preview receives the same values the draft save would send, plus the draft flags.
        // This activity is not finished, so returning from the preview shows the content
        // unchanged.
        Intent intent = new Intent(WriteArticleActivity.this, ArticlePreviewActivity.class);
        intent.putExtra("isDraft", isDraft);
        intent.putExtra("articleImg", fileUrl);
        intent.putExtra("articleTitle", articleTitle);
        intent.putExtra("articleStr", html);
        intent.putExtra("draftId", draftId);
        startActivity(intent);
    }

    @OnClick({R.id.topCoverImg, R.id.actionTxtSize, R.id.actionTxtStyle, R.id.actionTxtColorGray, R.id.actionTxtBold,
            R.id.actionTxtUnderline, R.id.actionTxtItalic, R.id.actionTxtColorGreen, R.id.actionTxtColorOrange,
            R.id.actionTxtColorBlue, R.id.actionTxtColorRed, R.id.actionTxtColorBlack, R.id.actionInsertImage,
            R.id.actionInsertVideo, R.id.actionBlockQuote, R.id.actionTxtLeft, R.id.actionTxtCenter, R.id.actionTxtRight,
            R.id.actionInsertLink, R.id.actionInsertBullets, R.id.actionInsertNumbers})
    public void onViewClicked(View view) {
        // One ButterKnife click handler serves the cover, the formatting bars and the insert
        // actions, and it branches on the view id.
        switch (view.getId()) {
            case R.id.topCoverImg://添加文章封面图片
                String[] items = {getString(R.string.userinfo_choose_in_album), getString(R.string.userinfo_take_photo)};
                showSelectPicDialog(items);
                break;
            case R.id.actionTxtSize://编辑区字体大小
                // Each tap flips the flag and applies the matching size. The first tap gives 25,
                // the second 20, the third 25 again.
                txtSizeIsChanged = !txtSizeIsChanged;
                if (txtSizeIsChanged) {
                    richEditor.setEditorFontSize(25);
                } else {
                    richEditor.setEditorFontSize(20);
                }
                break;
            case R.id.actionTxtStyle://编辑区内文字编辑  加粗 下划线 居左 居中 等
                // Toggles the second formatting bar; the editor's focus listener never hides it.
                if (txtStyleLayout.getVisibility() == View.VISIBLE) {
                    txtStyleLayout.setVisibility(View.GONE);
                } else {
                    txtStyleLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.actionTxtColorGray:
                richEditor.setTextColor(Color.GRAY);
                break;
            case R.id.actionTxtBold:
                richEditor.setBold();
                break;
            case R.id.actionTxtUnderline:
                richEditor.setUnderline();
                break;
            case R.id.actionTxtItalic:
                richEditor.setItalic();
                break;
            case R.id.actionTxtColorGreen:
                richEditor.setTextColor(Color.GREEN);
                break;
            case R.id.actionTxtColorOrange:
                richEditor.setTextColor(0xff8c00);
                break;
            case R.id.actionTxtColorBlue:
                richEditor.setTextColor(Color.BLUE);
                break;
            case R.id.actionTxtColorRed:
                richEditor.setTextColor(Color.RED);
                break;
            case R.id.actionTxtColorBlack:
                richEditor.setTextColor(Color.BLACK);
                break;
            case R.id.actionInsertImage://插入图片
                // The album picker is limited to a single image with no camera option. The
                // GET_PICTURES result can therefore read index 0 as the only selection.
                Album.album(WriteArticleActivity.this)
                        .requestCode(GET_PICTURES)
                        .toolBarColor(getResources().getColor(R.color.black))
                        .statusBarColor(getResources().getColor(R.color.status_bar))
                        .navigationBarColor(getResources().getColor(R.color.status_bar))
                        .title("所有图片")
                        .selectCount(1)
                        .columnCount(4)
                        .camera(false)// 是否有拍照功能
                        .start();
                break;
            case R.id.actionInsertVideo://插入视频
                // Opens the system video picker. The chosen item is read from MediaStore in the
                // SELECT_VIDEO_CODE result.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, SELECT_VIDEO_CODE);
                break;
            case R.id.actionBlockQuote://插入引用
                richEditor.setBlockquote();
                break;
            case R.id.actionTxtLeft://文字靠左
                richEditor.setAlignLeft();
                break;
            case R.id.actionTxtCenter://文字居中
                richEditor.setAlignCenter();
                break;
            case R.id.actionTxtRight://文字靠右
                richEditor.setAlignRight();
                break;
            case R.id.actionInsertLink:
                //自定义视图添加到dialog
                View dialogLayout = LayoutInflater.from(this).inflate(R.layout.link_item_layout, null);
                EditText titleET = dialogLayout.findViewById(R.id.titleET);
                EditText linkET = dialogLayout.findViewById(R.id.linkET);
                TextView dialogTitle = new TextView(WriteArticleActivity.this);
                dialogTitle.setGravity(Gravity.CENTER);
                dialogTitle.setTextSize(20);
                dialogTitle.setTextColor(Color.BLACK);
                dialogTitle.setHeight(200);
                dialogTitle.setText("超链接");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCustomTitle(dialogTitle).setView(dialogLayout)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String title = titleET.getText().toString();
                                String link = linkET.getText().toString();
                                // Title and URL are both required. If either is empty, only a
                                // toast is shown and nothing is inserted, and the dialog still
                                // closes because it is a standard positive button. Note that
                                // insertLink takes the URL first.
                                if (CheckUtils.isEmptyStr(title) || CheckUtils.isEmptyStr(link)) {
                                    toast("请输入标题或链接");
                                } else {
                                    richEditor.insertLink(link, title);
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.actionInsertBullets:
                richEditor.setBullets();
                break;
            case R.id.actionInsertNumbers:
                richEditor.setNumbers();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions, which calls this activity's permission proxy. The
        // proxy's grant or denied method then runs the matching success or failure method below,
        // based on the request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called through the permission proxy for code 305. It opens the image picker, whose result
     * comes back as REQUEST_TO_PHOTO_ALBUM.
     */
    public void requestSdcardSuccess() {
        startActivityForResult(MediaStoreUtils.getPickImageIntent(WriteArticleActivity.this), REQUEST_TO_PHOTO_ALBUM);
    }

    public void requestSdcardFailed() {
        toast("请打开SD卡相关权限，否则无法选取文件");
    }

    /**
     * Called through the permission proxy for code 3. It opens the capture intent, whose result
     * comes back as REQUEST_TO_CAMERA.
     */
    public void requestCameraSuccess() {
        startActivityForResult(MediaStoreUtils.getTakePhotoIntent(this), REQUEST_TO_CAMERA);
    }

    public void requestCameraFailed() {
        toast("请打开摄像头相关权限，否则无法拍照");
    }

    /**
     * 选择相册   相机
     *
     * @param items
     */
    private void showSelectPicDialog(String[] items) {
        // Shows an action sheet whose item positions follow the items array built in
        // onViewClicked: 0 is the album and 1 is the camera.
        ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.isTitleShow(true).title(getString(R.string.userinfo_choose_load_mode)).titleTextSize_SP(15).itemTextColor(getResources().getColor(R.color.blue))
                .itemTextSize(15).cancelTextColor(getResources().getColor(R.color.blue)).cancelText(R.string.userinfo_cancel).cancelTextSize(15).layoutAnimation(null).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The sheet is dismissed first, and then a permission is requested. Position 0
                // asks for WRITE_EXTERNAL_STORAGE under 305, and position 1 asks for CAMERA under
                // 3. Each choice continues only once the proxy reports that the permission was
                // granted.
                switch (position) {
                    case 0:
                        MPermissions.requestPermissions(WriteArticleActivity.this, REQUEST_CODE_SDCARD, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case 1:
                        MPermissions.requestPermissions(WriteArticleActivity.this, REQUECT_CODE_CAMERA, Manifest.permission.CAMERA);
                        break;
                }
            }
        });
    }

    private void callCamera() {// 调用摄像头
        Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (isExistSd()) {
            if (Build.VERSION.SDK_INT >= 24) {
                Uri imageUri = FileProvider.getUriForFile(WriteArticleActivity.this, "cn.gov.mivatra.fileprovider", new File(
                        context.getExternalFilesDir(null).getAbsolutePath(), fileName));
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraintent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), fileName)));
            }
        }
        startActivityForResult(cameraintent, REQUEST_TO_CAMERA);
    }

    /**
     * @return 判断是否存在SD卡
     */
    private boolean isExistSd() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cover flow is a chain across three results: album or camera, then crop, then upload.
        // The other two cases handle inline images and videos.
        switch (requestCode) {
            case REQUEST_TO_PHOTO_ALBUM://相册
                // A cancelled pick or missing data ends the cover flow silently. Otherwise the
                // picked image's URI is cropped into cover.png in the image cache directory.
                if (resultCode != RESULT_OK || data == null) {
                    break;
                }
                croppedImageFileTmp = new File(FileCache.getImageDirectory(), "cover.png");
                Uri uri1 = MediaStoreUtils.getUriForFile(this, croppedImageFileTmp);
                // The album and camera crops use identical builder settings and differ only in
                // their source and output files.
                CropImageIntentBuilder cropImageIntentBuilder = new CropImageIntentBuilder(749, 287, 729, 287, uri1);
                cropImageIntentBuilder.setOutlineColor(-16537100);
                cropImageIntentBuilder.setSourceImage(data.getData());
                startActivityForResult(cropImageIntentBuilder.getIntent(WriteArticleActivity.this), REQUEST_TO_PHOTOCUTED);
                break;
            case REQUEST_TO_CAMERA://相机
                // The camera branch uses the same file URI as both crop source and crop output.
                // The cropped result therefore overwrites the captured image in that temp file.
                if (resultCode != RESULT_OK) {
                    break;
                }
                croppedImageFileTmp = new File(FileCache.getImageDirectory(), TMP_CAMERA_IMG_FILE_NAME);
                Uri uri = MediaStoreUtils.getUriForFile(this, croppedImageFileTmp);
                CropImageIntentBuilder cropImageIntentBuilder_1 = new CropImageIntentBuilder(749, 287, 729, 287, uri);
                cropImageIntentBuilder_1.setOutlineColor(-16537100);
                cropImageIntentBuilder_1.setSourceImage(uri);
                startActivityForResult(cropImageIntentBuilder_1.getIntent(WriteArticleActivity.this), REQUEST_TO_PHOTOCUTED);
                break;
            case REQUEST_TO_PHOTOCUTED://裁切完成
                // Uploads the crop output stored in croppedImageFileTmp, sent under the form key
                // "uploadedfile" as in the other upload paths.
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    HashMap<String, File> fileMap = new HashMap<>();
                    fileMap.put("uploadedfile", croppedImageFileTmp);
                    UploadVideoPresenterImpl uploadVideoPresenter = new UploadVideoPresenterImpl(new UploadVideoView() {
                        @Override
                        public void UploadSuccess(String url, String thumbnail_url, String m) {
                            // fileUrl is set directly in the callback, and only the Glide load is
                            // posted to the UI thread.
                            fileUrl = url;
                            WriteArticleActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(WriteArticleActivity.this).load(url).into(topCoverImg);
                                }
                            });
                        }

                        @Override
                        public void UoloadFailed(String msg) {
                            // A failed upload clears fileUrl, which also discards any cover that
                            // was restored from a draft.
                            fileUrl = "";
                            Toast.makeText(WriteArticleActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                    uploadVideoPresenter.up(fileMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GET_PICTURES:
                if (resultCode == RESULT_OK) {
                    // Because the picker allows one selection, index 0 is the chosen path. The
                    // progress dialog opened here is closed by whichever path compress takes.
                    ArrayList<String> pathList = Album.parseResult(data);
                    showDefaultDialog("压缩图片中……");
                    compress(new File(pathList.get(0)));
                }
                break;
            case SELECT_VIDEO_CODE:
                if (resultCode == RESULT_OK) {
                    Uri uriVideo = data.getData();
                    // Reads the picked video's file path, duration and size from the content
                    // resolver row. If the cursor is null or empty, the path stays "" and the
                    // final check shows a failure toast.
                    Cursor cursorVideo = this.getContentResolver().query(uriVideo, null, null, null, null);
                    String uploadFilePath = "";
                    if (cursorVideo != null) {
                        if (cursorVideo.moveToFirst()) {
                            uploadFilePath = cursorVideo.getString(cursorVideo.getColumnIndexOrThrow("_data"));
                            int duration = cursorVideo.getInt(cursorVideo.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));//时长
                            long size = cursorVideo.getLong(cursorVideo.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));//大小
                            // The limit is 20 * 1024 * 1024 = 20971520 bytes. For example, a 25 MB
                            // file of 26214400 bytes is rejected and triggers the reselect dialog.
                            if (size > (20 * 1024 * 1024)) {
                                new AlertView("文件大小不能超过20M", null, "取消", new String[]{"重新选择"}, null,
                                        WriteArticleActivity.this, null, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // The only non-cancel button is "reselect" at position 0,
                                        // which reopens the video picker under the same request
                                        // code.
                                        if (position != AlertView.CANCELPOSITION) {
                                            switch (position) {
                                                case 0:
                                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                                    startActivityForResult(intent, SELECT_VIDEO_CODE);
                                                    break;
                                            }
                                        }
                                    }
                                }).show();
                                // Returns early so an oversized video is never uploaded; the
                                // cursor is closed here because the shared close below is skipped.
                                cursorVideo.close();
                                return;
                            }
                        }
                        cursorVideo.close();
                    }
                    if (!CheckUtils.isEmptyStr(uploadFilePath)) {
                        showDefaultDialog("上传视频中...");
                        upLoadFile(uploadFilePath);
                    } else {
                        toast("选择视频失败，请重新选择");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the video under "uploadedfile". On success the video is inserted with the returned
     * cover, and both outcomes dismiss the progress dialog on the UI thread.
     */
    private void upLoadFile(String path) {
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("uploadedfile", new File(path));
        UploadVideoPresenterImpl presenterImpl = new UploadVideoPresenterImpl(new UploadVideoView() {
            @Override
            public void UploadSuccess(String url, String thumbnail_url, String cover) {
                WriteArticleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDefaultDialog();
                        // An empty URL in a success callback is treated as a failed upload.
                        if (!CheckUtils.isEmptyStr(url)) {
                            richEditor.insertVideo(url, cover);
                            String html = richEditor.getHtml();
                        } else {
                            toast("上传视频失败，请重新上传");
                        }
                    }
                });
            }

            @Override
            public void UoloadFailed(String msg) {
                WriteArticleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDefaultDialog();
                        toast(msg);
                    }
                });
            }
        });
        presenterImpl.up(fileMap);
    }

    /**
     * 裁切图片
     */
    public void cutImage(Uri uri, boolean choose, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        if (output != null) {
            intent.setData(output);
        }

        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 749);
        intent.putExtra("aspectY", 287);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 749);
        intent.putExtra("outputY", 287);
        intent.putExtra("scale", true);
        uriTempFile = uri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriTempFile);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, REQUEST_TO_PHOTOCUTED);
    }

    /**
     * 保存图片到指定路径
     * @param bitmap 需要保存的图片
     * @param dirStr 保存的文件夹目录
     * @param fileName 保存的文件名
     * @return 保存后的文件
     * @throws IOException 写入失败
     */
    public static File saveFile(Bitmap bitmap, String dirStr,  String fileName) throws IOException {
        File dirFile=new File(dirStr);
        if(!dirFile.exists()){
            dirFile.mkdir();
        }

        File myCaptureFile = new File(dirStr,fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }


    /**
     * Compresses a picked inline image with Luban, uploads the result, and inserts it into the
     * editor.
     */
    private void compress(File file) {
        String path = file.getAbsolutePath();
        // The extension is checked case-insensitively. "photo.JPG" passes as "photo.jpg", while
        // "image.webp" goes to the else branch, which only closes the progress dialog and gives no
        // message.
        if (path.toLowerCase().endsWith("jpg") || path.toLowerCase().endsWith("png") || path.toLowerCase().endsWith("jpeg")) {
            // Images below Luban's ignoreBy threshold of 5 * 1024 are passed through without
            // compression.
            Luban.with(WriteArticleActivity.this).load(file).ignoreBy(5 * 1024).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // The compressed file is uploaded just like a cover or a video, under the
                    // "uploadedfile" key.
                    HashMap<String, File> fileMap = new HashMap<>();
                    fileMap.put("uploadedfile", file);
                    UploadVideoPresenterImpl presenterImpl = new UploadVideoPresenterImpl(new UploadVideoView() {
                        @Override
                        public void UploadSuccess(String url, String thumbnail_url, String m) {


                            WriteArticleActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDefaultDialog();
                                    // The uploaded URL is inserted with the fixed alt text "pic".
                                    // The dialog is dismissed in the same UI-thread runnable.
                                    richEditor.insertImage(url, "pic");
                                }
                            });
                        }

                        @Override
                        public void UoloadFailed(String msg) {
                            WriteArticleActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDefaultDialog();
                                    Toast.makeText(WriteArticleActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    presenterImpl.up(fileMap);
                }

                @Override
                public void onError(Throwable e) {
                    // If compression fails, the dialog is closed and the user is asked to pick
                    // again; no upload is attempted.
                    WriteArticleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDefaultDialog();
                            toast("图片压缩失败，请重新选择");
                        }
                    });
                }
            }).launch();
        } else {
            dismissDefaultDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key-down event, using the same rule as the toolbar arrow. With
        // cover, title and body all empty the screen closes; otherwise the draft prompt is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (CheckUtils.isEmptyStr(fileUrl) && CheckUtils.isEmptyStr(writeArticleTitle.getText().toString()) && CheckUtils.isEmptyStr(richEditor.getHtml())) {
                WriteArticleActivity.this.finish();
                return true;
            }
            createSaveDraftDialog();
            // Consumes the key even when the prompt is shown, so the system back action never
            // finishes the activity while a draft decision is pending.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否存入草稿箱
     */
    private void createSaveDraftDialog() {
        // "Yes" sends the current cover, title and body as a draft, and the screen closes only
        // after the server confirms. "No" closes the screen and discards the input.
        AlertDialog.Builder builder = new AlertDialog.Builder(WriteArticleActivity.this);
        builder.setTitle("是否存入草稿箱？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PublishArticlePresenterImpl presenterImpl = new PublishArticlePresenterImpl(new PulishView() {
                    @Override
                    public void published() {
                        toast("文章已保存至草稿箱");
                        WriteArticleActivity.this.finish();
                    }

                    @Override
                    public void publishFailed(String msg) {
                        // On failure the screen stays open with its content, so the user can try
                        // saving again.
                        toast("文章保存至草稿箱失败，请重新保存");
                    }
                });
                HashMap<String, String> paramsMap = new HashMap<>();
                // The user identifier comes from preferences and is sent as "" when it is not
                // stored.
                paramsMap.put("identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", WriteArticleActivity.this));
                paramsMap.put("cover", fileUrl);
                paramsMap.put("title", writeArticleTitle.getText().toString());
                paramsMap.put("content", richEditor.getHtml());
                // This dialog sends publish_status "0" when saving to the draft box.
                paramsMap.put("publish_status", "0");
                presenterImpl.send(paramsMap);
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WriteArticleActivity.this.finish();
            }
        }).create().show();
    }
}
