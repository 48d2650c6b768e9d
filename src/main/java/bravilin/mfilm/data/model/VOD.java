/*
 * Describes one VOD title with counters, prices, series data and its streams, and carries all of
 * that across a Parcel. writeToParcel and the protected VOD(Parcel) constructor must walk the
 * fields in the same sequence, ending with the stream list. VODInGroup extends both methods and
 * appends its own fields after that list.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VOD implements Parcelable {
    public String slug;
    public String createDate;
    public String modifyDate;
    public int viewCount;
    public int favoriteCount;
    public int rating;
    public int likeCount;
    public int dislikeCount;
    public int watchingPrice;
    public int giftPrice;
    public int downloadPrice;
    public double score;
    public int ratingCount;
    /**
     * title and summary start as empty strings and episodeCount as 1. summary is not part of the
     * parcel layout, so a copy read from a Parcel keeps the empty default.
     */
    public String title = "";
    public int duration;
    public int quality;
    public String image;
    public String category;
    public String runtime;
    public String keywords;
    public String tags;
    public String alias;
    public boolean isSeries = false;
    public String seriesId;
    public int status;
    public String summary = "";
    public int episodeCount = 1;
    public int episodeNumber;

    public ArrayList<VideoStream> streams = new ArrayList<VideoStream>();

    public VOD() {

    }

    public int getStreamCount() {
        return streams.size();
    }

    public VideoStream getStream(int idx) {
        // Returns null when there are no streams or idx is at or past the end. With two streams,
        // idx 1 gives the second stream and idx 2 gives null.
        return getStreamCount() > 0 && idx < streams.size() ? streams.get(idx) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return title + " (" + category + ", " + slug + "), isSeries: " + isSeries + ", mSeriesID: " + seriesId + ",status:" + status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slug);
        dest.writeString(createDate);
        dest.writeString(modifyDate);
        dest.writeInt(viewCount);
        dest.writeInt(favoriteCount);
        dest.writeInt(rating);
        dest.writeInt(likeCount);
        dest.writeInt(dislikeCount);
        dest.writeInt(watchingPrice);
        dest.writeInt(giftPrice);
        dest.writeInt(downloadPrice);
        dest.writeDouble(score);
        dest.writeInt(ratingCount);
        dest.writeString(title);
        dest.writeInt(duration);
        dest.writeInt(quality);
        dest.writeString(image);
        dest.writeString(category);
        dest.writeString(runtime);
        dest.writeString(keywords);
        dest.writeString(tags);
        dest.writeString(alias);
        // isSeries goes out as 1 or 0, and the constructor reads it back as true only for 1.
        dest.writeInt(isSeries ? 1 : 0);
        dest.writeString(seriesId);
        // episodeCount, episodeNumber and status are written in this order, which differs from the field
        // declaration order. The constructor below reads the same sequence.
        dest.writeInt(episodeCount);
        dest.writeInt(episodeNumber);
        dest.writeInt(status);

        // writeTypedList stores no class names, so the streams come back through
        // VideoStream.CREATOR as plain VideoStream objects.
        dest.writeTypedList(streams);
    }

    public static final Parcelable.Creator<VOD> CREATOR = new VodCreator();

    /**
     * Being protected lets VODInGroup(Parcel) call this constructor and then keep reading its own
     * fields from where this one stops.
     */
    protected VOD(Parcel p) {
        // this() runs no statements, but the field initializers have already created the empty
        // streams list that readTypedList fills.
        this();
        slug = p.readString();
        createDate = p.readString();
        modifyDate = p.readString();
        viewCount = p.readInt();
        favoriteCount = p.readInt();
        rating = p.readInt();
        likeCount = p.readInt();
        dislikeCount = p.readInt();
        watchingPrice = p.readInt();
        giftPrice = p.readInt();
        downloadPrice = p.readInt();
        score = p.readDouble();
        ratingCount = p.readInt();
        title = p.readString();
        duration = p.readInt();
        quality = p.readInt();
        image = p.readString();
        category = p.readString();
        runtime = p.readString();
        keywords = p.readString();
        tags = p.readString();
        alias = p.readString();
        isSeries = p.readInt() == 1;
        seriesId = p.readString();
        episodeCount = p.readInt();
        episodeNumber = p.readInt();
        status = p.readInt();

        p.readTypedList(streams, VideoStream.CREATOR);
    }
}
