package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Full detail record for one VOD title, with images, main and preview streams, and tags.
 */
public class VODInfo implements Parcelable {
    public String code;
    public String title;
    public String originalTitle;
    public String subtitle;
    private int year;
    private int duration;
    private int episodes;
    private int quality;
    public float rating;
    public int totalEpisodes;
    private int viewCount;
    public ArrayList<VODImage> images = new ArrayList<VODImage>();
    public ArrayList<VideoStream> streams = new ArrayList<VideoStream>();
    public ArrayList<VideoStream> previewStreams = new ArrayList<VideoStream>();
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
    public String description;
    public String posterUrl;
    public String trailerUrl;
    public int sortOrder;
    public int priority;
    public int flags;
    private String country;
    private String directors;
    private String actors;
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
        // The write order does not follow the declaration order: country, actors and directors sit
        // among the titles, and updatedDate comes before createdDate. The constructor mirrors this
        // sequence, so change both together.
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(country);
        dest.writeString(originalTitle);
        dest.writeString(actors);
        dest.writeString(subtitle);
        dest.writeString(directors);
        dest.writeInt(year);
        dest.writeInt(duration);
        dest.writeInt(episodes);
        dest.writeInt(quality);
        dest.writeFloat(rating);
        dest.writeInt(totalEpisodes);
        dest.writeInt(viewCount);
        // Each typed list is written with its length, so an empty list comes back empty.
        dest.writeTypedList(images);

        dest.writeTypedList(streams);
        dest.writeTypedList(previewStreams);
        dest.writeInt(likeCount);
        dest.writeDouble(score);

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
        dest.writeString(description);
        dest.writeString(trailerUrl);
        dest.writeString(posterUrl);
        dest.writeInt(sortOrder);
        dest.writeInt(priority);
        // this.flags is the field, because the bare name flags here is the method parameter.
        dest.writeInt(this.flags);
    }

    public static final Parcelable.Creator<VODInfo> CREATOR = new VodInfoCreator();

    VODInfo(Parcel p) {
        code = p.readString();
        title = p.readString();
        country = p.readString();
        originalTitle = p.readString();
        actors = p.readString();
        subtitle = p.readString();
        directors = p.readString();
        year = p.readInt();
        duration = p.readInt();
        episodes = p.readInt();
        quality = p.readInt();
        rating = p.readFloat();
        totalEpisodes = p.readInt();
        viewCount = p.readInt();

        // readTypedList fills the lists created by the field initializers, which run before this
        // constructor body.
        p.readTypedList(images, VODImage.CREATOR);
        p.readTypedList(streams, VideoStream.CREATOR);
        p.readTypedList(previewStreams, VideoStream.CREATOR);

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
        description = p.readString();
        trailerUrl = p.readString();
        posterUrl = p.readString();
        sortOrder = p.readInt();
        priority = p.readInt();
        // Here flags is the field, since this constructor has no parameter of that name.
        flags = p.readInt();
    }
}
