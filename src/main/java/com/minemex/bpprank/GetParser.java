/*
 * Performs a blocking GET on the given URL with a JSON Accept header and returns the body as one
 * string. Lines are joined with no separator, so an empty body returns null rather than an empty
 * string. Every connection or read failure propagates to the caller.
 */
package com.minemex.bpprank;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class GetParser {
	public String SentData(String data) throws MalformedURLException, IOException, ConnectTimeoutException, SocketTimeoutException, UnknownHostException {
		String result = null;
		StringBuilder output = new StringBuilder();
		URL _url = new URL(data);
		Log.i("test", "the url of get parser is " + _url);
		
		URLConnection _connection = _url.openConnection();
		_connection.setRequestProperty("Accept", "application/json");

		BufferedReader in = new BufferedReader(new InputStreamReader(
				_connection.getInputStream()));
		

		String inputLine;
		Log.e("test",  "Its cmg readiing while in get parser");
		try {
			while ((inputLine = in.readLine()) != null) {
				// result is rebuilt from the growing builder after each line, so the lines "ab"
				// and "cd" give "abcd".
				result = output.append(inputLine).toString();
				Log.e("test", "the result of get parser is " + result);
			}
		} finally {
			// The reader is closed whether reading succeeds or fails.
			in.close();
		}

		return result;
	}

}
