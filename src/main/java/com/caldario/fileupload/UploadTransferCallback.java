/*
 * Drives an upload after the file head is sent. Each reply is parsed as TransferResponse and
 * either finishes the upload, starts sending chunks from the server's existing length, or counts
 * as an error when its result is non-zero. Each completed write in state 2 posts progress and
 * sends the next chunk. Once the last chunk is queued, child command 3 sends the file name.
 */
package com.caldario.fileupload;

import android.os.Message;

import com.caldario.filepacket.FilePacket;
import com.caldario.model.resource.FileNameRequest;
import com.caldario.model.resource.TransferResponse;
import com.caldario.net.libs.ConnectionManager;
import com.caldario.net.libs.SocketCallback;
import com.caldario.net.libs.SocketHandler;
import com.caldario.net.libs.packet.Packet;
import com.caldario.net.libs.packet.PacketHead;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.Adler32;

class UploadTransferCallback extends SocketCallback {
	final FileUploadManager manager;
	UploadTransferCallback(FileUploadManager fileUploadManager) {
		super();
		manager = fileUploadManager;
	}
	@Override
	public void onCommand(int command, Packet pkg, Object tag)
			throws IOException {
		UploadTask task = (UploadTask) tag;

		FilePacket filePacket = new FilePacket();
		filePacket.fromByteBuffer(ByteBuffer.wrap(pkg.getBody()));
		TransferResponse response = TransferResponse
				.parseFrom(filePacket.getData());

		System.out
				.println("FileUploadManager::transferFileCallback|fileName="
						+ task.filePath + "|sendState=" + task.sendState
						+ "|IResult=" + response.getResult() + "|retFileName="
						+ response.getFileName() + "|existLength=" + response.getExistLength());
		if (response.getResult() == 0) {
			// State 1 means this reply answers the file head.
			if (task.sendState == UploadTask.SEND_STATE_SEND_HEAD) {
				// 服务器已有该文件, 直接完成
				if ((response.getFileName() != null)
						&& (!"".equals(response.getFileName().trim()))) {
					task.serverKey = response.getFileName();
					manager.completeUpload(task);
				} else {
					task.sendState = UploadTask.SEND_STATE_SEND_FILE;
					task.connectParams.flag = true;
					FileInputStream fis = new FileInputStream(task.filePath);
					BufferedInputStream bis = new BufferedInputStream(fis);
					// 从服务器已有的长度处续传
					bis.skip(response.getExistLength());

					// Starting the count at the server's length keeps the end test in
					// sendFileChunk exact: with 1000 of 2500 bytes already present, chunks of 1024
					// and 476 bytes follow.
					task.sendedLength = response.getExistLength();
					task.bis = bis;

					// Only the first chunk is sent here; onWriteComplete sends the rest.
					manager.sendFileChunk(task);
				}
			}
			// State 4 is set only in onWriteComplete, so this matches the reply to the file-name
			// packet; a result-0 reply in state 2 or 3 does nothing.
			if (task.sendState == UploadTask.SEND_STATE_SEND_FINISH_BLOCK_FINISH) {
				task.serverKey = response.getFileName();
				manager.completeUpload(task);
			}
		} else {
			// A plain Exception has no cause, so it classifies as type 4 and is retried while
			// retries remain.
			manager.handleException(new Exception(), task);
		}
	}
 
	@Override
	public void onError(Exception error, Object tag) {
		manager.handleException(error, (UploadTask) tag);
	}

	@Override
	public void onWriteComplete(SocketHandler handler, long writtenBytes, Object tag)
			throws IOException {
		UploadTask task = (UploadTask) tag;

		if (task.sendState == UploadTask.SEND_STATE_SEND_FILE) {
			Message msg = manager.handler.obtainMessage();
			msg.what = 1;
			msg.obj = task;
			msg.sendToTarget();
			System.out.println("sentLength=" + task.sendedLength);

			manager.sendFileChunk(task);
		}
		// This is tested after the chunk send, so the call that queues the last chunk sees state 3
		// at once and sends the file-name packet without waiting for another write.
		if (task.sendState == UploadTask.SEND_STATE_SEND_FINISH_BLOCK) {
			// Set before sending, so the server's reply takes the completion branch in onCommand.
			task.sendState = UploadTask.SEND_STATE_SEND_FINISH_BLOCK_FINISH;

			File file = new File(task.filePath);
			System.out
					.println("FileUploadManager::transferFileCallback--writeComplete|fileName="
							+ task.filePath + "|fileSize=" + file.length());

			FileNameRequest.Builder fileNameReq = FileNameRequest
					.newBuilder();
			// Only the file's name, without its directory, is sent.
			fileNameReq.setFileName(file.getName());

			byte[] data = fileNameReq.build().toByteArray();

			Adler32 adler32 = new Adler32();
			adler32.update(data);

			Packet pkg = new Packet();
			PacketHead head = new PacketHead();
			head.setCmd(100);
			head.setVer(1);
			pkg.setHead(head);

			FilePacket filePack = new FilePacket();
			// 子命令3: 数据块发送结束, 提交文件名
			filePack.setChildCmd(3);
			filePack.setData(data);
			pkg.setBody(filePack.toByteBuffer().array());

			ConnectionManager.getInstance().send(pkg, task.connectParams);
			task.refreshTimer();
		}
	}
}
