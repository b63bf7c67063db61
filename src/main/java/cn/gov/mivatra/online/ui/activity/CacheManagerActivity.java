/*
 * Shows the sizes of the video cache and of the other cache files and lets the user clear each
 * one. Every size read and every delete runs in its own AsyncTask: the slow FileCache call happens
 * in doInBackground, and onPostExecute, back on the main thread, updates the text views, closes
 * the progress dialog and toasts.
 */
package cn.gov.mivatra.online.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.utils.FileCache;

public class CacheManagerActivity extends BaseActivity {

    @BindView(R.id.tb_caches)
    Toolbar tb_caches;
    @BindView(R.id.tv_video_size)
    TextView tvVideoSize;
    @BindView(R.id.tv_other_size)
    TextView tvOtherSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_manager);

        ButterKnife.bind(this);
        tb_caches.setNavigationIcon(R.drawable.back_b);
        tb_caches.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*
         *  计算缓存的大小
         */
        new AsyncTask<Boolean, Boolean, Boolean>() {
            // Written in doInBackground and read in onPostExecute, which runs only after
            // doInBackground returns, so both strings are set before the views use them.
            private String videoCacheSize;
            private String autoCacheSize;

            @Override
            protected Boolean doInBackground(Boolean... voids) {
                videoCacheSize = FileCache.getVideoCacheSize();
                autoCacheSize = FileCache.getAutoCacheSize();

                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                tvVideoSize.setText(videoCacheSize);
                tvOtherSize.setText(autoCacheSize);
            }
        }.execute();
    }

    @OnClick(R.id.rl_clean_video)
    void cleanVideoCache() {
        // The dialog stays up until onPostExecute, after the deletion has finished.
        showDefaultDialog("正在清理中，请稍后！");
        new AsyncTask<Boolean, Boolean, Boolean>() {
            @Override
            protected Boolean doInBackground(Boolean... voids) {
                FileCache.deleteVideoCacheFile();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                dismissDefaultDialog();
                toast("清理成功");
                // The label is set to "0B" directly instead of measuring the cache again after
                // deletion.
                tvVideoSize.setText("0B");
            }
        }.execute();
    }

    @OnClick(R.id.rl_clean_other)
    void cleanCache() {
        // Same pattern as cleanVideoCache, but it calls FileCache.deleteAllCacheFile and resets
        // the other-cache label.
        showDefaultDialog("正在清理中，请稍后！");
        new AsyncTask<Boolean, Boolean, Boolean>() {
            @Override
            protected Boolean doInBackground(Boolean... voids) {
                FileCache.deleteAllCacheFile();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                dismissDefaultDialog();
                toast("清理成功");
                tvOtherSize.setText("0B");
            }
        }.execute();
    }

}
