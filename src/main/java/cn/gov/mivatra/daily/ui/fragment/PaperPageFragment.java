/*
 * Shows one newspaper edition as swipeable page images, with a text-list pager as an alternative,
 * a date picker and a page-picker grid dialog. onCreate reads TAG_TYPE and creates the presenter.
 * onCreateView binds the views, sets up the image pager and calls loadData, which sends tag type,
 * date and screen size to the presenter. The presenter answers through loadPaper or
 * showLoadFailMsg. loadPaper either steps the date back and reloads, or restores the last good
 * date, or fills the image pager, page dialog, picker date and text pager. _date, realDate and the
 * calendar are static, so every instance shares them.
 */
package cn.gov.mivatra.daily.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.adapter.GridAdapter;
import cn.gov.mivatra.daily.adapter.PaperListAdapter;
import cn.gov.mivatra.daily.adapter.PaperPageAdapter;
import cn.gov.mivatra.daily.bean.PaperImage;
import cn.gov.mivatra.daily.presenter.PaperPresenter;
import cn.gov.mivatra.daily.presenter.impl.PaperPresenterImpl;
import cn.gov.mivatra.daily.ui.fragment.base.BaseFragment;
import cn.gov.mivatra.daily.ui.userInterface.PaperView;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.TimeUtils;

import datetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PaperPageFragment extends BaseFragment implements PaperView {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.selectPage)
    TextView selectPage;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.vp_list)
    ViewPager vp_list;

    /**
     * Adapter for vp_list. It is replaced on each successful loadPaper.
     */
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;


    /**
     * 数据请求接口对象
     */
    private PaperPresenter paperPresenter;

    /**
     * 适配器
     */
    private PaperPageAdapter paperPageAdapter;

    /**
     * 报纸数据组
     */
    private ArrayList<PaperImage> mPaperImage = new ArrayList<>();

    /**
     * 页面显示的版次
     */
    private String page = "01";

    /**
     * 查询报纸所需要的参数
     */
    private String TAG_TYPE;
    /**
     * Read once at class load. It supplies the picker's initial date and the first _date.
     */
    private static final Calendar mCalendar = Calendar.getInstance();
    /**
     * For example, Calendar month index 2 gives pad(3) = "03", and day 5 gives "05". Because the
     * field is static, a date picked in one instance changes what the other instance loads next.
     */
    private static String _date = pad(mCalendar.get(Calendar.YEAR)) + pad(mCalendar.get(Calendar.MONTH) + 1) + pad(mCalendar.get(Calendar.DAY_OF_MONTH));
    /**
     * Width and height from DeviceUtil, recomputed on every loadData.
     */
    private int[] metrics;

    /**
     * ui初始化所需的值
     */
    private String preSelectedDate= "";
    /**
     * Shown in pageTitle until a successful load replaces it with the first image's period number.
     * A failed load leaves it unchanged.
     */
    private String title = "点击选择日期";

    /**
     * 日期选择控件
     */
    private final DatePickerDialog mDatePickerDialog = DatePickerDialog.newInstance(
            new DatePickerDialog.OnDateSetListener() {
                // month is zero-based like Calendar, which is why 1 is added.
                public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                    _date = pad(year) + pad(month + 1) + pad(day);
                    // For TAG_TYPE "20", a picked Saturday or Sunday (7 or 1, as the toast labels
                    // them) is not requested. The date steps back one day and loads instead.
                    if(TAG_TYPE.equals("20")) {
                        int week = TimeUtils.getWeek(_date);
                        if ( week== 7||week==1) {
                            reLoadWhileSpecialDate("星期六/星期日 没有数据，自动为您向前查询");
                            return;
                        }
                    }
                    loadData();
                }
            }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)
    );

    /**
     * 获取文字列表还是图片列表
     */
    @BindView(R.id.btn_text_or_pic)
    TextView btn_text_or_pic;
    /**
     * True while vp_list is the visible pager.
     */
    private boolean isTextList;
    /**
     * Date of the edition last shown, or of the date restored after a failure. The text-list
     * fragments read it, and shiftText checks it before offering text mode.
     */
    private static String realDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle that PaperFragment sets before adding this fragment.
        TAG_TYPE = getArguments().getString("TAG_TYPE");
        paperPresenter = new PaperPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paper_page, container, false);
        ButterKnife.bind(this, view);

        initView();
        // Every view creation sends a fresh request for the current _date.
        loadData();
        return view;
    }

    private void initView() {
        paperPageAdapter = new PaperPageAdapter(getActivity(), mPaperImage);
        viewPager.setAdapter(paperPageAdapter);
        // The large limit keeps all page views alive instead of recreating them during swipes.
        viewPager.setOffscreenPageLimit(100);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards against swipe callbacks that arrive before any pages have loaded.
                if (CheckUtils.isEmptyList(mPaperImage)) return;
                // Keeps page in sync with the swipe, so a mode switch lands on the same page.
                page = mPaperImage.get(position).getPagenum();
                selectPage.setText(page + "版");
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * 加载数据并且创建适配器
     */
    private void loadData() {
        HashMap<String, String> queryItems = new HashMap<>();
        queryItems.put("tagtype", TAG_TYPE);
        queryItems.put("data", _date);
        metrics = DeviceUtil.getPdfMetrics(getActivity());
        queryItems.put("w", metrics[0] + "");
        queryItems.put("h", metrics[1] + "");
        // The result arrives later through loadPaper or showLoadFailMsg.
        paperPresenter.loadPaperPages(queryItems);
    }

    /**
     * 切换显示方式-文字-图片形式
     */
    @OnClick(R.id.btn_text_or_pic)
    void shiftText() {
        // Without a realDate, text mode is not entered. Page "03" selects item 2 in whichever
        // pager becomes visible.
        if (isTextList || CheckUtils.isEmptyStr(realDate)) {
            switchToPicMode();
            viewPager.setCurrentItem(Integer.parseInt(page)-1);
        } else {
            switchToTextMode();
            vp_list.setCurrentItem(Integer.parseInt(page)-1);

        }
    }

    /**
     * 当点击选择器时显示dialog
     */
    @OnClick(R.id.pageTitle)
    void selectDate() {
        // A second tap while the picker is attached closes it.
        if (mDatePickerDialog.isAdded()){
            mDatePickerDialog.dismiss();
        }else{
            // Shown with the Activity's framework fragment manager, not this fragment's.
            mDatePickerDialog.show(getActivity().getFragmentManager(), null);
        }
    }

    /**
     * 显示或关闭版面选择窗口
     */
    @OnClick(R.id.selectPage)
    void selectPage() {
            // dlg stays null until the first successful load builds it, so earlier taps do
            // nothing.
            if (dlg != null) {
                if (!dlg.isShowing()) {
                    dlg.show();
                } else {
                    dlg.dismiss();
                }
            }

    }

    /**
     * 对月和日进行补位操作
     */
    private static String pad(int c) {
        // pad(7) gives "07" and pad(12) gives "12". The year passes through unchanged.
        if (c >= 10) {
            return String.valueOf(c);
        } else {
            return "0" + String.valueOf(c);
        }
    }

    @Override
    public void loadPaper(ArrayList<PaperImage> mPaperImages) {
        // A result with three or fewer pages is treated as no edition for that day.
        if (CheckUtils.isEmptyList(mPaperImages)||mPaperImages.size()<=3) {

            // For TAG_TYPE "20", an empty Friday or weekend (6, 7 or 1, as the toasts label them)
            // steps back a day and reloads instead of reporting failure.
            if(TAG_TYPE.equals("20")) {
                    int week = TimeUtils.getWeek(_date);
                    if (week == 6) {
                        reLoadWhileSpecialDate("星期五 没有数据，自动为您向前查询");
                        return;
                    }else
                    if ( week== 7||week==1) {
                        reLoadWhileSpecialDate("星期六/星期日 没有数据，自动为您向前查询");
                        return;
                    }
            }

            toast("没有这天的数据");
            // When a previous edition exists, the query date and the picker return to it.
            if (!CheckUtils.isEmptyStr(preSelectedDate)) _date = preSelectedDate;
            relateDatePickerWithRightDate(preSelectedDate);
        } else {
            // Saves this date as the fallback for later failed picks.
            preSelectedDate =_date;
            title = mPaperImages.get(0).getPeriodnum();
            page = mPaperImages.get(0).getPagenum();
            selectPage.setText(page + "版");
            // Swaps the list reference, so onPageSelected and the page dialog read the new pages.
            mPaperImage = mPaperImages;
            viewPager.setCurrentItem(0);
            paperPageAdapter.setImages(mPaperImages);
            paperPageAdapter.notifyDataSetChanged();
            // The dialog is rebuilt on each load so its grid matches the page count.
            initSelectPageDialog();
            relateDatePickerWithRightDate(_date);
            initTextListView(mPaperImages.size());
        }
        pageTitle.setText(title);
    }

    private void initTextListView(int size) {
        // Each load returns the screen to picture mode.
        switchToPicMode();
        ArrayList<TextListFragment> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("tagtype",TAG_TYPE );
            bundle.putString("data",realDate);
            // Page numbers here are 1-based and unpadded: index 0 gives "1".
            bundle.putString("pagenum",(i+1)+"");

            TextListFragment textListFragment = new TextListFragment();
            textListFragment.setArguments(bundle);
            list.add(textListFragment);
        }

        // Uses the child fragment manager because these pages live inside this fragment.
        fragmentStatePagerAdapter = new PaperListAdapter(getChildFragmentManager(),list);
        vp_list.setAdapter(fragmentStatePagerAdapter);

        vp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pads the number to match the image page numbers, e.g. position 2 becomes "03".
                page = pad(position + 1);
                selectPage.setText(page + "版");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void switchToTextMode() {
        isTextList = true;
        btn_text_or_pic.setText("图");
        viewPager.setVisibility(View.GONE);
        vp_list.setVisibility(View.VISIBLE);
    }

    private void switchToPicMode() {
        isTextList = false;
        btn_text_or_pic.setText("文");
        viewPager.setVisibility(View.VISIBLE);
        vp_list.setVisibility(View.GONE);
    }

    private void reLoadWhileSpecialDate(String msg) {
        toast(msg);
        // loadPaper may call this again for the earlier date, so the steps continue until a date
        // passes the checks or data arrives.
        _date = TimeUtils.getPreDate(_date);
        loadData();
    }

    /**
     * 设置dlg显示的期真实日期
     * @param date
     */
    private void relateDatePickerWithRightDate(String date) {
        // Updates the static realDate that text mode and the text-list fragments depend on.
        realDate =date;
        int[] ints = TimeUtils.getYear_Month_DayFromDateString(date);
        mDatePickerDialog.setCalendar(ints[0], ints[1], ints[2]);
    }

    // 为报纸选择选择开辟全局变量
    // 报纸选择窗口
    private GridAdapter gridAdapter;
    private Dialog dlg;

    private void initSelectPageDialog() {
        // Captured by the click listener. Later loads build a new dialog with their own count.
        final int pagenum = mPaperImage.size();
        gridAdapter = new GridAdapter(mContext, pagenum);
        LayoutInflater inflaterDl = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflaterDl.inflate(
                R.layout.page_select_layout, null);
        final GridView gridView = (GridView) layout
                .findViewById(R.id.select_gridView);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // 无效位置或没有版面时不处理
                if (position == -1 || pagenum == 0) return;
                dlg.dismiss();
                gridView.requestFocus();
                // Both pagers move, so switching modes shows the chosen page.
                viewPager.setCurrentItem(position);
                vp_list.setCurrentItem(position);


            }
        });

        dlg = new Dialog(mContext, R.style.mDialog);
        // Tapping outside the grid closes the dialog.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);


    }

    @Override
    public void showLoadFailMsg(String msg) {
        toast(msg);
    }

    @Override
    public void clickToRefresh() {
        // Refresh reloads the current _date, not today's.
        loadData();
    }
}
