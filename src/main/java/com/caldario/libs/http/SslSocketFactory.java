package com.caldario.libs.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * Builds SSL sockets from one SSLContext, created on first use, whose certificate checks go to
 * SystemTrustManager; each socket's handshake also checks that the certificate names the host.
 */
public class SslSocketFactory implements SecureProtocolSocketFactory {
    private SSLContext sslContext = null;

    /**
     * Returns null if the "SSL" protocol is unavailable or init fails; the stack trace is printed
     * and nothing is thrown.
     */
    private SSLContext createSslContext() {

        SSLContext ctx = null;
        try {
            ctx = SSLContext.getInstance("SSL");
            ctx.init(null, new TrustManager[] {new SystemTrustManager()}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return ctx;
    }

    /**
     * A null result is not remembered, so creation is tried again on the next call.
     */
    private SSLContext getSslContext() {
        if (sslContext == null)
            sslContext = createSslContext();

        return sslContext;
    }

    /**
     * Has the handshake check that the server's certificate was issued for the host connected to,
     * not only that its chain is trusted.
     */
    private static Socket checkHostname(Socket socket) {
        SSLSocket sslSocket = (SSLSocket) socket;
        SSLParameters params = sslSocket.getSSLParameters();
        params.setEndpointIdentificationAlgorithm("HTTPS");
        sslSocket.setSSLParameters(params);
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return checkHostname(getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return checkHostname(getSslContext().getSocketFactory().createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return checkHostname(getSslContext().getSocketFactory().createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params)
            throws IOException {
        if (params == null) {
            throw new IllegalArgumentException("Parameters may not be null");
        }
        // The value from params.getConnectionTimeout() is used as the connect timeout; 0 takes the
        // plain connect path with no timeout.
        int timeout = params.getConnectionTimeout();
        SocketFactory socketfactory = getSslContext().getSocketFactory();
        Socket socket = null;
        if (timeout == 0)
            socket = checkHostname(socketfactory.createSocket(host, port, localAddress, localPort));
        else {
            // The socket is created unconnected so that it can be bound and then connected with a
            // timeout; bind must come before connect.
            socket = checkHostname(socketfactory.createSocket());
            SocketAddress localaddr = new InetSocketAddress(localAddress, localPort);
            SocketAddress remoteaddr = new InetSocketAddress(host, port);
            socket.bind(localaddr);
            socket.connect(remoteaddr, timeout);
        }
        return socket;
    }

}
