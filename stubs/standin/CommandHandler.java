// Stand-in (not product code): the IOS command interpreter of the SwitchServer stand-in. Every
// show command computes its output from the ClusterState; every configuration command changes the
// state (empty output on success). Section letters refer to ../shared/analysis/protocol.md §3.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.ClusterState.Port;
import standin.ClusterState.Storm;
import standin.ClusterState.Svi;
import standin.ClusterState.Sw;
import standin.ClusterState.Vlan;

public class CommandHandler {

	public static final String INVALID = "% Invalid input detected at '^' marker.";
	public static final String INCOMPLETE = "% Incomplete command.";
	static final Set<String> LINE_KEYWORDS = new TreeSet<>(Arrays.asList("password", "no", "privilege", "speed", "login",
			"exec-timeout", "transport", "access-class", "-"));

	private final ClusterState st;
	private final Map<String, Pattern> patterns = new ConcurrentHashMap<>();
	private Matcher mm;
	private String[] raw;    // raw words of the current command (same indexes as the normalized line)

	public CommandHandler(ClusterState st) {
		this.st = st;
	}

	// ---------------------------------------------------------------- entry

	/** Runs one command of a request; mode = exec|configure|interface|vlan|config-vlan|line|sequence. */
	public String run(Sw s, int level, String mode, String modeArg, List<String> words) {
		int pipe = words.indexOf("|");
		List<String> cmd = pipe >= 0 ? words.subList(0, pipe) : words;
		String out;
		try {
			out = dispatch(s, level, mode, modeArg, cmd.toArray(new String[0]));
		} catch (RuntimeException e) {
			out = INVALID;
		}
		if (out == null)
			out = INVALID;
		if (pipe >= 0 && pipe + 1 < words.size())
			out = filter(out, words.get(pipe + 1), String.join(" ", words.subList(pipe + 2, words.size())));
		return out;
	}

	private String dispatch(Sw s, int level, String mode, String modeArg, String[] words) {
		raw = words;
		String[] n = new String[words.length];
		for (int i = 0; i < words.length; i++)
			n[i] = normWord(words[i]);
		String line = String.join(" ", n);
		switch (mode) {
		case "exec": return exec(s, line, level);
		case "configure": return config(s, line);
		case "interface": {
			String ifName = ClusterState.canonical(modeArg);
			if (ifName == null)
				return INVALID;
			return iface(s, ifName, line);
		}
		case "vlan": return vlanDatabase(s, line);
		case "config-vlan": return configVlan(s, Integer.parseInt(modeArg), line);
		case "line": return lineMode(s, modeArg, line);
		case "sequence": return lreSequence(s, modeArg, line);
		default: return INVALID;
		}
	}

	static String normWord(String w) {
		switch (w.toLowerCase()) {
		case "sh": return "show";
		case "sw": return "switchport";
		case "int": case "interfaces": return "interface";
		case "controllers": return "controller";
		case "mac-addr": return "mac-address-table";
		case "dest": return "destination";
		default:
		}
		String c = ClusterState.canonical(w);
		return c != null ? c : w;
	}

	private boolean m(String line, String regex) {
		mm = patterns.computeIfAbsent(regex, r -> Pattern.compile(r, Pattern.CASE_INSENSITIVE)).matcher(line);
		return mm.matches();
	}

	private String g(int i) {
		return mm.group(i);
	}

	private int gi(int i) {
		return Integer.parseInt(mm.group(i));
	}

	/** Raw words from index k on (free text keeps case and interface-like words as typed). */
	private String rawFrom(int k) {
		return String.join(" ", Arrays.copyOfRange(raw, Math.min(k, raw.length), raw.length));
	}

	static String filter(String out, String kind, String regex) {
		Pattern p;
		try {
			p = Pattern.compile(regex);
		} catch (java.util.regex.PatternSyntaxException e) {
			p = Pattern.compile(Pattern.quote(regex));
		}
		StringBuilder b = new StringBuilder();
		boolean begun = false;
		String k = kind.toLowerCase();
		for (String l : out.split("\n", -1)) {
			boolean f = p.matcher(l).find();
			boolean keep;
			if ("begin".startsWith(k))
				keep = begun = begun || f;
			else if ("exclude".startsWith(k))
				keep = !f;
			else
				keep = f;
			if (keep)
				b.append(l).append('\n');
		}
		return b.toString().replaceAll("\n$", "");
	}

	/** Applies timers: reloads that are due. Called before every request. */
	public void tick() {
		long now = System.currentTimeMillis();
		for (Sw s : st.switches) {
			if (s.reloadAt != 0 && now >= s.reloadAt) {
				s.bootTime = s.reloadAt;
				s.reloadAt = 0;
				String img = s.bootImage.replaceFirst("^flash:/?", "");
				if (s.flash.containsKey(img) && !img.equals(s.image)) {
					s.image = img;
					String v = ClusterState.versionOfImage(img);
					if (v != null)
						s.version = v;
				}
				log(s, "%SYS-5-RESTART: System restarted --");
			}
		}
	}

	void log(Sw s, String msg) {
		String ts = s.logTimestamps ? new SimpleDateFormat("MMM d HH:mm:ss.SSS", Locale.US).format(clock(s)) : uptimeShort(s);
		s.log.add((s.logSequence ? String.format("%06d: ", s.log.size() + 1) : "") + ts + ": " + msg);
	}

	// ---------------------------------------------------------------- port helpers

	static boolean up(Port p) {
		return p.link && !p.shutdown && !p.errDisabled;
	}

	static int speedOf(Port p) {
		return !up(p) ? 0 : p.speed.equals("auto") ? p.maxSpeed : Integer.parseInt(p.speed);
	}

	static String duplexOf(Port p) {
		return !up(p) ? "NA" : p.duplex.equals("auto") ? "full" : p.duplex;
	}

	static String statusWord(Port p) {
		return p.shutdown ? "disabled" : p.errDisabled ? "err-disabled" : p.link ? "connected" : "notconnect";
	}

	static boolean trunk(Port p) {
		return p.mode.equals("trunk") || (p.mode.startsWith("dynamic d") && p.link);
	}

	private long elapsed(Port p) {
		return (System.currentTimeMillis() - p.clearedAt) / 1000 + 1;
	}

	long rxBytes(Port p) {
		return up(p) ? p.rxRate * elapsed(p) : 0;
	}

	long txBytes(Port p) {
		return up(p) ? p.txRate * elapsed(p) : 0;
	}

	private int index(Sw s, Port p) {
		return new ArrayList<>(s.ports.values()).indexOf(p) + 1;
	}

	private String portMac(Sw s, Port p) {
		return macPlus(s.mac, index(s, p));
	}

	static String macPlus(String mac, int add) {
		long v = Long.parseLong(mac.replace(".", ""), 16) + add;
		String h = String.format("%012x", v);
		return h.substring(0, 4) + "." + h.substring(4, 8) + "." + h.substring(8);
	}

	private Port port(Sw s, String name) {
		String c = ClusterState.canonical(name);
		return c == null ? null : s.port(c);
	}

