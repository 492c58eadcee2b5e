/*
 * Rebuilds AIError objects from parcels for Android's Parcelable mechanism, passing a zero marker
 * to reach the private reader.
 */
package com.quavador;

import android.os.Parcel;
import android.os.Parcelable;

final class AIErrorCreator implements Parcelable.Creator<AIError>{

    @Override
    public AIError createFromParcel(Parcel source) {
        return new AIError(source, (byte) 0);
    }

    @Override
    public AIError[] newArray(int size) {
        return new AIError[size];
    }
}
