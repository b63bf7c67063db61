/*
 * Feeds a ViewPager of two pages, each inflated from release_head_view_item and showing two
 * AuthoritativeBean entries side by side with title, summary and publish time. Both page branches
 * read list items 0 and 1, so both pages show the same pair, and the list needs at least two items
 * or building a page throws. A tap on either half calls clickMethod, which picks the destination
 * from the bean's type and link type. Pages are added to the container when built and removed in
 * destroyItem. The page view itself is the key object that isViewFromObject compares.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.HomeActivity;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.ui.activity.WebActivity;
import cn.gov.mivatra.utils.IntentUtils;

import java.util.List;

/**
 * 新闻发布头部ViewPager的Adapter
 */
public class ReleaseHeadViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<AuthoritativeBean> authoritativeBeanList;

    public ReleaseHeadViewPagerAdapter(Context mContext, List<AuthoritativeBean> authoritativeBeanList){
        this.mContext = mContext;
        this.authoritativeBeanList = authoritativeBeanList;
    }

    @Override
    public int getCount() {
        // The page count is fixed at two whatever the list size; positions 0 and 1 match the two
        // branches in instantiateItem.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view as its key, so an identity check is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view is added exactly once, by the explicit
        // addView at the end.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.release_head_view_item, container, false);
        final LinearLayout leftLayout = (LinearLayout) view.findViewById(R.id.leftLayout);
        TextView leftTitle = (TextView) view.findViewById(R.id.leftTitle);
        TextView leftContent = (TextView) view.findViewById(R.id.leftContent);
        TextView leftTime = (TextView) view.findViewById(R.id.leftTime);
        final LinearLayout rightLayout = (LinearLayout) view.findViewById(R.id.rightLayout);
        TextView rightTitle = (TextView) view.findViewById(R.id.rightTitle);
        TextView rightContent = (TextView) view.findViewById(R.id.rightContent);
        TextView rightTime = (TextView) view.findViewById(R.id.rightTime);
        if(position == 0){
            // Index 0 fills the left half and index 1 the right; a list with fewer than two items
            // throws IndexOutOfBoundsException here.
            final AuthoritativeBean authoritativeBeanLeft = authoritativeBeanList.get(0);
            leftTitle.setText(authoritativeBeanLeft.getMobile_Title());
            leftContent.setText(authoritativeBeanLeft.getMobile_Summary());
            leftTime.setText(authoritativeBeanLeft.getPublish_Time());

            final AuthoritativeBean authoritativeBeanRight = authoritativeBeanList.get(1);
            rightTitle.setText(authoritativeBeanRight.getMobile_Title());
            rightContent.setText(authoritativeBeanRight.getMobile_Summary());
            rightTime.setText(authoritativeBeanRight.getPublish_Time());
            // The listeners capture the final beans, so a tap opens the entry this page showed
            // even if the list is changed later.
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMethod(authoritativeBeanLeft);
                }
            });
            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMethod(authoritativeBeanRight);
                }
            });
        }else if(position == 1){
            // Same indices as page 0, so page 1 repeats page 0's two entries.
            final AuthoritativeBean authoritativeBeanLeft1 = authoritativeBeanList.get(0);
            leftTitle.setText(authoritativeBeanLeft1.getMobile_Title());
            leftContent.setText(authoritativeBeanLeft1.getMobile_Summary());
            leftTime.setText(authoritativeBeanLeft1.getPublish_Time());

            final AuthoritativeBean authoritativeBeanRight1 = authoritativeBeanList.get(1);
            rightTitle.setText(authoritativeBeanRight1.getMobile_Title());
            rightContent.setText(authoritativeBeanRight1.getMobile_Summary());
            rightTime.setText(authoritativeBeanRight1.getPublish_Time());
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMethod(authoritativeBeanLeft1);
                }
            });
            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMethod(authoritativeBeanRight1);
                }
            });
        }
        // A PagerAdapter must attach the page itself; the pager does not add the returned view.
        container.addView(view);
        return view;
    }

    // 按类型和链接类型跳转
    private void clickMethod(AuthoritativeBean authoritativeBean) {
        int type = authoritativeBean.getType();
        int linkType = authoritativeBean.getLinkType();
        // Only type 12 consults linkType; for example type 5 with linkType 1 still opens the
        // article screen, not the browser.
        if (type == 12) {
            switch (linkType) {
                case 0:
                    //文章
                    IntentUtils.gotoArticleDetailAty(mContext, authoritativeBean, 0, "");
                    break;
                case 1:
                    //链接
                    IntentUtils.callSystemBrowser(authoritativeBean.getTarget_Url(), mContext);
                    break;
                case 2:
                    //跳转对应板块
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 3:
                    //H5
                    Intent intent1 = new Intent(mContext, WebActivity.class);
                    // The target address is passed to WebActivity under the extra key "url".
                    intent1.putExtra("url", authoritativeBean.getTarget_Url());
                    mContext.startActivity(intent1);
                    break;
                default:
                    //文章
                    IntentUtils.gotoArticleDetailAty(mContext, authoritativeBean, 0, "");
                    break;
            }
        } else {
            IntentUtils.gotoArticleDetailAty(mContext, authoritativeBean, 0, "");

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view added in instantiateItem, so casting and removing it undoes that
        // add.
        container.removeView((View)object);
    }
}
