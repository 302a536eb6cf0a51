/*
 * Wraps the platform's default TLS socket factory so that each socket it creates passes through
 * restrict(). That leaves enabled only those of TLS 1.2 and 1.3 which the socket supports. Cipher
 * suites are passed through unchanged from the delegate.
 */
package com.garlevel.base.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS for the gateway: the platform's trust and checks, with only TLS 1.2 and 1.3 enabled (older
 * Android versions still offer 1.0 and 1.1 by default).
 */
class TlsSocketFactory extends SSLSocketFactory {

	private static final List<String> PROTOCOLS = Arrays.asList("TLSv1.2", "TLSv1.3");

	private final SSLSocketFactory delegate;

	TlsSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers, trust managers and random source make the context use the platform
		// defaults, so certificate trust stays as the system decides it.
		context.init(null, null, null);
		delegate = context.getSocketFactory();
	}

	private Socket restrict(Socket socket) {
		// Sockets that are not SSLSocket are returned untouched.
		if (socket instanceof SSLSocket) {
			SSLSocket ssl = (SSLSocket) socket;
			List<String> enabled = new ArrayList<String>();
			// The enabled list is the overlap of the supported protocols and PROTOCOLS. A socket
			// supporting TLSv1.1 and TLSv1.2 ends with just TLSv1.2. One supporting neither wanted
			// protocol ends with no enabled protocol.
			for (String protocol : ssl.getSupportedProtocols()) {
				if (PROTOCOLS.contains(protocol)) {
					enabled.add(protocol);
				}
			}
			ssl.setEnabledProtocols(enabled.toArray(new String[0]));
		}
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket s, such as a proxy tunnel; autoClose decides
		// whether closing the TLS socket also closes s.
		return restrict(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket() throws IOException {
		return restrict(delegate.createSocket());
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return restrict(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return restrict(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return restrict(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return restrict(delegate.createSocket(address, port, localAddress, localPort));
	}
}
