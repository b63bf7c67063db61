/*
 * Carries one media entry, an ID, title and attachment, that can be passed through a Parcel.
 * writeToParcel writes the three fields in the same order the Parcel constructor reads them, and
 * CREATOR uses that constructor to rebuild instances.
 */
package cn.gov.mivatra.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动作的图片或视频（Action 的 medias）
 */
public class MediasBean implements Parcelable {

    private int ID;
    private String Title;
    private String Attach;

    /**
     * The only constructor reads from a Parcel, in the order int ID, then Title, then Attach; any
     * change here must be matched in writeToParcel.
     */
    public MediasBean(Parcel in) {
        ID = in.readInt();
        Title = in.readString();
        Attach = in.readString();
    }

    public static final Creator<MediasBean> CREATOR = new Creator<MediasBean>() {
        @Override
        public MediasBean createFromParcel(Parcel in) {
            return new MediasBean(in);
        }

        @Override
        public MediasBean[] newArray(int size) {
            return new MediasBean[size];
        }
    };

    /**
     * ID has a setter but no getter; it is only carried through the Parcel.
     */
    public void setID(int value) {
        this.ID = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getAttach() {
        return Attach;
    }

    public void setAttach(String value) {
        this.Attach = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in the same order as the Parcel constructor reads, or fields are read into the
        // wrong slots.
        parcel.writeInt(ID);
        parcel.writeString(Title);
        parcel.writeString(Attach);
    }
}
