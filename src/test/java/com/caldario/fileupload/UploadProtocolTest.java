/*
 * Tests resume and md5 refusal against AppTest's upload server. leavePartial uses a raw socket to
 * leave stored bytes for a file's md5 at the server. submit then runs a real UploadTask through
 * FileUploadManager. The test checks the returned key, the task's retryCount and the bytes the
 * server kept.
 */
package com.caldario.fileupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.caldario.filepacket.FilePacket;
import com.caldario.model.resource.ChunkRequest;
import com.caldario.model.resource.FileHeadRequest;
import com.caldario.model.resource.TransferResponse;
import com.caldario.net.libs.packet.Packet;
import com.caldario.net.libs.packet.PacketHead;
import com.caldario.sspoken.teacher.AppTest;
import com.google.protobuf.ByteString;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The upload's resume and md5 check (notes/gaps-libs.md §4): the client continues from the
 * exist_length the server reports; bytes that do not make the file's md5 are refused, and the
 * retry starts again and succeeds.
 */
public class UploadProtocolTest extends AppTest {
	/**
	 * Stored files are found under APP_ID + "/" + md5 + ".mp3".
	 */
	private static final String APP_ID = "upload_protocol_test";

	private static String md5(byte[] data) throws Exception {
		// BigInteger(1, …) reads the digest as a positive number, and %032x keeps leading zeros,
		// so the text is always 32 hex digits.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
	}

	private static void send(DataOutputStream out, int child, byte[] data) throws Exception {
		Packet p = new Packet();
		PacketHead head = new PacketHead();
		head.setCmd(100);
		head.setVer(1);
		p.setHead(head);
		FilePacket body = new FilePacket();
		body.setChildCmd(child);
		body.setData(data);
		p.setBody(body.toByteBuffer().array());
		byte[] packet = p.encode().array();
		// The length prefix counts its own 4 bytes: a 60-byte packet is sent after the int 64.
		out.writeInt(4 + packet.length);
		out.write(packet);
	}

	private static TransferResponse reply(DataInputStream in) throws Exception {
		// Mirrors send: the 4 prefix bytes are subtracted before the packet is read.
		byte[] frame = new byte[in.readInt() - 4];
		in.readFully(frame);
		Packet p = new Packet();
		p.decode(ByteBuffer.wrap(frame));
		FilePacket body = new FilePacket();
		body.fromByteBuffer(ByteBuffer.wrap(p.getBody()));
		return TransferResponse.parseFrom(body.getData());
	}

	/** Leaves these bytes at the server, as an upload of a file with this md5 broken off would. */
	private static void leavePartial(byte[] file, byte[] bytes) throws Exception {
		FileHeadRequest head = FileHeadRequest.newBuilder().setFileSize(file.length).setMd5(md5(file))
				.setAppId(APP_ID).build();
		try (Socket s = new Socket("127.0.0.1", server.uploadPort())) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			DataInputStream in = new DataInputStream(s.getInputStream());
			// Child command 1 sends the file head and 2 sends a chunk. No reply is read after the
			// chunk; the exist_length in the second head's reply confirms the chunk was stored.
			send(out, 1, head.toByteArray());
			assertEquals(0, reply(in).getExistLength());
			send(out, 2, ChunkRequest.newBuilder().setData(ByteString.copyFrom(bytes)).build().toByteArray());
			send(out, 1, head.toByteArray());
			assertEquals(bytes.length, reply(in).getExistLength());
		}
	}

	private static UploadTask submit(byte[] content, final String[] result) throws Exception {
		File file = File.createTempFile("upload", ".mp3");
		Files.write(file.toPath(), content);
		UploadTask task = new UploadTask(12121, 88888, file.getPath(), new UploadCallback() {
			// Success and error both set result[0], so await ends either way; an error then fails
			// the key assertion with "error N".
			public void onSuccess(Object tag, String serverKey, String action) {
				result[0] = serverKey;
			}

			public void onError(int errType, Object tag) {
				result[0] = "error " + errType;
			}

			public void onProgress(long value, long max, Object tag) {
			}
		}, APP_ID);
		FileUploadManager.getInstance().submit(task);
		return task;
	}

	@Test
	public void resumesFromExistLengthAndRetriesAfterMd5Refusal() throws Exception {
		// Gets the application first, so it exists before the upload manager is used.
		RuntimeEnvironment.getApplication();
		Random random = new Random();
		byte[] resumed = new byte[5000];
		byte[] refused = new byte[5000];
		random.nextBytes(resumed);
		random.nextBytes(refused);
		byte[] wrong = new byte[2048];
		random.nextBytes(wrong);
		// resumed leaves its own first 2048 bytes, so continuing from 2048 gives the right md5 and
		// needs no retry.
		leavePartial(resumed, java.util.Arrays.copyOf(resumed, 2048));
		// refused leaves 2048 random bytes, so the resumed file's md5 is wrong, the server refuses
		// it, and one retry succeeds.
		leavePartial(refused, wrong);

		final String[] resumedKey = new String[1];
		final String[] refusedKey = new String[1];
		UploadTask resumedTask = submit(resumed, resumedKey);
		await(null, () -> resumedKey[0] != null);
		assertEquals(md5(resumed), resumedKey[0]);
		assertEquals(0, resumedTask.retryCount);
		assertArrayEquals(resumed, server.file(APP_ID + "/" + md5(resumed) + ".mp3"));

		UploadTask refusedTask = submit(refused, refusedKey);
		await(null, () -> refusedKey[0] != null);
		assertEquals(md5(refused), refusedKey[0]);
		assertEquals(1, refusedTask.retryCount);
		assertArrayEquals(refused, server.file(APP_ID + "/" + md5(refused) + ".mp3"));
	}
}
