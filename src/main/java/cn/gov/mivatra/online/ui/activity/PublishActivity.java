/*
 * Lets the user write text and attach either compressed images or one video, uploads each file,
 * then posts the text together with the returned URLs. onCreate reads the intent extras to choose
 * between linked mode (picture path, empty image list), picture mode and video mode. Images picked
 * again through Album are compressed one at a time by compress and compressLoop, and the grid
 * refreshes only after the last one. Publishing chains upLoadFile through UploadSuccess, which
 * advances picIndex until every compressed image is uploaded, joins the results and calls publish.
 * The index and list fields carry state between these asynchronous callbacks.
 */
package cn.gov.mivatra.online.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.online.adapter.GridViewAdapter;
import cn.gov.mivatra.online.db.MyDBManager;
import cn.gov.mivatra.online.presenter.PublishPresenter;
import cn.gov.mivatra.online.presenter.impl.PublishPresenterImpl;
import cn.gov.mivatra.online.presenter.impl.UploadVideoPresenterImpl;
import cn.gov.mivatra.online.ui.view.PulishView;
import cn.gov.mivatra.online.ui.view.UploadVideoView;
import cn.gov.mivatra.utils.ActivityStackManager;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.PreferenceUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.VideoThumbUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaeger.library.StatusBarUtil;
import com.tencent.TIMManager;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishActivity extends BaseActivity implements UploadVideoView, PulishView {

    /**
     * Extra keys read only in linked mode.
     */
    public static final String LINKTRAIN = "linkTrain";
    public static final String ID = "id";
    public static final String TABLEDID = "tableId";

    /**
     * Extra keys read only when LINKTRAIN is false.
     */
    public static final String IS_PICS = "isCheckPics";
    public static final String VIDEO_PATH = "videoPath";
    public static final String IMAGE_LIST = "imageList";
    public static final String IMAGE_COMPRESSED_LIST = "imageListCompressed";

    public static final String TOPIC = "topic";

    /**
     * Request code passed to Album in reCheckPics and matched again in onActivityResult.
     */
    private static int GET_PICTURES = 996;

    @BindView(R.id.gv_pics)
    GridView gvPics;

    @BindView(R.id.fl_video)
    RelativeLayout flVideo;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.player)
    ImageView player;

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @BindView(R.id.et_publish)
    EditText etPublish;

    @BindView(R.id.ll_complete_toast)
    LinearLayout ll_complete_toast;

    private GridViewAdapter gridViewAdapter;

    private PublishPresenter publishPresenter;
    private MyDBManager dbManager;

    private boolean _linkTrain = false;
    private String _id, _topic, _tableId;
    /**
     * Defaults to true, and linked mode never changes it, so linked mode always publishes through
     * the picture branch.
     */
    private boolean _isPics = true;
    private ArrayList<String> _imageList;

    /**
     * Results written by UploadSuccess and read by publish; picUrls and picSizes hold the joined
     * upload results.
     */
    private String videoCover, videoUrl, picUrls, picSizes, videoPath;

    /**
     * picArrayTemp and picSizeArrayTemp collect upload results in upload order; picIndex walks
     * imageListCompressed during upload, and compressIndex walks _imageList during compression.
     */
    private ArrayList<String> picArrayTemp, picSizeArrayTemp, imageListCompressed;
    private int picIndex, compressIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.status_bar), 0);

        dbManager = new MyDBManager(this);

        Bundle bundle = getIntent().getExtras();

        _linkTrain = bundle.getBoolean(LINKTRAIN, false);

        // Linked mode sets the page title only when no topic was passed, and starts with an empty
        // image list.
        if(_linkTrain){
            _id = bundle.getString(ID, "");
            _tableId = bundle.getString(TABLEDID, "");
            _topic = bundle.getString(TOPIC, "");
            if(CheckUtils.isEmptyStr(_topic)){
                tvPageTitle.setText("上传成果");
            }

            gvPics.setVisibility(View.VISIBLE);
            _imageList = new ArrayList<>();
            initPicsView();
        }
        else {
            // IS_PICS defaults to false, so the screen falls back to video mode when the flag is
            // absent.
            _isPics = bundle.getBoolean(IS_PICS, false);
            if (_isPics) {
                gvPics.setVisibility(View.VISIBLE);
                _imageList = bundle.getStringArrayList(IMAGE_LIST);
                imageListCompressed = bundle.getStringArrayList(IMAGE_COMPRESSED_LIST);

                initPicsView();
            } else {
                flVideo.setVisibility(View.VISIBLE);
                videoPath = bundle.getString(VIDEO_PATH, "");
                initVideoView();
            }
        }
    }

    private void initPicsView() {
        // The adapter gets both the compressed paths, which are what gets uploaded, and the
        // original paths.
        gridViewAdapter = new GridViewAdapter(this, imageListCompressed, _imageList);
        gvPics.setAdapter(gridViewAdapter);
    }

    private void initVideoView() {
        // The thumbnail is read from the local file, and the play button opens a preview of that
        // same path.
        Bitmap bitmap = VideoThumbUtil.getLocalVideoThumbnail(videoPath);
        image.setImageBitmap(bitmap);
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishActivity.this, VideoPreviewActivity.class);
                intent.putExtra(VideoPreviewActivity.VIDEOPATH, videoPath);
                startActivity(intent);
            }
        });
    }

    @Override
    @OnClick({R.id.iv_close, R.id.tv_publish})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Text is required. Picture mode then resets the accumulators and uploads only index 0
            // here. Each later file is started from UploadSuccess, so the images go up one at a
            // time.
            case R.id.tv_publish:
                if (CheckUtils.isEmptyStr(etPublish.getText().toString().trim())) {
                    toast("说点什么吧……");
                }
                else {
                        if (_isPics) {

                        picArrayTemp = new ArrayList<>();
                        picSizeArrayTemp = new ArrayList<>();
                        picIndex = 0;

                        if (!CheckUtils.isEmptyList(imageListCompressed)) {
                            showDefaultDialog("上传图片中……");
                            upLoadFile(imageListCompressed.get(picIndex));
                        } else {
                            // A null or empty compressed list shows a toast and starts no upload.
                            toast("拍个靓照吧^_^");
                        }
                    } else {
                        showDefaultDialog("上传视频中……");
                        upLoadFile(videoPath);
                    }
                }
                break;


        }
    }

    public void reCheckPics(ArrayList<String> list) {
        // Opens the picker with at most 9 selections, 4 columns, the camera allowed and the given
        // paths pre-checked. The result comes back in onActivityResult under GET_PICTURES.
        Album.album(this)
                .requestCode(GET_PICTURES)
                .toolBarColor(this.getResources().getColor(R.color.lightGreen))
                .statusBarColor(this.getResources().getColor(R.color.status_bar))
                .navigationBarColor(this.getResources().getColor(R.color.status_bar))
                .title("选择图片或拍照")
                .selectCount(9)
                .columnCount(4)
                .camera(true)
                .checkedList(list)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_PICTURES && resultCode == RESULT_OK) {
            // The new selection replaces _imageList, and compression starts over into a fresh
            // list, so earlier compressed paths are dropped.
            _imageList = Album.parseResult(data);

            //压缩图片
            compressIndex = 0;
            imageListCompressed = new ArrayList<>();
            showDefaultDialog("压缩图片中……");
            compress(new File(_imageList.get(compressIndex)));
        }
    }

    private void compress(File file) {

        final String fileName = file.getAbsolutePath();
        // A path ending in "gif" skips compression and keeps the original file.
        if(fileName.endsWith("gif")){
            compressLoop(fileName);
        }
        else {
            Luban.with(this)
                    .load(file)
                    .ignoreBy(5 * 1024)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件

                            String fileName = file.getAbsolutePath();
                            compressLoop(fileName);
                        }

                        @Override
                        public void onError(Throwable e) {
                            toast("图片压缩失败");
                            // On failure the original path is kept, so the chain still moves on
                            // and both lists stay the same length.
                            compressLoop(fileName);
                        }
                    }).launch();
        }
    }

    private void compressLoop(String fileName){

        // Each result is appended only after the previous file's callback has run, so compressed
        // paths keep the order of _imageList.
        imageListCompressed.add(fileName);

        // With 3 images, compressIndex goes 0, 1, 2. At 2 the test 2 < 2 fails, so the dialog
        // closes and the grid refreshes.
        if (compressIndex < _imageList.size() - 1) {
            compressIndex++;
            compress(new File(_imageList.get(compressIndex)));
        } else {
            dismissDefaultDialog();
            gridViewAdapter.setList(imageListCompressed, _imageList);
            gridViewAdapter.notifyDataSetChanged();
        }
    }

    private void upLoadFile(String path) {

        HashMap<String, File> fileMap = new HashMap<>();
        // The file is sent as one entry under the form field "uploadedfile". Each call builds a
        // new presenter, which reports back through UploadSuccess or UoloadFailed.
        fileMap.put("uploadedfile", new File(path));

        UploadVideoPresenterImpl uploadPresenter = new UploadVideoPresenterImpl(this);
        uploadPresenter.up(fileMap);
    }

    @Override
    public void UploadSuccess(String picUrl, String picSize, String picCover) {

        // In picture mode picUrl and picSize are one image's result. In video mode the same three
        // arguments are taken as the video URL, its size and its cover.
        if (_isPics) {
            picArrayTemp.add(picUrl);
            picSizeArrayTemp.add(picSize);

            if (picIndex < imageListCompressed.size() - 1) {
                picIndex++;
                upLoadFile(imageListCompressed.get(picIndex));
            } else {
                // For two uploads returning "a" and "b" with sizes "s1" and "s2", the loops build
                // "a,b," and "s1;s2;", and substring removes the trailing separator to give "a,b"
                // and "s1;s2".
                StringBuilder imstr = new StringBuilder();
                for (int i = 0; i < picArrayTemp.size(); i++) {
                    imstr.append(picArrayTemp.get(i)).append(",");
                }
                picUrls = imstr.toString();
                //截取string
                picUrls = picUrls.substring(0, picUrls.length() - 1);

                StringBuilder sizestr = new StringBuilder();
                for (int i = 0; i < picSizeArrayTemp.size(); i++) {
                    sizestr.append(picSizeArrayTemp.get(i)).append(";");
                }
                picSizes = sizestr.toString();
                //截取string
                picSizes = picSizes.substring(0, picSizes.length() - 1);

                // publish only starts the send, and its result arrives later in published or
                // publishFailed.
                publish();
                dismissDefaultDialog();
            }
        } else {
            videoUrl = picUrl;
            picSizes = picSize;
            videoCover = picCover;
            publish();
            dismissDefaultDialog();
        }

    }

    @Override
    public void UoloadFailed(String msg) {
        // A failure ends the upload chain. Partial results stay in picArrayTemp until the next tap
        // on publish resets them.
        dismissDefaultDialog();
        toast(msg);
    }

    private void publish() {

        //内容编码
        String text = StringUtils.getUTF8(etPublish.getText().toString().trim());

        //图片+视频为空
        if (CheckUtils.isEmptyStr(videoUrl) && CheckUtils.isEmptyStr(picUrls)) {
            toast("未找到有效的图片或视频，请重新尝试～");
            return;
        }

        // imagex_content holds the joined picture URLs in picture mode and the cover in video
        // mode. status is always "0", and id and tableId are null unless linked mode set them.
        publishPresenter = new PublishPresenterImpl(this);
        HashMap<String, String> params = new HashMap<>();

        // The user's name, photo and identifier come from stored preferences and default to ""
        // when missing.
        params.put("user_name", PreferenceUtils.getStringPreference("defenseUserName", "", this));
        params.put("user_photo", PreferenceUtils.getStringPreference("defenseUserIcon", "", this));
        if (_isPics) {
            params.put("imagex_content", picUrls);
        } else {
            params.put("imagex_content", videoCover);
        }
        params.put("size", picSizes);

        params.put("user_identifier", PreferenceUtils.getStringPreference("defenseUserIdentifier", "", this));
        params.put("text_content", text);
        params.put("video_content", videoUrl);
        params.put("status", "0");
        params.put("id", _id);
        params.put("tableId", _tableId);

        publishPresenter.send(params);
    }

    @Override
    public void published() {
        // In linked mode the completion layout is made visible just before the activity finishes.
        toast("已发布！");

        if(_linkTrain){
            ll_complete_toast.setVisibility(View.VISIBLE);
        }

        finish();
    }

    @Override
    public void publishFailed(String result) {
        // Only the result "1" logs the user out and closes the screen. Any other value just shows
        // a failure toast.
        if (result.equals("1")) { //冻结状态
            toast("您的账号被冻结！");
            quitLoginMethod();
            finish();
        } else {
            toast("发布失败！");
        }
    }

    /**
     * 退出登陆
     */
    public void quitLoginMethod() {

        // deleteAll wipes every preference, so "first_use" is written again afterwards to keep it
        // false.
        PreferenceUtils.deleteAll(this);

        PreferenceUtils.saveBoolPreference(
                "first_use", false, this);

        dbManager.deleteAll();

        // Each of QQ, WeChat and Weibo is unlinked only if it holds a valid authorization.
        Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        if (qqPlatform.isAuthValid()) {
            qqPlatform.removeAccount(true);
        }

        Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        if (wechatPlatform.isAuthValid()) {
            wechatPlatform.removeAccount(true);
        }

        Platform weiboPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (weiboPlatform.isAuthValid()) {
            weiboPlatform.removeAccount(true);
        }

        TIMManager.getInstance().logout();
        // The login screen is started before popAllActivitys clears the activity stack.
        startActivity(new Intent(this, DefenseLoginActivity.class));
        ActivityStackManager.getStackManager().popAllActivitys();
    }
}
