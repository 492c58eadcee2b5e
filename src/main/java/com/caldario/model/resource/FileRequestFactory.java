package com.caldario.model.resource;

/**
 * Hands on to the generated FileHeadRequest (src/main/proto/upload.proto).
 */
public class FileRequestFactory {
	public static FileHeadRequest.Builder newBuilder() {
		return FileHeadRequest.newBuilder();
	}
}
