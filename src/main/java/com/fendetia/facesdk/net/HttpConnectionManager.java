/*
 * Builds and holds one shared Apache DefaultHttpClient for the SDK, created lazily under _lock_ by
 * getHttpClient and dropped by reset. buildConnManager fills the static params with timeouts based
 * on network type, an optional system proxy, and http and https schemes. It wraps them in a pooled
 * thread-safe manager. Each connection request on that manager makes sure one background reaper is
 * running to close idle connections. The reaper ends itself once the pool is empty.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Http连接池管理
 */
public final class HttpConnectionManager {

	public static final int WIFI_WAIT_TIMEOUT = 20 * 1000; // wifi 超时时间
	public static final int GPRS_WAIT_TIMEOUT = 40 * 1000; // gprs 超时时间
	/**
	 * Overwritten by each buildConnManager call with the wifi or other-network value, so it
	 * reflects the most recent build.
	 */
	public static int WAIT_TIMEOUT = 30000; // 超时时间
	public static final int MAX_TOTAL_CONNECTIONS = 1024; // 最大连接数
	public static final int MAX_ROUTE_CONNECTIONS = 2056; // 每个路由最大连接数

	private static HttpParams params; // 连接参数
	private static DefaultHttpClient httpClient; // 使用apache httpclient组件

	/**
	 * Guards httpClient so that threads racing on the first getHttpClient call build only one
	 * client.
	 */
	public static Object _lock_ = new Object();

