package com.caldario.libs.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.security.auth.x500.X500Principal;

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
     * Completes the handshake; closes the socket and throws if it fails or the server's certificate
     * was not issued for the host connected to, though its chain is trusted. The check is made
     * here because the platform does not make it for this factory's trust manager on Android.
     */
    private static Socket checkHostname(Socket socket, String host) throws IOException {
        SSLSocket sslSocket = (SSLSocket) socket;
        try {
            sslSocket.startHandshake();
            X509Certificate cert = (X509Certificate) sslSocket.getSession().getPeerCertificates()[0];
            if (!issuedFor(cert, host.toLowerCase(Locale.US)))
                throw new SSLPeerUnverifiedException("Certificate not issued for " + host);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return socket;
    }

    /**
     * A host name must match one of the certificate's DNS names, or its common name when it has
     * none; an IP address must be one of its IP addresses.
     */
    private static boolean issuedFor(X509Certificate cert, String host) throws IOException {
        boolean ip = host.indexOf(':') >= 0 || host.matches("[0-9.]+");
        boolean hasDnsName = false;
        Collection<List<?>> altNames;
        try {
            altNames = cert.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            throw new SSLPeerUnverifiedException(e.getMessage());
        }
        if (altNames != null) {
            for (List<?> altName : altNames) {
                int type = ((Integer) altName.get(0)).intValue();
                if (type == 2) {
                    hasDnsName = true;
                    if (!ip && nameMatches(host, (String) altName.get(1)))
                        return true;
                } else if (type == 7 && ip
                        && InetAddress.getByName(host).equals(InetAddress.getByName((String) altName.get(1)))) {
                    return true;
                }
            }
        }
        if (ip || hasDnsName)
            return false;
        for (String part : cert.getSubjectX500Principal().getName(X500Principal.RFC2253).split("(?<!\\\\),")) {
            if (part.regionMatches(true, 0, "CN=", 0, 3))
                return nameMatches(host, part.substring(3));
        }
        return false;
    }

    /** A leading "*." in the certificate's name stands for one label of the host. */
    private static boolean nameMatches(String host, String name) {
        name = name.toLowerCase(Locale.US);
        if (!name.startsWith("*."))
            return host.equals(name);
        int dot = host.indexOf('.');
        return dot > 0 && host.substring(dot).equals(name.substring(1));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return checkHostname(getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose), host);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return checkHostname(getSslContext().getSocketFactory().createSocket(host, port, localAddress, localPort), host);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return checkHostname(getSslContext().getSocketFactory().createSocket(host, port), host);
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
            socket = socketfactory.createSocket(host, port, localAddress, localPort);
        else {
            // The socket is created unconnected so that it can be bound and then connected with a
            // timeout; bind must come before connect.
            socket = socketfactory.createSocket();
            SocketAddress localaddr = new InetSocketAddress(localAddress, localPort);
            SocketAddress remoteaddr = new InetSocketAddress(host, port);
            socket.bind(localaddr);
            socket.connect(remoteaddr, timeout);
        }
        // The read timeout is set before the handshake of the host check, as it is for the reads
        // that follow.
        socket.setSoTimeout(params.getSoTimeout());
        return checkHostname(socket, host);
    }

}
