/*
 * Holds an error id, message, extension text, record id and timestamp, and moves them through
 * Android parcels via AIErrorCreator or out as JSON. writeToParcel and the private parcel
 * constructor must keep one field order: int, three strings, long.
 */
package com.quavador;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavador.util.JsonUtil;

import org.json.JSONObject;

/**
 * 该类封装返回的错误信息。
 */
public class AIError implements Parcelable {
    /** 错误id */
    private int errId = -1;
    /** 错误提示文字*/
    private String error;
    /** 扩展数据 */
    private String ext;
    private String recordId;
    /** 时间戳 */
    private long timestamp = -1;

    /**
     * Android's Parcelable lookup reads this static CREATOR field to rebuild instances.
     */
    public static final Parcelable.Creator<AIError> CREATOR = new AIErrorCreator();


    public AIError(){

    }

    private AIError(Parcel source) {
        errId = source.readInt();
        error = source.readString();
        ext = source.readString();
        recordId = source.readString();
        timestamp = source.readLong();
    }

    /**
     * The marker byte is ignored; it only gives AIErrorCreator a package-visible route into the
     * private parcel constructor.
     */
    AIError(Parcel source, byte marker) {
        this(source);
    }


    /**
     * errId and error are always written; recordId and ext only when non-null, and timestamp only
     * when positive, so the default -1 is left out.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        JsonUtil.put(json, "errId", errId);
        JsonUtil.put(json, "error", error);
        if(recordId != null)
            JsonUtil.put(json, "recordId", recordId);
        if(timestamp > 0)
            JsonUtil.put(json, "timestamp", timestamp);
        if(ext != null)
            JsonUtil.put(json, "ext", ext.toString());
        return json;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errId);
        dest.writeString(error);
        dest.writeString(ext);
        dest.writeString(recordId);
        dest.writeLong(timestamp);
    }
}
