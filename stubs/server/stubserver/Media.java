/*
 * Builds the served bytes in code rather than reading them from files. Every audio path gets the
 * one fixed silent clip. The pictures are flat colours or a digit grid. The update package is a
 * zip with a single text entry, not an installable Android app.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The bytes the stub server serves that no data file holds: a silent MP3 for the seeded audio,
 * PNG images (captcha, avatars, book covers), the update package and md5 hex.
 */
final class Media {

	/** About one second of silence: 28 MPEG-1 Layer III frames, 32 kbit/s, 32 kHz, mono. */
	static final byte[] SILENT = silentMp3(28);

	private static byte[] silentMp3(int frames) {
		// Each 144-byte frame has only its four header bytes set, and the rest of the frame stays
		// zero.
		byte[] out = new byte[frames * 144];
		for (int i = 0; i < frames; i++) {
			out[i * 144] = (byte) 0xFF;
			out[i * 144 + 1] = (byte) 0xFB;
			out[i * 144 + 2] = (byte) 0x18;
			out[i * 144 + 3] = (byte) 0xC0;
		}
		return out;
	}

	static String md5(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The update package: a small zip that names its version. */
	static byte[] apk(String versionName) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(bos)) {
				zip.putNextEntry(new ZipEntry("assets/version.txt"));
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < 200; i++) sb.append("sspoken teacher ").append(versionName).append(" line ").append(i).append('\n');
				zip.write(sb.toString().getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			return bos.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 5x7 digits, one int per row, bit 4 = leftmost pixel. */
	private static final int[][] DIGITS = {
		{14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
		{2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
		{14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}};

	/** The captcha picture: the code's digits drawn at scale 4 on a light background. */
	static byte[] captcha(String code) {
		int scale = 4, w = code.length() * 6 * scale + 2 * scale, h = 9 * scale;
		int[] px = fill(w, h, 0xF0F0E0);
		for (int k = 0; k < code.length(); k++) {
			int[] rows = DIGITS[code.charAt(k) - '0'];
			int color = k % 2 == 0 ? 0x203080 : 0x802020;
			for (int y = 0; y < 7; y++) {
				for (int x = 0; x < 5; x++) {
					if ((rows[y] >> (4 - x) & 1) == 0) continue;
					for (int dy = 0; dy < scale; dy++) {
						for (int dx = 0; dx < scale; dx++) {
							px[(scale + y * scale + dy + (k % 2)) * w + scale + k * 6 * scale + x * scale + dx] = color;
						}
					}
				}
			}
		}
		return png(w, h, px);
	}

	static byte[] avatar(long userId) {
		return png(48, 48, fill(48, 48, (int) (0x406080 + userId * 0x1F3D % 0x7F7F7F)));
	}

	static byte[] cover(int bookId) {
		return png(60, 80, fill(60, 80, 0x2060A0 + bookId * 0x0A1509 % 0x5F5F5F));
	}

	private static int[] fill(int w, int h, int rgb) {
		int[] px = new int[w * h];
		java.util.Arrays.fill(px, rgb);
		return px;
	}

	/** An 8-bit RGB PNG of the given pixels (0xRRGGBB, row by row). */
	static byte[] png(int w, int h, int[] px) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				for (int y = 0; y < h; y++) {
					z.write(0);
					for (int x = 0; x < w; x++) {
						int c = px[y * w + x];
						z.write(c >> 16);
						z.write(c >> 8);
						z.write(c);
					}
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
			byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
			putInt(ihdr, 0, w);
			putInt(ihdr, 4, h);
			chunk(out, "IHDR", ihdr);
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] len = new byte[4];
		putInt(len, 0, data.length);
		out.write(len);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		putInt(len, 0, (int) crc.getValue());
		out.write(len);
	}
}
