/*
 * Uploads files over ConnectionManager, with at most three uploads running at once. submit hands a
 * task to UploadStarter, which queues it, and startNextUpload moves it into a slot and asks for an
 * upload server. UploadLocationCallback then calls sendFileHead, and UploadTransferCallback
 * streams chunks through sendFileChunk until completeUpload frees the slot for the next task.
 * Failures reach handleException, which either retries from the location request or drops the
 * task, and outcomes reach callers as messages to handler.
 */
package com.caldario.fileupload;

import android.os.Handler;
import android.os.Message;

import org.jboss.netty.channel.ConnectTimeoutException;

import com.google.protobuf.ByteString;
import com.caldario.filepacket.FilePacket;
import com.caldario.model.resource.ChunkRequest;
import com.caldario.model.resource.FileHeadRequest;
import com.caldario.model.resource.ResourceInfo;
import com.caldario.util.crypto.FileMd5Util;
import com.caldario.net.libs.ConnectParams;
import com.caldario.net.libs.ConnectionManager;
import com.caldario.net.libs.SampleCmdHandler;
import com.caldario.net.libs.SocketCallback;
import com.caldario.net.libs.util.ServerConfig;
import com.caldario.net.libs.packet.Packet;
import com.caldario.net.libs.packet.PacketHead;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.nio.channels.ClosedChannelException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.zip.Adler32;

public class FileUploadManager {
	private static FileUploadManager instance;
	/**
	 * The no-argument Handler constructor binds it to the Looper of the thread that first calls
	 * getInstance, so callbacks run on that thread; what 0, 1 and 2 mean success, progress and
	 * error.
	 */
	Handler handler = new UploadResultHandler(this);
	private SocketCallback locationCallback = new UploadLocationCallback(this);
	private SocketCallback transferCallback = new UploadTransferCallback(this);

	/** 等待上传的队列 */
	LinkedList<UploadTask> waitingQueue = new LinkedList<UploadTask>();

	/** 正在上传的队列 */
	private LinkedList<UploadTask> uploadingQueue = new LinkedList<UploadTask>();

	/** 为true时不再回调上传结果 */
	boolean stopped;

	private FileUploadManager() {
	}

	public static FileUploadManager getInstance() {
		if (instance == null) {
			instance = new FileUploadManager();
		}
		return instance;
	}

	/**
	 * A new thread per call keeps the file checks and queueing off the caller's thread.
	 */
	public void submit(UploadTask task) {
		new Thread(new UploadStarter(this, task)).start();
	}

	/**
	 * Returns null when three tasks are uploading or none is waiting. Otherwise it moves the
	 * oldest waiting task into uploadingQueue and sends its location request outside the locks. It
	 * locks waitingQueue before uploadingQueue, an order that any other code taking both must
	 * keep. With three uploading and two waiting, nothing starts until completeUpload or a final
	 * failure frees a slot and calls this again.
	 */
	final UploadTask startNextUpload()
			throws IOException {
		UploadTask uploadTask = null;
		synchronized (waitingQueue) {
			synchronized (uploadingQueue) {
				if (uploadingQueue.size() < 3
						&& waitingQueue.size() > 0) {
					uploadTask = waitingQueue.poll();
					uploadingQueue.offer(uploadTask);
				} else {
					return null;
				}
			}
		}
		try {
			requestServerLocation(uploadTask);
		} catch (Exception e) {
			// The task already holds a slot, so its own error handling retries or frees it.
			handleException(e, uploadTask);
		}

		return uploadTask;
	}

	/**
	 * First step of an upload: asks the configured endpoint for an upload server address with cmd
	 * 102 and child command 0. Reply cmd 103 goes to UploadLocationCallback. This replaces
	 * task.connectParams, so later sends use this connection.
	 */
	private void requestServerLocation(UploadTask task) throws IOException {
		ResourceInfo.Builder req = ResourceInfo.newBuilder();
		req.setUserId(task.fromUserId);
		req.setTermType(task.termType);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		req.build().writeTo(bos);
		byte[] data = bos.toByteArray();
		bos.close();

		Packet pkg = new Packet();
		PacketHead head = new PacketHead();
		head.setCmd(102);
		head.setVer(1);
		pkg.setHead(head);

		FilePacket filePack = new FilePacket();
		// 子命令0: 请求上传服务器地址
		filePack.setChildCmd(0);
		filePack.setData(data);
		pkg.setBody(filePack.toByteBuffer().array());

		Map<Integer, Class> handlerClasses = new HashMap<Integer, Class>();
		handlerClasses.put(103, SampleCmdHandler.class);

		ConnectionManager manager = ConnectionManager.getInstance();
		ConnectParams params = new ConnectParams();
		params.host = ServerConfig.getEndpoint();
		params.callback = locationCallback;
		params.handlerClasses = handlerClasses;
		params.tag = task;
		task.connectParams = params;
		manager.send(pkg, params);
		// Marks activity now, and starts the task's 6-second timeout timer if it has none.
		task.refreshTimer();
	}

