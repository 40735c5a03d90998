/*
 * Lets one device act as server, client or both: startServer opens a TCP listener on a free port
 * plus a UDP responder, startSearch sends a probe and collects answers, and connectServer dials an
 * answer's id. Each socket, whether accepted or dialed, goes into mPeers under its remote
 * "address:port" and gets its own reader thread. That thread reports messages and, when the stream
 * ends, removes the peer and reports the disconnect. Outgoing messages are serialised on one
 * sender thread, and every blocking step runs on daemon threads from thread().
 */
package com.alritra.framework.connect;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.alritra.log.Log;
import com.alritra.main.FrameworkHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Peer connection between devices on one network for games of one model (e.g. mahjong or poker).
 * A server listens on TCP and answers searches on UDP port SEARCH_PORT; a search asks this device
 * and the Wi-Fi broadcast address and reports each server as "host:port", the id to connect to.
 * Messages are length-prefixed UTF-8 text. Events go to the listener, by default to native's
 * nativeConnector* callbacks on the GL thread.
 */
public class ConnectorManager {
	static String TAG = ConnectorManager.class.getSimpleName();
	static final int SEARCH_PORT = 38917;
	/**
	 * Milliseconds a search waits for answers, counted from when the last probe is sent.
	 */
	static final int SEARCH_TIME = 2000;
	/**
	 * Milliseconds connectServer waits for the TCP handshake before it reports ERR_CONNECT.
	 */
	static final int CONNECT_TIMEOUT = 5000;
	/**
	 * Probe and answer prefixes. Each is followed by the model, or by "port:model" for an answer,
	 * and the match is exact, so devices with a different mModel ignore each other.
	 */
	static final String PROBE = "alritra.connector.search:";
	static final String ANSWER = "alritra.connector.server:";
	/** connectorType of this connector */
	public static final int TYPE_LAN = 0;
	/**
	 * onError codes: ERR_SERVER comes from startServer, ERR_CONNECT from connectServer, ERR_SEND
	 * from send, and ERR_SEARCH from a search whose socket failed.
	 */
	public static final int ERR_SERVER = 1;
	public static final int ERR_CONNECT = 2;
	public static final int ERR_SEND = 3;
	public static final int ERR_SEARCH = 4;

	/** The events, as native's callbacks take them. */
	public interface Listener {
		void onServerFound(String connectorId, String model);

		void onDeviceConnect(String connectorId, String model, boolean isServer, int connectorType);

		void onDeviceSearchEnd();

		void onDeviceDisconnect(String connectorId, String model);

		void onMessageReceived(String connectorId, String model, String message, int connectorType);

		void onDeviceOpened(int iState);

		void onError(int errCode, String errStr);
	}

	private Context mContext;
	private String mModel = "";
	private Listener mListener;
	/**
	 * Non-null exactly while a server runs; only the synchronized startServer and closeServer
	 * change it.
	 */
	private ServerSocket mServer;
	private DatagramSocket mResponder;
	/**
	 * Sockets keyed by remote "address:port". The map is concurrent because reader threads remove
	 * entries while send and closeConnection read it from other threads.
	 */
	private Map<String, Socket> mPeers = new ConcurrentHashMap<String, Socket>();
	/**
	 * One thread handles every send, so frames written to a socket never interleave and messages
	 * leave in call order.
	 */
	private ExecutorService mSender = Executors.newSingleThreadExecutor();

	public ConnectorManager(Context ctx) {
		mContext = ctx;
		// Native is the listener until init picks another.
		mListener = new NativeListener();
	}

	/**
	 * Sets the game model and the listener (null: native).
	 */
	public void init(String model, Listener listener) {
		mModel = model == null ? "" : model;
		mListener = listener != null ? listener : new NativeListener();
	}

