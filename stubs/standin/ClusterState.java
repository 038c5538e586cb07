// Stand-in (not product code): the in-memory state of the small Catalyst cluster served by
// SwitchServer, the switch HTTP server stand-in. One plain structure: the cluster tables, a list
// of switches with their ports, VLANs and settings, the links between them and a TFTP store.
// Seeded from a text file (format: see the top of cluster.txt and load() below).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClusterState {

	/** Cluster name; null = the home switch is stand-alone ("Not a management cluster member."). */
	public String clusterName;
	public int hopCount = 3;
	public String standbyGroup;
	public String standbyIp = "0.0.0.0";
	public int standbyGroupNumber = 0;
	public String order = "";
	public int commander;    // member number of the command switch ("cluster enable <name> <n>")
	public long clusterSince = System.currentTimeMillis();
	/** All switches: [0] is the home switch (the one the code base points at), then members, candidates. */
	public final List<Sw> switches = new ArrayList<>();
	public final List<Link> links = new ArrayList<>();
	/** Simulated TFTP server: "server/file" -> content. */
	public final Map<String, String> tftp = new LinkedHashMap<>();
	/** Simulated tar archives on the TFTP server: "server/file.tar" -> member name -> content. */
	public final Map<String, Map<String, String>> tarFiles = new LinkedHashMap<>();

	public static class Link {
		public Sw a, b;
		public String portA, portB;
	}

	public static class Vlan {
		public int id;
		public String name;
		public boolean active = true;
		public int mtu = 1500;
		public String type = "enet";
		public Vlan(int id, String name) { this.id = id; this.name = name; }
	}

	/** Spanning tree settings of one VLAN. */
	public static class Stp {
		public boolean enabled = true;
		public int priority = 32768, hello = 2, maxAge = 20, forwardDelay = 15;
		public String protocol = "ieee";
	}

	/** Storm control of one traffic type on one port. */
	public static class Storm {
		public boolean filter, trap;
		public String action = "filter";
		public double rising = 100, falling = 100;    // percent with two decimals (2950), packets/s (XL)
	}

	/** A VLAN interface (SVI). */
	public static class Svi {
		public int vlan;
		public String ip, mask;
		public boolean shutdown, ntpBroadcastClient;
		public int arpTimeout = 14400;
		/** HSRP: group -> {ip, priority, preempt(0/1), name} */
		public final Map<Integer, String[]> standby = new TreeMap<>();
		public Svi(int vlan) { this.vlan = vlan; }
	}

	public static class Port {
		public String name;             // long name, e.g. FastEthernet0/1
		public String type = "10/100BaseTX";
		public int maxSpeed = 100;
		public boolean link, shutdown, errDisabled, portfast, portfastTrunk;
		public String speed = "auto", duplex = "auto", description = "", flowControl = "none";
		public int priority;
		public String mode = "static access";
		public int accessVlan = 1;
		public boolean dynamicVlan;
		public String multiVlans = "";
		public String encapsulation = "dot1q";
		public boolean nonegotiate;
		public int nativeVlan = 1;
		public String allowed = "ALL", pruning = "2-1001", voice = "none", trust = "none";
		public boolean security, securityTrap, securityShutdown, protectedPort, blockUnicast, blockMulticast;
		public int securityMax = 132, securityRejects;
		public final Map<String, Storm> storm = new TreeMap<>();
		public final List<String> monitored = new ArrayList<>();  // SPAN: ports this one monitors
		public boolean rootGuard, rootInconsistent, stackPort;
		public final Map<Integer, int[]> stpCostPriority = new TreeMap<>(); // vlan -> {cost, priority}
		public int channelGroup;
		public String distribution = "source";
		public String dot1xControl = "force-authorized";
		public boolean dot1xMultiHosts;
		public String power = "auto";
		public String lreProfile = "", lreSequence = "";
		public int lreMargin;
		public boolean lreLock;
		public String gbic = "";        // transceiver in a GBIC slot ("" = empty or fixed)
		/** Traffic in bytes per second while the link is up; counters grow from clearedAt. */
		public long rxRate, txRate;
		public long clearedAt = System.currentTimeMillis();

		public Storm storm(String cast) {
			return storm.computeIfAbsent(cast, k -> new Storm());
		}
	}

	public static class Sw {
		public int member = -1;              // cluster member number; -1 = not a member
		public boolean up = true;
		public String role = "switch";       // "switch", or "neighbor" for a CDP neighbour that can't join
		public String name, model, version, software, image, serial, mac, bootLoader;
		public int memoryK = 20839;
		public long bootTime = System.currentTimeMillis() - ((2 * 24 + 3) * 60 + 4) * 60000L;
		public final Map<String, Port> ports = new LinkedHashMap<>();
		public final Map<Integer, Vlan> vlans = new TreeMap<>();
		public final Map<Integer, Stp> stp = new TreeMap<>();
		public final Map<Integer, Svi> svis = new TreeMap<>();
		public String gateway = "0.0.0.0", domain = "";
		public final List<String> nameServers = new ArrayList<>();
		public int managementVlan = 1, httpPort = 80, baud = 9600;
		public String vtpDomain = "", vtpMode = "server", vtpPassword = "";
		public boolean vtpV2, vtpPruning;
		public int vtpRevision = 1;
		public String vtpLastModified = "0.0.0.0 at 3-1-93 00:00:00";
		public final List<String> vmpsServers = new ArrayList<>();   // first = primary
		public int vmpsRetry = 3, vmpsReconfirm = 60;
		public boolean uplinkFast, bpduGuard, backboneFast;
		public int uplinkFastRate = 150;
		public long clockOffset;             // ms added to the real clock by "clock set"
		public String tzName = "UTC", summerTime = "";
		public int tzHours, tzMinutes;
		public final Map<String, String[]> ntpServers = new LinkedHashMap<>(); // ip -> {version, key, prefer}
		public final Map<Integer, String> ntpKeys = new TreeMap<>();
		public final List<Integer> ntpTrusted = new ArrayList<>();
		public boolean ntpAuthenticate;
		public int ntpBroadcastDelay = 3000;
		public final Map<Integer, String> enableSecrets = new TreeMap<>();
		public final Map<String, String[]> users = new TreeMap<>();     // name -> {privilege, password}
		public final Map<Integer, String[]> lines = new TreeMap<>();    // 0 con, 1-16 vty -> {password, privilege}
		public String httpAuth = "enable";
		public boolean snmpEnabled = true, snmpTraps = true;
		public String snmpContact = "", snmpLocation = "";
		public final Map<String, String> communities = new LinkedHashMap<>(); // name -> RO/RW
		public final Map<String, String[]> trapHosts = new LinkedHashMap<>(); // ip -> {community, version, types}
		public final List<String> trapTypes = new ArrayList<>();
		public final Map<String, String[]> snmpUsers = new LinkedHashMap<>();  // user -> {group, auth, priv, acl}
		public final Map<String, String[]> snmpGroups = new LinkedHashMap<>(); // group -> {level, read, write, notify, acl}
		public final Map<String, List<String>> snmpViews = new LinkedHashMap<>();
		public int macAging = 300;
		/** When the learned (dynamic) addresses were last cleared; they are learned again a minute later. */
		public long macClearedAt;
		/** The LRE firmware upgrades done (hw-module ... upgrade lre force): "local|remote <LRE interface>" (switch side|CPE) -> image version. */
		public final Map<String, String> lreUpgrades = new LinkedHashMap<>();
		/** Static/secure MAC entries: {vlan, mac, type(STATIC|SECURE), ports...} */
		public final List<String[]> macEntries = new ArrayList<>();
		public final Map<String, String> arpExtra = new LinkedHashMap<>();     // ip -> mac
		public boolean igmpSnooping = true;
		public final Map<Integer, boolean[]> igmpVlans = new TreeMap<>();     // vlan -> {enabled, immediateLeave}
		public final Map<Integer, String> igmpLearn = new TreeMap<>();        // vlan -> pim-dvmrp|cgmp
		public final Map<Integer, List<String>> mrouters = new TreeMap<>();   // vlan -> ports
		public final List<String[]> igmpStatic = new ArrayList<>();           // {vlan, group mac, port}
		public boolean cgmp, cgmpLeave;
		public int cgmpHoldtime = 600;
		public final List<String[]> cgmpGroups = new ArrayList<>();           // {vlan, mac, ports}
		public final List<String[]> cgmpRouters = new ArrayList<>();          // {vlan, mac, port}
		public boolean dot1xReauth;
		public int dot1xReauthPeriod = 3600, dot1xQuiet = 60, dot1xTx = 30, dot1xMaxReq = 2;
		public int[] wrrBandwidth;           // null = WRR disabled
		public final int[] cosMap = {1, 1, 2, 2, 3, 3, 4, 4};
		/** SPAN sessions (EA "monitor session"): number -> {destination port or "", source port -> rx|tx|both}. */
		public final Map<Integer, Map<String, String>> spanSources = new TreeMap<>();
		public final Map<Integer, String> spanDestinations = new TreeMap<>();
		public String rps = "NOT AVAILABLE";
		/** Flash file system: path -> content (size = declared size for images, else content length). */
		public final Map<String, String> flash = new TreeMap<>();
		public final Map<String, Long> flashSizes = new HashMap<>();
		public long flashTotal = 7741440;
		public String bootImage = "";
		public String startupConfig;
		public long reloadAt;                // 0 = none scheduled
		public final List<String> log = new ArrayList<>();
		public boolean logSequence, logTimestamps;
		public String lreGlobalProfile = "", lrePublicProfile = "", lreRateSequence = "";
		public final Map<String, List<String>> lreSequences = new LinkedHashMap<>();

		public Port port(String longName) { return ports.get(longName); }
	}

	// ---------------------------------------------------------------- queries

	public Sw home() { return switches.get(0); }

	public boolean clustered() { return clusterName != null; }

	/** Cluster members in member-number order (empty when stand-alone). */
	public List<Sw> members() {
		List<Sw> out = new ArrayList<>();
		if (!clustered())
			return out;
		for (int n = 0; n < 16; n++)
			for (Sw s : switches)
				if (s.member == n)
					out.add(s);
		return out;
	}

	public Sw member(int n) {
		for (Sw s : members())
			if (s.member == n)
				return s;
		return null;
	}

	public Sw byName(String name) {
		for (Sw s : switches)
			if (s.name.equalsIgnoreCase(name))
				return s;
		return null;
	}

	public Sw byMac(String mac) {
		String m = mac.replaceAll("[.:-]", "").toLowerCase();
		for (Sw s : switches)
			if (s.mac.replace(".", "").equals(m))
				return s;
		return null;
	}

	/** Links of a switch as {myPort, otherPort} with the other switch. */
	public List<Object[]> neighbours(Sw s) {
		List<Object[]> out = new ArrayList<>();
		for (Link l : links) {
			if (l.a == s)
				out.add(new Object[] {l.portA, l.b, l.portB});
			else if (l.b == s)
				out.add(new Object[] {l.portB, l.a, l.portA});
		}
		return out;
	}

	/** Breadth-first path from s towards target: {myPort, nextSwitch, nextPort, hops} or null. */
	public Object[] towards(Sw s, Sw target, boolean membersOnly) {
		if (s == target)
			return null;
		Map<Sw, Object[]> via = new HashMap<>();   // switch -> first hop from target side
		Deque<Sw> queue = new ArrayDeque<>();
		Map<Sw, Integer> dist = new HashMap<>();
		queue.add(target);
		dist.put(target, 0);
		while (!queue.isEmpty()) {
			Sw cur = queue.poll();
			for (Object[] n : neighbours(cur)) {
				Sw next = (Sw) n[1];
				if (dist.containsKey(next) || (membersOnly && next != s && next.member < 0))
					continue;
				dist.put(next, dist.get(cur) + 1);
				via.put(next, new Object[] {n[2], cur, n[0], dist.get(cur) + 1});
				queue.add(next);
			}
		}
		return via.get(s);
	}

	// ---------------------------------------------------------------- names

	public static String shortName(String longName) {
		return longName.replace("FastEthernet", "Fa").replace("GigabitEthernet", "Gi")
				.replace("LongReachEthernet", "Lo").replace("Port-channel", "Po");
	}

	public static String media(String longName) {
		return longName.replaceAll("[0-9/]+$", "");
	}

	/** Canonical long interface name of any spelling (fa0/1, Fa0/1, fastethernet0/1, vlan1, VLAN1), or null. */
	public static String canonical(String word) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile(
				"(?i)(fastethernet|fa|gigabitethernet|gi|longreachethernet|lo|port-channel|po|vlan|vl)(\\d+(/\\d+)?)").matcher(word);
		if (!m.matches())
			return null;
		String t = m.group(1).toLowerCase();
		String p = t.startsWith("fa") ? "FastEthernet" : t.startsWith("gi") ? "GigabitEthernet"
				: t.startsWith("lo") ? "LongReachEthernet" : t.startsWith("po") ? "Port-channel" : "Vlan";
		return p + m.group(2);
	}

	// ---------------------------------------------------------------- loading

	/** Reads the seed file (format at the top of cluster.txt). */
	public static ClusterState load(Reader in) throws IOException {
		ClusterState st = new ClusterState();
		BufferedReader r = new BufferedReader(in);
		Sw sw = null;
		String line;
		int lineNo = 0;
		List<String[]> linkLines = new ArrayList<>();
		while ((line = r.readLine()) != null) {
			lineNo++;
			int hash = line.indexOf('#');
			if (hash >= 0)
				line = line.substring(0, hash);
			if (line.trim().isEmpty())
				continue;
			String[] w = line.trim().split("\\s+");
			for (int i = 0; i < w.length; i++)
				w[i] = w[i].replace("%20", " ");
			String rest = w.length > 1 ? line.trim().substring(line.trim().indexOf(' ') + 1).trim().replace("%20", " ") : "";
			try {
				switch (w[0]) {
				case "cluster": st.clusterName = rest.equals("-") ? null : rest; break;
				case "hop-count": st.hopCount = Integer.parseInt(rest); break;
				case "tftp": st.tftp.put(w[1], rest.substring(w[1].length()).trim().replace("\\n", "\n")); break;
				case "tar": st.tarFiles.put(w[1], tarMembers(w[2], w.length > 3 ? Long.parseLong(w[3]) : 2888547)); break;
				case "link": linkLines.add(w); break;
				case "switch":
					sw = new Sw();
					sw.name = w[1];
					st.switches.add(sw);
					defaults(sw);
					break;
				default:
					if (sw == null)
						throw new IOException("no 'switch' line before this");
					set(st, sw, w, rest);
				}
			} catch (RuntimeException e) {
				throw new IOException("state file line " + lineNo + ": " + e, e);
			}
		}
		for (String[] w : linkLines) {
			Link l = new Link();
			l.a = st.byName(w[1]);
			l.portA = canonical(w[2]);
			l.b = st.byName(w[3]);
			l.portB = canonical(w[4]);
			for (Port p : new Port[] {l.a.port(l.portA), l.b.port(l.portB)}) {
				p.link = true;
				if (p.mode.equals("static access") && p.accessVlan == 1)
					p.mode = "trunk";    // switch-to-switch links trunk (as DTP would negotiate)
			}
			st.links.add(l);
		}
		for (Sw s : st.switches) {
			int i = 0;
			for (Port p : s.ports.values()) {
				i++;
				if (p.link && p.rxRate == 0 && p.txRate == 0) {   // default traffic of a connected port
					p.rxRate = 1200 + 150L * i;
					p.txRate = 800 + 90L * i;
				}
			}
		}
		for (Sw s : st.switches)
			if (s.startupConfig == null)
				s.startupConfig = RunningConfig.build(st, s);
		if (st.clustered())
			for (Sw s : st.members())
				st.order += (st.order.isEmpty() ? "" : ",") + s.member;
		return st;
	}

	static Map<String, String> tarMembers(String image, long size) {
		Map<String, String> m = new LinkedHashMap<>();
		String ver = versionOfImage(image);
		m.put("info", "version_suffix: " + ver + "\nimage_name: " + image + "\nimage_file_size: " + size
				+ "\nimage_min_dram: 16\ntar_file_size_k: " + (size / 1000 + 1100) + "\n");
		m.put("info.ver", m.get("info"));
		m.put(image, "#" + size);
		m.put("html/homepage.htm", "<html>" + ver + "</html>");
		return m;
	}

	/** c2950-i6q4l2-mz.121-13.EA1.bin -> 12.1(13)EA1 (null if the name does not say). */
	public static String versionOfImage(String image) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("mz\\.(\\d\\d)(\\d)-(\\d+)\\.?(\\w*)\\.bin").matcher(image);
		if (!m.find())
			return null;
		return m.group(1).charAt(0) + "" + m.group(1).charAt(1) + "." + m.group(2) + "(" + m.group(3) + ")" + m.group(4);
	}

	static void defaults(Sw s) {
		s.vlans.put(1, new Vlan(1, "default"));
		Vlan v;
		s.vlans.put(1002, v = new Vlan(1002, "fddi-default")); v.type = "fddi";
		s.vlans.put(1003, v = new Vlan(1003, "token-ring-default")); v.type = "tr";
		s.vlans.put(1004, v = new Vlan(1004, "fddinet-default")); v.type = "fdnet";
		s.vlans.put(1005, v = new Vlan(1005, "trnet-default")); v.type = "trnet";
		s.stp.put(1, new Stp());
		s.svis.put(1, new Svi(1));
		s.igmpVlans.put(1, new boolean[] {true, false});
		s.lines.put(0, new String[] {"", "1"});
		for (int i = 1; i <= 16; i++)
			s.lines.put(i, new String[] {"", "1"});
		s.communities.put("public", "RO");
		s.communities.put("private", "RW");
		s.snmpViews.put("v1default", new ArrayList<>(List.of("iso")));
	}

	static void set(ClusterState st, Sw s, String[] w, String rest) {
		switch (w[0]) {
		case "member": s.member = w[1].equals("-") ? -1 : Integer.parseInt(w[1]); break;
		case "down": s.up = false; break;
		case "role": s.role = w[1]; break;
		case "model": s.model = rest; break;
		case "version": s.version = rest; break;
		case "software": s.software = rest; break;
		case "image":
			s.image = w[1];
			s.bootImage = "flash:" + w[1];
			s.flash.put(w[1], "");
			s.flashSizes.put(w[1], w.length > 2 ? Long.parseLong(w[2]) : 2888547L);
			break;
		case "boot-loader": s.bootLoader = rest; break;
		case "serial": s.serial = rest; break;
		case "mac": s.mac = rest; break;
		case "memory": s.memoryK = Integer.parseInt(rest); break;
		case "uptime-minutes": s.bootTime = System.currentTimeMillis() - Long.parseLong(rest) * 60000L; break;
		case "ports":
			for (int i = 1; i < w.length; i++) {
				// e.g. FastEthernet0/1-24 or GigabitEthernet0/1-2:1000BaseSX
				String spec = w[i], type = null;
				if (spec.contains(":")) {
					type = spec.substring(spec.indexOf(':') + 1);
					spec = spec.substring(0, spec.indexOf(':'));
				}
				String base = spec.substring(0, spec.lastIndexOf('/') + 1);
				String range = spec.substring(spec.lastIndexOf('/') + 1);
				int from = Integer.parseInt(range.split("-")[0]);
				int to = Integer.parseInt(range.contains("-") ? range.split("-")[1] : range.split("-")[0]);
				for (int n = from; n <= to; n++) {
					Port p = new Port();
					p.name = canonical(base + n);
					if (p.name.startsWith("Gi")) {
						p.maxSpeed = 1000;
						p.type = "10/100/1000BaseTX";
					} else if (p.name.startsWith("Lo")) {
						p.maxSpeed = 15;
						p.type = "LRE";
					}
					if (type != null) {
						p.gbic = type.startsWith("GBIC") ? type : "";
						p.type = type.replace("GBIC-", "1000Base");
					}
					s.ports.put(p.name, p);
				}
			}
			break;
		case "port": {
			Port p = s.port(canonical(w[1]));
			for (int i = 2; i < w.length; i++) {
				String k = w[i], v = "";
				if (k.contains("=")) {
					v = k.substring(k.indexOf('=') + 1);
					k = k.substring(0, k.indexOf('='));
				}
				switch (k) {
				case "link": p.link = true; break;
				case "shutdown": p.shutdown = true; break;
				case "vlan": p.accessVlan = Integer.parseInt(v); break;
				case "trunk": p.mode = "trunk"; break;
				case "mode": p.mode = v.replace('_', ' '); break;
				case "description": p.description = v; break;
				case "speed": p.speed = v; break;
				case "duplex": p.duplex = v; break;
				case "portfast": p.portfast = true; break;
				case "voice": p.voice = v; break;
				case "rx": p.rxRate = Long.parseLong(v); break;
				case "tx": p.txRate = Long.parseLong(v); break;
				case "protected": p.protectedPort = true; break;
				case "security": p.security = true; break;
				case "gbic": p.gbic = v; p.type = v.replace("GBIC-", "1000Base"); break;
				case "flowcontrol": p.flowControl = v; break;
				case "channel-group": p.channelGroup = Integer.parseInt(v); break;
				case "dot1x": p.dot1xControl = v; break;
				default: throw new IllegalArgumentException("unknown port attribute " + k);
				}
			}
			break;
		}
		case "vlan": {
			int id = Integer.parseInt(w[1]);
			s.vlans.put(id, new Vlan(id, w.length > 2 ? w[2] : String.format("VLAN%04d", id)));
			s.stp.put(id, new Stp());
			s.igmpVlans.put(id, new boolean[] {true, false});
			break;
		}
		case "ip": {
			int vlan = w.length > 3 ? Integer.parseInt(w[3]) : 1;
			Svi svi = s.svis.computeIfAbsent(vlan, Svi::new);
			svi.ip = w[1];
			svi.mask = w[2];
			break;
		}
		case "gateway": s.gateway = rest; break;
		case "domain": s.domain = rest; break;
		case "name-server": s.nameServers.add(rest); break;
		case "vtp": s.vtpDomain = w[1]; s.vtpMode = w.length > 2 ? w[2] : "server"; break;
		case "contact": s.snmpContact = rest; break;
		case "location": s.snmpLocation = rest; break;
		case "community": s.communities.put(w[1], w[2]); break;
		case "enable-secret": s.enableSecrets.put(Integer.parseInt(w[1]), w[2]); break;
		case "username": s.users.put(w[1], new String[] {w[2], w.length > 3 ? w[3] : ""}); break;
		case "ntp-server": s.ntpServers.put(w[1], new String[] {"3", "0", ""}); break;
		case "timezone": s.tzName = w[1]; s.tzHours = Integer.parseInt(w[2]); s.tzMinutes = Integer.parseInt(w[3]); break;
		case "rps": s.rps = rest; break;
		case "flash": s.flash.put(w[1], rest.substring(w[1].length()).trim().replace("\\n", "\n")); break;
		case "log": s.log.add(rest); break;
		case "mac-static": s.macEntries.add(new String[] {w[1], w[2], "STATIC", canonical(w[3])}); break;
		case "arp": s.arpExtra.put(w[1], w[2]); break;
		case "cgmp-group": s.cgmpGroups.add(new String[] {w[1], w[2], w[3]}); break;      // vlan group-mac ports (a,b)
		case "cgmp-router": s.cgmpRouters.add(new String[] {w[1], w[2], w[3]}); break;    // vlan router-mac port
		case "startup-config": s.startupConfig = rest.replace("\\n", "\n"); break;
		default: throw new IllegalArgumentException("unknown key " + w[0]);
		}
	}
}
