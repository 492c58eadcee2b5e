/*
 * Accepts loopback connections on daemon threads, one per client, and reads length-prefixed frames
 * until the client closes. Partial upload buffers persist across connections and are shared by all
 * of them, and they are only touched while holding the store's lock. On each connection, chunk and
 * finish messages are ignored until a file head has arrived. A location request gets one reply and
 * then the connection closes. Any other command is skipped without a reply.
 */
package stubserver;

import com.caldario.model.resource.ChunkRequest;
import com.caldario.model.resource.FileHeadRequest;
import com.caldario.model.resource.FileNameRequest;
import com.caldario.model.resource.ResourceInfo;
import com.caldario.model.resource.ServerPkg;
import com.caldario.model.resource.TransferResponse;
import com.caldario.net.libs.util.Rc4Cipher;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Adler32;

/**
 * The socket upload server of notes/gaps-libs.md §4 on one port: frame = length (counting itself)
 * + flag + 16-byte head (cmd, ver, serial, checksum; RC4-encrypted from the client, sent plain with
 * flag 0x10) + body (child command + protobuf message). Location (cmd 102 -> 103) names this same
 * port; transfer (cmd 100 -> 101): head with md5 and size, 1 KiB chunks appended in arrival order,
 * resume from the bytes already held, finish checked against md5 and size. A stored upload is
 * served over HTTP as /<app_id>/<md5>.mp3.
 */
final class UploadServer {

	/** The key PacketHead passes to Rc4Cipher. */
	private static final String RC4_KEY = "RC4_KEY_PLACEHOLDER";

	private final Store store;
	private final ServerSocket server;
	/** Bytes received so far per file md5, kept across connections for resuming. */
	private final Map<String, ByteArrayOutputStream> partial = new HashMap<String, ByteArrayOutputStream>();
	private int serial;

	UploadServer(Store store, int port) throws IOException {
		this.store = store;
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this::acceptLoop, "stub-upload-accept");
		t.setDaemon(true);
		t.start();
	}

	int port() {
		return server.getLocalPort();
	}

	void close() {
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				Thread t = new Thread(() -> serve(s), "stub-upload-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One connection: a location request, or one file head followed by chunks and the file name. */
	private void serve(Socket s) {
		FileHeadRequest head = null;
		try (Socket socket = s) {
			socket.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			while (true) {
				int len;
				try {
					len = in.readInt();
				} catch (EOFException e) {
					return;
				}
				byte[] frame = new byte[len - 4];
				in.readFully(frame);
				byte flag = frame[0];
				byte[] headBytes = java.util.Arrays.copyOfRange(frame, 1, 17);
				if (flag != 0x10) headBytes = Rc4Cipher.encrypt(headBytes, RC4_KEY);
				int cmd = ByteBuffer.wrap(headBytes).getInt();
				ByteBuffer body = ByteBuffer.wrap(frame, 17, frame.length - 17);
				int child = body.getInt();
				byte[] data = new byte[body.remaining()];
				body.get(data);
				if (cmd == 102) {
					ResourceInfo.parseFrom(data);
					send(out, 103, 0, ServerPkg.newBuilder().setServerAddress("127.0.0.1:" + port()).build());
					return;
				}
				if (cmd != 100) continue;
				synchronized (store) {
					if (child == 1) {
						head = FileHeadRequest.parseFrom(data);
						send(out, 101, 0, onHead(head));
					} else if (child == 2 && head != null) {
						partial.computeIfAbsent(head.getMd5(), k -> new ByteArrayOutputStream())
								.write(ChunkRequest.parseFrom(data).getData().toByteArray());
					} else if (child == 3 && head != null) {
						FileNameRequest.parseFrom(data);
						send(out, 101, 0, onFinish(head));
						head = null;
					}
				}
			}
		} catch (IOException e) {
			// the client went away; partial data stays for a resume
		}
	}

	private String storedPath(FileHeadRequest head) {
		return head.getAppId() + "/" + head.getMd5() + ".mp3";
	}

	/** Known file (by md5): its key; otherwise the length to resume from. */
	private TransferResponse onHead(FileHeadRequest head) {
		TransferResponse.Builder r = TransferResponse.newBuilder().setResult(0).setFileName("").setExistLength(0);
		for (Map.Entry<String, byte[]> f : store.files.entrySet()) {
			if (f.getKey().endsWith("/" + head.getMd5() + ".mp3") && f.getValue().length == head.getFileSize()) {
				store.files.put(storedPath(head), f.getValue());
				return r.setFileName(head.getMd5()).build();
			}
		}
		ByteArrayOutputStream got = partial.get(head.getMd5());
		if (got != null && got.size() >= head.getFileSize()) {
			// all bytes came but not the file name: finish now (or start again if they are wrong)
			TransferResponse done = onFinish(head);
			return done.getResult() == 0 ? done : r.build();
		}
		return r.setExistLength(got == null ? 0 : got.size()).build();
	}

	/** Size and md5 must match the head: the file is stored under its md5 (the key); otherwise it is discarded. */
	private TransferResponse onFinish(FileHeadRequest head) {
		ByteArrayOutputStream got = partial.remove(head.getMd5());
		byte[] bytes = got == null ? new byte[0] : got.toByteArray();
		if (bytes.length != head.getFileSize() || !Media.md5(bytes).equalsIgnoreCase(head.getMd5())) {
			return TransferResponse.newBuilder().setResult(1).setFileName("").setExistLength(0).build();
		}
		store.files.put(storedPath(head), bytes);
		return TransferResponse.newBuilder().setResult(0).setFileName(head.getMd5()).setExistLength(bytes.length).build();
	}

	/** A frame to the client: flag 0x10 and a plain head. */
	private synchronized void send(DataOutputStream out, int cmd, int child, MessageLite message) throws IOException {
		byte[] proto = message.toByteArray();
		ByteBuffer body = ByteBuffer.allocate(4 + proto.length).putInt(child).put(proto);
		Adler32 adler = new Adler32();
		adler.update(body.array());
		ByteBuffer frame = ByteBuffer.allocate(4 + 17 + body.capacity());
		frame.putInt(frame.capacity()).put((byte) 0x10).putInt(cmd).putInt(1).putInt(serial++).putInt((int) adler.getValue());
		frame.put(body.array());
		out.write(frame.array());
		out.flush();
	}
}