	public synchronized void startServer() {
		// A second call while a server runs does nothing, and onDeviceOpened is not reported
		// again.
		if (mServer != null) {
			return;
		}
		try {
			// Port 0 lets the system pick a free TCP port; searchers learn it from the UDP answer.
			mServer = new ServerSocket(0);
			// The socket is created unbound so that SO_REUSEADDR can be set before binding; the
			// option only affects a bind that comes after it.
			mResponder = new DatagramSocket(null);
			mResponder.setReuseAddress(true);
			mResponder.bind(new InetSocketAddress(SEARCH_PORT));
		} catch (IOException e) {
			Log.e(TAG, "server: " + e);
			// Closes whatever opened before the failure and resets both fields, so a later
			// startServer can try again.
			closeServer();
			mListener.onError(ERR_SERVER, "can not start server: " + e.getMessage());
			return;
		}
		// The local copies keep the threads on these sockets after closeServer nulls the fields;
		// closing the sockets is what ends each loop with an IOException.
		final ServerSocket server = mServer;
		final DatagramSocket responder = mResponder;
		thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						// Accepted sockets are reported with isServer false; sockets dialed in
						// connectServer are reported with true.
						addPeer(server.accept(), false);
					}
				} catch (IOException e) {
					Log.i(TAG, "server closed");
				}
			}
		});
		thread(new Runnable() {
			public void run() {
				answerSearches(responder, server.getLocalPort());
			}
		});
		// State 1 is reported only after both threads have started.
		mListener.onDeviceOpened(1);
	}

	/**
	 * Replies to each exact probe for this model with the TCP port, sent to the probe's source
	 * address, and skips every other datagram. mModel is read on each packet, so a later init
	 * changes what is answered.
	 */
	private void answerSearches(DatagramSocket responder, int port) {
		byte[] buf = new byte[512];
		try {
			while (true) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				responder.receive(p);
				String probe = new String(p.getData(), 0, p.getLength(), "UTF-8");
				if (probe.equals(PROBE + mModel)) {
					// With port 40123 and model "poker", the answer is ANSWER + "40123:poker".
					byte[] answer = (ANSWER + port + ":" + mModel).getBytes("UTF-8");
					responder.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
				}
			}
		} catch (IOException e) {
			Log.i(TAG, "search answers closed");
		}
	}

	/**
	 * Looks for servers of this model for SEARCH_TIME ms, then reports the end.
	 */
	public void startSearch() {
		thread(new Runnable() {
			public void run() {
				search();
			}
		});
	}

	/**
	 * found keeps an id from being reported twice in one search. onDeviceSearchEnd follows in
	 * every case, even after ERR_SEARCH.
	 */
	private void search() {
		Set<String> found = new HashSet<String>();
		try (DatagramSocket s = new DatagramSocket()) {
			s.setBroadcast(true);
			byte[] probe = (PROBE + mModel).getBytes("UTF-8");
			for (InetAddress a : searchAddresses()) {
				s.send(new DatagramPacket(probe, probe.length, a, SEARCH_PORT));
			}
			long end = System.currentTimeMillis() + SEARCH_TIME;
			byte[] buf = new byte[512];
			long left;
			// The remaining time is recomputed on each pass, so the total wait stays SEARCH_TIME
			// however many answers arrive; a timeout ends the wait early.
			while ((left = end - System.currentTimeMillis()) > 0) {
				// left is at least 1 here, which matters because a timeout of 0 would block
				// forever.
				s.setSoTimeout((int) left);
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				try {
					s.receive(p);
				} catch (SocketTimeoutException e) {
					break;
				}
				String answer = new String(p.getData(), 0, p.getLength(), "UTF-8");
				if (!answer.startsWith(ANSWER)) {
					continue;
				}
				// ANSWER port:model
				String rest = answer.substring(ANSWER.length());
				int colon = rest.indexOf(':');
				String model = rest.substring(colon + 1);
				String id = p.getAddress().getHostAddress() + ":" + rest.substring(0, colon);
				if (model.equals(mModel) && found.add(id)) {
					mListener.onServerFound(id, model);
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "search: " + e);
			mListener.onError(ERR_SEARCH, "search failed: " + e.getMessage());
		}
		mListener.onDeviceSearchEnd();
	}

	/** This device, and the Wi-Fi network's broadcast address when there is one. */
	@SuppressWarnings("deprecation")
	private List<InetAddress> searchAddresses() {
		List<InetAddress> list = new ArrayList<InetAddress>();
		// Loopback lets a server on this same device be found.
		list.add(InetAddress.getLoopbackAddress());
		WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
		if (dhcp != null && dhcp.ipAddress != 0 && dhcp.netmask != 0) {
			int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
			// DhcpInfo keeps the first octet in the lowest byte, so the bytes are taken from low
			// to high to build the address in network order.
			byte[] address = { (byte) broadcast, (byte) (broadcast >> 8), (byte) (broadcast >> 16), (byte) (broadcast >> 24) };
			try {
				list.add(InetAddress.getByAddress(address));
			} catch (IOException e) {
				Log.e(TAG, "broadcast address: " + e);
			}
		}
		return list;
	}

	/**
	 * Connects to a server found by a search ("host:port").
	 */
	public void connectServer(final String peerId) {
		thread(new Runnable() {
			public void run() {
				Socket s = new Socket();
				try {
					int colon = peerId.lastIndexOf(':');
					s.connect(new InetSocketAddress(peerId.substring(0, colon),
							Integer.parseInt(peerId.substring(colon + 1))), CONNECT_TIMEOUT);
					addPeer(s, true);
				} catch (IOException | RuntimeException e) {
					Log.e(TAG, "connect " + peerId + ": " + e);
					close(s);
					mListener.onError(ERR_CONNECT, "can not connect " + peerId);
				}
			}
		});
	}

	private void addPeer(final Socket s, boolean isServer) {
		// The id is the remote address and port. A client that dials in appears under its
		// ephemeral port, while a dialed server appears under the id its search reported.
		final String id = s.getInetAddress().getHostAddress() + ":" + s.getPort();
		// The peer is stored before the connect event so the listener can send to it at once.
		mPeers.put(id, s);
		mListener.onDeviceConnect(id, mModel, isServer, TYPE_LAN);
		thread(new Runnable() {
			public void run() {
				try {
					DataInputStream in = new DataInputStream(s.getInputStream());
					while (true) {
						// Each message is a 4-byte big-endian length followed by that many UTF-8
						// bytes, matching what send writes.
						byte[] b = new byte[in.readInt()];
						in.readFully(b);
						mListener.onMessageReceived(id, mModel, new String(b, "UTF-8"), TYPE_LAN);
					}
				} catch (IOException e) {
					Log.i(TAG, "peer " + id + " gone");
				}
				// Every read failure ends up here, including a socket closed by closeConnection,
				// so removal and the disconnect event happen once per peer on this thread.
				mPeers.remove(id);
				close(s);
				mListener.onDeviceDisconnect(id, mModel);
			}
		});
	}

	public void send(final String msg, final String peerId) {
		// The lookup happens on the caller's thread; if the peer drops after this, the write is
		// still attempted and reports ERR_SEND.
		final Socket s = peerId == null ? null : mPeers.get(peerId);
		if (s == null) {
			mListener.onError(ERR_SEND, "no connection to " + peerId);
			return;
		}
		mSender.execute(new Runnable() {
			public void run() {
				try {
					byte[] b = msg.getBytes("UTF-8");
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					// The length and the bytes are flushed together, and with the single sender
					// thread no other frame can land between them.
					out.writeInt(b.length);
					out.write(b);
					out.flush();
				} catch (IOException e) {
					Log.e(TAG, "send to " + peerId + ": " + e);
					mListener.onError(ERR_SEND, "can not send to " + peerId);
				}
			}
		});
	}

	/**
	 * Ends the connections; each peer is then reported disconnected.
	 */
	public void closeConnection() {
		// Only closes the sockets. The reader threads then remove each entry and report the
		// disconnect, so mPeers empties after this loop rather than during it.
		for (Socket s : mPeers.values()) {
			close(s);
		}
	}

	/**
	 * Ends the connections and the server.
	 */
	public void close() {
		closeConnection();
		closeServer();
	}

	/**
	 * Synchronized with startServer so that a start and a stop can't interleave their field
	 * updates.
	 */
	private synchronized void closeServer() {
		close(mServer);
		if (mResponder != null) {
			mResponder.close();
		}
		mServer = null;
		mResponder = null;
	}

	private static void close(java.io.Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "close: " + e);
		}
	}

	/**
	 * Daemon threads don't keep the process alive; accept, receive, reads and connect all block on
	 * them.
	 */
	private static void thread(Runnable r) {
		Thread t = new Thread(r, TAG);
		t.setDaemon(true);
		t.start();
	}

	/** Hands the events to native on the GL thread. */
	class NativeListener implements Listener {
		/**
		 * With a Cocos2dx activity the callback is queued to the GL thread; any other context runs
		 * it at once on the calling network thread.
		 */
		private void gl(Runnable r) {
			if (mContext instanceof Cocos2dxActivity) {
				((Cocos2dxActivity) mContext).runOnGLThread(r);
			} else {
				r.run();
			}
		}

		public void onServerFound(final String connectorId, final String model) {
			gl(new Runnable() {
				public void run() {
					FrameworkHelper.nativeConnectorServerFound(connectorId, model);
				}
			});
		}

		public void onDeviceConnect(final String connectorId, final String model, final boolean isServer, final int connectorType) {
			gl(new Runnable() {
				public void run() {
					FrameworkHelper.nativeConnectorDeviceConnect(connectorId, model, isServer, connectorType);
				}
			});
		}

		public void onDeviceSearchEnd() {
			gl(new Runnable() {
				public void run() {
					FrameworkHelper.nativeConnectorDeviceSearchEnd();
				}
			});
		}

		public void onDeviceDisconnect(final String connectorId, final String model) {
			gl(new Runnable() {
				public void run() {
					FrameworkHelper.nativeConnectorDeviceDisconnect(connectorId, model);
				}
			});
		}

		public void onMessageReceived(final String connectorId, final String model, final String message, final int connectorType) {
			gl(new Runnable() {
				public void run() {
					FrameworkHelper.nativeConnectorMessageReceived(connectorId, model, message, connectorType);
				}
			});
		}

		public void onDeviceOpened(final int iState) {
			gl(new Runnable() {
				public void run() {
					FrameworkHelper.nativeConnectorDeviceOpened(iState);
				}
			});
		}

		public void onError(final int errCode, final String errStr) {
			gl(new Runnable() {
				public void run() {
					FrameworkHelper.nativeConnectorError(errCode, errStr);
				}
			});
		}
	}
}
