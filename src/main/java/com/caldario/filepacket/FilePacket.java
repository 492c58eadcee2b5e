/*
 * Frames a sub-packet as a 4-byte big-endian child command followed by the raw payload;
 * toByteBuffer writes that layout and fromByteBuffer reads it back, taking every remaining byte as
 * data.
 */
package com.caldario.filepacket;

import java.nio.ByteBuffer;

/**
 * 
 * 子包结构: 用子包的cmd和data标记子包cmd和子包数据
 */
public class FilePacket {
	private int childCmd;
	
	private byte[] data;

	public void setChildCmd(int childCmd) {
		this.childCmd = childCmd;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public ByteBuffer toByteBuffer() {
		// The exact size lets callers send array() as the whole body.
		ByteBuffer buffer = ByteBuffer.allocate(data.length+4);
		buffer.putInt(childCmd);
		buffer.put(data);
		buffer.flip();
		return buffer;
	}
	
	public void fromByteBuffer(ByteBuffer bb) {
		childCmd = bb.getInt();
		data = new byte[bb.remaining()];
		bb.get(data);
	}
	
	@Override
	public String toString() {
		return "FilePkgHead [ childCmd=" + childCmd + "]";
	}
}
