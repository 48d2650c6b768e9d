/*
 * Parcelable snapshot of the subscriber's account: identity, current service and its date, email
 * and its status, error codes, session, message and two int flags. The thirteen strings are
 * written first and the two ints last. The Parcel constructor, which CREATOR reaches through
 * SubscriberServiceCreator, reads them back in exactly that order.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The subscriber's account as the account-info reply gives it. subscriberId, msisdn and
 * phoneNumber hold the same number; serviceId, serviceName and packageName the same current
 * service.
 */
public class SubscriberService implements Parcelable {
    public String subscriberId;
    public String msisdn;
    public String phoneNumber;
    public String serviceId;
    public String serviceName;
    public String packageName;
    public String serviceDate;
    public String errorCode;
    public String errorNo;
    public String email;
    public String emailStatus;
    public String session;
    public String message;
    /**
     * These ints stay 0 unless assigned; toString prints promotion but never refreshState.
     */
    public int promotion;
    public int refreshState;

    public SubscriberService() {
    }

    @Override
    public String toString() {
        // Leaves out msisdn, phoneNumber, serviceId, packageName, session and refreshState, and
        // shows the two error fields joined by a slash after "status:".
        return "subscriber: " + subscriberId + ", service: " + serviceName + " until " + serviceDate + ", email: " + email
                + " (" + emailStatus + "), status: " + errorCode + "/" + errorNo + ", promotion: " + promotion + ", message: " + message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscriberId);
        dest.writeString(msisdn);
        dest.writeString(phoneNumber);
        dest.writeString(serviceId);
        dest.writeString(serviceName);
        dest.writeString(packageName);
        dest.writeString(serviceDate);
        dest.writeString(errorCode);
        dest.writeString(errorNo);
        dest.writeString(email);
        dest.writeString(emailStatus);
        dest.writeString(session);
        dest.writeString(message);
        // The ints come after every string; moving them would shift every read in
        // SubscriberService(Parcel).
        dest.writeInt(promotion);
        dest.writeInt(refreshState);
    }

    public static final Parcelable.Creator<SubscriberService> CREATOR = new SubscriberServiceCreator();

    /**
     * The reads must mirror writeToParcel position for position; a mismatch shifts the values
     * without an error, for example putting the email in emailStatus.
     */
    SubscriberService(Parcel p) {
        subscriberId = p.readString();
        msisdn = p.readString();
        phoneNumber = p.readString();
        serviceId = p.readString();
        serviceName = p.readString();
        packageName = p.readString();
        serviceDate = p.readString();
        errorCode = p.readString();
        errorNo = p.readString();
        email = p.readString();
        emailStatus = p.readString();
        session = p.readString();
        message = p.readString();
        promotion = p.readInt();
        refreshState = p.readInt();
    }
}
