package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable video item. VODInGroup appends its own fields after the ones written here, so this
 * layout must stay the first part of its layout.
 */
public class VOD implements Parcelable {
    public String slug;
    public String thumbnail;
    public String banner;
    public int releaseYear;
    public int episodeCount;
    public int rating;
    public int ratingCount;
    public int viewCount;
    public int commentCount;
    public int categoryId;
    public int countryId;
    public double score;
    public int ageRating;
    public String title = "";
    public int duration;
    public int quality;
    public String genres;
    public String name;
    public String originalName;
    public String keywords;
    public String tags;
    public String alias;
    public boolean isSeries = false;
    public String seriesId;
    public int status;
    public String summary = "";
    public int sortOrder = 1;
    public int kind;

    public ArrayList<VideoStream> streams = new ArrayList<VideoStream>();

    public VOD() {

    }

    public int getStreamCount() {
        return streams.size();
    }

    public VideoStream getStream(int idx) {
        // Returns null instead of throwing when there are no streams or idx is past the end. A
        // negative idx still reaches streams.get and throws IndexOutOfBoundsException.
        return getStreamCount() > 0 && idx < streams.size() ? streams.get(idx) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return title + " (" + name + ", " + slug + "), isSeries: " + isSeries + ", mSeriesID: " + seriesId + ",status:" + status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slug);
        dest.writeString(thumbnail);
        dest.writeString(banner);
        dest.writeInt(releaseYear);
        dest.writeInt(episodeCount);
        dest.writeInt(rating);
        dest.writeInt(ratingCount);
        dest.writeInt(viewCount);
        dest.writeInt(commentCount);
        dest.writeInt(categoryId);
        dest.writeInt(countryId);
        dest.writeDouble(score);
        dest.writeInt(ageRating);
        dest.writeString(title);
        dest.writeInt(duration);
        dest.writeInt(quality);
        dest.writeString(genres);
        dest.writeString(name);
        dest.writeString(originalName);
        dest.writeString(keywords);
        dest.writeString(tags);
        dest.writeString(alias);
        // isSeries is sent as the int 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(isSeries ? 1 : 0);
        dest.writeString(seriesId);
        // sortOrder, kind and status are written in this order, which differs from the field
        // declaration order. The constructor below reads the same sequence.
        dest.writeInt(sortOrder);
        dest.writeInt(kind);
        dest.writeInt(status);

        // streams ends this class's block, and VODInGroup writes its fields right after it.
        dest.writeTypedList(streams);
    }

    public static final Parcelable.Creator<VOD> CREATOR = new VodCreator();

    /**
     * Reads every field in exactly the order writeToParcel writes it. It is protected so
     * VODInGroup can consume this prefix before reading its own fields.
     */
    protected VOD(Parcel p) {
        this();
        slug = p.readString();
        thumbnail = p.readString();
        banner = p.readString();
        releaseYear = p.readInt();
        episodeCount = p.readInt();
        rating = p.readInt();
        ratingCount = p.readInt();
        viewCount = p.readInt();
        commentCount = p.readInt();
        categoryId = p.readInt();
        countryId = p.readInt();
        score = p.readDouble();
        ageRating = p.readInt();
        title = p.readString();
        duration = p.readInt();
        quality = p.readInt();
        genres = p.readString();
        name = p.readString();
        originalName = p.readString();
        keywords = p.readString();
        tags = p.readString();
        alias = p.readString();
        isSeries = p.readInt() == 1;
        seriesId = p.readString();
        sortOrder = p.readInt();
        kind = p.readInt();
        status = p.readInt();

        p.readTypedList(streams, VideoStream.CREATOR);
    }
}
