package com.caldario.model.resource;

/**
 * Hands on to the generated FileNameRequest (src/main/proto/upload.proto).
 */
public class FileNameRequestFactory {
	public static FileNameRequest.Builder newBuilder() {
		return FileNameRequest.newBuilder();
	}
}
