/*
 * Runs two connectors over the loopback address. Native's connector is driven through
 * FrameworkHelper as a server, and a second ConnectorManager searches, connects, sends one message
 * each way and closes. Each case starts a fresh activity and connector and closes it afterwards,
 * so ports and threads don't carry over between tests. Native events are matched as
 * FrameworkHelper lines in EngineLog.
 */
package com.alritra.framework.connect;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alritra.main.FrameworkHelper;
import com.alritra.main.GameActivity;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.engine.EngineLog;

/** Two connectors on this machine, native's one (server) and a second one that searches. */
@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {
	static final String HELPER = "FrameworkHelper.";
	GameActivity act;

	@Before
	public void start() {
		act = Robolectric.buildActivity(GameActivity.class).setup().get();
		EngineLog.clear();
		FrameworkHelper.connectorInit("mahjong");
	}

	@After
	public void stop() {
		FrameworkHelper.connectorClose();
	}

	/**
	 * Waits up to 10 s for a line with the helper prefix, and fails naming the event that never
	 * came.
	 */
	static String await(String prefix) throws InterruptedException {
		String line = EngineLog.await(HELPER + prefix, 10000);
		assertNotNull("no " + prefix, line);
		return line;
	}

	/** a line with that start and end */
	static String await(String prefix, String end) throws InterruptedException {
		// Polls the log 500 times, 20 ms apart (about 10 s), because EngineLog.await matches only
		// a prefix and the peer's port sits in the middle of the line.
		for (int i = 0; i < 500; i++) {
			for (String line : EngineLog.lines()) {
				if (line.startsWith(HELPER + prefix) && line.endsWith(end)) {
					return line;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + prefix + "..." + end);
	}

	/** the first quoted argument of a line */
	static String id(String line) {
		return line.split("\"")[1];
	}

	@Test
	public void searchConnectTalkAndClose() throws Exception {
		FrameworkHelper.connectorStartServer(1);
		await("nativeConnectorDeviceOpened(1)");

		ConnectorManager client = new ConnectorManager(act);
		client.init("mahjong", null);
		client.startSearch();
		String server = id(await("nativeConnectorServerFound("));
		assertTrue(server.startsWith("127.0.0.1:"));
		client.connectServer(server);
		// The client side gets the server's address with flag 1; the server's line for the new
		// peer carries flag 0 and the peer's own port.
		await("nativeConnectorDeviceConnect(\"" + server + "\", \"mahjong\", 1, 0)");
		String peer = id(await("nativeConnectorDeviceConnect(\"127.0.0.1:", "\"mahjong\", 0, 0)"));

		FrameworkHelper.connectorSendMsg("to client", peer);
		await("nativeConnectorMessageReceived(\"" + server + "\", \"mahjong\", \"to client\", 0)");
		client.send("to server", server);
		await("nativeConnectorMessageReceived(\"" + peer + "\", \"mahjong\", \"to server\", 0)");

		client.close();
		await("nativeConnectorDeviceDisconnect(\"" + peer + "\"");
		await("nativeConnectorDeviceSearchEnd()");
	}

	@Test
	public void peerNotThereIsAnError() throws Exception {
		// Binding port 0 and then closing the socket leaves a free port that nothing listens on,
		// so connecting to it must fail.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		FrameworkHelper.connectorConnectServer("127.0.0.1:" + port);
		// Error 2 follows the failed connect, and error 3 follows a send to a peer that isn't
		// connected.
		await("nativeConnectorError(2, ");
		FrameworkHelper.connectorSendMsg("hello", "127.0.0.1:" + port);
		await("nativeConnectorError(3, ");
	}
}
