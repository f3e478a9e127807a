/*
 * Checks GetParser.SentData and JsonParser.stringsenttourl against local servers. One is a JDK
 * HttpServer that returns a fixed body and records the request body; the other is a one-shot raw
 * socket that writes a hand-made response and then reports whether the client closed the
 * connection. GET cases cover line joining without newlines, an empty body giving null, a refused
 * connection throwing IOException, and closing after a broken chunked reply. POST cases cover form
 * encoding and closing.
 */
package com.minemex.bpprank;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {
	private HttpServer server;
	/**
	 * Written on the server's handler thread and read on the test thread.
	 */
	private volatile String received;
	private FutureTask<Boolean> closed;

	/** Serves reply to every request on 127.0.0.1 and keeps the request body; returns the URL. */
	private String serve(String reply) throws IOException {
		// Port 0 lets the system pick a free port, which the returned URL then carries.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			received = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			byte[] body = reply.getBytes(UTF_8);
			// A length of -1 tells HttpServer that no body follows, while 0 would mean a chunked
			// body of unknown length.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Writes reply raw on one connection; closed then tells whether the client closed it. */
	private String answerOnce(String reply) throws IOException {
		ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed = new FutureTask<Boolean>(() -> {
			// Try-with-resources closes both the socket and the listener, so exactly one
			// connection is ever served.
			try (ServerSocket l = listener; Socket socket = l.accept()) {
				socket.getOutputStream().write(reply.getBytes(UTF_8));
				// If the client keeps the connection open for 10 s, read throws
				// SocketTimeoutException and the task yields false.
				socket.setSoTimeout(10000);
				InputStream in = socket.getInputStream();
				// read returns -1 only once the client has closed its side.
				while (in.read() != -1) {
				}
				return true;
			} catch (SocketTimeoutException e) {
				return false;
			}
		});
		new Thread(closed).start();
		return "http://127.0.0.1:" + listener.getLocalPort() + "/";
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void getJoinsTheLinesOfTheBody() throws Exception {
		assertEquals("{\"a\":1,\"b\":2}", new GetParser().SentData(serve("{\"a\":1,\n\"b\":2}\n")));
	}

	@Test
	public void getOfAnEmptyBodyIsNull() throws Exception {
		assertNull(new GetParser().SentData(serve("")));
	}

	@Test(expected = IOException.class)
	public void getThrowsWhenNothingListens() throws Exception {
		String url = serve("");
		// Stopping right after starting leaves the URL pointing at a port where nothing listens.
		server.stop(0);
		new GetParser().SentData(url);
	}

	@Test
	public void getClosesTheConnectionWhenReadingFails() throws Exception {
		// "zz" is not a hex chunk size, so reading the body fails after the headers were accepted.
		String url = answerOnce("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\nzz\r\n");
		try {
			new GetParser().SentData(url);
			fail();
		} catch (IOException expected) {
		}
		// get blocks until the socket task ends, at most about 10 s after the reply.
		assertTrue(closed.get());
	}

	@Test
	public void postSendsThePairsFormEncoded() throws Exception {
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("a", "1"));
		pairs.add(new BasicNameValuePair("b", "x y"));
		assertEquals("{\"ok\":1}", new JsonParser().stringsenttourl(pairs, serve("{\n\"ok\":1\n}\n")));
		// Pairs are joined with & in list order, and the space is encoded as a plus sign.
		assertEquals("a=1&b=x+y", received);
	}

	@Test
	public void postClosesTheConnection() throws Exception {
		// The reply has Content-Length but no Connection: close, so only the client closing the
		// socket can make the task return true.
		new JsonParser().stringsenttourl(new ArrayList<NameValuePair>(),
				answerOnce("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok"));
		assertTrue(closed.get());
	}
}
