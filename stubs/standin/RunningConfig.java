// Stand-in (not product code): builds the IOS "show running-config" text of one switch of the
// SwitchServer stand-in from its ClusterState, so filters (| include ...) and "copy" see the state.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import standin.ClusterState.Port;
import standin.ClusterState.Sw;
import standin.ClusterState.Svi;

public final class RunningConfig {

	private RunningConfig() {
	}

	public static String build(ClusterState st, Sw s) {
		StringBuilder b = new StringBuilder();
		b.append("!\nversion ").append(s.version.replaceAll("\\(.*", "")).append("\nno service pad\n");
		b.append("service timestamps debug uptime\nservice timestamps log ").append(s.logTimestamps ? "datetime" : "uptime").append('\n');
		b.append("no service password-encryption\n");
		if (s.logSequence)
			b.append("service sequence-numbers\n");
		b.append("!\nhostname ").append(s.name).append("\n!\n");
		for (Map.Entry<Integer, String> e : s.enableSecrets.entrySet())
			b.append("enable secret ").append(e.getKey() == 15 ? "" : "level " + e.getKey() + " ").append("5 ").append(secret(e.getValue())).append('\n');
		for (Map.Entry<String, String[]> e : s.users.entrySet())
			b.append("username ").append(e.getKey()).append(" privilege ").append(e.getValue()[0])
					.append(e.getValue()[1].isEmpty() ? "" : " password 7 " + type7(e.getValue()[1])).append('\n');
		b.append("ip subnet-zero\n");
		if (!s.domain.isEmpty())
			b.append("ip domain-name ").append(s.domain).append('\n');
		for (String ns : s.nameServers)
			b.append("ip name-server ").append(ns).append('\n');
		if (!s.igmpSnooping)
			b.append("no ip igmp snooping\n");
		for (Map.Entry<Integer, boolean[]> e : s.igmpVlans.entrySet()) {
			if (!e.getValue()[0])
				b.append("no ip igmp snooping vlan ").append(e.getKey()).append('\n');
			if (e.getValue()[1])
				b.append("ip igmp snooping vlan ").append(e.getKey()).append(" immediate-leave\n");
		}
		for (Map.Entry<Integer, String> e : s.igmpLearn.entrySet())
			b.append("ip igmp snooping vlan ").append(e.getKey()).append(" mrouter learn ").append(e.getValue()).append('\n');
		for (Map.Entry<Integer, List<String>> e : s.mrouters.entrySet())
			for (String p : e.getValue())
				b.append("ip igmp snooping vlan ").append(e.getKey()).append(" mrouter interface ").append(p).append('\n');
		for (String[] g : s.igmpStatic)
			b.append("ip igmp snooping vlan ").append(g[0]).append(" static ").append(g[1]).append(" interface ").append(g[2]).append('\n');
		if (s.cgmp)
			b.append("ip cgmp").append(s.cgmpLeave ? " leave-processing" : "").append('\n');
		if (!s.vtpMode.equals("server"))
			b.append("vtp mode ").append(s.vtpMode).append('\n');
		if (!s.vtpDomain.isEmpty())
			b.append("vtp domain ").append(s.vtpDomain).append('\n');
		for (String v : s.vmpsServers)
			b.append("vmps server ").append(v).append(v.equals(s.vmpsServers.get(0)) ? " primary" : "").append('\n');
		if (s.dot1xReauth)
			b.append("dot1x re-authentication\n");
		b.append("!\n");
		if (s.bpduGuard)
			b.append("spanning-tree portfast bpduguard\n");
		if (s.uplinkFast)
			b.append("spanning-tree uplinkfast").append(s.uplinkFastRate != 150 ? " max-update-rate " + s.uplinkFastRate : "").append('\n');
		if (s.backboneFast)
			b.append("spanning-tree backbonefast\n");
		for (Map.Entry<Integer, ClusterState.Stp> e : s.stp.entrySet()) {
			ClusterState.Stp t = e.getValue();
			if (!t.enabled)
				b.append("no spanning-tree vlan ").append(e.getKey()).append('\n');
			if (t.priority != 32768)
				b.append("spanning-tree vlan ").append(e.getKey()).append(" priority ").append(t.priority).append('\n');
			if (t.hello != 2)
				b.append("spanning-tree vlan ").append(e.getKey()).append(" hello-time ").append(t.hello).append('\n');
			if (t.maxAge != 20)
				b.append("spanning-tree vlan ").append(e.getKey()).append(" max-age ").append(t.maxAge).append('\n');
			if (t.forwardDelay != 15)
				b.append("spanning-tree vlan ").append(e.getKey()).append(" forward-time ").append(t.forwardDelay).append('\n');
		}
		if (s.macAging != 300)
			b.append("mac-address-table aging-time ").append(s.macAging).append('\n');
		for (String[] m : s.macEntries)
			b.append("mac-address-table ").append(m[2].equals("SECURE") ? "secure " : "static ").append(m[1])
					.append(" interface ").append(String.join(" ", java.util.Arrays.copyOfRange(m, 3, m.length))).append(" vlan ").append(m[0]).append('\n');
		if (st.clustered() && s.member == st.commander) {
			b.append("cluster enable ").append(st.clusterName).append(' ').append(s.member).append('\n');
			if (st.hopCount != 3)
				b.append("cluster discovery hop-count ").append(st.hopCount).append('\n');
			if (st.standbyGroup != null)
				b.append("cluster standby-group ").append(st.standbyGroup).append('\n');
			for (Sw m : st.members())
				if (m != s)
					b.append("cluster member ").append(m.member).append(" mac-address ").append(m.mac).append('\n');
		} else if (st.clustered() && s.member >= 0) {
			b.append("cluster commander-address ").append(st.member(st.commander).mac).append(" member ").append(s.member)
					.append(" name ").append(st.clusterName).append('\n');
		}
		b.append("!\n");
		for (Port p : s.ports.values()) {
			b.append("interface ").append(p.name).append('\n');
			if (!p.description.isEmpty())
				b.append(" description ").append(p.description).append('\n');
			if (p.mode.equals("static access") && p.accessVlan != 1)
				b.append(" switchport access vlan ").append(p.accessVlan).append('\n');
			if (p.dynamicVlan)
				b.append(" switchport access vlan dynamic\n");
			if (!p.mode.equals("static access") && !p.mode.equals("dynamic access"))
				b.append(" switchport mode ").append(p.mode.equals("multi") ? "multi" : p.mode).append('\n');
			if (p.mode.equals("multi"))
				b.append(" switchport multi vlan ").append(p.multiVlans).append('\n');
			if (!p.encapsulation.equals("dot1q"))
				b.append(" switchport trunk encapsulation ").append(p.encapsulation).append('\n');
			if (p.nativeVlan != 1)
				b.append(" switchport trunk native vlan ").append(p.nativeVlan).append('\n');
			if (!p.allowed.equals("ALL"))
				b.append(" switchport trunk allowed vlan ").append(p.allowed).append('\n');
			if (!p.pruning.equals("2-1001"))
				b.append(" switchport trunk pruning vlan ").append(p.pruning).append('\n');
			if (p.nonegotiate)
				b.append(" switchport nonegotiate\n");
			if (!p.voice.equals("none"))
				b.append(" switchport voice vlan ").append(p.voice).append('\n');
			if (!p.trust.equals("none"))
				b.append(" switchport priority extend ").append(p.trust).append('\n');
			if (p.priority != 0)
				b.append(" switchport priority default ").append(p.priority).append('\n');
			if (p.protectedPort)
				b.append(" switchport protected\n");
			if (p.blockUnicast)
				b.append(" switchport block unicast\n");
			if (p.blockMulticast)
				b.append(" switchport block multicast\n");
			if (p.security) {
				b.append(" switchport port-security\n");
				if (p.securityMax != 132)
					b.append(" switchport port-security maximum ").append(p.securityMax).append('\n');
				if (!p.securityShutdown)
					b.append(" switchport port-security violation ").append(p.securityTrap ? "restrict" : "protect").append('\n');
			}
			for (Map.Entry<String, ClusterState.Storm> e : p.storm.entrySet())
				if (e.getValue().filter)
					b.append(" storm-control ").append(e.getKey()).append(String.format(java.util.Locale.US, " level %.2f %.2f", e.getValue().rising, e.getValue().falling)).append('\n');
			for (String m : p.monitored)
				b.append(" port monitor ").append(m).append('\n');
			if (p.channelGroup != 0)
				b.append(" channel-group ").append(p.channelGroup).append(" mode on\n");
			if (!p.dot1xControl.equals("force-authorized"))
				b.append(" dot1x port-control ").append(p.dot1xControl).append('\n');
			if (p.dot1xMultiHosts)
				b.append(" dot1x multiple-hosts\n");
			if (!p.speed.equals("auto"))
				b.append(" speed ").append(p.speed).append('\n');
			if (!p.duplex.equals("auto"))
				b.append(" duplex ").append(p.duplex).append('\n');
			if (!p.flowControl.equals("none") && !p.flowControl.equals("NA"))
				b.append(" flowcontrol ").append(p.flowControl).append('\n');
			if (p.power.equals("never"))
				b.append(" power inline never\n");
			if (!p.lreProfile.isEmpty())
				b.append(" profile ").append(p.lreProfile).append('\n');
			if (p.lreMargin != 0)
				b.append(" margin downstream ").append(p.lreMargin).append('\n');
			if (p.portfast)
				b.append(" spanning-tree portfast").append(p.portfastTrunk ? " trunk" : "").append('\n');
			if (p.rootGuard)
				b.append(" spanning-tree guard root\n");
			if (p.stackPort)
				b.append(" spanning-tree stack-port\n");
			for (Map.Entry<Integer, int[]> e : p.stpCostPriority.entrySet()) {
				if (e.getValue()[0] != 0)
					b.append(" spanning-tree vlan ").append(e.getKey()).append(" cost ").append(e.getValue()[0]).append('\n');
				if (e.getValue()[1] != 128)
					b.append(" spanning-tree vlan ").append(e.getKey()).append(" port-priority ").append(e.getValue()[1]).append('\n');
			}
			if (p.shutdown)
				b.append(" shutdown\n");
			b.append("!\n");
		}
		for (Svi v : s.svis.values()) {
			b.append("interface Vlan").append(v.vlan).append('\n');
			b.append(v.ip != null ? " ip address " + v.ip + " " + v.mask : " no ip address").append('\n');
			b.append(" no ip route-cache\n");
			if (v.arpTimeout != 14400)
				b.append(" arp timeout ").append(v.arpTimeout).append('\n');
			if (v.ntpBroadcastClient)
				b.append(" ntp broadcast client\n");
			for (Map.Entry<Integer, String[]> e : v.standby.entrySet()) {
				String[] h = e.getValue();
				if (h[0] != null)
					b.append(" standby ").append(e.getKey()).append(" ip ").append(h[0]).append('\n');
				if (h[1] != null)
					b.append(" standby ").append(e.getKey()).append(" priority ").append(h[1]).append('\n');
				if ("1".equals(h[2]))
					b.append(" standby ").append(e.getKey()).append(" preempt\n");
				if (h[3] != null)
					b.append(" standby ").append(e.getKey()).append(" name ").append(h[3]).append('\n');
			}
			if (v.shutdown)
				b.append(" shutdown\n");
			b.append("!\n");
		}
		for (Map.Entry<Integer, Map<String, String>> e : s.spanSources.entrySet())
			for (Map.Entry<String, String> src : e.getValue().entrySet())
				b.append("monitor session ").append(e.getKey()).append(" source interface ").append(src.getKey()).append(' ').append(src.getValue()).append('\n');
		for (Map.Entry<Integer, String> e : s.spanDestinations.entrySet())
			b.append("monitor session ").append(e.getKey()).append(" destination interface ").append(e.getValue()).append('\n');
		if (!s.gateway.equals("0.0.0.0"))
			b.append("ip default-gateway ").append(s.gateway).append('\n');
		b.append("ip http server\n");
		if (s.httpPort != 80)
			b.append("ip http port ").append(s.httpPort).append('\n');
		if (!s.httpAuth.equals("enable"))
			b.append("ip http authentication ").append(s.httpAuth).append('\n');
		if (s.wrrBandwidth != null)
			b.append("wrr-queue bandwidth ").append(s.wrrBandwidth[0]).append(' ').append(s.wrrBandwidth[1]).append(' ')
					.append(s.wrrBandwidth[2]).append(' ').append(s.wrrBandwidth[3]).append('\n');
		for (int q = 1; q <= 4; q++) {
			StringBuilder cos = new StringBuilder();
			for (int c = 0; c < 8; c++)
				if (s.cosMap[c] == q && s.cosMap[c] != new int[] {1, 1, 2, 2, 3, 3, 4, 4}[c])
					cos.append(' ').append(c);
			if (cos.length() > 0)
				b.append("wrr-queue cos-map ").append(q).append(cos).append('\n');
		}
		if (!s.snmpEnabled)
			b.append("no snmp-server\n");
		else {
			for (Map.Entry<String, String> e : s.communities.entrySet())
				b.append("snmp-server community ").append(e.getKey()).append(' ').append(e.getValue()).append('\n');
			for (Map.Entry<String, List<String>> e : s.snmpViews.entrySet())
				for (String oid : e.getValue())
					if (!e.getKey().equals("v1default"))
						b.append("snmp-server view ").append(e.getKey()).append(' ').append(oid).append(" included\n");
			for (Map.Entry<String, String[]> e : s.snmpGroups.entrySet())
				b.append("snmp-server group ").append(e.getKey()).append(" v3 ").append(e.getValue()[0]).append('\n');
			if (s.snmpTraps)
				b.append("snmp-server enable traps").append(s.trapTypes.isEmpty() ? "" : " " + String.join(" ", s.trapTypes)).append('\n');
			for (Map.Entry<String, String[]> e : s.trapHosts.entrySet())
				b.append("snmp-server host ").append(e.getKey()).append(' ').append(e.getValue()[0]).append(e.getValue()[2].isEmpty() ? "" : " " + e.getValue()[2]).append('\n');
			if (!s.snmpContact.isEmpty())
				b.append("snmp-server contact ").append(s.snmpContact).append('\n');
			if (!s.snmpLocation.isEmpty())
				b.append("snmp-server location ").append(s.snmpLocation).append('\n');
		}
		if (!s.tzName.equals("UTC") || s.tzHours != 0 || s.tzMinutes != 0)
			b.append("clock timezone ").append(s.tzName).append(' ').append(s.tzHours).append(' ').append(s.tzMinutes).append('\n');
		if (!s.summerTime.isEmpty())
			b.append("clock summer-time ").append(s.summerTime).append('\n');
		b.append("!\n");
		appendLine(b, "line con 0", s.lines.get(0), s.baud);
		appendLine(b, "line vty 0 4", s.lines.get(1), 0);
		appendLine(b, "line vty 5 15", s.lines.get(6), 0);
		b.append("!\n");
		if (s.ntpAuthenticate)
			b.append("ntp authenticate\n");
		for (Map.Entry<Integer, String> e : s.ntpKeys.entrySet())
			b.append("ntp authentication-key ").append(e.getKey()).append(" md5 ").append(type7(e.getValue())).append(" 7\n");
		for (Integer k : s.ntpTrusted)
			b.append("ntp trusted-key ").append(k).append('\n');
		if (s.ntpBroadcastDelay != 3000)
			b.append("ntp broadcastdelay ").append(s.ntpBroadcastDelay).append('\n');
		for (Map.Entry<String, String[]> e : s.ntpServers.entrySet())
			b.append("ntp server ").append(e.getKey()).append(e.getValue()[1].equals("0") ? "" : " key " + e.getValue()[1])
					.append(e.getValue()[2].isEmpty() ? "" : " prefer").append('\n');
		b.append("end\n");
		return b.toString();
	}