	/**
	 * Sends the next block of at most 1024 bytes from task.bis as a ChunkRequest under child
	 * command 2, on the current connection; the caller must already have positioned the stream. At
	 * end of stream it returns without sending anything or changing state.
	 */
	final void sendFileChunk(UploadTask task)
			throws IOException {
		BufferedInputStream bis = task.bis;

		byte[] buffer = new byte[1024];

		int readLen = bis.read(buffer);
		if (readLen == -1) {
			return;
		}
		Adler32 adler32 = new Adler32();
		ChunkRequest.Builder chunkReq = ChunkRequest.newBuilder();

		chunkReq.setData(ByteString.copyFrom(buffer, 0, readLen));

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		chunkReq.build().writeTo(bos);

		byte[] data = bos.toByteArray();
		bos.close();

		Packet pkg = new Packet();
		PacketHead head = new PacketHead();
		head.setCmd(100);
		head.setVer(1);
		pkg.setHead(head);

		FilePacket filePack = new FilePacket();
		adler32.update(data);
		// 子命令2: 文件数据块
		filePack.setChildCmd(2);
		filePack.setData(data);
		pkg.setBody(filePack.toByteBuffer().array());
		// Counts file bytes, not encoded ones. Reaching totalLength exactly closes the stream and
		// sets state 3, which tells UploadTransferCallback to send the file-name packet. A
		// 2500-byte file sent from offset 0 goes as 1024, 1024 and 452 bytes.
		task.sendedLength += readLen;

		if (task.sendedLength == task.totalLength) {
			bis.close();
			task.sendState = UploadTask.SEND_STATE_SEND_FINISH_BLOCK;// 发完数据块结束
		}

		ConnectionManager.getInstance().send(pkg, task.connectParams);
		task.refreshTimer();
	}

	/**
	 * Sends a FileHeadRequest under child command 1 to the host in task.action, carrying the size,
	 * both user ids, the FileMd5Util digest, the Adler-32 of the first 1 MB and offset 0. Fresh
	 * ConnectParams route reply cmd 101 to transferCallback, and that reply decides whether chunks
	 * follow.
	 */
	final void sendFileHead(UploadTask task)
			throws IOException {
		File file = new File(task.filePath);
		task.totalLength = file.length();
		FileHeadRequest.Builder fileHeadReq = FileHeadRequest.newBuilder();
		fileHeadReq.setFileSize(file.length());
		fileHeadReq.setFromUserId(task.fromUserId);
		fileHeadReq.setToUserId(task.toUserId);
		String md5 = FileMd5Util.digestFileHex(task.filePath);
		fileHeadReq.setMd5(md5);
		int adler = calcFileAdler32(task.filePath);
		fileHeadReq.setAdler32(adler);
		fileHeadReq.setVersion(1);
		fileHeadReq.setAppId(task.appId);
		fileHeadReq.setOffset(0);
		fileHeadReq.setFileType(task.fileType);

		System.out.println("FileUploadManager::sendFileHeadReq|fileName="
				+ task.filePath + "|fileSize=" + file.length() + ";adler32="
				+ fileHeadReq.getAdler32() + ";md5=" + md5);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		fileHeadReq.build().writeTo(bos);

		byte[] data = bos.toByteArray();
		bos.close();

		Adler32 adler32 = new Adler32();
		adler32.update(data);

		Packet pkg = new Packet();
		PacketHead head = new PacketHead();
		head.setCmd(100);
		head.setVer(1);
		pkg.setHead(head);

		FilePacket filePack = new FilePacket();
		// 子命令1: 文件头
		filePack.setChildCmd(1);
		filePack.setData(data);
		pkg.setBody(filePack.toByteBuffer().array());

		bos.close();
		Map<Integer, Class> handlerClasses = new HashMap<Integer, Class>();
		handlerClasses.put(101, SampleCmdHandler.class);

		ConnectionManager manager = ConnectionManager.getInstance();
		ConnectParams params = new ConnectParams();
		params.host = task.action;
		params.callback = transferCallback;
		params.handlerClasses = handlerClasses;
		params.tag = task;
		task.connectParams = params;
		manager.send(pkg, params);
		task.refreshTimer();
	}

	/**
	 * 计算文件前1MB数据的adler32校验值
	 */
	private int calcFileAdler32(String fileName) throws IOException {
		FileInputStream fis = new FileInputStream(fileName);
		BufferedInputStream bis = new BufferedInputStream(fis);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		Adler32 adler32 = new Adler32();
		byte[] buffer = new byte[1024];
		int chunkSize = 1024 * 1024;
		int readLen;
		int sendedLen = 0;

		while ((readLen = bis.read(buffer)) > 0) {
			// A read that crosses the 1 MB mark adds only the bytes up to it: with 1,048,000 bytes
			// kept and 1024 read, 576 are written. Shorter files are summed whole.
			if ((sendedLen + readLen) > chunkSize) {
				bos.write(buffer, 0, chunkSize - sendedLen);
				break;
			}
			bos.write(buffer, 0, readLen);
			sendedLen += readLen;
		}
		bis.close();
		fis.close();

		adler32.update(bos.toByteArray());
		bos.close();
		// Adler-32 fits in 32 bits, so the cast loses nothing, though a value with the top bit set
		// becomes a negative int.
		return (int) adler32.getValue();
	}