	/**
	 * 创建连接管理器
	 * 
	 */
	private static PooledConnManager buildConnManager(Context context) {
		// Wifi gets 20000 ms, and any other network type gets 40000 ms. The same value is used for
		// the pool wait, connect and read timeouts.
		if (NetStatusUtil.getNetWorkType(context).equals("wifi")) {
			WAIT_TIMEOUT = WIFI_WAIT_TIMEOUT;
		} else {
			WAIT_TIMEOUT = GPRS_WAIT_TIMEOUT;
		}
		// 创建 HttpParams 以用来设置 HTTP 参数
		params = new BasicHttpParams();
		// 设置所有 HTTP 参数的总体连接参数
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		ConnManagerParams.setMaxTotalConnections(params, MAX_TOTAL_CONNECTIONS);
		ConnManagerParams.setTimeout(params, WAIT_TIMEOUT);
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		// 设置用于连接到主机的超时
		HttpConnectionParams.setConnectionTimeout(params, WAIT_TIMEOUT);

		// 设置用于在连接流动时从主机读取数据的超时
		HttpConnectionParams.setSoTimeout(params, WAIT_TIMEOUT);

		// 设置用于重定向
		HttpClientParams.setRedirecting(params, true);

		// 设置 Socket Buffer 大小
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		// 系统设置了 HTTP 代理 (http.proxyHost/http.proxyPort) 时经代理访问
		String proxyHost = System.getProperty("http.proxyHost");
		// Only an explicitly set http.proxyHost is used. The port defaults to 80, and a
		// non-numeric http.proxyPort makes Integer.parseInt throw here.
		if (proxyHost != null && proxyHost.length() > 0) {
			ConnRouteParams.setDefaultProxy(params,
					new HttpHost(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80"))));
		}
		// 创建并初始化 scheme 注册表
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

		// 设置 facesdk.plainhttps=true 时, https 地址也按明文 HTTP 发出 (本机的人脸服务替身只讲 HTTP)
		if (Boolean.getBoolean("facesdk.plainhttps")) {
			schemeRegistry.register(new Scheme("https", PlainSocketFactory.getSocketFactory(), 443));
			return new PooledConnManager(params, schemeRegistry);
		}
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			SSLSocketFactory sslFactory = new TlsSocketFactory(trustStore);
			schemeRegistry.register(new Scheme("https", sslFactory, 443));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new PooledConnManager(params, schemeRegistry);
	}

	private static final class PooledConnManager extends ThreadSafeClientConnManager {

		/**
		 * 初始化线程安全的连接管理器
		 */
		public PooledConnManager(HttpParams params, SchemeRegistry schreg) {
			super(params, schreg);
		}

		/**
		 * 用于请求一个新连接，同时启动空闲连接清理线程。
		 */
		@Override
		public final ClientConnectionRequest requestConnection(HttpRoute route, Object state) {
			// Called on every connection request; startReaper starts a thread only when none is
			// running.
			IdleConnectionReaper.startReaper(this, 15, 30);
			return super.requestConnection(route, state);
		}
	}

	/**
	 * 获取可以使用的DefaultHttpClient
	 */
	public static DefaultHttpClient getHttpClient(Context context) {
		synchronized (_lock_) {
			// The client is built once and reused. Its params and timeouts stay fixed until reset
			// is called.
			if (null == httpClient) {
				PooledConnManager clientConnManager = buildConnManager(context);
				httpClient = new DefaultHttpClient(clientConnManager, params);
				httpClient.setHttpRequestRetryHandler(new RetryHandler());
				httpClient.addRequestInterceptor(new RequestInterceptor());
				httpClient.addResponseInterceptor(new ResponseInterceptor());
			}

			return httpClient;
		}
	}

	public static void reset() {
		synchronized (_lock_) {
			// Clears only the reference, so the next getHttpClient builds a new manager. That new
			// build re-reads the network type and proxy settings.
			httpClient = null;
		}
	}

	/**
	 * Gzip相关类
	 */

	static final class GzipEntity extends HttpEntityWrapper {
		public GzipEntity(HttpEntity wrappedEntity) {
			super(wrappedEntity);

		}

		@Override
		public final InputStream getContent() throws IOException, IllegalStateException {
			InputStream wrappedin = wrappedEntity.getContent();
			return new GZIPInputStream(wrappedin);
		}

		@Override
		public final long getContentLength() {
			// The uncompressed length is unknown before reading, so -1 is reported. Each
			// getContent call wraps the entity's stream in a new GZIPInputStream.
			return -1;
		}
	}

	private static class IdleConnectionReaper extends Thread {
		private final PooledConnManager connManager;
		private final int sleepSeconds;
		private final int idleSeconds;

		/**
		 * At most one reaper exists at a time. instance is reset to null when the reaper stops, so
		 * a later request can start a new one.
		 */
		private static IdleConnectionReaper instance = null;

		private IdleConnectionReaper(PooledConnManager p, int idle, int sleep) {
			connManager = p;
			idleSeconds = idle;
			sleepSeconds = sleep;
		}

		public static synchronized void startReaper(PooledConnManager p, int idle, int sleep) {
			if (instance == null) {
				instance = new IdleConnectionReaper(p, 15, 30);
				instance.start();
			}
		}

		@Override
		public void run() {
			try {
				while (true) {
					synchronized (this) {
						// Waits 30 seconds between sweeps and then closes connections idle longer
						// than 15 seconds.
						wait(sleepSeconds * 1000);
					}
					connManager.closeExpiredConnections();
					connManager.closeIdleConnections(idleSeconds, TimeUnit.SECONDS);
					synchronized (IdleConnectionReaper.class) {
						// The class lock is shared with startReaper, so clearing instance and
						// starting a new reaper cannot overlap.
						if (connManager.getConnectionsInPool() == 0) {
							instance = null;
							return;
						}
					}
				}

			} catch (InterruptedException ex) {
				instance = null;
				// terminate
			}
		}
	}

	/**
	 * Class defining TLS socket factory
	 */
	static final class TlsSocketFactory extends SSLSocketFactory {
		private SSLContext sslContext = SSLContext.getInstance("TLS");

		public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
		KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			// The socket context uses the platform's default trust managers, loaded from a null
			// KeyStore.
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);

			sslContext.init(null, tmf.getTrustManagers(), null);
		}

		@Override
		public final Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}

		@Override
		public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
		UnknownHostException {
			SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
			// Layered sockets are checked against the host name with the parent factory's verifier
			// before they are returned.
			getHostnameVerifier().verify(host, sslSocket);
			return sslSocket;
		}
	}

}
