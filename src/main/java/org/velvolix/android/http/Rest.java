/*
 * Sends blocking HTTP GET or POST requests described by a Request and fills a Response with
 * status, headers and body through Apache HttpClient. request runs doRequest up to two times,
 * stopping at the first 200. doRequest picks GET or POST, and any throwable becomes status 500
 * with an empty body. Each attempt builds a fresh client and shuts its connection manager down
 * afterwards, so no connections or cookies carry over between calls.
 */
package org.velvolix.android.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.express.webwind.lang.Request;
import org.express.webwind.lang.Response;

public class Rest {

	public static final String UTF_8 = "UTF-8";
	
	/**
	 * Both values are milliseconds, so a connect or a silent read gives up after 12 seconds.
	 */
	private static final int TIMEOUT_CONNECTION = 12000;
	private static final int TIMEOUT_SOCKET = 12000;
	
	/**
	 * Total attempts made by request, not retries after the first.
	 */
	private static final int RETRY_TIME = 2;

	/**
	 * Used both as the socket buffer size and as the copy buffer in input2byte.
	 */
	private static final int BUFFER_SIZE = 4096;

	
	public static HttpClient getDefaultHttpClient() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, Rest.TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(params, Rest.TIMEOUT_SOCKET);
		
		HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
		httpClient.getParams().setIntParameter("http.socket.buffer-size",
				Rest.BUFFER_SIZE);
		return httpClient;
	}

	private static HttpGet getHttpGet(Request request) {
		StringBuilder url = new StringBuilder(request.getUrl());
		if (request.getParams() != null && request.getParams().size() > 0) {
			// Appends '?' only when the URL has none, and '&' before the first new pair when the
			// URL already has a query.
			if (url.indexOf("?") == -1)
				url.append("?");
			
			char last = url.charAt(url.length() - 1);
			int count = (last == '?' || last == '&') ? 0 : 1;
			for(Map.Entry<String, String> e : request.getParams().entrySet()){
				// Empty or null values are left out, and count keeps '&' off a pair that directly
				// follows '?' or '&'.
				if (e.getValue() != null && e.getValue().length() > 0) {
					if(count > 0)
						url.append("&");
					
					url.append(e.getKey()).append("=")
					.append(encode(e.getValue(), request.getEncoding()));
					count ++;
				}
			}
		}
		
		HttpGet httpGet = new HttpGet(url.toString());
		httpGet.addHeader("Connection", "Keep-Alive");
		
		if (request.getAllHeaders() != null && request.getAllHeaders().size() > 0) {

			for(Map.Entry<String, String> e : request.getAllHeaders().entrySet()){
				// Header values are sent as they are given.
				httpGet.addHeader(e.getKey(), e.getValue());
			}
		}
		return httpGet;
	}

	/**
	 * Sends every parameter as a form-encoded body and does not drop null or empty values as the
	 * GET builder does; an unsupported encoding throws here and ends as status 500.
	 */
	private static HttpPost getHttpPost(Request request)
			throws UnsupportedEncodingException {
		HttpPost httpPost = new HttpPost(request.getUrl());
		httpPost.addHeader("Connection", "Keep-Alive");
		httpPost.getParams().setParameter("http.protocol.content-charset", request.getEncoding());
		
		if (request.getAllHeaders() != null && request.getAllHeaders().size() > 0) {
			for(Map.Entry<String, String> e : request.getAllHeaders().entrySet()){
				httpPost.addHeader(e.getKey(), e.getValue());
			}
		}
		Map<String, String> params = request.getParams();
		
		int length = (params == null) ? 0 : params.size();

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		if (length> 0) {
			for(Map.Entry<String, String> e : params.entrySet()){
				nvps.add(new BasicNameValuePair(e.getKey(), e.getValue()));
			}
		}
		
		httpPost.setEntity(new UrlEncodedFormEntity(nvps,request.getEncoding()));

		return httpPost;
	}

	/**
	 * If the encoding name is not supported, the value comes back unencoded instead of failing.
	 */
	private static String encode(String val, String encoding) {
		try {
			val = URLEncoder.encode(val, encoding);
		} catch (UnsupportedEncodingException e) {
		}
		return val;
	}

	private static byte[] http_get(Request request,Response resp) throws HttpException,
			IOException {

		HttpClient httpClient = null;
		try {
			byte[] responseBody = null;
			httpClient = Rest.getDefaultHttpClient();
			httpClient.getParams().setParameter("http.protocol.content-charset",request.getEncoding());
			
			HttpGet httpGet = Rest.getHttpGet(request);

			HttpResponse response = httpClient.execute(httpGet);

			// The Response keeps the status the server gave; a non-200 one returns null and copies
			// no headers.
			resp.setHttpStatusCode(response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();

				if (entity != null) {
					InputStream in = entity.getContent();
					responseBody = Rest.input2byte(in);
				}
				Header[] headers = response.getAllHeaders();
				if(headers!=null && headers.length>0){
					for(Header header : headers){
						resp.addHeader(header.getName(),header.getValue());
					}
				}
			}

			return responseBody;
		} finally {
			// The client is never reused, so its connection manager is shut down whatever
			// happened.
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

	}

	/**
	 * Works like http_get for a form POST: the status is recorded once a reply arrives, and body
	 * and headers are copied only on 200.
	 */
	private static byte[] http_post(Request request,Response resp) throws IOException {
		byte[] responseBody = null;
		HttpClient httpClient = null;

		try {
			httpClient = Rest.getDefaultHttpClient();
			httpClient.getParams().setParameter("http.protocol.content-charset",request.getEncoding());
			HttpPost httpPost = Rest.getHttpPost(request);
			
			HttpResponse response = httpClient.execute(httpPost);
			int code = response.getStatusLine().getStatusCode();
			resp.setHttpStatusCode(code);

			if (code == HttpStatus.SC_OK) {

				final HttpEntity entity = response.getEntity();
				if (entity != null) {
					responseBody = Rest.input2byte(entity.getContent());
				}
				
				Header[] headers =  response.getAllHeaders();
				if(headers!=null&&headers.length>0){
					for(Header header : headers){
						resp.addHeader(header.getName(),header.getValue());
					}
				}
			}
			return responseBody;
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
	
	/**
	 * Reads at most 1024 bytes per call into the larger buffer until read returns -1 or 0; the
	 * stream is not closed here.
	 */
	private static final byte[] input2byte(InputStream inStream) throws IOException {
		ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
		byte[] buff = new byte[Rest.BUFFER_SIZE];
		int rc = 0;
		while ((rc = inStream.read(buff, 0, 1024)) > 0) {
			swapStream.write(buff, 0, rc);
		}
		return swapStream.toByteArray();
	}

	/**
	 * Returns the first 200 Response, or else the last attempt's; it is never null, because the
	 * loop runs at least once and doRequest always returns an object.
	 */
	public static final Response request(final Request request){
		Response response = null;
		
		for(int i=0;i<Rest.RETRY_TIME;i++){
			response = Rest.doRequest(request);
			// Any status but 200, a thrown error's 500 among them, is tried again.
			if(response.getHttpStatusCode() == HttpStatus.SC_OK){
				break;
			}
		}
		return response;
	}
	
	/**
	 * Any method other than GET, compared case-insensitively and null included, is sent as POST.
	 * Timeouts, unknown hosts and encoding errors are all caught here and come back as status 500
	 * with an empty body.
	 */
	private static final Response doRequest(final Request req){
		
		Response response = new Response();
		
		try {
			byte[] body = null;
			if("GET".equalsIgnoreCase(req.getMethod())){
				body = http_get(req,response);
			}
			else{
				body = http_post(req,response);
			}
			
			// On a non-200 reply the body set here is null, unlike the empty array of the error
			// path.
			response.setBody(body);
			
		} catch (Throwable e) {
			System.err.println(e.getMessage());
			response.setHttpStatusCode(HttpStatus.SC_INTERNAL_SERVER_ERROR);
			response.setBody(new byte[0]);
		}
		
		return response;
	}
}
