package com.caldario.model.resource;

/**
 * Hands on to the generated ChunkRequest (src/main/proto/upload.proto).
 */
public class ChunkRequestFactory {
	public static ChunkRequest.Builder newBuilder() {
		return ChunkRequest.newBuilder();
	}
}
