/*
 * Carries one title's detail fields and lists across a Parcel. writeToParcel fixes the wire order
 * and VODInfo(Parcel) reads the same order. That order differs from the field declaration order:
 * country follows title, actors follows description, directors follows subtitle, and updatedDate
 * precedes createdDate.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Full detail record for one VOD title, with images, trailers, streams and tags.
 */
public class VODInfo implements Parcelable {
    public String code;
    public String title;
    public String description;
    public String subtitle;
    private int year;
    private int duration;
    private int episodes;
    private int quality;
    public float rating;
    public int voteCount;
    private int viewCount;
    public ArrayList<VODImage> images = new ArrayList<VODImage>();
    public ArrayList<VideoStream> trailers = new ArrayList<VideoStream>();
    public ArrayList<VideoStream> streams = new ArrayList<VideoStream>();
    private int likeCount;
    private double score;
    private ArrayList<String> tags = new ArrayList<String>();
    private String language;
    private int ratingCount;
    private float rate;
    private String subtitleLanguage;
    private int season;
    private int seasonCount;
    private String genre;
    private String releaseDate;
    private String createdDate;
    private String updatedDate;
    public String director;
    public String posterUrl;
    public String actor;
    public int watchingPrice;
    public int giftPrice;
    public int downloadPrice;
    private String country;
    private String directors;
    private String actors;
    /**
     * imdbRate has no place in the parcel layout, so a copy read from a Parcel leaves it null.
     */
    public String imdbRate;

    public VODInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return title + " (" + subtitle + ", " + code + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names or types, so each write must line up with a read of the
        // same kind at the same position in VODInfo(Parcel). One extra, missing or swapped value
        // shifts every later read.
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(country);
        dest.writeString(description);
        dest.writeString(actors);
        dest.writeString(subtitle);
        dest.writeString(directors);
        dest.writeInt(year);
        dest.writeInt(duration);
        dest.writeInt(episodes);
        dest.writeInt(quality);
        // rating and rate are floats while score is a double, and the constructor uses readFloat
        // and readDouble at these positions to match.
        dest.writeFloat(rating);
        dest.writeInt(voteCount);
        dest.writeInt(viewCount);
        // The three typed lists store no class names. The constructor reads them back with
        // VODImage.CREATOR, then with VideoStream.CREATOR twice, in this order.
        dest.writeTypedList(images);

        dest.writeTypedList(trailers);
        dest.writeTypedList(streams);
        dest.writeInt(likeCount);
        dest.writeDouble(score);

        // writeStringList and readStringList keep the tags in list order.
        dest.writeStringList(tags);

        dest.writeString(language);
        dest.writeInt(ratingCount);
        dest.writeString(subtitleLanguage);
        dest.writeInt(season);
        dest.writeInt(seasonCount);

        dest.writeString(releaseDate);
        dest.writeString(updatedDate);
        dest.writeString(createdDate);

        dest.writeFloat(rate);
        dest.writeString(genre);
        dest.writeString(director);
        dest.writeString(actor);
        dest.writeString(posterUrl);
        // The three prices come last. Any new field appended here must also be read after
        // downloadPrice in the constructor.
        dest.writeInt(watchingPrice);
        dest.writeInt(giftPrice);
        dest.writeInt(downloadPrice);
    }

    public static final Parcelable.Creator<VODInfo> CREATOR = new VodInfoCreator();

    VODInfo(Parcel p) {
        code = p.readString();
        title = p.readString();
        country = p.readString();
        description = p.readString();
        actors = p.readString();
        subtitle = p.readString();
        directors = p.readString();
        year = p.readInt();
        duration = p.readInt();
        episodes = p.readInt();
        quality = p.readInt();
        rating = p.readFloat();
        voteCount = p.readInt();
        viewCount = p.readInt();

        // readTypedList loads into the lists already created by the field initializers. This
        // constructor does not call this(), which has no statements anyway.
        p.readTypedList(images, VODImage.CREATOR);
        p.readTypedList(trailers, VideoStream.CREATOR);
        p.readTypedList(streams, VideoStream.CREATOR);

        likeCount = p.readInt();
        score = p.readDouble();

        p.readStringList(tags);

        language = p.readString();
        ratingCount = p.readInt();
        subtitleLanguage = p.readString();
        season = p.readInt();
        seasonCount = p.readInt();

        releaseDate = p.readString();
        updatedDate = p.readString();
        createdDate = p.readString();

        rate = p.readFloat();
        genre = p.readString();
        director = p.readString();
        actor = p.readString();
        posterUrl = p.readString();
        watchingPrice = p.readInt();
        giftPrice = p.readInt();
        downloadPrice = p.readInt();
    }
}
