/*
 * Holds one recognition result and copies it across Android parcels through AIResultCreator. The
 * data payload is written as a string when type equals ResultType.TYPE_TEXT and as a
 * length-prefixed byte array for any other type, so type is written first and the reader picks the
 * matching branch.
 */
package com.quavador;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavador.util.ResultType;

/**
 * 该类封装识别结果。
 */
public class AIResult implements Parcelable{
    /** 识别结果类型 */
    public int type;

    /** 状态值 */
    public int status;

    /** 是否为最终结果 */
    public boolean finished = false;

    /** 文本 */
    public String text;

    /** 结果数据,文本或字节数组 */
    public Object data;

    /** 时间戳 */
    public long timestamp;

    /**
     * Byte count of a non-text payload, set on each write and on each read.
     */
    private int dataLength;

    public static final Parcelable.Creator<AIResult> CREATOR = new AIResultCreator();

    public AIResult(){

    }

    private AIResult(Parcel source) {
        type = source.readInt();
        // finished travels as one byte, 1 for true and 0 for false.
        finished = source.readByte() == 1;
        text = source.readString();
        status = source.readInt();
        if(type == ResultType.TYPE_TEXT){
            data = source.readString();
        }else{
            // Reading the length first lets the array be allocated before readByteArray fills it;
            // a 3-byte payload reads 3, then three bytes.
            dataLength = source.readInt();
            data = new byte[dataLength];
            source.readByteArray((byte[]) data);
        }
        timestamp = source.readLong();
    }

    AIResult(Parcel source, byte marker) {
        this(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return data.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeString(text);
        dest.writeInt(status);
        if(type == ResultType.TYPE_TEXT){
            dest.writeString((String) data);
        }else {
            dataLength = ((byte[])data).length;
            dest.writeInt(dataLength);
            dest.writeByteArray((byte[]) data);
        }
        dest.writeLong(timestamp);
    }
}
