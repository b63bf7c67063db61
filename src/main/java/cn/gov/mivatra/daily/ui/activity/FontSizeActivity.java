/*
 * Lets the user pick one of three font sizes, 26, 19 or 16, and stores the choice through
 * SettingManager. reSetView draws the selection: it sets all three labels black and hides all
 * marks, then colours and marks only the row that matches the size. onCreate calls it with the
 * stored size, and each click handler calls it before saving the new size.
 */
package cn.gov.mivatra.daily.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.manager.SettingManager;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;

public class FontSizeActivity extends BaseActivity {


    @BindView(R.id.tv0)
    TextView mTv0;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;

    @BindView(R.id.select0)
    ImageView mIv0;
    @BindView(R.id.select1)
    ImageView mIv1;
    @BindView(R.id.select2)
    ImageView mIv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_size);
        ButterKnife.bind(this);

        // A stored value other than 26, 19 or 16 leaves every row unmarked, since the switch in
        // reSetView has no default case.
        reSetView(SettingManager.getFontSize(this));
    }

    @OnClick(R.id.fontSizeBack)
    public void fontSizeBack() {
        finish();
    }

    @OnClick(R.id.fontSize0)
    public void fontSizeBig() {
        // The view is updated before the value is saved, and both use the same literal, so the two
        // must be changed together.
        reSetView(26);
        SettingManager.setFontSize(getApplicationContext(), 26);
    }

    @OnClick(R.id.fontSize1)
    public void fontSizeMiddle() {
        reSetView(19);
        SettingManager.setFontSize(getApplicationContext(), 19);
    }

    @OnClick(R.id.fontSize2)
    public void fontSizeSmall() {
        reSetView(16);
        SettingManager.setFontSize(getApplicationContext(), 16);
    }

    /**
     * 恢复所有的view，并标记当前选中的字号
     */
    private void reSetView(int fontSize) {
        // Resetting every row first leaves exactly one row marked after a change; going from 19 to
        // 16, for example, clears row 1 before row 2 is marked.
        mTv0.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
        mTv1.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
        mTv2.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));

        mIv0.setVisibility(View.INVISIBLE);
        mIv1.setVisibility(View.INVISIBLE);
        mIv2.setVisibility(View.INVISIBLE);

        switch (fontSize) {
            case 26 :
                // Rows map to sizes by position: row 0 is 26, row 1 is 19 and row 2 is 16,
                // matching the click handlers for fontSize0 to fontSize2.
                mTv0.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.commentListTextColor));
                mIv0.setVisibility(View.VISIBLE);
                break;
            case 19 :
                mTv1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.commentListTextColor));
                mIv1.setVisibility(View.VISIBLE);
                break;
            case 16 :
                mTv2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.commentListTextColor));
                mIv2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
