/*
 * Rebuilds SpeechReadyInfo objects from parcels for Android's Parcelable mechanism and allocates
 * typed arrays of any requested size.
 */
package com.quavador.speech;

import android.os.Parcel;
import android.os.Parcelable;

final class SpeechReadyInfoCreator implements Parcelable.Creator<SpeechReadyInfo>{

    @Override
    public SpeechReadyInfo createFromParcel(Parcel source) {
        return new SpeechReadyInfo(source, (byte) 0);
    }

    @Override
    public SpeechReadyInfo[] newArray(int size) {
        return new SpeechReadyInfo[size];
    }
}
