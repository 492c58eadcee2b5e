/*
 * Handles the reply to the upload-server request: it decodes the FilePacket body as a ServerPkg,
 * stores the server address in task.action and sends the file head there. Socket errors go to the
 * manager's handleException.
 */
package com.caldario.fileupload;

import com.caldario.filepacket.FilePacket;
import com.caldario.model.resource.ServerPkg;
import com.caldario.net.libs.SocketCallback;
import com.caldario.net.libs.packet.Packet;

import java.io.IOException;
import java.nio.ByteBuffer;

class UploadLocationCallback extends SocketCallback {
	final FileUploadManager manager;
	UploadLocationCallback(FileUploadManager fileUploadManager) {
		super();
		manager = fileUploadManager;
	}
	@Override
	public void onCommand(int command, Packet pkg, Object tag)
			throws IOException {
		FilePacket filePacket = new FilePacket();
		filePacket.fromByteBuffer(ByteBuffer.wrap(pkg.getBody()));

		ServerPkg response = ServerPkg.parseFrom(filePacket.getData());
		String action = response.getServerAddress();
		UploadTask task = (UploadTask) tag;

		System.out
				.println("FileUploadManager::uploadServerLocationCallback|fileName="
						+ task.filePath + "|pkgData=" + action);
		task.action = action;

		// sendFileHead moves the task onto new ConnectParams with transferCallback, so later
		// replies no longer come here.
		manager.sendFileHead(task);
	}

	@Override
	public void onError(Exception error, Object tag) {
		manager.handleException(error, (UploadTask) tag);
	}
}
