/*
 * Posts a list of name/value pairs as a form-encoded body to the given URL with a new
 * DefaultHttpClient and returns the response body as text. The body's lines are joined without
 * separators, and unlike GetParser an empty body yields an empty string. Network and protocol
 * errors are thrown to the caller. On both paths the finally block closes the stream and shuts
 * down the client.
 */
package com.minemex.bpprank;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;

public class JsonParser {
	
	public String stringsenttourl(ArrayList<NameValuePair> namevaluepairs, String api) 
			throws ClientProtocolException, IOException, SocketTimeoutException, ConnectTimeoutException, UnknownHostException 
	{
		Log.e("test", "In jsonparser class "+namevaluepairs+" "+api);
		HttpResponse httpResponse = null;
		InputStream is =null;
		String retval;
		HttpPost httpPost = new HttpPost(api);
		HttpClient httpclient = new DefaultHttpClient();
		 try {

			httpPost.setEntity(new UrlEncodedFormEntity(namevaluepairs)); 

			// execute blocks until the response arrives, and Android refuses network calls on the
			// main thread, so callers need a background thread.
			httpResponse = httpclient.execute(httpPost);
			Log.w("test","httpResponse is" +httpResponse);

			is = httpResponse.getEntity().getContent();
			Log.w("test","input stream response in provider parser" +is.toString());

			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			StringBuffer sb = new StringBuffer();
			String line = null;

			while ((line = br.readLine()) != null) {
				sb.append(line);

			}
			Log.e("test", "In jsonparser class "+api);

			Log.i("test", "the result value in jsonparser is " + sb.toString()); 

			retval = sb.toString();

		} finally {
			// The stream is closed and the client shut down whether the call succeeds or fails.
			if (is != null) {
				is.close();
			}
			// A new client is built for each call, so shutting down its connection manager
			// releases every connection it opened.
			httpclient.getConnectionManager().shutdown();
		}

		return retval;

	}
}
