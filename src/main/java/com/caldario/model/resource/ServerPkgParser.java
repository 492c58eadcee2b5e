package com.caldario.model.resource;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Hands on to the generated ServerPkg (src/main/proto/upload.proto).
 */
public class ServerPkgParser {
	public static ServerPkg parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return ServerPkg.parseFrom(data);
	}
}
