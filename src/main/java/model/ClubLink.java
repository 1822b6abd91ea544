package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An information link of the club: a text shown in a dialog, a URL opened in the browser, or
 * images (paths under the admin service's base URL) shown in the image viewer.
 */
public class ClubLink implements Parcelable {
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_URL = "url";
    public static final String TYPE_IMAGES = "images";

    private String title;
    private String type;
    private String content;
    private ArrayList<String> images;

    protected ClubLink(Parcel in) {
        title = in.readString();
        type = in.readString();
        content = in.readString();
        images = in.createStringArrayList();
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(content);
        dest.writeStringList(images);
    }

    public static final Creator<ClubLink> CREATOR = new Creator<ClubLink>() {
        @Override
        public ClubLink createFromParcel(Parcel in) {
            return new ClubLink(in);
        }

        @Override
        public ClubLink[] newArray(int size) {
            return new ClubLink[size];
        }
    };
}