	private static String js(List<String> values) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < values.size(); i++)
			b.append("this[").append(i).append("] = \"").append(values.get(i).replace("\"", "'")).append("\";\n");
		return b.toString().trim();
	}

	private Date clock(Sw s) {
		return new Date(System.currentTimeMillis() + s.clockOffset);
	}

	private TimeZone zone(Sw s) {
		int off = (s.tzHours * 60 + (s.tzHours < 0 ? -s.tzMinutes : s.tzMinutes)) * 60000;
		return new java.util.SimpleTimeZone(off, s.tzName);
	}

	private String uptimeShort(Sw s) {
		long sec = (System.currentTimeMillis() - s.bootTime) / 1000;
		return String.format("%02d:%02d:%02d", sec / 3600 % 24, sec / 60 % 60, sec % 60);
	}

	private String uptime(Sw s) {
		long min = (System.currentTimeMillis() - s.bootTime) / 60000;
		return min / 1440 + " days, " + min / 60 % 24 + " hours, " + min % 60 + " minutes";
	}

	private static String family(Sw s) {
		return s.model.contains("-XL") ? "xl" : s.model.contains("LRE") ? "lre" : "2950";
	}

	private String ip(Sw s) {
		Svi v = s.svis.get(s.managementVlan);
		if (v != null && v.ip != null)
			return v.ip;
		for (Svi o : s.svis.values())
			if (o.ip != null)
				return o.ip;
		return null;
	}

	// ---------------------------------------------------------------- EXEC

	private String exec(Sw s, String l, int level) {
		if (m(l, "show html port l2 command (.+)") || m(l, "show html port vdsl command (.+)")) {
			boolean vdsl = l.toLowerCase().startsWith("show html port vdsl");
			String inner = rawFrom(5);
			List<String> vals = new ArrayList<>();
			for (Port p : s.ports.values()) {
				if (vdsl && !p.name.startsWith("Long"))
					continue;
				String[] saved = raw;
				String r = exec(s, joinNorm(inner.replace("$port", p.name)), level);
				raw = saved;
				vals.add(r == null ? INVALID : r);
			}
			return js(vals);
		}
		if (l.toLowerCase().startsWith("show ") || l.toLowerCase().startsWith("dir ") || l.equalsIgnoreCase("dir"))
			return show(s, l);
		return execAction(s, l);
	}

	private String joinNorm(String text) {
		String[] w = text.trim().split(" +");
		raw = w;
		String[] n = new String[w.length];
		for (int i = 0; i < w.length; i++)
			n[i] = normWord(w[i]);
		return String.join(" ", n);
	}

	private String show(Sw s, String l) {
		String r;
		if ((r = showCluster(s, l)) != null) return r;
		if ((r = showDevice(s, l)) != null) return r;
		if ((r = showPorts(s, l)) != null) return r;
		if ((r = showInterfaces(s, l)) != null) return r;
		if ((r = showIp(s, l)) != null) return r;
		if ((r = showVlan(s, l)) != null) return r;
		if ((r = showStp(s, l)) != null) return r;
		if ((r = showMulticast(s, l)) != null) return r;
		if ((r = showSnmp(s, l)) != null) return r;
		if ((r = showTime(s, l)) != null) return r;
		if ((r = showMac(s, l)) != null) return r;
		if ((r = showMisc(s, l)) != null) return r;
		if ((r = showFiles(s, l)) != null) return r;
		if ((r = showLre(s, l)) != null) return r;
		return INVALID;
	}

	// ---- A: version and cluster

	private String showVersion(Sw s) {
		String fam = s.software.split("-")[0];
		boolean xl = family(s).equals("xl");
		String macColon = s.mac.replace(".", "").toUpperCase().replaceAll("(..)(?!$)", "$1:");
		int fa = 0, gi = 0, lo = 0;
		for (String p : s.ports.keySet()) {
			if (p.startsWith("Fast")) fa++;
			else if (p.startsWith("Gig")) gi++;
			else lo++;
		}
		StringBuilder b = new StringBuilder();
		b.append("Cisco Internetwork Operating System Software \n");
		b.append("IOS (tm) ").append(fam).append(" Software (").append(s.software).append("), Version ").append(s.version)
				.append(", RELEASE SOFTWARE (fc1)\n");
		b.append("Copyright (c) 1986-2002 by cisco Systems, Inc.\nCompiled Wed 28-Aug-02 10:25 by antonino\n");
		b.append("Image text-base: 0x80010000, data-base: 0x80568000\n\n");
		b.append("ROM: Bootstrap program is ").append(fam).append(" boot loader\n\n");
		b.append(s.name).append(" uptime is ").append(uptime(s)).append('\n');
		b.append("System returned to ROM by power-on\n");
		b.append("System image file is \"flash:").append(s.image).append("\"\n\n");
		b.append("cisco ").append(s.model).append(xl ? " (PowerPC403) processor (revision 0x01) with " + s.memoryK + "K/1024K bytes of memory.\n"
				: " (RC32300) processor (revision C0) with " + s.memoryK + "K bytes of memory.\n");
		b.append("Processor board ID ").append(s.serial).append('\n');
		b.append("Last reset from system-reset\n");
		b.append(xl ? "Processor is running Enterprise Edition Software\n" : "Running Standard Image\n");
		b.append("Cluster command switch capable\nCluster member switch capable\n");
		if (fa > 0) b.append(fa).append(" FastEthernet/IEEE 802.3 interface(s)\n");
		if (lo > 0) b.append(lo).append(" Long Reach Ethernet interface(s)\n");
		if (gi > 0) b.append(gi).append(" Gigabit Ethernet/IEEE 802.3 interface(s)\n");
		b.append("\n32K bytes of flash-simulated non-volatile configuration memory.\n");
		b.append("Base ethernet MAC Address: ").append(macColon).append('\n');
		b.append("Motherboard assembly number: 73-5781-10\nPower supply part number: 34-0965-01\n");
		b.append("Motherboard serial number: ").append(s.serial.substring(0, 3)).append("0650").append(s.serial.substring(s.serial.length() - 4)).append('\n');
		b.append("Power supply serial number: PHI06400").append(s.serial.substring(s.serial.length() - 3)).append('\n');
		b.append("Model revision number: C0\nMotherboard revision number: A0\n");
		b.append("Model number: ").append(s.model).append('\n');
		b.append("System serial number: ").append(s.serial).append('\n');
		b.append("Configuration register is 0xF\n");
		return b.toString();
	}

	private String showCluster(Sw s, String l) {
		if (m(l, "show version"))
			return showVersion(s);
		if (!l.toLowerCase().startsWith("show cluster"))
			return null;
		boolean cmdr = st.clustered() && s.member == st.commander;    // the home switch may also be a member (seed)
		List<Sw> members = st.members();
		int down = 0;
		for (Sw x : members)
			if (!x.up)
				down++;
		if (m(l, "show cluster")) {
			if (cmdr) {
				long min = (System.currentTimeMillis() - st.clusterSince) / 60000;
				return "Command switch for cluster \"" + st.clusterName + "\"\n"
						+ "        Total number of members:        " + members.size() + "\n"
						+ "        Status:                         " + down + " members are unreachable\n"
						+ "        Time since last status change:  " + min / 1440 + " days, " + min / 60 % 24 + " hours, " + min % 60 + " minutes\n"
						+ "        Redundancy:                     " + (st.standbyGroup != null ? "Enabled" : "Disabled") + "\n"
						+ (st.standbyGroup != null ? "        Standby Group:                  " + st.standbyGroup + "\n" : "")
						+ "        Heartbeat interval:             8\n"
						+ "        Heartbeat hold-time:            80\n"
						+ "        Extended discovery hop count:   " + st.hopCount;
			}
			if (st.clustered() && s.member >= 0)
				return "Member switch for cluster \"" + st.clusterName + "\"\n"
						+ "        Member number:                  " + s.member + "\n"
						+ "        Management IP address:          " + (ip(st.member(st.commander)) == null ? "0.0.0.0" : ip(st.member(st.commander))) + "\n"
						+ "        Command switch mac address:     " + st.member(st.commander).mac + "\n"
						+ "        Heartbeat interval:             8\n"
						+ "        Heartbeat hold-time:            80";
			return "Not a management cluster member.";
		}
		if (!cmdr)
			return m(l, "show cluster (members|candidates|cdp-neighbors|port neighbor|order)( html)?") || m(l, "show cluster html") ? "" : INVALID;
		if (m(l, "show cluster members html")) {
			List<String> rows = new ArrayList<>();
			for (Sw x : members) {
				Object[] up = x == st.home() ? null : st.towards(x, st.home(), true);
				Sw upSw = up == null ? x : (Sw) up[1];
				String myPort = up == null ? "" : ClusterState.shortName((String) up[0]);
				String upPort = up == null ? "" : ClusterState.shortName((String) up[2]);
				rows.add(x.member + ",es" + x.member + "," + (x.up ? "Up" : "Down") + "," + x.name + "," + x.model + ",SI,,"
						+ x.mac + "," + myPort + "," + (up == null ? "" : ClusterState.media((String) up[0])) + ","
						+ (up == null ? 0 : up[3]) + "," + upSw.member + "," + upSw.mac + "," + upPort + ","
						+ (up == null ? "" : ClusterState.media((String) up[2])) + ",0,,," + (x == st.home() ? "CC" : "CM") + ",0");
			}
			return js(rows);
		}
		if (m(l, "show cluster order html"))
			return st.order;
		if (m(l, "show cluster candidates html")) {
			List<String> rows = new ArrayList<>();
			for (Sw x : st.switches) {
				if (x.member >= 0 || !x.role.equals("switch"))
					continue;
				Object[] up = st.towards(x, st.home(), false);
				if (up == null || (Integer) up[3] > st.hopCount)
					continue;
				Sw upSw = (Sw) up[1];
				rows.add(x.name + "," + x.model + ",SI,," + x.mac + "," + ClusterState.shortName((String) up[0]) + ","
						+ ClusterState.media((String) up[0]) + ",,E," + upSw.mac + "," + ClusterState.shortName((String) up[2]) + ","
						+ ClusterState.media((String) up[2]) + "," + (x.bootLoader != null ? x.bootLoader : "C2950 Boot Loader (C2950-HBOOT-M) Version 12.1(11r)EA1")
						+ "," + (ip(x) == null ? "0.0.0.0" : ip(x)) + "," + x.snmpContact.replace(",", " "));
			}
			return js(rows);
		}
		if (m(l, "show cluster cdp-neighbors html")) {
			List<String> rows = new ArrayList<>();
			for (Sw x : st.switches) {
				if (!x.role.equals("neighbor"))
					continue;
				for (Object[] nb : st.neighbours(x)) {
					Sw m = (Sw) nb[1];
					if (m.member < 0)
						continue;
					rows.add("NQ," + x.name + "," + x.model + ",P,," + x.mac + "," + ClusterState.shortName((String) nb[0]) + ","
							+ ClusterState.media((String) nb[0]) + "," + m.member + "," + m.mac + "," + ClusterState.shortName((String) nb[2])
							+ "," + ClusterState.media((String) nb[2]) + ",1," + (ip(x) == null ? "0.0.0.0" : ip(x)));
					break;
				}
			}
			return js(rows);
		}
		if (m(l, "show cluster port neighbor html")) {
			List<String> rows = new ArrayList<>();
			for (ClusterState.Link k : st.links) {
				if (k.a.member < 0 || k.b.member < 0)
					continue;
				Port pa = k.a.port(k.portA), pb = k.b.port(k.portB);
				rows.add(k.a.member + "," + ClusterState.shortName(k.portA) + "," + ClusterState.media(k.portA) + ","
						+ pa.channelGroup + "," + k.b.member + "," + ClusterState.shortName(k.portB) + "," + ClusterState.media(k.portB) + ","
						+ pb.channelGroup + "," + (up(pa) && up(pb) && k.a.up && k.b.up ? "FWD" : "Down")    // STP state: LinkRecord.isBlocking
						+ "," + (trunk(pa) || trunk(pb) ? "trunk" : ""));
			}
			return js(rows);
		}
		if (m(l, "show cluster html"))
			return "\"" + st.clusterName + ",CC," + s.mac + "," + members.size() + "," + down + ",8,80,"
					+ (st.standbyGroup != null ? "Enabled" : "Disabled") + "," + (st.standbyGroup == null ? "" : st.standbyGroup) + ","
					+ st.standbyIp + "," + st.standbyGroupNumber + "," + st.hopCount + "\"";
		return INVALID;
	}

	// ---- B, C: slots, power, LEDs

	private String showDevice(Sw s, String l) {
		if (m(l, "show slot (\\d+) type"))
			return "NA";
		if (m(l, "show slot (\\d+) connector-type")) {
			List<String> v = new ArrayList<>();
			if (family(s).equals("xl"))
				v.add("NA"); // the XL images list the slot itself first, then its ports
			for (Port p : s.ports.values())
				v.add(p.gbic.isEmpty() ? p.type : p.gbic);
			return js(v);
		}
		if (m(l, "show slot (\\d+) state"))
			return "up";
		if (m(l, "show rps"))
			return s.rps;
		if (m(l, "show env(ironment)? all"))
			return "FAN is OK\nTEMPERATURE is OK\nPOWER is " + (s.rps.equals("FAULTY") ? "FAULTY" : "OK");
		if (m(l, "show device portinfo")) {
			int fa = 0;
			for (Port p : s.ports.values())
				if (!p.name.startsWith("Gig"))
					fa++;
			return s.ports.size() + "," + fa + "," + (s.ports.size() - fa);
		}
		if (m(l, "show controller razor gig(\\d+)/(\\d+) link")) {
			Port p = s.port("GigabitEthernet" + g(1) + "/" + g(2));
			if (p == null)
				return INVALID;
			String w = p.shutdown ? "disable" : up(p) ? "up" : "bad";
			return w + " " + w;
		}
		if (m(l, "show controller gbic-info (\\S+)")) {
			Port p = port(s, g(1));
			return p == null ? INVALID : "GBIC module " + (p.gbic.isEmpty() ? "not" : p.gbic) + " found";
		}
		if (m(l, "show port led (\\S+) (status|speed|duplex|vdsl)")) {
			Port p = port(s, g(1));
			return p == null ? INVALID : led(p, g(2).toLowerCase());
		}
		if (m(l, "show hardware led port (status|speed|duplex)")) {
			StringBuilder b = new StringBuilder();
			for (Port p : s.ports.values())
				b.append(led(p, g(1).toLowerCase())).append(' ');
			return b.toString().trim();
		}
		if (m(l, "show hardware led")) {
			String rps = s.rps.equals("NOT AVAILABLE") ? "BLACK" : s.rps.equals("DEACTIVATED") ? "GREEN"
					: s.rps.equals("FAULTY") ? "AMBER" : "ALT_AMBER_BLACK";
			StringBuilder b = new StringBuilder();
			b.append("SYSTEM: GREEN\nRPS: ").append(rps).append('\n');
			if (family(s).equals("xl")) // the 2950ST LRE images answer in the 2950 layout (CommonSwitch reads lines 2 and 5)
				b.append("MASTER: ").append(st.clustered() && s == st.home() ? "GREEN" : "BLACK").append("\nMODE: STAT\n");
			String[] modes = s.model.contains("LRE") ? new String[] {"STATUS", "UTILIZATION", "DUPLEX", "SPEED", "POE", "LRE"}
					: new String[] {"STATUS", "UTILIZATION", "DUPLEX", "SPEED"};
			for (String mode : modes) {
				b.append(mode).append(':');
				for (Port p : s.ports.values())
					b.append(' ').append(s.model.contains("LRE") && p.name.startsWith("Gig") && !mode.equals("LRE")
							? "BLACK-" + led(p, mode.toLowerCase()) : led(p, mode.toLowerCase()));    // SFP-RJ45 pair of the LRE uplinks
				b.append('\n');
			}
			return b.toString();
		}
		return null;
	}

	private String led(Port p, String mode) {
		boolean u = up(p);
		switch (mode) {
		case "status": return p.errDisabled || p.rootInconsistent ? "AMBER" : u ? "GREEN" : "BLACK";
		case "utilization": return u && p.rxRate + p.txRate > 0 ? "GREEN" : "BLACK";
		case "duplex": return u && duplexOf(p).equals("full") ? "GREEN" : "BLACK";
		case "speed": return u && speedOf(p) >= (p.maxSpeed >= 1000 ? 1000 : 100) ? "GREEN" : "BLACK";
		case "vdsl": case "lre": return p.name.startsWith("Long") && u ? "GREEN" : "BLACK";
		default: return "BLACK";
		}
	}

	// ---- D: per-port reads

	private String showPorts(Sw s, String l) {
		if (m(l, "show html port l2 names")) {
			List<String> v = new ArrayList<>(s.ports.keySet());
			return js(v);
		}
		if (m(l, "show interface (\\S+) (enabled|state|duplex|duplex actual|speed|speed actual|description|flow-control|switchport priority default|switchport)")) {
			Port p = port(s, g(1));
			if (p == null) {
				Svi v = sviOf(s, g(1));
				if (v != null && g(2).equalsIgnoreCase("enabled"))
					return v.shutdown ? "unchecked" : "checked";
				if (v != null && g(2).equalsIgnoreCase("state"))
					return v.shutdown ? "ADMINDOWN" : "UP";
				return INVALID;
			}
			switch (g(2).toLowerCase()) {
			case "enabled": return p.shutdown ? "unchecked" : "checked";
			case "state": return p.shutdown ? "ADMINDOWN" : up(p) ? "UP" : "DOWN";
			case "duplex": return p.duplex;
			case "duplex actual": return duplexOf(p);
			case "speed": return p.speed;
			case "speed actual": return up(p) ? String.valueOf(speedOf(p)) : "NA";
			case "description": return p.description;
			case "flow-control": return p.name.startsWith("Gig") ? p.flowControl : "NA";
			case "switchport priority default": return String.valueOf(p.priority);
			default: return switchport(s, p);
			}
		}
		if (m(l, "show vlan mode (\\S+)")) {
			Port p = port(s, g(1));
			if (p == null)
				return INVALID;
			return p.mode.equals("trunk") ? (p.encapsulation.equals("isl") ? "ISL Trunk" : "802.1Q Trunk")
					: p.mode.equals("multi") ? "Multi-VLAN" : p.dynamicVlan ? "Dynamic Access" : "Static Access";
		}
		if (m(l, "show vlan vlan-membership (\\S+)")) {
			Port p = port(s, g(1));
			return p == null ? INVALID : membership(s, p);
		}
		if (m(l, "show port application (\\S+)")) {
			Port p = port(s, g(1));
			return p == null ? INVALID : monitoredBy(s, p).isEmpty() ? (p.voice.equals("none") ? "none" : "voice") : "monitor";
		}
		if (m(l, "show power inline (\\S+) (configured|actual)")) {
			Port p = port(s, g(1));
			if (p == null || !s.model.contains("PWR"))
				return INVALID;
			return g(2).equalsIgnoreCase("configured") ? p.power : p.power.equals("auto") && up(p) ? "6.3" : "0";
		}
		if (m(l, "show port security (\\S+)( action trap| action shutdown| cur-sec-cnt| max-sec-cnt| sec-rej-cnt)?")) {
			Port p = port(s, g(1));
			if (p == null)
				return INVALID;
			String what = g(2) == null ? "" : g(2).trim().toLowerCase();
			switch (what) {
			case "": return p.security ? "checked" : "unchecked";
			case "action trap": return p.securityTrap ? "checked" : "unchecked";
			case "action shutdown": return p.securityShutdown ? "checked" : "unchecked";
			case "cur-sec-cnt": return String.valueOf(secureCount(s, p));
			case "max-sec-cnt": return p.security ? String.valueOf(p.securityMax) : "N/A";    // as PortSecurityPage expects of a port without security
			default: return String.valueOf(p.securityRejects);
			}
		}
		if (m(l, "show port block (unicast|multicast) (\\S+)")) {
			Port p = port(s, g(2));
			// the page's "Receive Unknown ..." check box: checked while the port is not blocked
			return p == null ? INVALID : (g(1).equalsIgnoreCase("unicast") ? p.blockUnicast : p.blockMulticast) ? "unchecked" : "checked";
		}
		if (m(l, "show port storm-control unicast rising-threshold"))
			return family(s).equals("2950") ? INVALID : "";
		if (m(l, "show (?:port )?storm-control( broadcast| multicast| unicast)? (\\S+) (\\S+)")) {    // XL and (without "port") EA
			Port p = port(s, g(2));
			if (p == null)
				return INVALID;
			Storm t = p.storm(g(1) == null ? "broadcast" : g(1).trim().toLowerCase());
			switch (g(3).toLowerCase()) {
			case "filter-state": return t.filter ? "checked" : "unchecked";
			case "action-state": return t.filter ? t.action : "";
			case "filter-status": case "action-status": return t.filter ? (rate(p) > t.rising ? "Blocking" : "Forwarding") : "";
			case "trap-state": return t.trap ? "checked" : "unchecked";
			case "trap-status": return t.trap ? "Enabled" : "";
			case "rising-threshold": return String.valueOf((int) t.rising);
			case "falling-threshold": return String.valueOf((int) t.falling);
			case "current-rate": return String.valueOf(rate(p));
			case "traps-sent": return "0";
			default: return INVALID;
			}
		}
		if (m(l, "show storm-control( broadcast| multicast| unicast)?( \\S+)?")) {
			String cast = g(1) == null ? "broadcast" : g(1).trim().toLowerCase();
			// one line per port, as SwitchCommands.unsupportedResult reads it: port, filter state, trap state,
			// rising, falling, current, traps sent
			StringBuilder b = new StringBuilder();
			for (Port p : s.ports.values()) {
				if (g(2) != null && !p.name.equalsIgnoreCase(ClusterState.canonical(g(2).trim())))
					continue;
				Storm t = p.storm(cast);
				b.append(String.format("%-9s %-13s  %-13s  %10s%%  %10s%%  %9s%%  %10d%n", ClusterState.shortName(p.name),
						t.filter ? (rate(p) > t.rising ? "Blocking" : "Forwarding") : "inactive", t.trap ? "Enabled" : "inactive",
						String.format(Locale.US, "%.2f", t.filter ? t.rising : 100), String.format(Locale.US, "%.2f", t.filter ? t.falling : 100), rate(p) + ".00", 0));
			}
			return b.toString();
		}
		if (m(l, "show port storm-control (broadcast|multicast|unicast)")) {
			// 3500XL: one line per port, no header: port state action rising falling current trap traps-sent
			StringBuilder b = new StringBuilder();
			for (Port p : s.ports.values()) {
				Storm t = p.storm(g(1).toLowerCase());
				b.append(String.format("%-7s %-10s %-8s %3d%% %3d%% %3d%% %-8s %d%n", ClusterState.shortName(p.name),
						t.filter ? (rate(p) > t.rising ? "Blocking" : "Forwarding") : "Disabled", t.filter ? t.action : "none",
						(int) t.rising, (int) t.falling, rate(p), t.trap ? "enabled" : "disabled", 0));
			}
			return b.toString();
		}
		if (m(l, "show port protected")) {
			StringBuilder b = new StringBuilder();
			for (Port p : s.ports.values())
				if (p.protectedPort)
					b.append(p.name).append(" is protected yes yes yes yes\n");
			return b.toString();
		}
		if (m(l, "show port span")) {
			List<String> v = new ArrayList<>();
			v.add("-");
			List<Port> ports = new ArrayList<>(s.ports.values());
			for (Port p : ports) {
				StringBuilder b = new StringBuilder("-");
				Set<String> mon = monitoredBy(s, p);
				for (Port q : ports)
					b.append(mon.contains(q.name) ? '1' : '0');
				v.add(b.toString());
			}
			return js(v);
		}
		if (m(l, "show monitor( session (\\d+))?")) {
			StringBuilder b = new StringBuilder();
			Set<Integer> ids = new TreeSet<>(s.spanSources.keySet());
			ids.addAll(s.spanDestinations.keySet());
			if (g(2) != null)
				ids = new TreeSet<>(Arrays.asList(gi(2)));
			for (int id : ids) {
				Map<String, String> src = s.spanSources.getOrDefault(id, new TreeMap<>());
				b.append("Session ").append(id).append("\n---------\nSource Ports:\n");
				for (String dir : new String[] {"rx", "tx", "both"}) {
					List<String> ps = new ArrayList<>();
					for (Map.Entry<String, String> e : src.entrySet())
						if (e.getValue().equals(dir))
							ps.add(ClusterState.shortName(e.getKey()));
					b.append(String.format("    %-15s%s%n", dir.equals("rx") ? "RX Only:" : dir.equals("tx") ? "TX Only:" : "Both:",
							ps.isEmpty() ? "None" : String.join(",", ps)));
				}
				b.append("Source VLANs:\n    RX Only:       None\n    TX Only:       None\n    Both:          None\n");
				String d = s.spanDestinations.get(id);
				b.append("Destination Ports: ").append(d == null ? "None" : ClusterState.shortName(d)).append("\n    Encapsulation: Native\n");
				b.append("Filter VLANs:      None\n\n");
			}
			return b.toString();
		}
		if (m(l, "show port group")) {
			StringBuilder b = new StringBuilder("Group  Interface              Transmit Distribution\n-----  ---------------------  ---------------------\n");
			for (Port p : s.ports.values())
				if (p.channelGroup != 0)
					b.append(String.format("%5d  %-21s  %s address%n", p.channelGroup, p.name, p.distribution));
			return b.toString();
		}
		return null;
	}

	/** Ports a port monitors: its "port monitor" list plus the sources of the SPAN sessions it is the destination of. */
	private Set<String> monitoredBy(Sw s, Port p) {
		Set<String> out = new TreeSet<>(p.monitored);
		for (Map.Entry<Integer, String> e : s.spanDestinations.entrySet())
			if (e.getValue().equals(p.name) && s.spanSources.containsKey(e.getKey()))
				out.addAll(s.spanSources.get(e.getKey()).keySet());
		return out;
	}

	/** Traffic in percent of the line rate (for storm control). */
	private int rate(Port p) {
		return up(p) ? (int) Math.min(100, (p.rxRate * 8 * 100) / ((long) Math.max(1, speedOf(p)) * 1000000L)) : 0;
	}

	private int secureCount(Sw s, Port p) {
		int n = 0;
		for (String[] e : s.macEntries)
			if (e[2].equals("SECURE") && e[3].equals(p.name))
				n++;
		return n;
	}

	private String membership(Sw s, Port p) {
		if (trunk(p)) {
			if (!p.allowed.equals("ALL"))
				return p.allowed;
			List<Integer> ids = new ArrayList<>();
			for (Integer id : s.vlans.keySet())
				if (id < 1002 || id > 1005)
					ids.add(id);
			return ranges(ids);
		}
		if (p.mode.equals("multi"))
			return p.multiVlans;
		return String.valueOf(p.accessVlan);
	}

	static String ranges(List<Integer> ids) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < ids.size(); i++) {
			int a = ids.get(i), j = i;
			while (j + 1 < ids.size() && ids.get(j + 1) == ids.get(j) + 1)
				j++;
			b.append(b.length() > 0 ? "," : "").append(a).append(j > i ? "-" + ids.get(j) : "");
			i = j;
		}
		return b.toString();
	}

	private String switchport(Sw s, Port p) {
		String oper = !up(p) ? "down" : trunk(p) ? "trunk" : p.mode.startsWith("dynamic") && !p.mode.equals("dynamic access")
				? "static access" : p.mode;
		Vlan av = s.vlans.get(p.accessVlan), nv = s.vlans.get(p.nativeVlan);
		return "Name: " + ClusterState.shortName(p.name) + "\n"
				+ "Switchport: Enabled\n"
				+ "Administrative mode: " + (p.dynamicVlan ? "dynamic access" : p.mode) + "\n"
				+ "Operational Mode: " + oper + "\n"
				+ "Administrative Trunking Encapsulation: " + p.encapsulation + "\n"
				+ "Operational Trunking Encapsulation: " + (oper.equals("trunk") ? (p.encapsulation.equals("isl") ? "isl" : "dot1q") : "native") + "\n"
				+ "Negotiation of Trunking: " + (p.nonegotiate ? "Off" : p.mode.equals("trunk") || p.mode.startsWith("dynamic d") ? "On" : "Off") + "\n"
				+ "Access Mode VLAN: " + (p.dynamicVlan ? "dynamic" : p.accessVlan + " (" + (av == null ? "Inactive" : av.name) + ")") + "\n"
				+ "Trunking Native Mode VLAN: " + p.nativeVlan + " (" + (nv == null ? "Inactive" : nv.name) + ")\n"
				+ "Trunking VLANs Enabled: " + p.allowed + "\n"
				+ "Pruning VLANs Enabled: " + p.pruning + "\n"
				+ "Priority for untagged frames: " + p.priority + "\n"
				+ "Override vlan tag priority: FALSE\n"
				+ "Voice VLAN: " + p.voice + "\n"
				+ "Appliance trust: " + p.trust + "\n";
	}

	private Svi sviOf(Sw s, String name) {
		String c = ClusterState.canonical(name);
		if (c == null || !c.startsWith("Vlan"))
			return null;
		return s.svis.get(Integer.parseInt(c.substring(4)));
	}

	// ---- E: interfaces, statistics

	private String statusRow(Sw s, Port p) {
		String vlan = trunk(p) ? "trunk" : p.dynamicVlan ? "dynamic" : String.valueOf(p.accessVlan);
		String dup = up(p) ? (p.duplex.equals("auto") ? "a-" + duplexOf(p) : p.duplex) : p.duplex;
		String spd = up(p) ? (p.speed.equals("auto") ? "a-" + speedOf(p) : p.speed) : p.speed;
		// Name is blank but on the XL, whose SwitchInterfaceQuery reads the descriptions there (cut to the column as the
		// switch does): getPortsForVlan reads the words port, status, vlan; the columns line up under the
		// header as SwitchCli.getSpanningTreeEntry cuts them (Speed holds "a-1000")
		String name = family(s).equals("xl") ? p.description.substring(0, Math.min(18, p.description.length())) : "";
		return String.format("%-8s%-19s%-13s%-11s%6s %6s %s", ClusterState.shortName(p.name), name, statusWord(p), vlan, dup, spd, p.type);
	}

	private String statusHeader(Sw s) {
		return "Port    Name               Status       Vlan       Duplex Speed  Type\n"
				+ (family(s).equals("xl") ? "------- ------------------ ------------ ---------- ------ ------ ------------\n" : "");
	}

	private String showInterfaces(Sw s, String l) {
		if (m(l, "show interface status")) {
			StringBuilder b = new StringBuilder(statusHeader(s));
			for (Port p : s.ports.values())
				b.append(statusRow(s, p)).append('\n');
			return b.toString();
		}
		if (m(l, "show interface (\\S+) status")) {
			Port p = port(s, g(1));
			return p == null ? INVALID : statusHeader(s) + statusRow(s, p);
		}
		if (m(l, "show interface (\\S+) trunk")) {
			Port p = port(s, g(1));
			if (p == null)
				return INVALID;
			String sn = ClusterState.shortName(p.name);
			if (!trunk(p))
				return "Port      Mode         Encapsulation  Status        Native vlan\n" + String.format("%-10s%-13s%-15s%-14s%d%n", sn,
						p.mode.startsWith("dynamic") ? "desirable" : "off", "802.1q", "not-trunking", p.nativeVlan);
			String allowed = membership(s, p);
			return "Port      Mode         Encapsulation  Status        Native vlan\n"
					+ String.format("%-10s%-13s%-15s%-14s%d%n", sn, p.mode.equals("trunk") ? "on" : "desirable", p.encapsulation.equals("isl") ? "isl" : "802.1q", "trunking", p.nativeVlan)
					+ "\nPort      Vlans allowed on trunk\n" + String.format("%-10s%s%n", sn, p.allowed.equals("ALL") ? "1-4094" : p.allowed)
					+ "\nPort      Vlans allowed and active in management domain\n" + String.format("%-10s%s%n", sn, allowed)
					+ "\nPort      Vlans in spanning tree forwarding state and not pruned\n" + String.format("%-10s%s%n", sn, allowed);
		}
		if (m(l, "show interface (\\S+) switchport")) {
			Port p = port(s, g(1));
			return p == null ? INVALID : switchport(s, p);
		}
		if (m(l, "show interface")) {
			StringBuilder b = new StringBuilder();
			for (Svi v : s.svis.values())
				b.append(sviBlock(s, v));
			for (Port p : s.ports.values())
				b.append(portBlock(s, p));
			return b.toString();
		}
		if (m(l, "show interface (\\S+)")) {
			Port p = port(s, g(1));
			Svi v = sviOf(s, g(1));
			return p != null ? portBlock(s, p) : v != null ? sviBlock(s, v) : INVALID;
		}
		if (m(l, "show controller ethernet-controller")) {
			StringBuilder b = new StringBuilder();
			for (Port p : s.ports.values())
				b.append(controllerBlock(s, p));
			return b.toString();
		}
		if (m(l, "show controller ethernet-controller (\\S+)")) {
			Port p = port(s, g(1));
			return p == null ? INVALID : controllerTokens(s, p);
		}
		if (m(l, "show ip interface brief")) {
			StringBuilder b = new StringBuilder("Interface              IP-Address      OK? Method Status                Protocol\n");
			for (Svi v : s.svis.values())
				b.append(String.format("%-23s%-16s%-4s%-7s%-22s%s%n", "Vlan" + v.vlan, v.ip == null ? "unassigned" : v.ip, "YES",
						v.ip == null ? "unset" : "NVRAM", v.shutdown ? "administratively down" : "up", v.shutdown ? "down" : "up"));
			for (Port p : s.ports.values())
				b.append(String.format("%-23s%-16s%-4s%-7s%-22s%s%n", p.name, "unassigned", "YES", "unset",
						p.shutdown ? "administratively down" : up(p) ? "up" : "down", up(p) ? "up" : "down"));
			return b.toString();
		}
		if (m(l, "show cdp neighbor( detail)?")) {
			StringBuilder b = new StringBuilder();
			for (Object[] nb : st.neighbours(s)) {
				Sw o = (Sw) nb[1];
				b.append("-------------------------\nDevice ID: ").append(o.name).append("\nEntry address(es): \n");
				if (ip(o) != null)
					b.append("  IP address: ").append(ip(o)).append('\n');
				b.append("Platform: ").append(o.model.contains("Phone") ? "Cisco IP Phone 7960" : "cisco " + o.model)
						.append(",  Capabilities: ").append(o.model.contains("Phone") ? "Host" : "Switch IGMP").append('\n');
				b.append("Interface: ").append(nb[0]).append(",  Port ID (outgoing port): ")
						.append(o.model.contains("Phone") ? "Port 1" : nb[2]).append('\n');
				b.append("Holdtime : 150 sec\n\nVersion :\n").append(o.version).append("\n\n");
			}
			return b.toString();
		}
		if (m(l, "show wrr-queue bandwidth"))
			return s.wrrBandwidth == null ? "WRR Queue  :   1   2   3   4\nBandwidth  :   disabled"
					: String.format("WRR Queue  :   1   2   3   4%nBandwidth  :   %d   %d   %d   %d", s.wrrBandwidth[0], s.wrrBandwidth[1], s.wrrBandwidth[2], s.wrrBandwidth[3]);
		if (m(l, "show wrr-queue cos-map")) {
			StringBuilder b = new StringBuilder("CoSValue      :   0  1  2  3  4  5  6  7\nPriority Queue :  ");
			for (int q : s.cosMap)
				b.append(' ').append(' ').append(q);
			return b.toString();
		}
		return null;
	}

	private String sviBlock(Sw s, Svi v) {
		String st1 = v.shutdown ? "administratively down" : "up";
		StringBuilder b = new StringBuilder();
		b.append("Vlan").append(v.vlan).append(" is ").append(st1).append(", line protocol is ").append(v.shutdown ? "down" : "up").append('\n');
		b.append("  Hardware is CPU Interface, address is ").append(s.mac).append(" (bia ").append(s.mac).append(")\n");
		if (v.ip != null)
			b.append("  Internet address is ").append(v.ip).append('/').append(prefix(v.mask)).append('\n');
		b.append("  MTU 1500 bytes, BW 1000000 Kbit, DLY 10 usec,\n  Encapsulation ARPA, loopback not set\n");
		b.append("  ARP type: ARPA, ARP Timeout ").append(hms(v.arpTimeout)).append('\n');
		long in = 0, out = 0;
		for (Port p : s.ports.values())
			if (up(p)) {
				in += p.rxRate / 50;
				out += p.txRate / 50;
			}
		b.append("  5 minute input rate ").append(in * 8).append(" bits/sec, ").append(in / 64).append(" packets/sec\n");
		b.append("  5 minute output rate ").append(out * 8).append(" bits/sec, ").append(out / 64).append(" packets/sec\n");
		return b.toString();
	}

	private String portBlock(Sw s, Port p) {
		StringBuilder b = new StringBuilder();
		b.append(p.name).append(" is ").append(p.shutdown ? "administratively down" : up(p) ? "up" : "down")
				.append(", line protocol is ").append(up(p) ? "up" : "down").append('\n');
		String mac = portMac(s, p);
		b.append("  Hardware is ").append(p.name.startsWith("Gig") ? "Gigabit Ethernet" : p.name.startsWith("Long") ? "LRE" : "Fast Ethernet")
				.append(", address is ").append(mac).append(" (bia ").append(mac).append(")\n");
		if (!p.description.isEmpty())
			b.append("  Description: ").append(p.description).append('\n');
		int bw = up(p) ? speedOf(p) * 1000 : p.maxSpeed * 1000;
		b.append("  MTU 1500 bytes, BW ").append(bw).append(" Kbit, DLY ").append(p.maxSpeed >= 1000 ? 10 : 100).append(" usec,\n");
		b.append("  Encapsulation ARPA, loopback not set\n");
		if (up(p))
			b.append("  ").append(duplexOf(p).equals("full") ? "Full" : "Half").append("-duplex, ").append(speedOf(p)).append("Mb/s\n");
		else
			b.append("  ").append(p.duplex.equals("auto") ? "Auto-duplex" : p.duplex.equals("full") ? "Full-duplex" : "Half-duplex")
					.append(", ").append(p.speed.equals("auto") ? "Auto-speed" : p.speed + "Mb/s").append('\n');
		b.append("  ARP type: ARPA, ARP Timeout 04:00:00\n");
		long in = up(p) ? p.rxRate : 0, out = up(p) ? p.txRate : 0;
		b.append("  5 minute input rate ").append(in * 8).append(" bits/sec, ").append(in / 512).append(" packets/sec\n");
		b.append("  5 minute output rate ").append(out * 8).append(" bits/sec, ").append(out / 512).append(" packets/sec\n");
		b.append("     ").append(rxBytes(p) / 512).append(" packets input, ").append(rxBytes(p)).append(" bytes, 0 no buffer\n");
		b.append("     ").append(txBytes(p) / 512).append(" packets output, ").append(txBytes(p)).append(" bytes, 0 underruns\n");
		return b.toString();
	}

	/** Counter set of a port: bytes/unicast/multicast/broadcast, tx then rx. */
	private long[] counters(Port p) {
		long tx = txBytes(p), rx = rxBytes(p);
		return new long[] {tx, rx, tx / 512, rx / 512, tx / 8192, rx / 8192, tx / 4096, rx / 4096};
	}

	/**
	 * One port of "show controllers ethernet-controller". Sections are found by their "Transmit" word
	 * (CiscoSwitchCommands) or "Transmit and Receive" (SwitchCommands, SwitchCli) and matched to ports
	 * by order, and every value is read between two labels, so a section holds no other "Transmit" and
	 * nothing but the number between "Receive" and the first "Bytes".
	 */
	private String controllerBlock(Sw s, Port p) {
		long[] c = counters(p);
		if (family(s).equals("2950") && !s.version.contains("EA")) {     // 12.0 WC layout (EthernetCounters)
			return "Transmit and Receive\n"
					+ String.format(" %12d Bytes%33d Bytes%n", c[0], c[1])
					+ String.format(" %12d Unicast frames%24d Unicast frames%n", c[2], c[3])
					+ String.format(" %12d Multicast frames%22d Multicast frames%n", c[4], c[5])
					+ String.format(" %12d Broadcast frames%22d Broadcast frames%n", c[6], c[7])
					+ "            0 Deferred frames                       0 Alignment errors\n"
					+ "            0 Single collision frames               0 FCS errors\n"
					+ "            0 Excessive collisions                  0 Collision fragments\n"
					+ "            0 Late collisions                       0 Undersize frames\n"
					+ "            0 Aborted Frames                        0 Oversize frames\n"
					+ "            0 Pause frames                          0 Discarded Frames\n\n";
		}
		StringBuilder b = new StringBuilder();
		b.append("Transmit and Receive\n");
		b.append(String.format("%9d Bytes%31d Bytes%n", c[0], c[1]));
		b.append(String.format("%9d Unicast frames%22d Unicast frames%n", c[2], c[3]));
		b.append(String.format("%9d Multicast frames%20d Multicast frames%n", c[4], c[5]));
		b.append(String.format("%9d Broadcast frames%20d Broadcast frames%n", c[6], c[7]));
		String[][] rows = {{"Discarded frames", "No bandwidth frames"}, {"Too old frames", "No buffers frames"},
				{"Deferred frames", "No dest, unicast"}, {"1 collision frames", "No dest, multicast"}, {"2 collision frames", "No dest, broadcast"},
				{"3 collision frames", "Alignment errors"}, {"4 collision frames", "FCS errors"}, {"5 collision frames", "Collision fragments"},
				{"6 collision frames", null}, {"7 collision frames", "Undersize frames"}, {"8 collision frames", "Minimum size frames"},
				{"9 collision frames", "65 to 127 byte frames"}, {"10 collision frames", "128 to 255 byte frames"},
				{"11 collision frames", "256 to 511 byte frames"}, {"12 collision frames", "512 to 1023 byte frames"},
				{"13 collision frames", "1024 to 1518 byte frames"}, {"14 collision frames", "Oversize frames"},
				{"15 collision frames", "Flooded frames"}, {"Excessive collisions", "Overrun frames"}, {"Late collisions", null}};
		for (String[] r : rows) {
			long right = r[1] == null ? 0 : r[1].equals("65 to 127 byte frames") ? c[3] / 2 : r[1].equals("128 to 255 byte frames") ? c[3] / 4
					: r[1].equals("1024 to 1518 byte frames") ? c[3] / 4 : 0;
			b.append(String.format("%9d %-30s", 0, r[0]));
			if (r[1] != null)
				b.append(String.format("%11d %s", right, r[1]));
			b.append('\n');
		}
		return b.toString();
	}

	/** E-6: counters of one port at the token positions of the parser type of the device's CLI class. */
	private String controllerTokens(Sw s, Port p) {
		long[] c = counters(p);
		String[] t = new String[168];
		Arrays.fill(t, "-");
		// token positions of out/in bytes, unicast, multicast, broadcast per CLI class (StatsParser types)
		boolean shortType = s.version.contains("EA") || family(s).equals("lre");   // SwitchCommands, LreCommands: type 3
		int[] idx = shortType ? new int[] {2, 4, 6, 8, 10, 19, 16, 25} : new int[] {2, 4, 6, 9, 12, 15, 18, 21};
		for (int i = 0; i < 8; i++)
			t[idx[i]] = String.valueOf(c[i]);
		int[] zeros = shortType ? new int[] {13, 53} : family(s).equals("xl") ? new int[] {42, 50, 58, 66, 73, 91} : new int[] {27, 34, 46};
		for (int z : zeros)
			t[z] = "0";
		if (!shortType)     // one more error counter (GraphCounters.lastSampleTime, which TrafficChart adds to the errors)
			t[family(s).equals("xl") ? 156 : 52] = "0";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < t.length; i++)
			b.append(t[i]).append(i % 8 == 7 ? "\n" : " ");
		return b.toString();
	}

	static int prefix(String mask) {
		int n = 0;
		for (String o : mask.split("\\."))
			n += Integer.bitCount(Integer.parseInt(o));
		return n;
	}

	static String hms(int sec) {
		return String.format("%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
	}

	// ---- F: IP

	private String showIp(Sw s, String l) {
		if (m(l, "show ip alias")) {
			StringBuilder b = new StringBuilder("Address Type             IP Address      Port\n");
			for (Svi v : s.svis.values())
				if (v.ip != null)
					b.append(String.format("Interface                %s%n", v.ip));
			return b.toString();
		}
		if (m(l, "show ip"))
			return "IP address: " + (ip(s) == null ? "0.0.0.0" : ip(s)) + "\nSubnet mask: " + maskOf(s) + "\nDefault gateway: " + s.gateway
					+ "\nManagement VLAN: " + s.managementVlan;
		if (m(l, "show ip default-gateway"))
			return s.gateway;
		if (m(l, "show ip domain-name"))
			return s.domain;
		if (m(l, "show ip name-servers")) {
			StringBuilder b = new StringBuilder();
			for (String n : s.nameServers)
				b.append("<option>").append(n).append('\n');
			return b.toString();
		}
		if (m(l, "show ip management"))
			return String.valueOf(s.managementVlan);
		if (m(l, "show arp")) {
			StringBuilder b = new StringBuilder();
			for (Svi v : s.svis.values())
				if (v.ip != null)
					b.append(String.format("<option>Internet  %s  -  %s  ARPA  Vlan%d%n", v.ip, s.mac, v.vlan));
			if (!s.gateway.equals("0.0.0.0"))
				b.append(String.format("<option>Internet  %s  %d  %s  ARPA  Vlan%d%n", s.gateway, 3, macPlus("00d0.bb00.0000", 1), s.managementVlan));
			for (Map.Entry<String, String> e : s.arpExtra.entrySet())
				b.append(String.format("<option>Internet  %s  %d  %s  ARPA  Vlan%d%n", e.getKey(), 1, e.getValue(), s.managementVlan));
			return b.toString();
		}
		return null;
	}

	private String maskOf(Sw s) {
		Svi v = s.svis.get(s.managementVlan);
		return v == null || v.mask == null ? "0.0.0.0" : v.mask;
	}

	// ---- G: VLAN, VTP, VMPS

	private String showVlan(Sw s, String l) {
		if (m(l, "show vlan( brief)?")) {
			StringBuilder b = new StringBuilder("VLAN Name                             Status    Ports\n"
					+ "---- -------------------------------- --------- -------------------------------\n");
			for (Vlan v : s.vlans.values()) {
				List<String> ports = new ArrayList<>();
				for (Port p : s.ports.values())
					if (!trunk(p) && p.accessVlan == v.id && !p.dynamicVlan)
						ports.add(ClusterState.shortName(p.name));
				String head = String.format("%-4d %-32s %-9s ", v.id, v.name, v.active ? "active" : "suspended");
				if (ports.isEmpty())
					b.append(head.trim()).append('\n');
				for (int i = 0; i < ports.size(); i += 5) {
					b.append(i == 0 ? head : String.format("%48s", "")).append(String.join(", ", ports.subList(i, Math.min(ports.size(), i + 5)))).append('\n');
				}
			}
			if (m(l, "show vlan brief"))
				return b.toString();
			b.append("\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n"
					+ "---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");
			for (Vlan v : s.vlans.values()) {
				String stp = v.type.equals("fdnet") ? "ieee" : v.type.equals("trnet") ? "ibm" : "-";
				String mode = v.type.equals("tr") ? "srb" : "-";
				String t1 = v.id == 1 ? "1002" : v.id == 1002 || v.id == 1003 ? "1" : "0";
				String t2 = v.id == 1 || v.id == 1002 ? "1003" : v.id == 1003 ? "1002" : "0";
				b.append(String.format("%-4d %-5s %-10d %-5d %-6s %-6s %-8s %-4s %-8s %-6s %s%n", v.id, v.type, 100000 + v.id, v.mtu,
						"-", "-", "-", stp, mode, t1, t2));
			}
			return b.toString().trim();
		}
		if (m(l, "show vlan vlanids")) {
			List<String> v = new ArrayList<>();
			boolean prefix = s.version.contains("EA") || s.model.contains("3550");
			for (Integer id : s.vlans.keySet())
				v.add(prefix ? "Vlan" + id : String.valueOf(id));
			return js(v);
		}
		if (m(l, "show vlan id (\\d+)")) {
			Vlan v = s.vlans.get(gi(1));
			if (v == null)
				return "VLAN id " + g(1) + " not found in current VLAN database";
			List<String> ports = new ArrayList<>();
			for (Port p : s.ports.values())
				if (!trunk(p) && p.accessVlan == v.id)
					ports.add(ClusterState.shortName(p.name));
			return String.format("VLAN Name                             Status    Ports%n---- -------------------------------- --------- -------------------------------%n"
					+ "%-4d %-32s %-9s %s%n%nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2%n"
					+ "---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------%n%-4d %-5s %-10d %-5d -      -      -        -    -        0      0",
					v.id, v.name, v.active ? "active" : "suspended", String.join(", ", ports), v.id, v.type, 100000 + v.id, v.mtu);
		}
		if (m(l, "show vtp status (\\S+)")) {
			switch (g(1).toLowerCase()) {
			case "max-vlans": return s.version.contains("EA") ? "250" : "254";
			case "config-rev": return String.valueOf(s.vtpRevision);
			case "curr-vlans": return String.valueOf(s.vlans.size());
			case "version": return s.vtpV2 ? "2" : "1";
			case "last-modified": return s.vtpLastModified;
			case "domain-name": return s.vtpDomain;
			case "v2mode": return s.vtpV2 ? "enabled" : "disabled";
			default: return INVALID;
			}
		}
		if (m(l, "show vtp status"))
			return "VTP Version                     : 2\nConfiguration Revision          : " + s.vtpRevision
					+ "\nMaximum VLANs supported locally : 250\nNumber of existing VLANs        : " + s.vlans.size()
					+ "\nVTP Operating Mode              : " + cap(s.vtpMode) + "\nVTP Domain Name                 : " + s.vtpDomain
					+ "\nVTP Pruning Mode                : " + (s.vtpPruning ? "Enabled" : "Disabled") + "\nVTP V2 Mode                     : "
					+ (s.vtpV2 ? "Enabled" : "Disabled") + "\nConfiguration last modified by " + s.vtpLastModified;
		if (m(l, "show vtp mode"))
			return s.vtpMode;
		if (m(l, "show vtp pruning-mode"))
			return s.vtpPruning ? "enabled" : "disabled";
		if (m(l, "show vtp vlan-entries")) {
			List<String> v = new ArrayList<>();
			for (Vlan x : s.vlans.values())
				v.add(x.id + " " + x.name + " " + x.type + " " + (x.active ? "active" : "suspend") + " " + x.mtu);
			return js(v);
		}
		if (m(l, "show vmps servers"))
			return js(s.vmpsServers);
		if (m(l, "show vmps( \\S+)?")) {
			String what = g(1) == null ? "" : g(1).trim().toLowerCase();
			String primary = s.vmpsServers.isEmpty() ? "" : s.vmpsServers.get(0);
			switch (what) {
			case "version": return "1";
			case "current-vmps": return primary;
			case "primary-vmps": return primary;
			case "retry-count": return String.valueOf(s.vmpsRetry);
			case "reconfirm-interval": return String.valueOf(s.vmpsReconfirm);
			case "reconfirm-status": return "No Dynamic Port.";
			case "": return "VQP Client Status:\n--------------------\nVMPS VQP Version:   1\nReconfirm Interval: " + s.vmpsReconfirm
					+ " min\nServer Retry Count: " + s.vmpsRetry + "\nVMPS domain server: " + String.join(", ", s.vmpsServers);
			default: return INVALID;
			}
		}
		return null;
	}

	static String cap(String w) {
		return w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1);
	}

	// ---- H: spanning tree

	/** {root switch, root priority} of a VLAN among the switches that carry it (lowest priority, then MAC). */
	private Object[] root(int vlan) {
		Sw best = null;
		int bp = 0;
		for (Sw x : st.switches) {
			ClusterState.Stp t = x.stp.get(vlan);
			if (t == null || !t.enabled || !x.up || x.role.equals("neighbor"))
				continue;
			int p = t.priority + (x.version.startsWith("12.1") && x.version.contains("EA") ? vlan : 0);
			if (best == null || p < bp || (p == bp && x.mac.compareTo(best.mac) < 0)) {
				best = x;
				bp = p;
			}
		}
		return new Object[] {best, bp};
	}

	private int bridgePriority(Sw s, int vlan) {
		return s.stp.get(vlan).priority + (s.version.contains("EA") ? vlan : 0);
	}

	private boolean portInVlan(Port p, int vlan) {
		return trunk(p) || (p.mode.equals("multi") && (("," + p.multiVlans + ",").contains("," + vlan + ","))) || p.accessVlan == vlan;
	}

	private int cost(Port p, int vlan) {
		int[] cp = p.stpCostPriority.get(vlan);
		if (cp != null && cp[0] != 0)
			return cp[0];
		int sp = up(p) ? speedOf(p) : p.maxSpeed;
		return sp >= 1000 ? 4 : sp >= 100 ? 19 : 100;
	}

	private int portPriority(Port p, int vlan) {
		int[] cp = p.stpCostPriority.get(vlan);
		return cp == null ? 128 : cp[1];
	}

	/** STP state of a port in a VLAN: redundant links to the same neighbour block all but the first. */
	private String stpState(Sw s, Port p, int vlan) {
		if (!up(p) || !portInVlan(p, vlan))
			return "disabled";
		if (p.rootInconsistent)
			return "blocking";
		Sw other = null;
		for (Object[] nb : st.neighbours(s))
			if (nb[0].equals(p.name))
				other = (Sw) nb[1];
		if (other != null) {
			Object[] r = root(vlan);
			Sw rootSw = (Sw) r[0];
			boolean iAmDownstream = rootSw != s && st.towards(s, rootSw, false) != null && st.towards(s, rootSw, false)[1] == other;
			for (Object[] nb : st.neighbours(s)) {
				if (nb[1] != other || nb[0].equals(p.name))
					continue;
				Port q = s.port((String) nb[0]);
				if (up(q) && index(s, q) < index(s, p) && iAmDownstream)
					return "blocking";
			}
		}
		return "forwarding";
	}

	private String stpVlan(Sw s, int vlan, boolean onlyHeaderForm) {
		ClusterState.Stp t = s.stp.get(vlan);
		if (t == null)
			return "Spanning tree instance for VLAN " + vlan + " does not exist.";
		if (!t.enabled)
			return "Spanning tree instance for VLAN " + vlan + " is not currently active.";
		Object[] r = root(vlan);
		Sw rootSw = (Sw) r[0];
		StringBuilder b = new StringBuilder();
		b.append(" VLAN").append(String.format("%d", vlan)).append(" is executing the ").append(t.protocol).append(" compatible Spanning Tree protocol\n");
		b.append("  Bridge Identifier has priority ").append(bridgePriority(s, vlan)).append(", address ").append(s.mac).append('\n');
		b.append("  Configured hello time ").append(t.hello).append(", max age ").append(t.maxAge).append(", forward delay ").append(t.forwardDelay).append('\n');
		Object[] path = rootSw == s ? null : st.towards(s, rootSw, false);
		if (path == null)
			b.append("  We are the root of the spanning tree\n");
		else {
			Port rp = s.port((String) path[0]);
			b.append("  Current root has priority ").append(r[1]).append(", address ").append(rootSw.mac).append('\n');
			b.append("  Root port is ").append(index(s, rp)).append(" (").append(rp.name).append("), cost of root path is ")
					.append(cost(rp, vlan) * (Integer) path[3]).append('\n');
		}
		b.append("  Topology change flag not set, detected flag not set\n");
		b.append("  Number of topology changes 1 last change occurred ").append(uptimeShort(s)).append(" ago\n");
		b.append("  Times:  hold 1, topology change 35, notification 2\n");
		b.append("          hello ").append(t.hello).append(", max age ").append(t.maxAge).append(", forward delay ").append(t.forwardDelay).append('\n');
		b.append("  Timers: hello 0, topology change 0, notification 0, aging 300\n");
		for (Port p : s.ports.values())
			if (p.stackPort)    // getStackPort reads the interface name after "Stack port is "
				b.append("  Stack port is ").append(p.name).append('\n');
		long bpdu = (System.currentTimeMillis() - s.bootTime) / 2000;
		for (Port p : s.ports.values()) {
			if (!portInVlan(p, vlan) || !up(p))
				continue;
			int i = index(s, p);
			String state = stpState(s, p, vlan);
			b.append("\n Interface ").append(ClusterState.shortName(p.name)).append(" (port ").append(i).append(") in Spanning tree ")
					.append(vlan).append(" is ").append(p.rootInconsistent ? "ROOT-INCONSISTENT" : state.toUpperCase()).append('\n');
			b.append("   Port path cost ").append(cost(p, vlan)).append(", Port priority ").append(portPriority(p, vlan))
					.append(", Port Identifier ").append(portPriority(p, vlan)).append('.').append(i).append(".\n");
			b.append("   Designated root has priority ").append(r[1]).append(", address ").append(rootSw.mac).append('\n');
			b.append("   Designated bridge has priority ").append(bridgePriority(s, vlan)).append(", address ").append(s.mac).append('\n');
			b.append("   Designated port id is ").append(portPriority(p, vlan)).append('.').append(i).append(", designated path cost 0\n");
			if (p.rootGuard)    // getRootGuardStatus reads the first part with STP_Root_Guard_Status (XL), else the second
				b.append("   Root guard is enabled, ROOT-INCONSISTENT on a superior BPDU\n");
			b.append("   BPDU: sent ").append(bpdu).append(", received ").append(st.neighbours(s).stream().anyMatch(nb -> nb[0].equals(p.name)) ? bpdu : 0).append('\n');
			if (p.portfast)
				b.append("   The port is in the portfast mode\n");
		}
		return b.toString();
	}

	private String showStp(Sw s, String l) {
		if (!l.toLowerCase().startsWith("show spanning-tree"))
			return null;
		if (m(l, "show spanning-tree")) {
			StringBuilder b = new StringBuilder();
			for (Integer v : s.stp.keySet())
				if (s.vlans.containsKey(v))
					b.append(stpVlan(s, v, false)).append('\n');
			return b.toString();
		}
		if (m(l, "show spanning-tree vlan (\\d+)( detail)?"))
			return stpVlan(s, gi(1), false);
		if (m(l, "show spanning-tree vlan (\\d+) interface (\\S+) state")) {
			Port p = port(s, g(2));
			return p == null ? INVALID : stpState(s, p, gi(1));
		}
		if (m(l, "show spanning-tree root( brief)?")) {
			StringBuilder b = new StringBuilder("                                        Root Hello Max Fwd\n"
					+ "Vlan                   Root ID          Cost    Time  Age Dly  Root Port\n"
					+ "---------------- -------------------- --------- ----- --- ---  ------------\n");
			for (Map.Entry<Integer, ClusterState.Stp> e : s.stp.entrySet()) {
				if (!e.getValue().enabled || !s.vlans.containsKey(e.getKey()))
					continue;
				Object[] r = root(e.getKey());
				Sw rs = (Sw) r[0];
				Object[] path = rs == s ? null : st.towards(s, rs, false);
				String rp = path == null ? "" : ClusterState.shortName((String) path[0]);
				int c = path == null ? 0 : cost(s.port((String) path[0]), e.getKey()) * (Integer) path[3];
				ClusterState.Stp t = e.getValue();
				b.append(String.format("VLAN%04d         %5d %s %9d %5d %3d %3d  %s%n", e.getKey(), r[1], rs.mac, c, t.hello, t.maxAge, t.forwardDelay, rp));
			}
			return b.toString();
		}
		if (m(l, "show spanning-tree bridge( brief)?")) {
			StringBuilder b = new StringBuilder("                                                   Hello  Max  Fwd\n"
					+ "Vlan                         Bridge ID              Time  Age  Delay  Protocol\n"
					+ "---------------- --------------------------------- -----  ---  -----  --------\n");
			for (Map.Entry<Integer, ClusterState.Stp> e : s.stp.entrySet()) {
				ClusterState.Stp t = e.getValue();
				if (!t.enabled || !s.vlans.containsKey(e.getKey()))
					continue;
				b.append(String.format("VLAN%04d         %5d (%d,%d) %s %4d %4d %5d    %s%n", e.getKey(), bridgePriority(s, e.getKey()), t.priority,
						e.getKey(), s.mac, t.hello, t.maxAge, t.forwardDelay, t.protocol));
			}
			return b.toString();
		}
		if (m(l, "show spanning-tree uplinkfast max-update-rate"))
			return String.valueOf(s.uplinkFastRate);
		if (m(l, "show spanning-tree uplinkfast"))
			return "UplinkFast is " + (s.uplinkFast ? "enabled" : "disabled") + "\n\nStation update rate set to " + s.uplinkFastRate
					+ " packets/sec.\n\nUplinkFast statistics\n-----------------------\nNumber of transitions via uplinkFast (all VLANs)            : 0\n"
					+ "Number of proxy multicast addresses transmitted (all VLANs) : 0";
		if (m(l, "show spanning-tree summary"))
			return "Root bridge for: " + rootFor(s) + ".\nPortFast BPDU Guard is " + (s.bpduGuard ? "enabled" : "disabled")
					+ "\nUplinkFast is " + (s.uplinkFast ? "enabled" : "disabled") + "\nBackboneFast is " + (s.backboneFast ? "enabled" : "disabled");
		return INVALID;
	}

	private String rootFor(Sw s) {
		List<String> v = new ArrayList<>();
		for (Integer id : s.stp.keySet())
			if (root(id)[0] == s)
				v.add("VLAN" + String.format("%04d", id));
		return v.isEmpty() ? "none" : String.join(", ", v);
	}

	// ---- I: IGMP snooping, CGMP

	private String showMulticast(Sw s, String l) {
		if (m(l, "show ip igmp snooping")) {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<Integer, boolean[]> e : s.igmpVlans.entrySet()) {
				if (!s.vlans.containsKey(e.getKey()))
					continue;
				b.append("vlan ").append(e.getKey()).append("\n----------\n");
				b.append("IGMP snooping is globally ").append(s.igmpSnooping ? "enabled" : "disabled").append('\n');
				b.append("IGMP snooping is ").append(e.getValue()[0] ? "enabled" : "disabled").append(" on this Vlan\n");
				b.append("IGMP snooping immediate-leave is ").append(e.getValue()[1] ? "enabled" : "disabled").append(" on this Vlan\n");
				b.append("IGMP snooping mrouter learn mode is ").append(s.igmpLearn.getOrDefault(e.getKey(), "pim-dvmrp")).append(" on this Vlan\n");
			}
			return b.toString();
		}
		if (m(l, "show ip igmp snooping mrouter")) {
			StringBuilder b = new StringBuilder("Vlan\tports\n----\t-----");
			for (Map.Entry<Integer, List<String>> e : s.mrouters.entrySet())
				if (!e.getValue().isEmpty()) {
					List<String> ps = new ArrayList<>();
					for (String p : e.getValue())
						ps.add(ClusterState.shortName(p) + "(static)");
					b.append('\n').append(e.getKey()).append('\t').append(String.join(",", ps));
				}
			return b.toString();
		}
		if (m(l, "show mac-address-table multicast")) {
			StringBuilder b = new StringBuilder("Vlan    Mac Address       Type        Ports\n----    -----------       ----        -----\n");
			Map<String, List<String>> groups = new LinkedHashMap<>();
			for (String[] g : s.igmpStatic)
				groups.computeIfAbsent(g[0] + " " + g[1], k -> new ArrayList<>()).add(ClusterState.shortName(g[2]) + "(static)");
			for (Map.Entry<String, List<String>> e : groups.entrySet()) {
				String[] k = e.getKey().split(" ");
				b.append(String.format("%4s    %s    %-8s    %s%n", k[0], k[1], "USER", String.join(",", e.getValue())));
			}
			return b.toString().trim();
		}
		if (m(l, "show cgmp state run"))
			return s.cgmp ? "checked" : "";    // getCgmpState looks for "checked" anywhere
		if (m(l, "show cgmp state leave"))
			return s.cgmpLeave ? "\"checked\"" : "\"unchecked\"";
		if (m(l, "show cgmp holdtime"))
			return String.valueOf(s.cgmpHoldtime);
		if (m(l, "show cgmp group")) {
			StringBuilder b = new StringBuilder();
			for (String[] g : s.cgmpGroups)
				b.append("<option>").append(g[0]).append(' ').append(g[1]).append(' ').append(g[2].replace(",", " ")).append('\n');
			return b.toString();
		}
		if (m(l, "show cgmp router")) {
			StringBuilder b = new StringBuilder();
			for (String[] g : s.cgmpRouters)
				b.append("<option>").append(g[0]).append(' ').append(g[1]).append(' ').append(s.cgmpHoldtime).append(" - ")
						.append(ClusterState.shortName(g[2])).append('\n'); // columns of the router ports table: VLAN, MAC, expire, interface
			return b.toString();
		}
		return null;
	}

	// ---- J: SNMP

	private String showSnmp(Sw s, String l) {
		if (m(l, "show snmp")) {
			long pk = (System.currentTimeMillis() - s.bootTime) / 30000;
			return "Chassis: " + s.serial + "\nContact: " + s.snmpContact + "\nLocation: " + s.snmpLocation + "\n" + pk
					+ " SNMP packets input\n    0 Bad SNMP version errors\n    0 Unknown community name\n" + pk
					+ " SNMP packets output\n\nSNMP logging: " + (s.trapHosts.isEmpty() ? "disabled" : "enabled")
					+ "\nSNMP global trap: " + (s.snmpTraps ? "enabled" : "disabled");
		}
		if (m(l, "show snmp run"))
			return s.snmpEnabled ? "checked" : "unchecked";
		if (m(l, "show snmp community")) {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, String> e : s.communities.entrySet())
				b.append("<option>").append(e.getKey()).append(' ').append(e.getValue()).append('\n');
			return b.toString();
		}
		if (m(l, "show snmp host( user)?")) {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, String[]> e : s.trapHosts.entrySet())    // host, community (getSnmpHosts; the XL form after "user")
				if (family(s).equals("xl"))
					b.append("<option>host: ").append(e.getKey()).append(" user: ").append(e.getValue()[0]).append("</option>\n");
				else
					b.append("<option>").append(e.getKey()).append(' ').append(e.getValue()[0]).append(' ').append(e.getValue()[1]).append('\n');
			return b.toString();
		}
		if (m(l, "show snmp user")) {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, String[]> e : s.snmpUsers.entrySet()) {
				String[] u = e.getValue();
				b.append("User name: ").append(e.getKey()).append("\nEngine ID: 800000090300").append(s.mac.replace(".", "").toUpperCase())
						.append("\nstorage-type: nonvolatile\tactive\nAuthentication Protocol: ").append(u[1].isEmpty() ? "None" : u[1].toUpperCase())
						.append("\nPrivacy Protocol: ").append(u[2].isEmpty() ? "None" : "DES").append('\n');
				if (!u[3].isEmpty())
					b.append("access-list: ").append(u[3]).append('\n');
				b.append("Group-name: ").append(u[0]).append("\n\n");
			}
			return b.toString();
		}
		if (m(l, "show snmp group")) {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, String[]> e : s.snmpGroups.entrySet()) {
				String[] g = e.getValue();
				b.append(String.format("groupname: %-33ssecurity model:v3 %s%n", e.getKey(), g[0]));
				b.append(String.format("readview : %-33swriteview: %s%n", g[1].isEmpty() ? "v1default" : g[1], g[2].isEmpty() ? "<no writeview specified>" : g[2]));
				b.append("notifyview: ").append(g[3].isEmpty() ? "<no notifyview specified>" : g[3]).append('\n');
				if (!g[4].isEmpty())
					b.append("access-list: ").append(g[4]).append('\n');
				b.append("row status: active\n\n");
			}
			return b.toString();
		}
		if (m(l, "show snmp view")) {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, List<String>> e : s.snmpViews.entrySet())
				for (String oid : e.getValue())
					b.append(e.getKey()).append(' ').append(oid).append(" - included nonvolatile active\n");
			return b.toString();
		}
		if (m(l, "show snmp mib"))
			return "system.1\nsystem.2\nsysUpTime\nsystem.4\nsystem.5\nsystem.6\nsystem.7\nifNumber\nifIndex\nifDescr\nifType\n"
					+ "ifMtu\nifSpeed\nifPhysAddress\nifAdminStatus\nifOperStatus\nifInOctets\nifOutOctets\nvtpVlanState\nstpxUplinkFastEnabled\n"
					+ "ciscoClusterMIB\nciscoCdpMIB\nciscoStackMakerMIB\nbridgeMIB\nciscoVtpMIB\nciscoStpExtensionsMIB";
		if (m(l, "show snmp traps"))
			return INVALID;
		return null;
	}

	// ---- K: clock, NTP

	private static final List<String> MONTHS = Arrays.asList("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec");
	private static final List<String> WEEKDAYS = Arrays.asList("sun", "mon", "tue", "wed", "thu", "fri", "sat");

	/**
	 * Summer time in the internal form DaylightSavingPanel reads: "zone 0 1900-1-1 00:00 1900-1-1 00:00 0" (none),
	 * "zone 1 yyyy-m-d hh:mm yyyy-m-d hh:mm offset" (date), "zone 2 weekday week month hh:mm weekday week month hh:mm offset"
	 * (recurring; weekday 0 = Sunday, week -1 = last, month 1-12).
	 */
	private static String summerInternal(Sw s) {
		String[] w = s.summerTime.trim().split("\\s+");
		if (w.length < 10)
			return s.tzName + " 0 1900-1-1 00:00 1900-1-1 00:00 0";
		String offset = w.length > 10 ? w[10] : "60";
		if (w[1].equals("recurring"))
			return w[0] + " 2 " + WEEKDAYS.indexOf(w[3].substring(0, 3).toLowerCase()) + " " + (w[2].equals("last") ? "-1" : w[2]) + " "
					+ (MONTHS.indexOf(w[4].substring(0, 3).toLowerCase()) + 1) + " " + w[5] + " "
					+ WEEKDAYS.indexOf(w[7].substring(0, 3).toLowerCase()) + " " + (w[6].equals("last") ? "-1" : w[6]) + " "
					+ (MONTHS.indexOf(w[8].substring(0, 3).toLowerCase()) + 1) + " " + w[9] + " " + offset;
		return w[0] + " 1 " + w[4] + "-" + (MONTHS.indexOf(w[2].substring(0, 3).toLowerCase()) + 1) + "-" + w[3] + " " + w[5] + " "
				+ w[8] + "-" + (MONTHS.indexOf(w[6].substring(0, 3).toLowerCase()) + 1) + "-" + w[7] + " " + w[9] + " " + offset;
	}

	private String showTime(Sw s, String l) {
		if (m(l, "show clock( detail)?")) {
			SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss.SSS z EEE MMM d yyyy", Locale.US);
			f.setTimeZone(zone(s));
			return (s.clockOffset == 0 && s.ntpServers.isEmpty() ? "*" : ".") + f.format(clock(s)).replace(" GMT", " " + s.tzName)
					.replace(f.getTimeZone().getDisplayName(false, java.util.TimeZone.SHORT, Locale.US), s.tzName);
		}
		if (m(l, "show clock internal timezone"))
			return s.tzName + " " + s.tzHours + " " + s.tzMinutes;
		if (m(l, "show clock internal summer"))
			return summerInternal(s);
		if (m(l, "show ntp internal servers")) {
			StringBuilder b = new StringBuilder("Server Version Key Prefer\n");
			for (Map.Entry<String, String[]> e : s.ntpServers.entrySet())
				b.append(e.getKey()).append(' ').append(e.getValue()[0]).append(' ').append(e.getValue()[1])
						.append(e.getValue()[2].isEmpty() ? "" : " prefer").append('\n');
			return b.toString();
		}
		if (m(l, "show ntp internal authenticate"))
			return s.ntpAuthenticate ? "Enabled" : "Disabled";
		if (m(l, "show ntp internal broadcast client vlan (\\d+)")) {
			Svi v = s.svis.get(gi(1));
			return v != null && v.ntpBroadcastClient ? "Enabled" : "Disabled";
		}
		if (m(l, "show ntp internal broadcastdelay"))
			return String.valueOf(s.ntpBroadcastDelay);
		if (m(l, "show ntp internal key")) {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<Integer, String> e : s.ntpKeys.entrySet())
				b.append(e.getKey()).append(" md5 ").append(RunningConfig.type7(e.getValue())).append(s.ntpTrusted.contains(e.getKey()) ? " trusted" : "").append('\n');
			return b.toString();
		}
		if (m(l, "show ntp status"))
			return s.ntpServers.isEmpty() ? "Clock is unsynchronized, stratum 16, no reference clock" : "Clock is synchronized, stratum 3, reference is "
					+ s.ntpServers.keySet().iterator().next();
		return null;
	}

	// ---- M: MAC table

	/** Dynamic entries learned from the links and the hosts on connected ports: {vlan, mac, port}. */
	private List<String[]> dynamicMacs(Sw s) {
		List<String[]> out = new ArrayList<>();
		if (System.currentTimeMillis() - s.macClearedAt < 60000)
			return out;
		for (Port p : s.ports.values()) {
			if (!up(p))
				continue;
			Sw other = null;
			for (Object[] nb : st.neighbours(s))
				if (nb[0].equals(p.name))
					other = (Sw) nb[1];
			int vlan = trunk(p) ? 1 : p.accessVlan;
			if (other != null)
				out.add(new String[] {String.valueOf(vlan), other.mac, p.name});
			else if (!p.security)
				out.add(new String[] {String.valueOf(vlan), macPlus("0010.7b00.0000", st.switches.indexOf(s) * 256 + index(s, p)), p.name});
		}
		return out;
	}

	private String showMac(Sw s, String l) {
		if (m(l, "show mac-address-table aging-time")) {
			StringBuilder b = new StringBuilder("Vlan    Aging Time\n----    ----------\n");
			for (Integer v : s.vlans.keySet())
				if (v < 1002)
					b.append(String.format("%4d     %d%n", v, s.macAging));
			return b.toString();
		}
		if (m(l, "show mac-address-table (static|dynamic|secure)")) {
			String type = g(1).toLowerCase();
			List<String[]> rows = new ArrayList<>();
			if (type.equals("dynamic"))
				rows.addAll(dynamicMacs(s));
			else
				for (String[] e : s.macEntries)
					if (e[2].equalsIgnoreCase(type)) {
						String[] r = new String[e.length - 1];
						r[0] = e[0];
						r[1] = e[1];
						System.arraycopy(e, 3, r, 2, e.length - 3);
						rows.add(r);
					}
			boolean table = !type.equals("secure") && s.version.contains("EA");
			StringBuilder b = new StringBuilder();
			if (table) {
				b.append("          Mac Address Table\n------------------------------------------\n\nVlan    Mac Address       Type        Ports\n----    -----------       --------    -----\n");
				if (type.equals("static"))
					b.append(String.format(" All    %s    STATIC      CPU%n All    0100.0ccc.cccc    STATIC      CPU%n", s.mac));
				for (String[] r : rows) {
					List<String> ps = new ArrayList<>();
					for (int i = 2; i < r.length; i++)
						ps.add(ClusterState.shortName(r[i]));
					b.append(String.format("%4s    %s    %-8s    %s%n", r[0], r[1], type.toUpperCase(), String.join(" ", ps)));
				}
				b.append("Total Mac Addresses for this criterion: ").append(rows.size() + (type.equals("static") ? 2 : 0));
			} else
				for (String[] r : rows) {    // getMacAddressTable2: MAC, VLAN, then (static) the input interface first
					b.append("<option>").append(r[1]).append(' ').append(r[0]);
					for (int i = 2; i < r.length; i++)
						b.append(' ').append(ClusterState.shortName(r[i]));
					b.append('\n');
				}
			return b.toString();
		}
		if (m(l, "show mac-address-table (static|dynamic|secure) interface (\\S+) vlan (\\d+)")) {
			String type = g(1).toLowerCase(), pn = ClusterState.canonical(g(2));
			String vlan = g(3);
			List<String[]> rows = new ArrayList<>();
			if (type.equals("dynamic")) {
				for (String[] r : dynamicMacs(s))
					if (r[2].equals(pn) && r[0].equals(vlan))
						rows.add(r);
			} else
				for (String[] e : s.macEntries)
					if (e[2].equalsIgnoreCase(type) && e[0].equals(vlan) && Arrays.asList(e).subList(3, e.length).contains(pn))
						rows.add(new String[] {e[0], e[1], pn});
			StringBuilder b = new StringBuilder();
			if (type.equals("static")) {    // SwitchCli2 (XL) reads "mac vlan port mac vlan port ..." in the first value, SwitchCli one address a value
				List<String> macs = new ArrayList<>();
				for (String[] r : rows) {
					b.append(r[1]).append(' ').append(r[0]).append(' ').append(ClusterState.shortName(r[2])).append(' ');
					macs.add(r[1]);
				}
				return js(family(s).equals("xl") ? Arrays.asList(b.toString().trim()) : macs);
			}
			for (String[] r : rows)
				b.append("<option>").append(r[1]).append(' ').append(r[0]).append(' ').append(ClusterState.shortName(r[2]));
			return b.toString();
		}
		return null;
	}

	// ---- N, L: dot1x, standby, line, running-config

	private String showMisc(Sw s, String l) {
		if (m(l, "show running-config"))
			return "Building configuration...\n\nCurrent configuration : " + RunningConfig.build(st, s).length() + " bytes\n" + RunningConfig.build(st, s);
		if (m(l, "show startup-config"))
			return "Using " + s.startupConfig.length() + " out of 32768 bytes\n" + s.startupConfig;
		if (m(l, "show line console 0"))
			return "   Tty Typ     Tx/Rx    A Modem  Roty AccO AccI   Uses   Noise  Overruns   Int\n*    0 CTY              -    -      -    -    -      0       0     0/0       -\n\n"
					+ "Line 0, Location: \"\", Type: \"\"\nLength: 24 lines, Width: 80 columns\nBaud rate (TX/RX) is " + s.baud + "/" + s.baud
					+ ", no parity, 2 stopbits, 8 databits\nStatus: PSI Enabled, Ready, Active\nCapabilities: none\nModem state: Ready";
		if (m(l, "show line"))
			return "   Tty Typ     Tx/Rx    A Modem  Roty AccO AccI   Uses   Noise  Overruns   Int\n*    0 CTY              -    -      -    -    -      0       0     0/0       -\n"
					+ "     1 VTY              -    -      -    -    -      0       0     0/0       -";
		if (m(l, "show dot1x")) {
			StringBuilder b = new StringBuilder("Global 802.1X Parameters\n");
			b.append("reauth-enabled               ").append(s.dot1xReauth ? "yes" : "no").append('\n');
			b.append("reauth-period                ").append(s.dot1xReauthPeriod).append('\n');
			b.append("quiet-period                 ").append(s.dot1xQuiet).append('\n');
			b.append("tx-period                    ").append(s.dot1xTx).append('\n');
			b.append("supp-timeout                 30\nserver-timeout               30\n");
			b.append("max-req                      ").append(s.dot1xMaxReq).append('\n');
			b.append("\n802.1X Port Details\n");
			for (Port p : s.ports.values()) {
				if (p.dot1xControl.equals("force-authorized") && !p.dot1xMultiHosts) {
					b.append("802.1X is disabled on ").append(p.name).append("\n\n");
					continue;
				}
				b.append("802.1X is enabled on ").append(p.name).append('\n');
				b.append("  Status             ").append(p.dot1xControl.equals("force-unauthorized") || (p.dot1xControl.equals("auto") && !up(p))
						? "Unauthorized" : "Authorized").append('\n');
				b.append("  Port-control       ").append(cap(p.dot1xControl.replace("force-", "Force-"))).append('\n');
				b.append("  Supplicant         ").append(up(p) && p.dot1xControl.equals("auto") ? macPlus("0010.7b00.0000", index(s, p)) : "none").append('\n');
				b.append("  Multiple Hosts     ").append(p.dot1xMultiHosts ? "Allowed" : "Disallowed").append("\n\n");
			}
			return b.toString();
		}
		if (m(l, "show standby brief")) {
			StringBuilder b = new StringBuilder("                     P indicates configured to preempt.\n                     |\n"
					+ "Interface   Grp Prio P State    Active addr     Standby addr    Group addr\n");
			for (Svi v : s.svis.values())
				for (Map.Entry<Integer, String[]> e : v.standby.entrySet()) {
					String[] h = e.getValue();
					b.append(String.format("Vl%-9d %-3d %-4s %s %-8s %-15s %-15s %s%n", v.vlan, e.getKey(), h[1] == null ? "100" : h[1],
							"1".equals(h[2]) ? "P" : " ", "Active", "local", "unknown", h[0] == null ? "unknown" : h[0]));
				}
			return b.toString();
		}
		if (m(l, "show standby")) {
			StringBuilder b = new StringBuilder();
			for (Svi v : s.svis.values())
				for (Map.Entry<Integer, String[]> e : v.standby.entrySet()) {
					String[] h = e.getValue();
					b.append("Vlan").append(v.vlan).append(" - Group ").append(e.getKey()).append("\n  Local state is Active, priority ")
							.append(h[1] == null ? "100" : h[1]).append("1".equals(h[2]) ? ", may preempt" : "").append("\n  Hellotime 3 sec, holdtime 10 sec\n")
							.append("  Virtual IP address is ").append(h[0] == null ? "unknown" : h[0]).append(" configured\n  Active router is local\n")
							.append("  Standby router is unknown\n  Standby virtual mac address is 0000.0c07.ac").append(String.format("%02x", e.getKey()))
							.append('\n');
					if (h[3] != null)
						b.append("  IP redundancy name is \"").append(h[3]).append("\" (cfgd)\n");
				}
			return b.toString();
		}
		if (m(l, "show logging")) {
			StringBuilder b = new StringBuilder("Syslog logging: enabled (0 messages dropped, 0 flushes, 0 overruns)\n    Console logging: level debugging, "
					+ s.log.size() + " messages logged\n    Buffer logging: level debugging, " + s.log.size() + " messages logged\n\nLog Buffer (4096 bytes):\n");
			for (String e : s.log)
				b.append(e).append('\n');
			return b.toString();
		}
		if (m(l, "show boot"))
			return "BOOT path-list:       " + s.bootImage + "\nConfig file:          flash:/config.text\nPrivate Config file:  flash:/private-config.text\n"
					+ "Enable Break:         no\nManual Boot:          no\nHELPER path-list:     \nNVRAM/Config file\n      buffer size:   32768";
		return null;
	}

	// ---- O: flash, files

	private long fileSize(Sw s, String f) {
		Long z = s.flashSizes.get(f);
		return z != null ? z : s.flash.get(f).length();
	}

	private String dirListing(Sw s, String dir) {
		StringBuilder b = new StringBuilder("Directory of flash:/" + dir + "\n\n");
		int n = 2;
		Set<String> subdirs = new TreeSet<>();
		SimpleDateFormat f = new SimpleDateFormat("MMM dd yyyy HH:mm:ss", Locale.US);
		f.setTimeZone(zone(s));
		String date = f.format(new Date(s.bootTime));
		for (String name : s.flash.keySet()) {
			if (!name.startsWith(dir))
				continue;
			String rest = name.substring(dir.length());
			if (rest.contains("/")) {
				subdirs.add(rest.substring(0, rest.indexOf('/')));
				continue;
			}
			b.append(String.format("%5d  -rwx  %10d   %s  %s%n", n++, fileSize(s, name), date, rest));
		}
		for (String d : subdirs)
			b.append(String.format("%5d  drwx  %10d   %s  %s%n", n++, 4480, date, d));
		b.append("\n").append(s.flashTotal).append(" bytes total (").append(flashFree(s)).append(" bytes free)");
		return b.toString();
	}

	private long flashFree(Sw s) {
		long used = 0;
		for (String f : s.flash.keySet())
			used += fileSize(s, f);
		return Math.max(0, s.flashTotal - used - 300000);   // file system overhead
	}

	private String showFiles(Sw s, String l) {
		if (m(l, "dir( flash:/?)?"))
			return dirListing(s, "");
		if (m(l, "dir flash:/?(.+?)/?")) {
			String path = g(1);
			if (s.flash.containsKey(path)) {
				int slash = path.lastIndexOf('/');
				String name = path.substring(slash + 1);
				SimpleDateFormat f = new SimpleDateFormat("MMM dd yyyy HH:mm:ss", Locale.US);
				return "Directory of flash:/" + path + "\n\n" + String.format("%5d  -rwx  %10d   %s  %s", 2, fileSize(s, path), f.format(new Date(s.bootTime)), name)
						+ "\n\n" + s.flashTotal + " bytes total (" + flashFree(s) + " bytes free)";
			}
			for (String f : s.flash.keySet())
				if (f.startsWith(path + "/"))
					return dirListing(s, path + "/");
			return "%Error opening flash:/" + path + " (No such file or directory)";
		}
		return null;
	}

	// ---- Q: LRE

	private String showLre(Sw s, String l) {
		if (!l.toLowerCase().contains("lre"))
			return null;
		if (!family(s).equals("lre"))
			return INVALID;
		if (m(l, "show controller lre sequence")) {
			// SwitchOutputParser.parseSequences: "Sequence:<id> Type:<kind>", 9 header words, then name/down/up triples
			StringBuilder b = new StringBuilder("Global Rate Selection Sequence: " + (s.lreRateSequence.isEmpty() ? "N/A" : s.lreRateSequence) + "\n");
			Map<String, List<String>> all = new LinkedHashMap<>();
			all.put("LRE-SEQ-COMPLETE-REACH", Arrays.asList("LRE-15", "LRE-10", "LRE-5"));
			all.putAll(s.lreSequences);
			for (Map.Entry<String, List<String>> e : all.entrySet()) {
				b.append("\nSequence:").append(e.getKey()).append(" Type:").append(e.getKey().startsWith("LRE-SEQ") ? "System-Configured" : "User-Configured")
						.append("\nProfile Name Downstream(Mbps) Upstream(Mbps)\n------------ -------------- ------------ --- ---\n");
				for (String pr : e.getValue())
					b.append(String.format("%-12s %14s %12s%n", pr, lreRate(pr), lreRate(pr)));
			}
			return b.toString();
		}
		if (m(l, "show controller lre status sequence detail")) {
			// SwitchOutputParser.parseInterfaces reads words by position: port, admin, status (3 words when
			// "Waiting for link"), skip 1, sequence, skip 3, profile, lock, skip 1, margin, skip 1, mode
			StringBuilder b = new StringBuilder();
			for (Port p : s.ports.values()) {
				if (!p.name.startsWith("Long"))
					continue;
				String seq = !p.lreSequence.isEmpty() ? p.lreSequence : s.lreRateSequence;
				b.append(String.format("%s: Admin:%s Status:%s Sequence Name:%s Profile in use Current:%s Lock:%s Downstream Margin:%d Margin Mode:%s%n",
						ClusterState.shortName(p.name), seq.isEmpty() ? "Disabled" : "Enabled",
						!up(p) ? "Waiting for link" : seq.isEmpty() ? "Disabled" : p.lreLock ? "Locked" : "Converged",
						seq.isEmpty() ? "N/A" : seq, profile(s, p), p.lreLock ? "Yes" : "No", p.lreMargin, p.lreMargin == 0 ? "Default" : "Fixed"));
			}
			return b.toString();
		}
		if (m(l, "show controller lre profile names")) {
			StringBuilder b = new StringBuilder("Profile Name      Type\n----------------  ------\n");
			for (String pr : new String[] {"LRE-5", "LRE-10", "LRE-15", "LRE-998-15-4", "LRE-997-10-4", "LRE-4-1"})
				b.append(String.format("%-17s System%n", pr));
			return b.toString();
		}
		if (m(l, "show controller lre profile details")) {
			StringBuilder b = new StringBuilder("Global Profile:" + (s.lreGlobalProfile.isEmpty() ? "None" : s.lreGlobalProfile) + "\n"
					+ "Public profile: " + (s.lrePublicProfile.isEmpty() ? "LRE-10" : s.lrePublicProfile) + "\n");
			for (Port p : s.ports.values())    // SwitchOutputParser.parseLocalLines: port, its profile, the active profile, its type
				if (p.name.startsWith("Long"))
					b.append(String.format("%-6s %-12s %-12s %s Profile%n", ClusterState.shortName(p.name), p.lreProfile.isEmpty() ? "N/A" : p.lreProfile,
							profile(s, p), !s.lreGlobalProfile.isEmpty() ? "Global" : p.lreProfile.isEmpty() ? "Public" : "Port"));
			return b.toString();
		}
		if (m(l, "show controller lre profile mapping")) {
			StringBuilder b = new StringBuilder("Global profile: " + (s.lreGlobalProfile.isEmpty() ? "None" : s.lreGlobalProfile) + "\nPort   Profile Name    Type\n");
			for (Port p : s.ports.values())
				if (p.name.startsWith("Long"))
					b.append(String.format("%-6s %-15s %s%n", ClusterState.shortName(p.name), profile(s, p),
							!s.lreGlobalProfile.isEmpty() ? "Global" : p.lreProfile.isEmpty() ? "Public" : "Port"));
			return b.toString();
		}
		if (m(l, "show controller lre cpe (info|identity)")) {    // info: port, CPE identity (NA: none), PHY mode, MAC mode
			StringBuilder b = new StringBuilder();
			for (Port p : s.ports.values())
				if (p.name.startsWith("Long") && up(p))
					b.append(ClusterState.shortName(p.name)).append(g(1).equalsIgnoreCase("info") ? " CISCO575-LRE CERTIFIED CISCO575-LRE" : " CISCO575-LRE").append('\n');
			return b.toString();
		}
		if (m(l, "show lre upgrade version")) {
			StringBuilder b = new StringBuilder();
			for (Port p : s.ports.values())
				if (p.name.startsWith("Long") && up(p))
					b.append(String.format("%s: model is CISCO575-LRE lcl SCTP:%s Mask:0x0f rmt SCTP:%s ComPort:0x01%n", ClusterState.shortName(p.name),
							s.lreUpgrades.getOrDefault("local " + p.name, String.format("0x%02x", 0x30 + index(s, p))),
							s.lreUpgrades.getOrDefault("remote " + p.name, String.format("0x%02x", 0x40 + index(s, p)))));
			return b.toString();
		}
		if (m(l, "show controller lre (\\S+) (actual link|actual snr|admin usrate|admin dsrate|actual usrserrs|actual dsrserrs)")) {
			Port p = port(s, g(1));
			if (p == null)
				return INVALID;
			switch (g(2).toLowerCase()) {
			case "actual link": return up(p) ? "UP" : "DOWN";
			case "actual snr": return up(p) ? String.valueOf(20 + p.lreMargin) : "0";
			case "admin usrate": case "admin dsrate": return profile(s, p).replaceAll("\\D*(\\d+).*", "$1") + ".0";
			default: return "0";
			}
		}
		if (m(l, "show lre upgrade status")) {
			if (s.lreUpgrades.isEmpty())
				return "No upgrades in progress.";
			// the upgrade is done at once: lcl (switch side) and rmt (CPE) state per LRE interface with a CPE
			StringBuilder b = new StringBuilder();
			for (Port p : s.ports.values())
				if (p.name.startsWith("Long") && up(p))
					b.append(ClusterState.shortName(p.name)).append(" lcl Status ")
							.append(s.lreUpgrades.containsKey("local " + p.name) ? "Cmplt 100% - " + s.lreUpgrades.get("local " + p.name) : "None")
							.append(" rmt Status ").append(s.lreUpgrades.containsKey("remote " + p.name) ? "Cmplt" : "None").append('\n');
			return b.toString();
		}
		return INVALID;
	}

	private String profile(Sw s, Port p) {
		return !s.lreGlobalProfile.isEmpty() ? s.lreGlobalProfile : !p.lreProfile.isEmpty() ? p.lreProfile
				: s.lrePublicProfile.isEmpty() ? "LRE-10" : s.lrePublicProfile;
	}

	/** Rate in Mbps of an LRE profile name (LRE-15 -> 16.667, LRE-10 -> 12.5, LRE-5 -> 6.25, LRE-998-15-4 -> 15). */
	private static String lreRate(String profile) {
		switch (profile) {
		case "LRE-15": return "16.667";
		case "LRE-10": return "12.5";
		case "LRE-5": return "6.25";
		default: return profile.replaceAll("^\\D*\\d*-?(\\d+).*", "$1");
		}
	}

	// ---------------------------------------------------------------- EXEC actions

	private String execAction(Sw s, String l) {
		if (m(l, "cluster gatherstats"))
			return "";
		if (m(l, "clear controller ethernet-controller( \\S+)?")) {
			for (Port p : s.ports.values())
				p.clearedAt = System.currentTimeMillis();
			return "";
		}
		if (m(l, "clear mac-address-table static address (\\S+) vlan (\\d+)")) {
			s.macEntries.removeIf(e -> e[1].equalsIgnoreCase(g(1)) && e[0].equals(g(2)) && e[2].equals("STATIC"));
			return "";
		}
		if (m(l, "clear mac-address-table( dynamic| secure| static)?.*")) {
			if (g(1) != null && g(1).trim().equalsIgnoreCase("secure"))
				s.macEntries.removeIf(e -> e[2].equals("SECURE"));
			else if (g(1) != null && g(1).trim().equalsIgnoreCase("static"))
				s.macEntries.removeIf(e -> e[2].equals("STATIC"));
			else
				s.macClearedAt = System.currentTimeMillis();
			return "";
		}
		if (m(l, "clear arp-cache")) {
			s.arpExtra.clear();
			return "";
		}
		if (m(l, "clear cgmp( vlan (\\d+))? (group|router)( (\\S+))?")) {
			List<String[]> list = g(3).equalsIgnoreCase("group") ? s.cgmpGroups : s.cgmpRouters;
			list.removeIf(e -> (g(2) == null || e[0].equals(g(2))) && (g(5) == null || e[1].equalsIgnoreCase(g(5))));
			return "";
		}
		if (m(l, "clear lre rate selection( lock)?")) {
			if (!family(s).equals("lre"))
				return INVALID;
			for (Port p : s.ports.values())
				if (g(1) != null)
					p.lreLock = false;
			return "";
		}
		if (m(l, "clock set (\\d+):(\\d+):(\\d+) (\\d+) (\\w+) (\\d+)")) {
			try {
				SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss d MMM yyyy", Locale.US);
				f.setTimeZone(zone(s));
				Date d = f.parse(g(1) + ":" + g(2) + ":" + g(3) + " " + g(4) + " " + g(5) + " " + g(6));
				s.clockOffset = d.getTime() - System.currentTimeMillis();
				return "";
			} catch (java.text.ParseException e) {
				return INVALID;
			}
		}
		if (m(l, "(no )?vtp v2-mode")) {
			s.vtpV2 = g(1) == null;
			return "";
		}
		if (m(l, "(no )?vtp pruning( mute)?")) {
			s.vtpPruning = g(1) == null;
			return "";
		}
		if (m(l, "no vtp vlan (\\d+)( mute)?"))
			return deleteVlan(s, gi(1));
		if (m(l, "vtp vlan (\\d+) (.*)"))
			return vtpVlan(s, gi(1), g(2));
		if (m(l, "dot1x re-authenticate interface (\\S+)"))
			return port(s, g(1)) == null ? INVALID : "";
		if (m(l, "copy (\\S+) (\\S+)"))
			return copy(s, g(1), g(2));
		if (m(l, "reload in (\\d+)")) {
			int n = gi(1);
			s.reloadAt = System.currentTimeMillis() + n * (s.model.contains("19") ? 1000L : 60000L);
			log(s, "%SYS-5-SCHEDULED_RELOAD: Reload requested for " + new Date(s.reloadAt));
			return "Reload scheduled in " + n + " minute" + (n == 1 ? "" : "s");
		}
		if (m(l, "reload cancel")) {
			s.reloadAt = 0;
			return "";
		}
		if (m(l, "delete (/force )?flash:/?(.+)")) {
			String path = g(2);
			if (path.endsWith("*") || path.endsWith("/")) {
				String pre = path.replaceAll("\\*$", "");
				s.flash.keySet().removeIf(f -> f.startsWith(pre));
				return "";
			}
			if (s.flash.remove(path) == null && !s.flash.keySet().removeIf(f -> f.startsWith(path + "/")))
				return "%Error deleting flash:/" + path + " (No such file or directory)";
			s.flashSizes.remove(path);
			return "";
		}
		if (m(l, "rename flash:/?(\\S+) flash:/?(\\S+)")) {
			String c = s.flash.remove(g(1));
			if (c == null)
				return "%Error renaming flash:/" + g(1) + " (No such file or directory)";
			s.flash.put(g(2), c);
			Long z = s.flashSizes.remove(g(1));
			if (z != null)
				s.flashSizes.put(g(2), z);
			return "";
		}
		if (m(l, "(archive )?tar /x (\\S+) (flash:.*)")) {
			// flash:/<dir>/<member> (one member) or flash:[/<dir>/] (whole archive)
			List<String> parts = new ArrayList<>();
			for (String w : g(3).substring(6).split("[/ ]+"))
				if (!w.isEmpty())
					parts.add(w);
			Map<String, String> archive = st.tarFiles.get(tftpKey(g(2)));
			String member = null;
			if (!parts.isEmpty() && archive != null && (archive.containsKey(parts.get(parts.size() - 1))
					|| archive.containsKey(String.join("/", parts)))) {
				member = parts.remove(parts.size() - 1);
				if (!archive.containsKey(member))
					member = String.join("/", parts) + "/" + member;
			}
			return tar(s, g(2), String.join("/", parts), member);
		}
		if (m(l, "cluster pref(erences)? file append flash:/?(\\S+) (.*)")) {
			String file = g(2), text = rawFrom(5);
			s.flash.merge(file, text + "\n", String::concat);
			return "";
		}
		if (m(l, "cluster pref(erences)? file flash:/?(\\S+)")) {
			String c = s.flash.get(g(2));
			return c == null ? "" : c;
		}
		if (m(l, "cluster pref(erences)? file flash:/?(\\S+) (\\S+)")) {
			String c = s.flash.get(g(2));
			if (c == null)
				return "";
			StringBuilder b = new StringBuilder();
			for (String line : c.split("\n"))
				if (line.startsWith(g(3)))
					b.append(line).append('\n');
			return b.toString();
		}
		if (m(l, "hw-module slot (\\d+) upgrade lre force (local|remote) (LongReachEthernet )?(\\S+)")) {
			Port p = port(s, g(3) != null ? "Lo" + g(4) : g(4));   // local LongReachEthernet 0/1, remote LongReachEthernet0/1
			if (!family(s).equals("lre") || p == null || !p.name.startsWith("Long"))
				return INVALID;
			// the image the upgrade puts on the switch side (lcl Mask) or on the CPE (rmt ComPort)
			s.lreUpgrades.put(g(2).toLowerCase() + " " + p.name, g(2).equalsIgnoreCase("local") ? "0x0f" : "0x01");
			return "";
		}
		return INVALID;
	}

	private String tftpKey(String url) {
		return url.replaceFirst("(?i)^tftp:/*", "");
	}

	private String copy(Sw s, String src, String dst) {
		String srcL = src.toLowerCase(), dstL = dst.toLowerCase();
		String content;
		if (srcL.equals("running-config") || srcL.equals("system:running-config"))
			content = RunningConfig.build(st, s);
		else if (srcL.equals("startup-config") || srcL.equals("nvram:startup-config"))
			content = s.startupConfig;
		else if (srcL.startsWith("tftp:")) {
			content = st.tftp.get(tftpKey(src));
			if (content == null)
				return "%Error opening " + src + " (Timed out)";
		} else if (srcL.startsWith("flash:")) {
			content = s.flash.get(src.replaceFirst("(?i)^flash:/?", ""));
			if (content == null && src.replaceFirst("(?i)^flash:/?", "").equals("vlan.dat"))   // kept by VTP on every switch
				content = "VLAN database " + s.vlans.keySet();
			if (content == null)
				return "%Error opening " + src + " (No such file or directory)";
		} else
			return INVALID;
		int bytes = content.length();
		String done = bytes + " bytes copied in 0.100 secs (" + bytes * 10 + " bytes/sec)";
		if (dstL.startsWith("tftp:")) {
			st.tftp.put(tftpKey(dst), content);
			return "!!\n" + done;
		}
		if (dstL.equals("startup-config") || dstL.equals("nvram:startup-config")) {
			s.startupConfig = content;
			return srcL.startsWith("tftp:") ? "Loading " + src + "\n[OK - " + bytes + " bytes]\n" + done
					: "Destination filename [startup-config]? \nBuilding configuration...\n[OK]\n" + done;
		}
		if (dstL.equals("running-config") || dstL.equals("system:running-config")) {
			applyConfig(s, content);
			return srcL.startsWith("tftp:") ? "Loading " + src + "\n[OK - " + bytes + " bytes]\n" + done
					: "Building configuration...\n[OK]\n" + done;
		}
		if (dstL.startsWith("flash:")) {
			String name = dst.replaceFirst("(?i)^flash:/?", "");
			s.flash.put(name, content);
			if (srcL.startsWith("tftp:") && name.equals("vlan.dat"))
				return "Building configuration...\n" + done;
			return "Building configuration...\n" + done;
		}
		if (dstL.equals("opcode"))
			return srcL.startsWith("tftp:") ? "TFTP download complete" : INVALID;
		return INVALID;
	}

	/** Feeds configuration text (running-config syntax) to the configuration modes; unknown lines are ignored. */
	public void applyConfig(Sw s, String text) {
		String ifName = null;
		String lineArg = null;
		for (String line : text.split("\n")) {
			if (line.trim().isEmpty() || line.startsWith("!") || line.startsWith("Building") || line.startsWith("Current configuration")
					|| line.startsWith("version ") || line.equals("end"))
				continue;
			String[] saved = raw;
			if (line.startsWith(" ") && ifName != null) {
				iface(s, ifName, joinNorm(line.trim()));
			} else if (line.startsWith(" ") && lineArg != null) {
				lineMode(s, lineArg, joinNorm(line.trim()));
			} else {
				ifName = null;
				lineArg = null;
				String n = joinNorm(line.trim());
				if (m(n, "interface (\\S+)"))
					ifName = ClusterState.canonical(g(1));
				else if (m(n, "line (con|console|vty) (\\d+)( \\d+)?"))
					lineArg = g(1).toLowerCase().startsWith("con") ? "0" : String.valueOf(gi(2) + 1);
				else if (!m(n, "cluster (member|commander-address|enable) .*"))
					config(s, n);
			}
			raw = saved;
		}
	}

	private String tar(Sw s, String src, String dir, String member) {
		Map<String, String> archive = st.tarFiles.get(tftpKey(src));
		if (archive == null)
			return "%Error opening " + src + " (Timed out)";
		StringBuilder b = new StringBuilder("Loading " + src.replaceFirst(".*/", "") + " from " + tftpKey(src).replaceFirst("/.*", "") + " (via Vlan1): !!!!!!!!\n");
		String prefix = dir == null || dir.isEmpty() ? "" : dir + "/";
		for (Map.Entry<String, String> e : archive.entrySet()) {
			if (member != null && !e.getKey().equals(member))
				continue;
			String c = e.getValue();
			long size = c.startsWith("#") ? Long.parseLong(c.substring(1)) : c.length();
			s.flash.put(prefix + e.getKey(), c.startsWith("#") ? "" : c);
			if (c.startsWith("#"))
				s.flashSizes.put(prefix + e.getKey(), size);
			b.append("extracting ").append(e.getKey()).append(" (").append(size).append(" bytes)\n");
		}
		b.append("[OK - ").append(archive.size() * 512 + 2888547).append(" bytes]");
		return b.toString();
	}

	// ---------------------------------------------------------------- VLAN changes (with VTP)

	/** Switches that share VLAN changes with s: itself, plus VTP server/client switches of the same domain. */
	private List<Sw> vtpPeers(Sw s) {
		List<Sw> out = new ArrayList<>();
		out.add(s);
		if (s.vtpMode.equals("transparent") || s.vtpDomain.isEmpty())
			return out;
		for (Sw o : st.switches)
			if (o != s && o.vtpDomain.equals(s.vtpDomain) && !o.vtpMode.equals("transparent") && !o.role.equals("neighbor"))
				out.add(o);
		return out;
	}

	private String vlanAllowed(Sw s, int id) {
		if (s.vtpMode.equals("client"))
			return "VTP VLAN configuration not allowed when device is in CLIENT mode.";
		if (id < 1 || id > 4094)
			return INVALID;
		return null;
	}

	private void touchVtp(Sw s) {
		SimpleDateFormat f = new SimpleDateFormat("M-d-yy HH:mm:ss", Locale.US);
		for (Sw o : vtpPeers(s)) {
			o.vtpRevision++;
			o.vtpLastModified = (ip(s) == null ? "0.0.0.0" : ip(s)) + " at " + f.format(clock(s));
		}
	}

	Vlan createVlan(Sw s, int id, String name) {
		Vlan v = null;
		for (Sw o : vtpPeers(s)) {
			Vlan x = o.vlans.get(id);
			if (x == null) {
				x = new Vlan(id, name != null ? name : String.format("VLAN%04d", id));
				o.vlans.put(id, x);
				o.stp.putIfAbsent(id, new ClusterState.Stp());
				o.igmpVlans.putIfAbsent(id, new boolean[] {true, false});
			} else if (name != null)
				x.name = name;
			if (o == s)
				v = x;
		}
		touchVtp(s);
		return v;
	}

	private String deleteVlan(Sw s, int id) {
		String err = vlanAllowed(s, id);
		if (err != null)
			return err;
		if (id == 1 || (id >= 1002 && id <= 1005))
			return "Default VLAN " + id + " may not be deleted.";
		if (!s.vlans.containsKey(id))
			return "VLAN " + id + " does not exist.";
		for (Sw o : vtpPeers(s)) {
			o.vlans.remove(id);
			o.stp.remove(id);
			o.igmpVlans.remove(id);
		}
		touchVtp(s);
		return "";
	}

	/** G-12/G-13: vtp vlan <id> name .. said .. mtu .. media .. state .. (keyword/value pairs). */
	private String vtpVlan(Sw s, int id, String rest) {
		String err = vlanAllowed(s, id);
		if (err != null)
			return "error: " + err;
		if (id > 1005)
			return "error: Extended VLANs not allowed in VTP. <" + id + ">";
		String[] w = rest.trim().split(" +");
		String name = null, media = null, state = null;
		Integer mtu = null;
		for (int i = 0; i < w.length; i++) {
			String k = w[i].toLowerCase();
			String v = i + 1 < w.length ? w[i + 1] : "";
			switch (k) {
			case "name": name = v; i++; break;
			case "mtu": mtu = Integer.parseInt(v); i++; break;
			case "media": media = v; i++; break;
			case "state": state = v; i++; break;
			case "mute": break;
			case "type": i++; break;
			case "bridge": i += i + 1 < w.length && w[i + 1].equalsIgnoreCase("type") ? 2 : 1; break;
			default: i++;
			}
		}
		Vlan v = createVlan(s, id, name);
		for (Sw o : vtpPeers(s)) {
			Vlan x = o.vlans.get(id);
			if (mtu != null) x.mtu = mtu;
			if (state != null) x.active = state.equalsIgnoreCase("active");
			if (media != null)
				x.type = media.equalsIgnoreCase("tokenring") ? "tr" : media.equalsIgnoreCase("fd-net") ? "fdnet"
						: media.equalsIgnoreCase("tr-net") ? "trnet" : media.equalsIgnoreCase("fddi") ? "fddi" : "enet";
		}
		return v == null ? "error: VLAN not created" : "";
	}

	// ---------------------------------------------------------------- CONFIGURE

	private String config(Sw s, String l) {
		String r;
		if ((r = configSystem(s, l)) != null) return r;
		if ((r = configCluster(s, l)) != null) return r;
		if ((r = configL2(s, l)) != null) return r;
		if ((r = configServices(s, l)) != null) return r;
		return INVALID;
	}

	private String configSystem(Sw s, String l) {
		if (m(l, "hostname (\\S+)")) {
			s.name = raw[1];
			return "";
		}
		if (m(l, "ip http port (\\d+)")) {
			s.httpPort = gi(1);
			return "";
		}
		if (m(l, "ip http authentication (local|enable|tacacs|aaa)")) {
			s.httpAuth = g(1).toLowerCase();
			return "";
		}
		if (m(l, "no ip http authentication.*")) {
			s.httpAuth = "enable";
			return "";
		}
		if (m(l, "enable secret( level (\\d+))?( 0)? (\\S+)")) {
			s.enableSecrets.put(g(2) == null ? 15 : gi(2), raw[raw.length - 1]);
			return "";
		}
		if (m(l, "no enable secret( level (\\d+))?")) {
			s.enableSecrets.remove(g(2) == null ? 15 : gi(2));
			return "";
		}
		if (m(l, "username (\\S+) privilege (\\d+)( password( 0| 7)? (\\S+))?")) {
			String[] old = s.users.get(raw[1]);
			String pw = g(5) == null ? (old != null ? old[1] : "") : " 7".equals(g(4)) ? RunningConfig.decode7(g(5)) : raw[raw.length - 1];
			s.users.put(raw[1], new String[] {g(2), pw});
			return "";
		}
		if (m(l, "username (\\S+) password( 0)? (\\S+)")) {
			String[] old = s.users.get(raw[1]);
			s.users.put(raw[1], new String[] {old != null ? old[0] : "1", raw[raw.length - 1]});
			return "";
		}
		if (m(l, "no username (\\S+)")) {
			s.users.remove(raw[2]);
			return "";
		}
		if (m(l, "ip default-gateway (\\S+)")) {
			if (!g(1).matches("\\d+\\.\\d+\\.\\d+\\.\\d+"))
				return INVALID;
			s.gateway = g(1);
			return "";
		}
		if (m(l, "no ip default-gateway( \\S+)?")) {
			s.gateway = "0.0.0.0";
			return "";
		}
		if (m(l, "ip default-gateway"))
			return INCOMPLETE;
		if (m(l, "ip domain-name (\\S+)")) {
			s.domain = raw[2];
			return "";
		}
		if (m(l, "no ip domain-name( \\S+)?")) {
			s.domain = "";
			return "";
		}
		if (m(l, "ip name-server (.+)")) {
			for (String ns : g(1).split(" "))
				if (!s.nameServers.contains(ns))
					s.nameServers.add(ns);
			return "";
		}
		if (m(l, "no ip name-server( (.+))?")) {
			if (g(2) == null)
				s.nameServers.clear();
			else
				s.nameServers.removeAll(Arrays.asList(g(2).split(" ")));
			return "";
		}
		if (m(l, "clock timezone (\\S+) (-?\\d+)( (\\d+))?")) {
			s.tzName = raw[2];
			s.tzHours = gi(2);
			s.tzMinutes = g(4) == null ? 0 : gi(4);
			return "";
		}
		if (m(l, "no clock timezone.*")) {
			s.tzName = "UTC";
			s.tzHours = s.tzMinutes = 0;
			return "";
		}
		if (m(l, "clock summer-time (\\S+) (date|recurring)( .*)?")) {
			s.summerTime = rawFrom(2);
			return "";
		}
		if (m(l, "no clock summer-time.*")) {
			s.summerTime = "";
			return "";
		}
		if (m(l, "ntp server (\\S+)( version (\\d+))?( key (\\d+))?( prefer)?")) {
			s.ntpServers.put(g(1), new String[] {g(3) == null ? "3" : g(3), g(5) == null ? "0" : g(5), g(6) == null ? "" : "prefer"});
			return "";
		}
		if (m(l, "no ntp server (\\S+).*")) {
			s.ntpServers.remove(g(1));
			return "";
		}
		if (m(l, "ntp authentication-key (\\d+) md5 (\\S+)( \\d+)?")) {
			s.ntpKeys.put(gi(1), raw[3]);
			return "";
		}
		if (m(l, "no ntp authentication-key (\\d+).*")) {
			s.ntpKeys.remove(gi(1));
			s.ntpTrusted.remove((Integer) gi(1));
			return "";
		}
		if (m(l, "(no )?ntp trusted-key (\\d+)")) {
			s.ntpTrusted.remove((Integer) gi(2));
			if (g(1) == null)
				s.ntpTrusted.add(gi(2));
			return "";
		}
		if (m(l, "(no )?ntp authenticate")) {
			s.ntpAuthenticate = g(1) == null;
			return "";
		}
		if (m(l, "ntp broadcastdelay (\\d+)")) {
			s.ntpBroadcastDelay = gi(1);
			return "";
		}
		if (m(l, "(no )?service sequence-numbers")) {
			s.logSequence = g(1) == null;
			return "";
		}
		if (m(l, "(no )?service timestamps log datetime.*")) {
			s.logTimestamps = g(1) == null;
			return "";
		}
		if (m(l, "service timestamps (log|debug) uptime"))
			return "";
		if (m(l, "boot system (flash:\\S+)")) {
			s.bootImage = raw[2];
			return "";
		}
		if (m(l, "no boot system.*")) {
			s.bootImage = "";
			return "";
		}
		if (m(l, "snmp-server enable traps \\?") || m(l, "snmp-server enable traps \\? .*")) {
			StringBuilder b = new StringBuilder("<DL>\n");
			for (String t : new String[] {"c2900", "cluster", "config", "entity", "envmon", "hsrp", "snmp", "vlan-membership", "vtp", "bridge", "stpx", "mac-notification"})
				b.append("<DT><A HREF=/configure/snmp-server/enable/traps/").append(t).append('>').append(t).append("</A>\n");
			b.append("<DT><A HREF=/configure/snmp-server/enable/traps/CR>&lt;cr&gt;</A>\n</DL>");
			return b.toString();
		}
		if (m(l, "(no )?snmp-server enable traps( .*)?")) {
			if (g(1) != null && g(2) == null)
				s.snmpTraps = false;
			else if (g(2) == null)
				s.snmpTraps = true;
			else {
				s.snmpTraps = s.snmpTraps || g(1) == null;
				for (String t : g(2).trim().split(" ")) {
					s.trapTypes.remove(t);
					if (g(1) == null)
						s.trapTypes.add(t);
				}
			}
			return "";
		}
		if (m(l, "snmp-server community (\\S+)( (ro|rw))?( \\d+)?")) {
			s.snmpEnabled = true;
			s.communities.put(raw[2], g(3) == null ? "RO" : g(3).toUpperCase());
			return "";
		}
		if (m(l, "no snmp-server community (\\S+).*")) {
			return s.communities.remove(raw[3]) == null ? "%Cannot find community " + raw[3] : "";
		}
		if (m(l, "no snmp-server")) {
			s.snmpEnabled = false;
			return "";
		}
		if (m(l, "snmp-server host (\\S+)( version (1|2c|3))? (\\S+)( .*)?")) {
			s.trapHosts.put(g(1), new String[] {g(4), g(3) == null ? "1" : g(3), g(5) == null ? "" : g(5).trim()});
			return "";
		}
		if (m(l, "no snmp-server host (\\S+).*")) {
			s.trapHosts.remove(g(1));
			return "";
		}
		if (m(l, "snmp-server (contact|location)( (.*))?")) {
			String text = g(3) == null ? "" : rawFrom(2).replace("\"", "");
			if (g(1).equalsIgnoreCase("contact"))
				s.snmpContact = text;
			else
				s.snmpLocation = text;
			return "";
		}
		if (m(l, "no snmp-server (contact|location).*")) {
			if (g(1).equalsIgnoreCase("contact"))
				s.snmpContact = "";
			else
				s.snmpLocation = "";
			return "";
		}
		if (m(l, "snmp-server user (\\S+) (\\S+) v3( auth (md5|sha) (\\S+)( priv des56 (\\S+))?)?( access (\\S+))?")) {
			s.snmpUsers.put(raw[2], new String[] {raw[3], g(4) == null ? "" : g(4), g(7) == null ? "" : "des56", g(9) == null ? "" : g(9)});
			return "";
		}
		if (m(l, "no snmp-server user (\\S+).*")) {
			s.snmpUsers.remove(raw[3]);
			return "";
		}
		if (m(l, "snmp-server group (\\S+) v3 (noauth|auth|priv)(.*)")) {
			String[] g = {g(2).toLowerCase(), "", "", "", ""};
			String[] w = g(3).trim().split(" ");
			for (int i = 0; i + 1 < w.length; i += 2) {
				int k = Arrays.asList("", "read", "write", "notify", "access").indexOf(w[i].toLowerCase());
				if (k > 0)
					g[k] = w[i + 1];
			}
			s.snmpGroups.put(raw[2], g);
			return "";
		}
		if (m(l, "no snmp-server group (\\S+).*")) {
			s.snmpGroups.remove(raw[3]);
			return "";
		}
		if (m(l, "snmp-server view (\\S+) (\\S+) (included|excluded)")) {
			List<String> v = s.snmpViews.computeIfAbsent(raw[2], k -> new ArrayList<>());
			if (!v.contains(raw[3]))
				v.add(raw[3]);
			return "";
		}
		if (m(l, "no snmp-server view (\\S+)( \\S+)?")) {
			s.snmpViews.remove(raw[3]);
			return "";
		}
		if (m(l, "line (con|console|vty) .*"))
			return "";
		return null;
	}

	private String configCluster(Sw s, String l) {
		if (!l.toLowerCase().startsWith("cluster") && !l.toLowerCase().startsWith("no cluster"))
			return null;
		boolean cmdr = st.clustered() && s == st.home();
		if (m(l, "cluster enable (\\S+)( (\\d+))?")) {
			if (s != st.home())
				return "%ERROR: only the switch at the code base can become the command switch";
			if (st.clustered() && !st.clusterName.equals(raw[2]))
				return "%ERROR: Command switch is already enabled with another cluster name";
			if (!st.clustered()) {
				st.clusterName = raw[2];
				st.clusterSince = System.currentTimeMillis();
				s.member = st.commander = g(3) == null ? 0 : gi(3);
				st.order = String.valueOf(s.member);
			}
			return "";
		}
		if (m(l, "no cluster enable( \\S+)?")) {
			if (!cmdr)
				return "%ERROR: Not a command switch";
			st.clusterName = null;
			st.standbyGroup = null;
			for (Sw x : st.switches)
				x.member = -1;
			st.order = "";
			return "";
		}
		if (!cmdr)
			return "%ERROR: Not a command switch";
		if (m(l, "cluster member( (\\d+))? mac(-address)? (\\S+)( password (\\S+))?")) {
			Sw c = st.byMac(g(4));
			if (c == null || !c.role.equals("switch"))
				return "%ERROR: Candidate " + g(4) + " not found";
			if (c.member >= 0)
				return "%ERROR: " + g(4) + " is already a member";
			int n = g(2) != null ? gi(2) : 1;
			while (g(2) == null && st.member(n) != null)
				n++;
			if (st.member(n) != null)
				return "%ERROR: member number " + n + " in use";
			c.member = n;
			st.order = (st.order.isEmpty() ? "" : st.order + ",") + n;
			return "";
		}
		if (m(l, "no cluster member (\\d+)")) {
			Sw c = st.member(gi(1));
			if (c == null || c == s)
				return "%ERROR: Member " + g(1) + " does not exist";
			c.member = -1;
			List<String> o = new ArrayList<>(Arrays.asList(st.order.split(",")));
			o.remove(g(1));
			st.order = String.join(",", o);
			return "";
		}
		if (m(l, "cluster discovery hop-count (\\d+)")) {
			st.hopCount = gi(1);
			return "";
		}
		if (m(l, "cluster order (\\S+)")) {
			st.order = g(1);
			return "";
		}
		if (m(l, "cluster standby-group (\\S+)( .*)?")) {
			st.standbyGroup = raw[2];
			int grp = 0;
			for (Svi v : s.svis.values())
				for (Map.Entry<Integer, String[]> e : v.standby.entrySet())
					if (raw[2].equals(e.getValue()[3])) {
						st.standbyIp = e.getValue()[0] == null ? "0.0.0.0" : e.getValue()[0];
						grp = e.getKey();
					}
			st.standbyGroupNumber = grp;
			return "";
		}
		if (m(l, "no cluster standby-group.*")) {
			st.standbyGroup = null;
			st.standbyIp = "0.0.0.0";
			st.standbyGroupNumber = 0;
			return "";
		}
		if (m(l, "cluster management-vlan (\\d+)")) {
			if (!s.vlans.containsKey(gi(1)))
				return "%ERROR: VLAN " + g(1) + " does not exist";
			for (Sw m : st.members())
				m.managementVlan = gi(1);
			return "";
		}
		if (m(l, "cluster run|cluster holdtime \\d+|cluster timer \\d+"))
			return "";
		return INVALID;
	}

	private String configL2(Sw s, String l) {
		if (m(l, "vlan (\\d+)( name (\\S+))?")) {
			int id = gi(1);
			String err = vlanAllowed(s, id);
			if (err != null)
				return err;
			if (id > 1005 && !s.vtpMode.equals("transparent"))
				return "Extended VLANs not allowed in VTP " + cap(s.vtpMode) + " mode <" + id + ">\n%Failed to commit extended VLAN(s) changes.";
			createVlan(s, id, g(3) == null ? null : raw[3]);
			return "";
		}
		if (m(l, "no vlan (\\d+)"))
			return deleteVlan(s, gi(1));
		if (m(l, "vtp (domain|password|mode) (\\S+)") || m(l, "vtp (server|client|transparent)()") || m(l, "no vtp (password)()"))
			return vlanDatabase(s, l);
		if (m(l, "vmps server (\\S+)( primary)?")) {
			s.vmpsServers.remove(g(1));
			if (g(2) != null || s.vmpsServers.isEmpty())
				s.vmpsServers.add(0, g(1));
			else
				s.vmpsServers.add(g(1));
			return "";
		}
		if (m(l, "no vmps server( (\\S+))?")) {
			if (g(2) == null)
				s.vmpsServers.clear();
			else
				s.vmpsServers.remove(g(2));
			return "";
		}
		if (m(l, "vmps reconfirm (\\d+)")) {
			s.vmpsReconfirm = gi(1);
			return "";
		}
		if (m(l, "vmps retry (\\d+)")) {
			s.vmpsRetry = gi(1);
			return "";
		}
		if (m(l, "(no )?spanning-tree vlan (\\d+)")) {
			ClusterState.Stp t = s.stp.computeIfAbsent(gi(2), k -> new ClusterState.Stp());
			t.enabled = g(1) == null;
			return "";
		}
		if (m(l, "spanning-tree vlan (\\d+) (protocol|priority|max-age|hello-time|forward-time) (\\S+)")) {
			ClusterState.Stp t = s.stp.computeIfAbsent(gi(1), k -> new ClusterState.Stp());
			switch (g(2).toLowerCase()) {
			case "protocol": t.protocol = g(3).toLowerCase(); break;
			case "priority": t.priority = Integer.parseInt(g(3)); break;
			case "max-age": t.maxAge = Integer.parseInt(g(3)); break;
			case "hello-time": t.hello = Integer.parseInt(g(3)); break;
			default: t.forwardDelay = Integer.parseInt(g(3));
			}
			return "";
		}
		if (m(l, "spanning-tree uplinkfast max-update-rate (\\d+)")) {
			s.uplinkFastRate = gi(1);
			return "";
		}
		if (m(l, "(no )?spanning-tree uplinkfast( .*)?")) {
			s.uplinkFast = g(1) == null;
			return "";
		}
		if (m(l, "(no )?spanning-tree portfast bpduguard( default)?")) {
			s.bpduGuard = g(1) == null;
			return "";
		}
		if (m(l, "(no )?spanning-tree backbonefast")) {
			s.backboneFast = g(1) == null;
			return "";
		}
		if (m(l, "spanning-tree (mode|extend) .*"))
			return "";
		if (m(l, "mac-address-table aging-time (\\d+)( vlan \\d+)?")) {
			s.macAging = gi(1);
			return "";
		}
		if (m(l, "(no )?mac-address-table (static|secure) (\\S+)( .*)?")) {
			boolean no = g(1) != null;
			String type = g(2).toUpperCase(), mac = g(3).toLowerCase(), rest = g(4) == null ? "" : g(4).trim();
			if (!mac.matches("[0-9a-f]{4}\\.[0-9a-f]{4}\\.[0-9a-f]{4}"))
				return INVALID;
			Matcher vm = Pattern.compile("(?i)vlan (\\d+)").matcher(rest);
			if (!vm.find())
				return INCOMPLETE;
			String vlan = vm.group(1);
			List<String> ports = new ArrayList<>();
			for (String w : rest.substring(0, vm.start()).split(" "))
				if (ClusterState.canonical(w) != null)
					ports.add(ClusterState.canonical(w));
			for (String p : ports)
				if (s.port(p) == null)
					return INVALID;
			if (!s.vlans.containsKey(Integer.parseInt(vlan)))
				return "Error: VLAN " + vlan + " not found";
			String[] existing = null;
			for (String[] e : s.macEntries)
				if (e[1].equals(mac) && e[0].equals(vlan) && e[2].equals(type))
					existing = e;
			if (no) {
				if (existing == null)
					return "Error: entry not found";
				s.macEntries.remove(existing);
				if (!ports.isEmpty()) {
					List<String> left = new ArrayList<>(Arrays.asList(existing).subList(3, existing.length));
					left.removeAll(ports);
					if (!left.isEmpty()) {
						List<String> e = new ArrayList<>(Arrays.asList(existing).subList(0, 3));
						e.addAll(left);
						s.macEntries.add(e.toArray(new String[0]));
					}
				}
				return "";
			}
			if (ports.isEmpty())
				return INCOMPLETE;
			List<String> e = new ArrayList<>(Arrays.asList(vlan, mac, type));
			if (existing != null) {
				s.macEntries.remove(existing);
				for (String p : Arrays.asList(existing).subList(3, existing.length))
					if (!ports.contains(p))
						e.add(p);
			}
			e.addAll(ports);
			s.macEntries.add(e.toArray(new String[0]));
			return "";
		}
		if (m(l, "(no )?monitor session (\\d+) destination interface (\\S+)( .*)?")) {
			Port p = port(s, g(3));
			if (p == null)
				return INVALID;
			if (g(1) != null)
				s.spanDestinations.remove(gi(2));
			else {
				for (Map.Entry<Integer, String> e : s.spanDestinations.entrySet())
					if (e.getValue().equals(p.name) && e.getKey() != gi(2))
						return "% Interface " + p.name + " already configured as monitor destination in session " + e.getKey();
				if (s.spanSources.containsKey(gi(2)) && s.spanSources.get(gi(2)).containsKey(p.name))
					return "% Interface " + p.name + " already configured as monitor source in session " + gi(2);
				s.spanDestinations.put(gi(2), p.name);
			}
			return "";
		}
		if (m(l, "(no )?monitor session (\\d+) source interface (\\S+)( (rx|tx|both))?")) {
			Port p = port(s, g(3));
			if (p == null)
				return INVALID;
			Map<String, String> src = s.spanSources.computeIfAbsent(gi(2), k -> new TreeMap<>());
			if (g(1) != null)
				src.remove(p.name);
			else
				src.put(p.name, g(5) == null ? "both" : g(5).toLowerCase());
			return "";
		}
		if (m(l, "no monitor session (\\d+|all)")) {
			if (g(1).equalsIgnoreCase("all")) {
				s.spanSources.clear();
				s.spanDestinations.clear();
			} else {
				s.spanSources.remove(gi(1));
				s.spanDestinations.remove(gi(1));
			}
			return "";
		}
		if (m(l, "(no )?ip igmp snooping")) {
			s.igmpSnooping = g(1) == null;
			return "";
		}
		if (m(l, "(no )?ip igmp snooping vlan (\\d+)( immediate-leave)?")) {
			boolean[] v = s.igmpVlans.computeIfAbsent(gi(2), k -> new boolean[] {true, false});
			v[g(3) == null ? 0 : 1] = g(1) == null;
			return "";
		}
		if (m(l, "ip igmp snooping vlan (\\d+) mrouter? learn (cgmp|pim-dvmrp)")) {
			s.igmpLearn.put(gi(1), g(2).toLowerCase());
			return "";
		}
		if (m(l, "(no )?ip igmp snooping vlan (\\d+) static (\\S+) interface (\\S+)")) {
			String pn = ClusterState.canonical(g(4));
			if (pn == null || s.port(pn) == null)
				return INVALID;
			s.igmpStatic.removeIf(e -> e[0].equals(g(2)) && e[1].equalsIgnoreCase(g(3)) && e[2].equals(pn));
			if (g(1) == null)
				s.igmpStatic.add(new String[] {g(2), g(3).toLowerCase(), pn});
			return "";
		}
		if (m(l, "(no )?ip igmp snooping vlan (\\d+) mrouter interface (\\S+)")) {
			String pn = ClusterState.canonical(g(3));
			if (pn == null || s.port(pn) == null)
				return INVALID;
			List<String> v = s.mrouters.computeIfAbsent(gi(2), k -> new ArrayList<>());
			v.remove(pn);
			if (g(1) == null)
				v.add(pn);
			return "";
		}
		if (m(l, "(no )?(ip )?cgmp( leave-processing)?")) {
			if (g(3) == null)
				s.cgmp = g(1) == null;
			else
				s.cgmpLeave = g(1) == null;
			return "";
		}
		if (m(l, "(ip )?cgmp holdtime (\\d+)")) {
			s.cgmpHoldtime = gi(2);
			return "";
		}
		if (m(l, "wrr-queue bandwidth (\\d+) (\\d+) (\\d+) (\\d+)")) {
			s.wrrBandwidth = new int[] {gi(1), gi(2), gi(3), gi(4)};
			return "";
		}
		if (m(l, "no wrr-queue bandwidth")) {
			s.wrrBandwidth = null;
			return "";
		}
		if (m(l, "wrr-queue cos-map (\\d) ([\\d ]+)")) {
			for (String c : g(2).trim().split(" +"))
				s.cosMap[Integer.parseInt(c)] = gi(1);
			return "";
		}
		if (m(l, "no wrr-queue cos-map")) {
			int[] d = {1, 1, 2, 2, 3, 3, 4, 4};
			System.arraycopy(d, 0, s.cosMap, 0, 8);
			return "";
		}
		return null;
	}

	private String configServices(Sw s, String l) {
		if (m(l, "dot1x default")) {
			s.dot1xReauth = false;
			s.dot1xReauthPeriod = 3600;
			s.dot1xQuiet = 60;
			s.dot1xTx = 30;
			s.dot1xMaxReq = 2;
			return "";
		}
		if (m(l, "dot1x timeout (quiet-period|tx-period|re-authperiod|reauth-period) (\\d+)")) {
			switch (g(1).toLowerCase()) {
			case "quiet-period": s.dot1xQuiet = gi(2); break;
			case "tx-period": s.dot1xTx = gi(2); break;
			default: s.dot1xReauthPeriod = gi(2);
			}
			return "";
		}
		if (m(l, "dot1x max-req (\\d+)")) {
			s.dot1xMaxReq = gi(1);
			return "";
		}
		if (m(l, "(no )?dot1x re-authentication")) {
			s.dot1xReauth = g(1) == null;
			return "";
		}
		if (m(l, "(no )?lre sequence (\\S+)")) {
			if (!family(s).equals("lre"))
				return INVALID;
			if (g(1) != null)
				s.lreSequences.remove(g(2));
			else
				s.lreSequences.putIfAbsent(g(2), new ArrayList<>());
			return "";
		}
		if (m(l, "lre rate selection sequence (\\S+)")) {
			if (!family(s).equals("lre"))
				return INVALID;
			s.lreRateSequence = g(1);
			return "";
		}
		if (m(l, "no lre rate( .*)?")) {
			s.lreRateSequence = "";
			return family(s).equals("lre") ? "" : INVALID;
		}
		if (m(l, "(no )?lre profile( global)?( (\\S+))?")) {
			if (!family(s).equals("lre"))
				return INVALID;
			String v = g(1) != null || g(4) == null ? "" : g(4);
			if (g(2) != null)
				s.lreGlobalProfile = v;
			else
				s.lrePublicProfile = v;
			return "";
		}
		return null;
	}

	// ---------------------------------------------------------------- INTERFACE mode

	private String iface(Sw s, String ifName, String l) {
		if (ifName.startsWith("Vlan"))
			return sviConfig(s, Integer.parseInt(ifName.substring(4)), l);
		Port p = s.port(ifName);
		if (p == null)
			return INVALID;
		if (m(l, "(no )?shutdown")) {
			p.shutdown = g(1) == null;
			if (!p.shutdown)
				p.errDisabled = false;
			log(s, "%LINK-5-CHANGED: Interface " + p.name + ", changed state to " + (p.shutdown ? "administratively down" : up(p) ? "up" : "down"));
			return "";
		}
		if (m(l, "duplex (auto|full|half)")) {
			if (p.name.startsWith("Gig") && !g(1).equalsIgnoreCase("full") && !g(1).equalsIgnoreCase("auto") && p.type.contains("Base") && !p.type.contains("TX"))
				return INVALID;
			p.duplex = g(1).toLowerCase();
			return "";
		}
		if (m(l, "speed (auto|10|100|1000)")) {
			if (g(1).equals("1000") && p.maxSpeed < 1000)
				return INVALID;
			p.speed = g(1).toLowerCase();
			return "";
		}
		if (m(l, "no (speed|duplex)")) {
			if (g(1).equalsIgnoreCase("speed"))
				p.speed = "auto";
			else
				p.duplex = "auto";
			return "";
		}
		if (m(l, "(no )?spanning-tree portfast( trunk)?")) {
			p.portfast = g(1) == null;
			p.portfastTrunk = p.portfast && g(2) != null;
			return "";
		}
		if (m(l, "(no )?flowcontrol( (symmetric|asymmetric|receive|send)( \\S+)?)?")) {
			if (!p.name.startsWith("Gig"))
				return INVALID;
			p.flowControl = g(1) != null ? "none" : g(3) == null ? "any" : g(3).toLowerCase().startsWith("sym") ? "symmetric"
					: g(3).toLowerCase().startsWith("asym") ? "asymmetric" : "any";
			return "";
		}
		if (m(l, "switchport priority default (\\d)")) {
			p.priority = gi(1);
			return "";
		}
		if (m(l, "description (.*)")) {
			p.description = rawFrom(1);
			return "";
		}
		if (m(l, "no description.*")) {
			p.description = "";
			return "";
		}
		if (m(l, "power inline (auto|never)")) {
			if (!s.model.contains("PWR"))
				return INVALID;
			p.power = g(1).toLowerCase();
			return "";
		}
		if (m(l, "(no )?spanning-tree stack-port")) {
			p.stackPort = g(1) == null;
			return "";
		}
		if (m(l, "switchport mode (access|multi|trunk|dynamic desirable|dynamic auto)")) {
			String mode = g(1).toLowerCase();
			p.mode = mode.equals("access") ? "static access" : mode;
			if (mode.equals("access") && !s.vlans.containsKey(p.accessVlan)) {
				createVlan(s, p.accessVlan, null);
				return "% Access VLAN does not exist. Creating vlan " + p.accessVlan;
			}
			return "";
		}
		if (m(l, "no switchport mode")) {
			p.mode = "static access";
			return "";
		}
		if (m(l, "switchport access vlan (\\d+|dynamic)")) {
			if (g(1).equalsIgnoreCase("dynamic")) {
				p.dynamicVlan = true;
				return "";
			}
			p.dynamicVlan = false;
			p.accessVlan = gi(1);
			if (!s.vlans.containsKey(p.accessVlan)) {
				if (s.vtpMode.equals("client"))
					return "";
				createVlan(s, p.accessVlan, null);
				return "% Access VLAN does not exist. Creating vlan " + p.accessVlan;
			}
			return "";
		}
		if (m(l, "no switchport access vlan( dynamic| \\d+)?")) {
			p.dynamicVlan = false;
			if (g(1) == null || !g(1).trim().equalsIgnoreCase("dynamic"))
				p.accessVlan = 1;
			return "";
		}
		if (m(l, "switchport multi vlan (\\S+)")) {
			p.multiVlans = g(1);
			return "";
		}
		if (m(l, "switchport trunk encapsulation (isl|dot1q|negotiate|native)")) {
			if (g(1).equalsIgnoreCase("isl") && s.model.contains("2950"))
				return INVALID;
			p.encapsulation = g(1).equalsIgnoreCase("native") ? "dot1q" : g(1).toLowerCase();
			return "";
		}
		if (m(l, "no switchport trunk encapsulation( \\S+)?")) {
			p.encapsulation = "dot1q";
			return "";
		}
		if (m(l, "(no )?switchport nonegotiate")) {
			p.nonegotiate = g(1) == null;
			return "";
		}
		if (m(l, "(no )?switchport trunk native vlan( (\\d+))?")) {
			p.nativeVlan = g(1) != null || g(3) == null ? 1 : gi(3);
			return "";
		}
		if (m(l, "(no )?switchport trunk allowed vlan( (.+))?")) {
			p.allowed = g(1) != null || g(3) == null ? "ALL" : allowedList(p.allowed, g(3));
			return "";
		}
		if (m(l, "(no )?switchport trunk pruning vlan( (.+))?")) {
			p.pruning = g(1) != null || g(3) == null ? "2-1001" : g(3).replace(" ", "");
			return "";
		}
		if (m(l, "(no )?switchport voice vlan( (\\S+))?")) {
			p.voice = g(1) != null || g(3) == null ? "none" : g(3).toLowerCase();
			return "";
		}
		if (m(l, "(no )?switchport priority extend( (.+))?")) {
			p.trust = g(1) != null || g(3) == null ? "none" : g(3).toLowerCase().startsWith("cos") ? "cos " + g(3).replaceAll("\\D", "")
					: g(3).toLowerCase().startsWith("trust") ? "trust" : "none";
			return "";
		}
		if (m(l, "spanning-tree vlan (\\d+) (cost|port-priority) (\\d+)")) {
			int[] cp = p.stpCostPriority.computeIfAbsent(gi(1), k -> new int[] {0, 128});
			cp[g(2).equalsIgnoreCase("cost") ? 0 : 1] = gi(3);
			return "";
		}
		if (m(l, "no spanning-tree vlan (\\d+) (cost|port-priority)")) {
			int[] cp = p.stpCostPriority.computeIfAbsent(gi(1), k -> new int[] {0, 128});
			cp[g(2).equalsIgnoreCase("cost") ? 0 : 1] = g(2).equalsIgnoreCase("cost") ? 0 : 128;
			return "";
		}
		if (m(l, "(no )?spanning-tree (rootguard|guard root)")) {
			p.rootGuard = g(1) == null;
			if (!p.rootGuard)
				p.rootInconsistent = false;
			return "";
		}
		if (m(l, "(no )?(port security|switchport port-security)( action (trap|shutdown)| violation (shutdown|restrict|protect))?")) {
			boolean on = g(1) == null;
			if (g(3) == null) {
				p.security = on;
				if (!on)
					s.macEntries.removeIf(e -> e[2].equals("SECURE") && e[3].equals(p.name));
			} else if (g(5) != null) {    // one violation mode: shutdown (the default), restrict (trap) or protect (neither)
				p.securityShutdown = !on || g(5).equalsIgnoreCase("shutdown");
				p.securityTrap = on && g(5).equalsIgnoreCase("restrict");
			} else if (g(4).equalsIgnoreCase("trap"))
				p.securityTrap = on;
			else
				p.securityShutdown = on;
			return "";
		}
		if (m(l, "(no )?(port security max-mac-count|switchport port-security maximum)( (\\d+))?")) {
			p.securityMax = g(1) != null || g(4) == null ? 132 : gi(4);
			return "";
		}
		if (m(l, "(no )?(port|switchport) block (unicast|multicast)")) {
			if (g(3).equalsIgnoreCase("unicast"))
				p.blockUnicast = g(1) == null;
			else
				p.blockMulticast = g(1) == null;
			return "";
		}
		if (m(l, "(no )?(port|switchport) protected")) {
			p.protectedPort = g(1) == null;
			return "";
		}
		if (m(l, "(no )?port monitor( (\\S+))?")) {
			if (g(3) == null) {
				if (g(1) != null)
					p.monitored.clear();
				return "";
			}
			String src = ClusterState.canonical(g(3));
			if (src == null || (s.port(src) == null && !src.startsWith("Vlan")))
				return INVALID;
			p.monitored.remove(src);
			if (g(1) == null)
				p.monitored.add(src);
			return "";
		}
		if (m(l, "(no )?port storm-control( broadcast| multicast| unicast)?( action)? (filter|shutdown|trap)")) {
			Storm t = p.storm(g(2) == null ? "broadcast" : g(2).trim().toLowerCase());
			boolean on = g(1) == null;
			if (g(4).equalsIgnoreCase("trap"))
				t.trap = on;
			else {
				t.filter = on;
				t.action = g(4).toLowerCase();
			}
			return "";
		}
		if (m(l, "port storm-control( broadcast| multicast| unicast)? threshold rising (\\d+) falling (\\d+)")) {
			Storm t = p.storm(g(1) == null ? "broadcast" : g(1).trim().toLowerCase());
			t.rising = gi(2);
			t.falling = gi(3);
			return "";
		}
		if (m(l, "(no )?storm-control action (shutdown|trap)")) {
			for (String c : new String[] {"broadcast", "multicast", "unicast"}) {
				Storm t = p.storm(c);
				if (g(2).equalsIgnoreCase("trap"))
					t.trap = g(1) == null;
				else
					t.action = g(1) == null ? "shutdown" : "filter";
			}
			return "";
		}
		if (m(l, "(no )?storm-control (broadcast|multicast|unicast)( level (\\d+(?:\\.\\d{1,2})?)( (\\d+(?:\\.\\d{1,2})?))?)?")) {
			Storm t = p.storm(g(2).toLowerCase());
			if (g(4) != null) {
				double rising = Double.parseDouble(g(4)), falling = g(6) == null ? rising : Double.parseDouble(g(6));
				if (rising > 100 || falling > 100)    // level 0.00-100.00
					return INVALID;
				t.rising = rising;
				t.falling = falling;
			}
			t.filter = g(1) == null;
			return "";
		}
		if (m(l, "port group (\\d+)( distribution (source|destination))?")) {
			p.channelGroup = gi(1);
			if (g(3) != null)
				p.distribution = g(3).toLowerCase();
			return "";
		}
		if (m(l, "channel-group (\\d+) mode \\S+")) {
			p.channelGroup = gi(1);
			return "";
		}
		if (m(l, "no (port group|channel-group)( \\d+)?")) {
			p.channelGroup = 0;
			return "";
		}
		if (m(l, "dot1x port-control (auto|force-authorized|force-unauthorized)")) {
			p.dot1xControl = g(1).toLowerCase();
			return "";
		}
		if (m(l, "no dot1x port-control")) {
			p.dot1xControl = "force-authorized";
			return "";
		}
		if (m(l, "(no )?dot1x multiple-hosts")) {
			p.dot1xMultiHosts = g(1) == null;
			return "";
		}
		if (m(l, "arp timeout (\\d+)"))
			return INVALID;
		if (m(l, "margin downstream (\\d+)")) {
			if (!p.name.startsWith("Long"))
				return INVALID;
			p.lreMargin = gi(1);
			return "";
		}
		if (m(l, "(no )?(lre )?profile( (\\S+))?")) {
			if (!p.name.startsWith("Long"))
				return INVALID;
			p.lreProfile = g(1) != null || g(4) == null ? "" : g(4);
			return "";
		}
		if (m(l, "(no )?rate selection( profile lock| sequence( (\\S+))?)?")) {
			if (!p.name.startsWith("Long"))
				return INVALID;
			if (g(2) != null && g(2).trim().equalsIgnoreCase("profile lock"))
				p.lreLock = g(1) == null;
			else if (g(1) != null)
				p.lreSequence = "";
			else if (g(4) != null)
				p.lreSequence = g(4);
			return "";
		}
		return INVALID;
	}

	/** switchport trunk allowed vlan [add|remove|except|all|none] list. */
	static String allowedList(String current, String arg) {
		String[] w = arg.trim().split(" +");
		String op = w[0].toLowerCase();
		if (op.equals("all"))
			return "ALL";
		if (op.equals("none"))
			return "none";
		if (!op.equals("add") && !op.equals("remove") && !op.equals("except"))
			return arg.replace(" ", "");
		TreeSet<Integer> cur = expand(current.equals("ALL") ? "1-4094" : current.equals("none") ? "" : current);
		TreeSet<Integer> list = expand(w.length > 1 ? w[1] : "");
		if (op.equals("add"))
			cur.addAll(list);
		else if (op.equals("remove"))
			cur.removeAll(list);
		else {
			cur = expand("1-4094");
			cur.removeAll(list);
		}
		String r = ranges(new ArrayList<>(cur));
		return r.equals("1-4094") ? "ALL" : r.isEmpty() ? "none" : r;
	}

	static TreeSet<Integer> expand(String list) {
		TreeSet<Integer> out = new TreeSet<>();
		for (String part : list.split(",")) {
			if (part.isEmpty())
				continue;
			String[] ab = part.split("-");
			int a = Integer.parseInt(ab[0].trim()), b = ab.length > 1 ? Integer.parseInt(ab[1].trim()) : a;
			for (int i = a; i <= b; i++)
				out.add(i);
		}
		return out;
	}

	private String sviConfig(Sw s, int vlan, String l) {
		Svi v = s.svis.get(vlan);
		if (v == null) {
			if (!s.model.contains("3550") && !s.svis.isEmpty() && !m(l, "(no )?shutdown|ip address .*|management"))
				return INVALID;
			v = new Svi(vlan);
			s.svis.put(vlan, v);
		}
		if (m(l, "(no )?shutdown")) {
			v.shutdown = g(1) == null;
			return "";
		}
		if (m(l, "ip address (\\S+) (\\S+)")) {
			if (!g(1).matches("\\d+\\.\\d+\\.\\d+\\.\\d+") || !g(2).matches("\\d+\\.\\d+\\.\\d+\\.\\d+"))
				return INVALID;
			long mask = ipLong(g(2));
			if (Long.bitCount(mask) != 32 - Long.numberOfTrailingZeros(mask | (1L << 32)) || mask == 0)
				return "% Bad mask /" + prefix(g(2)) + " for address " + g(1);
			v.ip = g(1);
			v.mask = g(2);
			return "";
		}
		if (m(l, "ip address( \\S+)?"))
			return INCOMPLETE;
		if (m(l, "no ip address.*")) {
			v.ip = null;
			v.mask = null;
			return "";
		}
		if (m(l, "management")) {
			s.managementVlan = vlan;
			for (Svi o : s.svis.values())
				if (o != v) {
					if (v.ip == null && o.ip != null) {
						v.ip = o.ip;
						v.mask = o.mask;
					}
					o.shutdown = true;
				}
			v.shutdown = false;
			return "";
		}
		if (m(l, "(no )?ntp broadcast client")) {
			v.ntpBroadcastClient = g(1) == null;
			return "";
		}
		if (m(l, "arp timeout (\\d+)")) {
			v.arpTimeout = gi(1);
			return "";
		}
		if (m(l, "standby (\\d+) ip (\\S+)")) {
			std(v, gi(1))[0] = g(2);
			return "";
		}
		if (m(l, "standby (\\d+) priority (\\d+)( preempt)?")) {
			String[] h = std(v, gi(1));
			h[1] = g(2);
			if (g(3) != null)
				h[2] = "1";
			return "";
		}
		if (m(l, "standby (\\d+) preempt")) {
			std(v, gi(1))[2] = "1";
			return "";
		}
		if (m(l, "standby (\\d+) name (\\S+)")) {
			std(v, gi(1))[3] = raw[3];
			return "";
		}
		if (m(l, "no standby (\\d+)( (ip|priority|name|preempt))?.*")) {
			String[] h = v.standby.get(gi(1));
			if (h == null)
				return "";
			if (g(3) == null)
				v.standby.remove(gi(1));
			else
				h[Arrays.asList("ip", "priority", "preempt", "name").indexOf(g(3).toLowerCase())] = null;
			return "";
		}
		return INVALID;
	}

	private static String[] std(Svi v, int g) {
		return v.standby.computeIfAbsent(g, k -> new String[4]);
	}

	static long ipLong(String ip) {
		long r = 0;
		for (String o : ip.split("\\."))
			r = r * 256 + Integer.parseInt(o);
		return r;
	}

	// ---------------------------------------------------------------- other modes

	private String vlanDatabase(Sw s, String l) {
		if (m(l, "vtp domain (\\S+)")) {
			s.vtpDomain = g(1);
			return "";
		}
		if (m(l, "vtp password (\\S+)")) {
			s.vtpPassword = g(1);
			return "";
		}
		if (m(l, "no vtp password( \\S+)?")) {
			s.vtpPassword = "";
			return "";
		}
		if (m(l, "vtp (mode )?(server|client|transparent)")) {
			s.vtpMode = g(2).toLowerCase();
			return "";
		}
		if (m(l, "(no )?vtp v2-mode")) {
			s.vtpV2 = g(1) == null;
			return "";
		}
		if (m(l, "(no )?vtp pruning")) {
			s.vtpPruning = g(1) == null;
			return "";
		}
		if (m(l, "vlan (\\d+)( name (\\S+))?.*")) {
			String err = vlanAllowed(s, gi(1));
			if (err != null)
				return err;
			createVlan(s, gi(1), g(3) == null ? null : raw[3]);
			return "";
		}
		if (m(l, "no vlan (\\d+)"))
			return deleteVlan(s, gi(1));
		return INVALID;
	}

	private String configVlan(Sw s, int id, String l) {
		Vlan v = s.vlans.get(id);
		if (v == null) {
			String err = vlanAllowed(s, id);
			if (err != null)
				return err;
			v = createVlan(s, id, null);
		}
		if (m(l, "mtu (\\d+)")) {
			v.mtu = gi(1);
			return "";
		}
		if (m(l, "name (\\S+)")) {
			v.name = raw[1];
			return "";
		}
		if (m(l, "state (active|suspend)")) {
			v.active = g(1).equalsIgnoreCase("active");
			return "";
		}
		return l.isEmpty() ? "" : INVALID;
	}

	/** line mode; arg = "0" (console), "1".."16" (vty 0..15) or a range "1 5". */
	private String lineMode(Sw s, String arg, String l) {
		String[] nums = arg == null || arg.isEmpty() ? new String[] {"0"} : arg.split(" ");
		int a = Integer.parseInt(nums[0]), b = nums.length > 1 ? Integer.parseInt(nums[1]) : a;
		if (m(l, "speed (\\d+)")) {
			if (a != 0)
				return INVALID;
			s.baud = gi(1);
			return "";
		}
		for (int i = a; i <= b && i <= 16; i++) {
			String[] line = s.lines.get(i);
			if (m(l, "password 7 (\\S+)"))
				line[0] = RunningConfig.decode7(g(1));
			else if (m(l, "password( 0)? (\\S+)"))
				line[0] = raw[raw.length - 1];
			else if (m(l, "no password.*"))
				line[0] = "";
			else if (m(l, "privilege level (\\d+)"))
				line[1] = g(1);
			else if (m(l, "no privilege level.*"))
				line[1] = "1";
			else if (!m(l, "(no )?login.*|exec-timeout.*|transport.*"))
				return INVALID;
		}
		return "";
	}

	private String lreSequence(Sw s, String name, String l) {
		if (!family(s).equals("lre"))
			return INVALID;
		List<String> seq = s.lreSequences.computeIfAbsent(name, k -> new ArrayList<>());
		if (m(l, "profile (\\S+)")) {
			seq.add(g(1));
			return "";
		}
		if (m(l, "no profile (\\S+)")) {
			seq.remove(g(1));
			return "";
		}
		return INVALID;
	}

	/** For tests: all per-port values of one $port command, as the applet would get them. */
	public Map<String, String> perPort(Sw s, String command) {
		Map<String, String> out = new TreeMap<>();
		for (Port p : s.ports.values())
			out.put(p.name, exec(s, joinNorm(command.replace("$port", p.name)), 15));
		return out;
	}
}