	private static void appendLine(StringBuilder b, String title, String[] line, int baud) {
		b.append(title).append('\n');
		if (!line[0].isEmpty())
			b.append(" password 7 ").append(type7(line[0])).append('\n');
		if (!line[1].equals("1"))
			b.append(" privilege level ").append(line[1]).append('\n');
		if (baud != 0 && baud != 9600)
			b.append(" speed ").append(baud).append('\n');
	}

	/** IOS "type 7" reversible password encoding. */
	static String type7(String pw) {
		String key = "dsfd;kfoA,.iyewrkldJKDHSUBsgvca69834ncxv9873254k;fg87";
		StringBuilder b = new StringBuilder("08");
		for (int i = 0; i < pw.length(); i++)
			b.append(String.format("%02X", pw.charAt(i) ^ key.charAt((8 + i) % key.length())));
		return b.toString();
	}

	static String decode7(String enc) {
		String key = "dsfd;kfoA,.iyewrkldJKDHSUBsgvca69834ncxv9873254k;fg87";
		int seed = Integer.parseInt(enc.substring(0, 2));
		StringBuilder b = new StringBuilder();
		for (int i = 2; i + 1 < enc.length(); i += 2)
			b.append((char) (Integer.parseInt(enc.substring(i, i + 2), 16) ^ key.charAt((seed + i / 2 - 1) % key.length())));
		return b.toString();
	}

	/** A type-5 looking one-way form of a secret (salted MD5, not the real md5-crypt rounds). */
	static String secret(String pw) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(("mERr" + pw).getBytes(StandardCharsets.UTF_8));
			String e = Base64.getEncoder().encodeToString(d).replaceAll("[=+/]", "");
			return "$1$mERr$" + (e + e).substring(0, 22);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
