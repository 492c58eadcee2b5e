/*
 * Frames a message as a 17-byte head followed by a raw body: encode puts the body's Adler32
 * checksum into the head, encodes the head and appends the body, while decode reads the head and
 * keeps every remaining byte as the body.
 */
package com.caldario.net.libs.packet;

import java.nio.ByteBuffer;
import java.util.zip.Adler32;

public class Packet
{
	private PacketHead head;
	private byte[] body;

	public PacketHead getHead() {
		return head;
	}

	public void setHead(PacketHead head) {
		this.head = head;
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public ByteBuffer encode()
	{
		int bodyLen = 0;
		if (body != null) {
			Adler32 adler = new Adler32();
			adler.update(body);
			// This must come before head.encode, since the encoded head carries the checksum; with
			// a null body the head keeps its earlier checksum.
			head.setChecksum((int) adler.getValue());
			bodyLen = body.length;
		}
		
		ByteBuffer headBuffer = head.encode();
		// A 10-byte body gives 17 + 10 = 27 bytes.
		ByteBuffer msgBuf = ByteBuffer.allocate(bodyLen + headBuffer.limit());
		msgBuf.put(headBuffer.array());
		if (body != null)
			msgBuf.put(body);
		msgBuf.flip();

		return msgBuf;
	}

	public void decode(ByteBuffer buffer)
	{
		try
		{
			head = new PacketHead();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		head.decode(buffer);
		body = new byte[buffer.remaining()];
		buffer.get(body);
	}
	
	@Override
	public String toString() {
		if (head != null && body != null) {
			StringBuffer buffer = new StringBuffer();
			// head.encode() takes a new serial from the shared counter, so printing a packet uses
			// one up.
			byte[] headBuffer = head.encode().array();
			byte[] bodyBuffer = body;
			
			for (int i = 0; i < headBuffer.length; i++) {
				buffer.append(headBuffer[i] + ",");
			}
			for (int i = 0; i < bodyBuffer.length; i++) {
				buffer.append(bodyBuffer[i] + ",");
			}
			return buffer.toString();
		}
		return super.toString();
	}
}
