package com.minemex.bpprank;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {
	private HttpServer server;
	private volatile String received;

	/** Serves reply to every request on 127.0.0.1 and keeps the request body; returns the URL. */
	private String serve(String reply) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			received = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			byte[] body = reply.getBytes(UTF_8);
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		server.stop(0);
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
		server.stop(0);
		new GetParser().SentData(url);
	}

	@Test
	public void postSendsThePairsFormEncoded() throws Exception {
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("a", "1"));
		pairs.add(new BasicNameValuePair("b", "x y"));
		assertEquals("{\"ok\":1}", new JsonParser().stringsenttourl(pairs, serve("{\n\"ok\":1\n}\n")));
		assertEquals("a=1&b=x+y", received);
	}
}
