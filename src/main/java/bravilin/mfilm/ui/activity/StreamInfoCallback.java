/*
 * Last step of stream loading for VodPlayerActivity. It receives the VODInfo parsed by
 * VodStreamLoader and stores it on the activity. When the info lists at least one stream, it
 * copies the streams onto the activity's VOD and starts playback with playVod. A null result and
 * an empty stream list each show a short toast with different wording.
 */
package bravilin.mfilm.ui.activity;

import booster.log.Logger;
import booster.util.ToastUtil;
import bravilin.mfilm.data.model.VODInfo;
import bravilin.mfilm.data.parser.ResultCallback;

/**
 * Handles Stream info response
 */
class StreamInfoCallback implements ResultCallback<VODInfo> {
    final StreamLinkCallback parent;

    StreamInfoCallback(StreamLinkCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResult(VODInfo result) {
        // Stored before the null check, so a null result also replaces any earlier vodInfo.
        parent.activity.vodInfo = result;
        if (parent.activity.vodInfo == null) {
            ToastUtil.showShort(parent.activity, "Kh\u00f4ng l\u1ea5y \u0111\u01b0\u1ee3c link xem phim, vui l\u00f2ng th\u1eed l\u1ea1i sau");
        }
        else {
            // streams is dereferenced without a null check, so a non-null result must carry
            // a list.
            Logger.verbose(VodPlayerActivity.TAG, "VOD stream count: " +
                    parent.activity.vodInfo.streams.size());
            if (parent.activity.vodInfo.streams.size() > 0) {
                Logger.verbose(VodPlayerActivity.TAG, "VOD stream: " +
                        parent.activity.vodInfo.toString() + "\nstreamUrl: " + parent.activity.vodInfo.streams.get(0).url);
                // Streams are attached to the VOD before playVod, which hands that VOD to the
                // player view.
                parent.activity.vod.streams = parent.activity.vodInfo.streams;
                parent.activity.playVod(parent.activity.vod);
            }
            else {
                ToastUtil.showShort(parent.activity, "Kh\u00f4ng l\u1ea5y \u0111\u01b0\u1ee3c link xem phim, vui l\u00f2ng ki\u1ec3m tra l\u1ea1i tr\u1ea1ng th\u00e1i \u0111\u0103ng nh\u1eadp v\u00e0 th\u1eed l\u1ea1i sau");
            }
        }
    }
}
