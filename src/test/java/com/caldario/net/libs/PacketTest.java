/*
 * Checks the binary frames of the socket layer: Rc4Cipher, the frame that PacketEncoder writes,
 * how PacketDecoder reassembles frames cut at arbitrary points, and how ConnectionManager queues
 * sends. packet builds a Packet whose head carries cmd and version 1. Its body is a FilePacket: a
 * 4-byte child command followed by the data. Netty's EncoderEmbedder and DecoderEmbedder run the
 * encoder and decoder without a channel, and the connection test uses a plain ServerSocket as the
 * peer.
 */
package com.caldario.net.libs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.caldario.filepacket.FilePacket;
import com.caldario.net.libs.packet.Packet;
import com.caldario.net.libs.packet.PacketHead;
import com.caldario.net.libs.util.Rc4Cipher;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.zip.Adler32;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.handler.codec.embedder.DecoderEmbedder;
import org.jboss.netty.handler.codec.embedder.EncoderEmbedder;
import org.junit.Test;

/** The socket frames of notes/gaps-libs.md §4, as the pipeline's encoder and decoder make and read them. */
public class PacketTest {
	/**
	 * The test decrypts the encoded head with this key to read it back.
	 */
	private static final String KEY = "RC4_KEY_PLACEHOLDER";

	private static Packet packet(int cmd, int child, byte[] data) {
		Packet p = new Packet();
		PacketHead head = new PacketHead();
		head.setCmd(cmd);
		head.setVer(1);
		p.setHead(head);
		FilePacket body = new FilePacket();
		body.setChildCmd(child);
		body.setData(data);
		p.setBody(body.toByteBuffer().array());
		return p;
	}

