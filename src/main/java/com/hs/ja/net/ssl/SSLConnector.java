/*
 * Opens a client TLS socket to a host and port and finishes the handshake before returning it. The
 * socket factory comes from a TLS SSLContext that holds a client key from a JKS keystore when a
 * password is given, and no client key otherwise. Any failure while building the factory or
 * connecting reaches the caller as a SocketException.
 */
package com.hs.ja.net.ssl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLConnector {

	//SSL Socket 리턴
    public SSLSocket connectSSL(String host, Integer port, String sslKeyPassword, String sslKeyStorePath) throws SocketException {
		try {
			SSLSocketFactory sslSocketFactory = getSslSocketFactory(sslKeyPassword, sslKeyStorePath);
			SSLSocket sslSocket = (SSLSocket) sslSocketFactory.createSocket(host, port.intValue());
			// Forces the handshake here, so certificate or protocol errors surface from this call
			// rather than on the first read or write.
			sslSocket.startHandshake();
			return sslSocket; 
        } catch (Exception ex) {
        	// Only ex.toString() is kept and the exception is not attached as the cause, so a null
        	// port or a keystore error appears only in the message text.
        	throw new SocketException(ex.toString());
        }
    }

	//SSLContext 생성
	public SSLSocketFactory getSslSocketFactory(String sslKeyPassword, String sslKeyStorePath)
            throws NoSuchAlgorithmException, KeyStoreException,
            FileNotFoundException, CertificateException, IOException,
            UnrecoverableKeyException, KeyManagementException {

        SSLContext sslcontext = SSLContext.getInstance("TLS");

        // The same passphrase opens the keystore and recovers its keys. Trust managers stay null,
        // so the JSSE default trust store decides which servers are accepted.
        if (null != sslKeyPassword) {
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
            KeyStore keyStore = KeyStore.getInstance("JKS");
            char[] passphrase = sslKeyPassword.toCharArray();
            keyStore.load(new FileInputStream(sslKeyStorePath), passphrase);
            keyManagerFactory.init(keyStore, passphrase);
            sslcontext.init(keyManagerFactory.getKeyManagers(), null, null);
        } else {
            sslcontext.init(null, null, new SecureRandom());
        }
        return sslcontext.getSocketFactory();
    }
}
