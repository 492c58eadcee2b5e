/*
 * Base for user callbacks, with no-op defaults to override. onCommand and onWriteComplete may
 * throw IOException, which SampleCmdHandler catches.
 */
package com.caldario.net.libs;

import com.caldario.net.libs.packet.Packet;

import java.io.IOException;

public abstract class SocketCallback {
	public void onError(Exception ex, Object tag) {
	}

	public void onCommand(int cmd, Packet command, Object tag) throws IOException {
	}

	public void onWriteComplete(SocketHandler socketHandler, long writtenBytes, Object tag) throws IOException {
	}

	public void onClose(SocketHandler socketHandler) {
	}

	public void onConnect(SocketHandler socketHandler) {
	}
}
