/*
 * Describes one stream by its URL, size, bitrate and server details. resolveStreamType maps the
 * URL to a TYPE_ code by its prefix and, for http URLs, by its ending. writeToParcel and
 * VideoStream(Parcel) move the fields in one shared order.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoStream implements Parcelable {
    public String url;
    public int width;
    public int height;
    public int bitrate; // Kbps
    public String quality;
    public String server;
    public String protocol;
    public String streamId;
    public String content;
    public String recordedTime;

    public VideoStream() {

    }

    public static int TYPE_UNKNOWN = 0;
    public static int TYPE_RTSP = 1;
    public static int TYPE_HLS = 2;
    public static int TYPE_RTMP = 3;
    public static int TYPE_YOUTUBE = 4;
    public static int TYPE_MMS = 5;
    public static int TYPE_HTTP = 6;
    public static int TYPE_FLASH = 7;
    public static int TYPE_FILE = 10;

    public int resolveStreamType() {
        if (url == null || url.trim().length() <= 0)
            return TYPE_UNKNOWN;

        if (url.startsWith("http")) {
            int qPointPos = url.indexOf("?");
            if (url.endsWith(".m3u8") || qPointPos > 0 && url.substring(0, qPointPos).endsWith(".m3u8")) {
                return TYPE_HLS;
            }

            int youtubePos = url.indexOf("youtube.com/");
            if (youtubePos > 0 && youtubePos < 15) {
                return TYPE_YOUTUBE;
            }

            // Any other http or https URL is TYPE_HTTP unless its path, with the query removed,
            // ends in .swf.
            if (url.endsWith(".swf") || qPointPos > 0 && url.substring(0, qPointPos).endsWith(".swf")) {
                return TYPE_FLASH;
            } else {
                return TYPE_HTTP;
            }
        } else if (url.startsWith("rtsp")) {
            return TYPE_RTSP;
        } else if (url.startsWith("vnd.youtube:")) {
            return TYPE_YOUTUBE;
        } else if (url.startsWith("rtmp")) {
            return TYPE_RTMP;
        } else if (url.startsWith("mms")) {
            return TYPE_MMS;
        } else if (url.startsWith("file://")) {
            return TYPE_FILE;
        }

        return TYPE_UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "#" + streamId + " - " + url + "(" + width + "x" + height + ", " + bitrate + "Kbps, " + "quality: " + quality +
                ", server: " + server + ", protocol: " + protocol + ", content:" + content + ", recordedTime:" + recordedTime + ")" + "\n";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order width, height, bitrate, quality, url, content,
        // recordedTime, protocol, server, streamId, which differs from the declaration order.
        // VideoStream(Parcel) reads exactly this order.
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(bitrate);
        dest.writeString(quality);
        dest.writeString(url);
        dest.writeString(content);
        dest.writeString(recordedTime);
        dest.writeString(protocol);
        dest.writeString(server);
        dest.writeString(streamId);
    }

    public static final Parcelable.Creator<VideoStream> CREATOR = new VideoStreamCreator();

    VideoStream(Parcel p) {
        width = p.readInt();
        height = p.readInt();
        bitrate = p.readInt();
        quality = p.readString();
        url = p.readString();
        content = p.readString();
        recordedTime = p.readString();
        protocol = p.readString();
        server = p.readString();
        streamId = p.readString();
    }
}
