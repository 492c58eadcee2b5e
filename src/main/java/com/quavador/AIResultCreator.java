/*
 * Rebuilds AIResult objects from parcels for Android's Parcelable mechanism, using the marker
 * constructor to reach the private reader.
 */
package com.quavador;

import android.os.Parcel;
import android.os.Parcelable;

final class AIResultCreator implements Parcelable.Creator<AIResult>{

    @Override
    public AIResult createFromParcel(Parcel source) {
        return new AIResult(source, (byte) 0);
    }

    @Override
    public AIResult[] newArray(int size) {
        return new AIResult[size];
    }
}
