/*
 * Holds an activity item's title, cover, share link, summary, id and media list, and lets it
 * travel in a Parcel between Android components. writeToParcel writes the five strings and then
 * the typed media list. The Parcel constructor reads them back in exactly that order, so the two
 * must change together. Media entries are rebuilt through MediasBean.CREATOR.
 */
package cn.gov.mivatra.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 活动
 */
public class Action implements Parcelable {
    private String Mobile_Title;
    private String Cover;
    private String share_url;
    private String Mobile_Summary;
    private String ID;
    private List<MediasBean> medias;

    public Action(Parcel in) {
        Mobile_Title = in.readString();
        Cover = in.readString();
        share_url = in.readString();
        Mobile_Summary = in.readString();
        ID = in.readString();
        // The media list is read last because writeToParcel writes it last. A list written as null
        // comes back as null, not as an empty list.
        medias = in.createTypedArrayList(MediasBean.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild Action objects from a Parcel; newArray
     * serves typed array creation.
     */
    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel in) {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    public String getMobile_Title() {
        return Mobile_Title;
    }

    public void setMobile_Title(String value) {
        this.Mobile_Title = value;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String value) {
        this.Cover = value;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getMobile_Summary() {
        return Mobile_Summary;
    }

    public void setMobile_Summary(String value) {
        this.Mobile_Summary = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public List<MediasBean> getMedias() {
        return medias;
    }

    public void setMedias(List<MediasBean> medias) {
        this.medias = medias;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Mobile_Title);
        parcel.writeString(Cover);
        parcel.writeString(share_url);
        parcel.writeString(Mobile_Summary);
        parcel.writeString(ID);
        parcel.writeTypedList(medias);
    }
}
