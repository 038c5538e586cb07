package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.awt.Container;
import java.awt.event.ComponentListener;
import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import cisco.dsbu.cms.boot.external.CMSApplet;
import standin.SwitchServer;

/**
 * The CLI layer and the device and cluster model: ClusterAdapter reads the cluster from the
 * switch stand-in (started here on a free port) into ClusterData, as CMS's "clusterdata" adapter
 * does, without the user interface.
 */
class ClusterAdapterTest {

	SwitchServer server;

	@AfterEach
	void stop() {
		server.stop();
	}

	/** Starts the stand-in from the seed with each "old=new" edit applied; returns the session of an applet loaded from it. */
	ClusterApplet session(String... seedEdits) throws Exception {
		String seed = new String(Files.readAllBytes(new File(CmsHarness.SEED).toPath()));
		for (String edit : seedEdits)
			seed = seed.replace(edit.substring(0, edit.indexOf('=')), edit.substring(edit.indexOf('=') + 1));
		server = new SwitchServer(0, new StringReader(seed));
		server.start();
		URL codeBase = new URL("http://127.0.0.1:" + server.getPort() + "/level/15/");
		return new ClusterApplet(new CMSApplet() {
			public String getParameter(String name) {
				return null;
			}

			public URL getCodeBase() {
				return codeBase;
			}

			public URL getDocumentBase() {
				return codeBase;
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public Container getContentPane() {
				return new JPanel();
			}

			public void addComponentListener(ComponentListener listener) {
			}
		});
	}

	static ClusterData read(ClusterApplet session) throws Exception {
		ClusterAdapter adapter = new ClusterAdapter(session);
		adapter.connect();
		return (ClusterData) adapter.fetch();
	}

	static List<String> names(List<?> devices) {
		List<String> names = new ArrayList<>();
		for (Object d : devices)
			names.add(((Device) d).getName());
		return names;
	}

	static Device member(ClusterData data, String name) {
		for (Object d : data.getMembers())
			if (((Device) d).getName().equals(name))
				return (Device) d;
		throw new AssertionError("no member " + name);
	}

	@Test
	void readsTheClusterWithEachModelsDeviceClassPortsAndLinks() throws Exception {
		ClusterData data = read(session());

		assertTrue(data.isClustered());
		assertEquals("lab", data.getRootName());
		assertEquals(List.of("sw1", "sw2", "sw3", "sw5"), names(data.getMembers()));
		assertEquals(List.of("sw4"), names(data.getCandidates()));

		Device sw1 = member(data, "sw1");
		assertInstanceOf(Catalyst2950T24Device.class, sw1);
		assertTrue(sw1.isCommandSwitch());
		assertEquals("12.1(11)EA1", sw1.getVersion());
		assertEquals(26, sw1.getPortNames().size());
		assertTrue(sw1.getPortNames().contains("GigabitEthernet0/2"));

		Device sw2 = member(data, "sw2");
		assertInstanceOf(Catalyst2950Switch.class, sw2);
		assertEquals(24, sw2.getPortNames().size());
		assertInstanceOf(Catalyst3524XLSwitch.class, member(data, "sw3"));
		assertEquals("12.0(5)WC5", member(data, "sw3").getVersion());
		Device sw5 = member(data, "sw5");
		assertInstanceOf(Catalyst2950Switch2.class, sw5);
		assertEquals("LongReachEthernet0/1", sw5.getPortNames().get(0));
		for (Object d : data.getMembers()) {
			assertTrue(((Device) d).isUp());
			assertFalse(((Device) d) != sw1 && ((Device) d).isCommandSwitch());
		}

		boolean sw2Link = false;
		for (Object o : data.getLinks()) {
			LinkRecord link = (LinkRecord) o;
			if (link.getLeftDevice() == sw2 && link.getRightDevice() == sw1)
				sw2Link = "FastEthernet0/1".equals(link.getLeftName()) && "FastEthernet0/24".equals(link.getLeftPort());
		}
		assertTrue(sw2Link, "link sw2 Fa0/1 - sw1 Fa0/24 in " + data.getLinks());
	}

	@Test
	void modelOfTheSwitchChoosesTheClassAndADownMemberStaysDown() throws Exception {
		ClusterData data = read(session("member 1\n model WS-C2950-24=member 1\n model WS-C2950G-24-EI",
				"mac 000b.be12.3500\n ports FastEthernet0/1-24=mac 000b.be12.3500\n ports FastEthernet0/1-24 GigabitEthernet0/1-2:GBIC-SX",
				" member 2\n= member 2\n down\n"));
		Device sw2 = member(data, "sw2");
		assertInstanceOf(Catalyst2950GSwitch.class, sw2);
		assertEquals(26, sw2.getPortNames().size());
		Device sw3 = member(data, "sw3");
		assertFalse(sw3.isUp());
		assertEquals("Down", sw3.getStatus());
		server.stop();

		// a stand-alone switch: the class comes from its own show version
		data = read(session("cluster lab=cluster -", "model WS-C2950T-24=model WS-C2950G-48-EI",
				"ports FastEthernet0/1-24 GigabitEthernet0/1-2=ports FastEthernet0/1-48 GigabitEthernet0/1-2:GBIC-SX"));
		assertFalse(data.isClustered());
		assertEquals(List.of("sw1"), names(data.getMembers()));
		assertInstanceOf(Catalyst2950G48Switch.class, data.getMembers().get(0));
	}

	@Test
	void twoSwitchesOfOneModelEachGetTheirOwnCli() throws Exception {
		ClusterData data = read(session("member 1\n model WS-C2950-24=member 1\n model WS-C1924",
				"model WS-C3524-XL=model WS-C1924"));
		Device sw2 = member(data, "sw2");
		Device sw3 = member(data, "sw3");
		assertInstanceOf(Catalyst1924Device.class, sw2);
		assertInstanceOf(Catalyst1924Device.class, sw3);
		// the CLI reads its device's own address and features
		assertSame(sw2, sw2.getCli().features);
		assertSame(sw3, sw3.getCli().features);
	}

	@Test
	void commandsTheSwitchRejectsReachTheCaller() throws Exception {
		ClusterData data = read(session());
		Device sw1 = member(data, "sw1");

		// the switch's "% Invalid input detected" page comes back as the command's output
		String[] answer = sw1.getCli().executeFirst("es0", "/exec/show/nonsense/CR");
		assertEquals("% Invalid input detected at '^' marker.", answer[0]);

		// a rejected configuration command is thrown with the switch's answer
		ApiException e = assertThrows(ApiException.class,
				() -> sw1.getCli().setTrunkEncapsulation("es0", "FastEthernet0/1", "ISL"));
		assertTrue(e.getMessage().contains("Invalid input detected"), e.getMessage());
		assertEquals("", sw1.getCli().setTrunkEncapsulation("es0", "FastEthernet0/1", "802.1Q"));
	}
}