	@Test
	public void rc4MatchesTheTestVector() {
		byte[] out = Rc4Cipher.encrypt("Plaintext".getBytes(StandardCharsets.US_ASCII), "Key");
		assertArrayEquals(new byte[] {(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40,
				(byte) 0xAF, 0x0A, (byte) 0xD3}, out);
		// RC4 XORs the data with a keystream derived from the key, so applying it again with the
		// same key returns the plaintext.
		assertArrayEquals("Plaintext".getBytes(StandardCharsets.US_ASCII), Rc4Cipher.encrypt(out, "Key"));
	}

	/** Client frame: length (counting itself), flag 0, RC4 head (cmd, ver, serial, adler32 of body), body. */
	@Test
	public void clientFrameLayout() {
		byte[] data = {1, 2, 3, 4, 5};
		EncoderEmbedder<ChannelBuffer> encoder = new EncoderEmbedder<ChannelBuffer>(new PacketEncoder());
		encoder.offer(packet(100, 2, data));
		ChannelBuffer out = encoder.poll();
		byte[] frame = new byte[out.readableBytes()];
		out.readBytes(frame);

		ByteBuffer f = ByteBuffer.wrap(frame);
		// The length is 4 for itself, 1 flag byte, 16 head bytes (four ints), 4 bytes of child
		// command and 5 data bytes: 30 in all, equal to the frame's size.
		assertEquals(4 + 1 + 16 + 4 + data.length, f.getInt());
		assertEquals(frame.length, f.getInt(0));
		assertEquals(0, f.get());
		// Bytes 5 to 20 are the 16-byte head; decrypting them yields cmd, version, serial and
		// checksum in that order.
		ByteBuffer head = ByteBuffer.wrap(Rc4Cipher.encrypt(Arrays.copyOfRange(frame, 5, 21), KEY));
		assertEquals(100, head.getInt());
		assertEquals(1, head.getInt());
		// The serial is read past without checking, because this test does not fix its value.
		head.getInt();
		byte[] body = Arrays.copyOfRange(frame, 21, frame.length);
		Adler32 adler = new Adler32();
		adler.update(body);
		// Adler32 returns an unsigned 32-bit value in a long; the cast keeps its low 32 bits for
		// comparison with the int in the head.
		assertEquals((int) adler.getValue(), head.getInt());
		assertArrayEquals(new byte[] {0, 0, 0, 2, 1, 2, 3, 4, 5}, body);
	}

	/** Server frames (flag 0x10, plain head) and client frames (RC4 head), split and joined anyhow. */
	@Test
	public void decoderReadsFramesAcrossReads() {
		// The server frame is 27 bytes: length 27, flag 0x10, a plain 16-byte head starting with
		// cmd 103, then a 6-byte body.
		ByteBuffer server = ByteBuffer.allocate(4 + 17 + 6);
		server.putInt(server.capacity()).put((byte) 0x10).putInt(103).putInt(1).putInt(7).putInt(1);
		server.putInt(0).put(new byte[] {9, 8});
		// encode returns the client frame without its leading length, so the test writes 4 + its
		// size in front of it.
		byte[] client = packet(101, 0, new byte[] {42}).encode().array();
		ByteBuffer both = ByteBuffer.allocate(server.capacity() + 4 + client.length);
		both.put(server.array()).putInt(4 + client.length).put(client);
		byte[] bytes = both.array();

		DecoderEmbedder<Packet> decoder = new DecoderEmbedder<Packet>(new PacketDecoder(20480, 0, 4, -4, 0));
		// The bytes arrive in three cuts: 0–1, which is not even a whole length field, then 2–29,
		// which finishes the 27-byte server frame and starts the client one, then the rest.
		decoder.offer(ChannelBuffers.wrappedBuffer(Arrays.copyOfRange(bytes, 0, 2)));
		assertNull(decoder.peek());
		decoder.offer(ChannelBuffers.wrappedBuffer(Arrays.copyOfRange(bytes, 2, 30)));
		decoder.offer(ChannelBuffers.wrappedBuffer(Arrays.copyOfRange(bytes, 30, bytes.length)));
		Packet first = decoder.poll();
		assertEquals(103, first.getHead().getCmd());
		// The server body comes back whole, with its leading four zero bytes before 9 and 8.
		assertArrayEquals(new byte[] {0, 0, 0, 0, 9, 8}, first.getBody());
		Packet second = decoder.poll();
		assertEquals(101, second.getHead().getCmd());
		// After its RC4 head is read, the client frame's body is child command 0 followed by 42.
		assertArrayEquals(new byte[] {0, 0, 0, 0, 42}, second.getBody());
		assertNull(decoder.poll());
	}

	private static boolean registered(ConnectionManager manager, ConnectParams params) {
		// The map is locked before reading because connection setup runs on other threads while
		// the test polls.
		synchronized (manager.connections) {
			return manager.connections.containsKey(params);
		}
	}

	/** The last data byte of each of the next frames the server reads on this connection. */
	private static HashSet<Byte> read(Socket s, int frames) throws Exception {
		s.setSoTimeout(5000);
		DataInputStream in = new DataInputStream(s.getInputStream());
		HashSet<Byte> last = new HashSet<Byte>();
		for (int i = 0; i < frames; i++) {
			// Each frame's length counts its own 4 bytes, so length minus 4 bytes remain; the last
			// of them is the single data byte the test sent.
			byte[] frame = new byte[in.readInt() - 4];
			in.readFully(frame);
			last.add(frame[frame.length - 1]);
		}
		return last;
	}

	/**
	 * Packets sent on one settings object while its connection is being made all arrive; after the
	 * server closes it, the same settings connect again.
	 */
	@Test
	public void sendsWhileConnectingAndAfterACloseArrive() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			server.setSoTimeout(5000);
			ConnectionManager manager = ConnectionManager.getInstance();
			ConnectParams params = new ConnectParams();
			params.host = "127.0.0.1:" + server.getLocalPort();
			params.handlerClasses = new HashMap<Integer, Class>();
			// These two sends happen before any connection exists for params, and they must still
			// be delivered once it connects.
			manager.send(packet(100, 2, new byte[] {1}), params);
			manager.send(packet(100, 2, new byte[] {2}), params);
			// The loop waits until the connection is registered before sending a third packet, so
			// that send takes the already-connected path.
			while (!registered(manager, params)) {
				Thread.sleep(1);
			}
			manager.send(packet(100, 2, new byte[] {3}), params);
			Socket s = server.accept();
			// Frames are compared as a set of last bytes, so the order they arrive in is not
			// checked.
			assertEquals(new HashSet<Byte>(Arrays.asList((byte) 1, (byte) 2, (byte) 3)), read(s, 3));

			// A close from the server side must make the manager drop the entry for params, and
			// the loop waits for that.
			s.close();
			while (registered(manager, params)) {
				Thread.sleep(1);
			}
			// Sending with the same params after removal opens a new connection, which the server
			// accepts as again.
			manager.send(packet(100, 2, new byte[] {4}), params);
			try (Socket again = server.accept()) {
				assertEquals(new HashSet<Byte>(Arrays.asList((byte) 4)), read(again, 1));
			}
		}
	}
}
