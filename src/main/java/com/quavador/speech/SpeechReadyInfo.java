/*
 * Carries an engine type, session id and ready time across Android parcels via
 * SpeechReadyInfoCreator. The parcel order is sessionId, engineType, readyTime, which differs from
 * the field order, so the reader and writer must be kept in step.
 */
package com.quavador.speech;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeechReadyInfo implements Parcelable{
    private String engineType;
    private String sessionId;
    private long readyTime;

    public static final Parcelable.Creator<SpeechReadyInfo> CREATOR = new SpeechReadyInfoCreator();

    public SpeechReadyInfo() {
    }

    private SpeechReadyInfo(Parcel source) {
            sessionId = source.readString();
            engineType = source.readString();
            readyTime = source.readLong();
    }

    /**
     * The marker is ignored; it only opens the private constructor to the creator.
     */
    SpeechReadyInfo(Parcel source, byte marker) {
        this(source);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(engineType);
        dest.writeLong(readyTime);
    }

}