	/**
	 * Posts the success message while holding uploadingQueue, then stops and detaches the timer so
	 * no pending timeout reports this task, then gives the freed slot to the next waiting task.
	 */
	final void completeUpload(UploadTask task)
			throws IOException {
		task.refreshTimer();
		task.cancelTimer();
		synchronized (uploadingQueue) {
			uploadingQueue.remove(task);
			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.obj = task;
			msg.sendToTarget();
		}
		task.releaseTimer();
		startNextUpload();
	}

	/**
	 * Synchronized, so timer, socket and starter threads handle one failure at a time; a null task
	 * does nothing. After the connection is closed, type 5 only logs and keeps the task in its
	 * slot; if its timer is running, the later timeout reports a ConnectException, which
	 * classifies as 4. Types 2 and 3, or a retryCount that is already 3, are final: the task
	 * leaves uploadingQueue, message 2 carries the type in arg1 and the next task starts.
	 */
	final synchronized void handleException(Exception error, UploadTask task) {
		if (task != null) {
			System.out.println("FileUploadManager::handlerException|"
					+ task.filePath);
			error.printStackTrace();
			ConnectionManager.getInstance().close(task.connectParams);
			int errType = classifyError(error);
			if (errType == 5) {
				System.out
						.println("FileUploadManager::handlerException|inconnecttimeoutexception");
			} else {
				task.cancelTimer();
				// With retryCount starting at 0, a task gets three retries, and the failure seen
				// at count 3 is final.
				if (errType == 2 || errType == 3 || task.retryCount >= 3) {
					synchronized (uploadingQueue) {
						uploadingQueue.remove(task);
					}
					Message msg = handler.obtainMessage();
					msg.what = 2;
					msg.obj = task;
					msg.arg1 = errType;
					msg.sendToTarget();
					try {
						startNextUpload();
					} catch (Exception e1) {
						// The null task makes the nested call do nothing, so this failure is only
						// printed.
						handleException(e1, null);
						error.printStackTrace();
					}
				} else {
					try {
						System.out
								.println("FileUpload::handlerException|retry="
										+ task.retryCount);
						task.retryCount += 1;
						if (task.bis != null) {
							task.bis.close();
							task.bis = null;
						}
						// Reset so the retry reruns the whole sequence; the stream is reopened
						// only when the head reply asks for chunks.
						task.sendedLength = 0L;
						task.sendState = UploadTask.SEND_STATE_SEND_HEAD;

						requestServerLocation(task);
					} catch (Exception e) {
						handleException(e, task);
					}
				}
			}
		}
	}

	/**
	 * A task whose path is already waiting or uploading counts as a duplicate: its callback joins
	 * the existing task's list once, and true tells UploadStarter not to queue it. Both callbacks
	 * then get the first task's progress and result, with that task's tag. A null or new path
	 * returns false.
	 */
	final boolean attachCallback(UploadTask task) {
		if (task.filePath == null) {
			return false;
		}

		synchronized (waitingQueue) {
			Iterator<UploadTask> iter = waitingQueue.iterator();
			while (iter.hasNext()) {
				UploadTask u = iter.next();
				if (task.filePath.equals(u.filePath)) {
					if (!u.callbacks.contains(task.callback)) {
						u.callbacks.add(task.callback);
					}
					return true;
				}
			}
		}

		synchronized (uploadingQueue) {
			Iterator<UploadTask> iter = uploadingQueue.iterator();
			while (iter.hasNext()) {
				UploadTask u = iter.next();
				if (task.filePath.equals(u.filePath)) {
					if (!u.callbacks.contains(task.callback)) {
						u.callbacks.add(task.callback);
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @param error
	 * @return 1 连接断开, 2 上传文件不存在, 3 无网络, 4为其他未知异常, 5 连接超时
	 */
	private int classifyError(Exception error) {
		// The cause is tested, except for "NO_NET", which is matched on the message itself, and a
		// FileNotFoundException, which may also be the error itself. The first match wins.
		int res = 4;
		Throwable cause = error.getCause();

		if (cause instanceof ConnectTimeoutException) {
			res = 5;
		} else if ((cause instanceof ClosedChannelException)
				|| (cause instanceof ConnectException)) {
			res = 1;
		} else if ((cause instanceof FileNotFoundException) || (error instanceof FileNotFoundException)) {
			res = 2;
		} else if (("NO_NET".equals(error.getMessage()))) {
			res = 3;
		}
		return res;
	}
}
