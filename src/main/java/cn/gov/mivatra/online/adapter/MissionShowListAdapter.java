/*
 * Feeds a list view with mission-show posts. Each row shows the decoded text, the first image as a
 * rounded cover, the poster's avatar and name, and the creation date. getView inflates a row only
 * when no recycled view is given, binds its views through ShowItemHolder and keeps that holder in
 * the view's tag so later reuse skips the lookup. The post list is shared by reference and can be
 * swapped with set_missionShows. A click on a row gathers the post's fields and hands them to the
 * detail screen through IntentUtils.gotoStateDetailAty.
 */
package cn.gov.mivatra.online.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.online.bean.MissionShow;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.IntentUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MissionShowListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing list, stored as given and not copied. It may be null or empty, and getCount reports
     * either case as zero rows.
     */
    private List<MissionShow> _missionShows;

    /**
     * Only swaps the reference; this method itself triggers no redraw of the list.
     */
    public void set_missionShows(List<MissionShow> _missionShows) {
        this._missionShows = _missionShows;
    }

    public MissionShowListAdapter(Context context, List<MissionShow> missionShows) {
        this.mContext = context;
        this._missionShows = missionShows;
    }

    @Override
    public int getCount() {
        return CheckUtils.isEmptyList(_missionShows) ? 0 : _missionShows.size();
    }

    @Override
    public Object getItem(int position) {
        return _missionShows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the post.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ShowItemHolder showItemHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mission_show, null);
            showItemHolder = new ShowItemHolder(view);
            view.setTag(showItemHolder);
        } else showItemHolder = (ShowItemHolder) view.getTag();

        // Every view in the holder is set again below, including the cleared-cover branch, so a
        // recycled row keeps nothing from the item it showed before.
        MissionShow _missionShow = _missionShows.get(position);

        String parse_text_content = StringUtils.parseUTF8(_missionShow.getText_content());
        showItemHolder.tv_mission_show_content.setText(parse_text_content);

        String _image = _missionShow.getImagex_content();
        // Images arrive as one comma-separated string, and only the first entry becomes the cover:
        // "a.jpg,b.jpg" loads a.jpg.
        if (!CheckUtils.isEmptyStr(_image)) {
            String[] arr_images = _image.split(",");
            // center crop with 4dp rounded corners
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))));

            Glide.with(mContext).load(arr_images[0])
                    .apply(requestOptions)
                    .into(showItemHolder.iv_mission_show_cover);

        } else {
            // Clearing cancels any Glide load still pending on this recycled view, so an earlier
            // item's cover cannot arrive after the drawable is set to null.
            Glide.with(mContext).clear(showItemHolder.iv_mission_show_cover);
            showItemHolder.iv_mission_show_cover.setImageDrawable(null);
        }

        // A new controller is built on each bind from the user_photo string as given; auto-play
        // lets an animated avatar run.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(_missionShow.getUser_photo()))
                .build();

        showItemHolder.sdv_mission_show_photo.setController(draweeController);

        showItemHolder.tv_mission_show_user_name.setText(_missionShow.getUser_name());

        // The row shows year, month and day only, while the detail screen gets minutes too through
        // formatYMDHM.
        String s = "" + TimeUtils.formatYMD(_missionShow.getCreate_time());
        showItemHolder.tv_mission_show_create_time.setText(s);

        // Each bind sets a fresh listener that replaces the one from the row's earlier item. The
        // listener reads the post again by the captured position when the click happens.
        showItemHolder.rl_mission_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MissionShow goto_missionShow = _missionShows.get(position);
                // The detail id joins table id and post id with an underscore: table 3 and id 17
                // give "3_17". The topic id is the table id alone.
                String detail_id = goto_missionShow.getTable_id() + "_" + goto_missionShow.getId();
                String detail_topic_id = goto_missionShow.getTable_id() + "";
                String detail_user_identifier = goto_missionShow.getUser_identifier();
                String detail_user_icon = goto_missionShow.getUser_photo();
                String detail_user_name = goto_missionShow.getUser_name();
                String detail_pub_time = TimeUtils.formatYMDHM(goto_missionShow.getCreate_time());
                String detail_content = goto_missionShow.getText_content();
                String detail_imageStrings = goto_missionShow.getImagex_content();
                ArrayList<String> detail_pictures = new ArrayList<>();
                // Unlike the cover, every comma-separated entry is passed on here, and a null
                // string gives an empty picture list.
                if (detail_imageStrings != null) {
                    String[] arr_images = detail_imageStrings.split(",");
                    for (int i = 0; i < arr_images.length; i++) {
                        detail_pictures.add(arr_images[i]);
                    }
                }
                String detail_video = goto_missionShow.getVideo_content();
                String detail_share_url = goto_missionShow.getShare_url();
                // The last two arguments, "" and 0, are the same for every post.
                IntentUtils.gotoStateDetailAty(mContext, detail_id, detail_topic_id, detail_user_identifier, detail_user_icon, detail_user_name,
                        detail_pub_time, detail_content, detail_pictures, detail_video, detail_share_url, "", 0);
            }
        });
        return view;
    }

    /**
     * Row holder whose annotated fields ButterKnife fills from the row view in the constructor.
     * The list of fields must match the binding class, which sets and clears the same six.
     */
    class ShowItemHolder {

        @BindView(R.id.rl_mission_show)
        RelativeLayout rl_mission_show;

        @BindView(R.id.iv_mission_show_cover)
        ImageView iv_mission_show_cover;

        @BindView(R.id.tv_mission_show_content)
        TextView tv_mission_show_content;

        @BindView(R.id.sdv_mission_show_photo)
        SimpleDraweeView sdv_mission_show_photo;

        @BindView(R.id.tv_mission_show_user_name)
        TextView tv_mission_show_user_name;

        @BindView(R.id.tv_mission_show_create_time)
        TextView tv_mission_show_create_time;

        private ShowItemHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
