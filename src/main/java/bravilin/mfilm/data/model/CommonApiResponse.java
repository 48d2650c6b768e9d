/*
 * Parcelable carrier for the error, status and session fields common to replies. Each duplicate
 * alias is kept as its own string, and all eight strings are written and read in one fixed order.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common error and session fields of a reply. code and resultCode hold the same value as
 * errorCode, status the same as errorNo, and data the same as session.
 */
public class CommonApiResponse implements Parcelable {
    public String errorCode;
    public String code;
    public String resultCode;
    public String errorNo;
    public String status;
    public String session;
    public String data;
    public String message;

    public CommonApiResponse() {
    }

    @Override
    public String toString() {
        // Prints only the primary names, so the aliases code, resultCode, status and data never
        // appear in this text.
        return "error_code: " + errorCode + ", error_no: " + errorNo + ", session: " + session + ", message: " + message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with CommonApiResponse(Parcel); a new field has to go
        // in at the same position in both methods, or every later value shifts.
        dest.writeString(errorCode);
        dest.writeString(code);
        dest.writeString(resultCode);
        dest.writeString(errorNo);
        dest.writeString(status);
        dest.writeString(session);
        dest.writeString(data);
        dest.writeString(message);
    }

    public static final Parcelable.Creator<CommonApiResponse> CREATOR = new CommonApiResponseCreator();

    CommonApiResponse(Parcel p) {
        errorCode = p.readString();
        code = p.readString();
        resultCode = p.readString();
        errorNo = p.readString();
        status = p.readString();
        session = p.readString();
        data = p.readString();
        message = p.readString();
    }
}
