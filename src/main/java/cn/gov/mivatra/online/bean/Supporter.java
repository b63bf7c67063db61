/*
 * Holds one supporting user, with identifier, name and photo, and can be passed through a Parcel.
 * Its one constructor reads the three strings in the same order writeToParcel writes them, and
 * CREATOR builds instances through it. There are no setters, so the fields are fixed once read.
 */
package cn.gov.mivatra.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 点赞的用户
 */
public class Supporter implements Parcelable {

    private String user_identifier;
    private String user_name;
    private String user_photo;

    /**
     * Read order must match writeToParcel: identifier, then name, then photo.
     */
    protected Supporter(Parcel in) {
        user_identifier = in.readString();
        user_name = in.readString();
        user_photo = in.readString();
    }

    public static final Creator<Supporter> CREATOR = new Creator<Supporter>() {
        @Override
        public Supporter createFromParcel(Parcel in) {
            return new Supporter(in);
        }

        @Override
        public Supporter[] newArray(int size) {
            return new Supporter[size];
        }
    };

    public String getUser_identifier() {
        return user_identifier;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Changing this order without changing the constructor would swap the fields on the
        // receiving side.
        parcel.writeString(user_identifier);
        parcel.writeString(user_name);
        parcel.writeString(user_photo);
    }
}
