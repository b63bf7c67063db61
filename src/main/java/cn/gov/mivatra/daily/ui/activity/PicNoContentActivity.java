/*
 * Shows a swipeable gallery of image URLs taken from the intent, opening at the one passed as
 * "currentImg", and keeps an "n / total" counter in step with the pager. The download button asks
 * for WRITE_EXTERNAL_STORAGE with code 2. onRequestPermissionsResult hands the answer to
 * MPermissions, which calls requestSdcardSuccess or requestSdcardFailed. On success the image at
 * mCurrentPosition is downloaded, and initView and the page listener keep that index current.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.PicNoContentAdapter;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DownloadPicUtils;
import cn.gov.mivatra.widget.MyViewPager;
import cn.gov.mivatra.widget.ZoomOutPageTransformer;

import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;

public class PicNoContentActivity extends BaseActivity {

    /**
     * Must match the code checked in PicNoContentActivity$$PermissionProxy.
     */
    private static final int REQUECT_CODE_SDCARD = 2;//SD卡存储权限的请求码

    private ArrayList<String> picList;
    /**
     * Start index computed once from the intent; mCurrentPosition tracks the page while the user
     * swipes.
     */
    private int currentPosition = 0;

    @BindView(R.id.pictureViewPager)
    MyViewPager pictureViewPager;
    @BindView(R.id.pictureCount)
    TextView pictureCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_no_content);
        ButterKnife.bind(this);
        // Intent data is read before initView, because the adapter and the starting page depend on
        // picList and currentPosition.
        getIntentData(getIntent());
        initView();
    }

    private void getIntentData(Intent intent) {
        picList = intent.getStringArrayListExtra("picList");
        String imgUrl = intent.getStringExtra("currentImg");
        currentPosition = getImagePosition(imgUrl);
    }

    /**
     * 获取当前图片List中的位置
     */
    private int getImagePosition(String imgUrl) {
        // Returns the index of the first entry equal to imgUrl; for example, list [a, b, c] with
        // "b" gives 1. It returns 0 when the list is null or empty or nothing matches.
        if (!CheckUtils.isEmptyList(picList)) {
            for (int i = 0; i < picList.size(); i++) {
                if (picList.get(i).equals(imgUrl)) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void initView() {
        pictureViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        PicNoContentAdapter adapter = new PicNoContentAdapter(this, picList);
        pictureViewPager.setPageMargin(10);
        pictureViewPager.setAdapter(adapter);
        // false jumps straight to the start page without a scroll animation.
        pictureViewPager.setCurrentItem(currentPosition, false);

        // With an empty or missing list, the counter is left unset and mCurrentPosition keeps its
        // default 0; index 1 of 3 shows "2 / 3".
        if (!CheckUtils.isEmptyList(picList)) {
            mCurrentPosition = currentPosition;
            pictureCount.setText(String.valueOf(currentPosition + 1) + " / " + String.valueOf(picList.size()));
        }

        pictureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                if (!CheckUtils.isEmptyList(picList)) {
                    pictureCount.setText(String.valueOf(position + 1) + " / " + String.valueOf(picList.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 下载图片
     */
    @OnClick(R.id.pictureDown)
    public void downPictureClick() {
        MPermissions.requestPermissions(PicNoContentActivity.this, REQUECT_CODE_SDCARD,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions first, which calls the proxy's grant or denied for
        // this activity.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Index of the visible page that a download uses, set by initView and onPageSelected.
     */
    private int mCurrentPosition;

    public void requestSdcardSuccess() {
        if (!CheckUtils.isEmptyList(picList)) {
            String picPath = picList.get(mCurrentPosition);
            if (!CheckUtils.isEmptyStr(picPath)) {
                //已授予SD卡写权限
                showDefaultDialog("正在下载中...");
                DownloadPicUtils.downloadPicture(picPath, new DownloadPicUtils.DownloadCallBack() {
                    @Override
                    public void downloadSuccess(final String result) throws Exception {
                        // Posted with runOnUiThread so the dialog and toast are handled on the
                        // main thread, whichever thread reports the result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDefaultDialog();
                                toast(result);
                            }
                        });
                    }

                    @Override
                    public void downloadFailure(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDefaultDialog();
                                toast(error);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Called through the proxy when storage permission is refused; nothing is downloaded.
     */
    public void requestSdcardFailed() {
        toast("您没有授权SD卡写权限，保存图片失败");
    }

    public void singleExitClick() {
        finish();
    }
}
