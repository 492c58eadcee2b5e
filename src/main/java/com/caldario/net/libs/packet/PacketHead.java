/*
 * Packs cmd, ver, a serial and a checksum into 16 big-endian bytes, RC4-encrypts them and puts a
 * flag byte in front, giving 17 bytes; decode reverses this.
 */
package com.caldario.net.libs.packet;

import com.caldario.net.libs.util.Rc4Cipher;
import java.nio.ByteBuffer;

public class PacketHead
{
	private byte flag = (byte)0x0000;
	private int cmd;
	private int ver;
	private int serial;
	private int checksum = 1;
	/**
	 * Shared by all heads; each encode takes its current value and then adds one, so the first
	 * encode in the process yields serial 0.
	 */
	private static int serialCounter;

	public int getCmd() {
		return cmd;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public void setChecksum(int checksum) {
		this.checksum = checksum;
	}

	public ByteBuffer encode()
	{
		// 16 : cmd(4) + ver(4) + serial(4) + checksum(4)
		ByteBuffer buffer = ByteBuffer.allocate(16);
		serial = serialCounter++;
		buffer.putInt(cmd);
		buffer.putInt(ver);
		buffer.putInt(serial);
		buffer.putInt(checksum);
		buffer.flip();
		byte buf[] = Rc4Cipher.encrypt(buffer.array(), "RC4_KEY_PLACEHOLDER");
		ByteBuffer newBuffer = ByteBuffer.allocate(buf.length + 1);
		// The flag stays unencrypted in front because decode reads it first to decide whether to
		// decrypt.
		newBuffer.put(flag);
		newBuffer.put(buf);
		newBuffer.flip();
		return newBuffer;
	}

	public void decode(ByteBuffer buffer)
	{
		flag = buffer.get();
		byte buf[] = new byte[16] ;
		buffer.get(buf);
		ByteBuffer newBuffer;
		// the head is only left unencrypted when the flag is 0x0010
		if(flag != 0x0010){
			// RC4 XORs with a keystream that restarts on each call, so encrypting again with the
			// same key restores the plain bytes.
			buf = Rc4Cipher.encrypt(buf, "RC4_KEY_PLACEHOLDER");
			// Allocates 32 bytes, but the four getInt calls read only the first 16.
			newBuffer = ByteBuffer.allocate(17 + buf.length - 1);
			newBuffer.put(buf);
			newBuffer.flip();
		}else{
			newBuffer = ByteBuffer.allocate(17 + buf.length - 1);
			newBuffer.put(buf);
			newBuffer.flip();
		}
		cmd = newBuffer.getInt();
		ver = newBuffer.getInt();
		serial = newBuffer.getInt();
		checksum = newBuffer.getInt();
		
	}

	@Override
	public String toString() {
		return "PkgHead [cmd=" + cmd + ", ver=" + ver + "]";
	}

}
