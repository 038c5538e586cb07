package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Port statistics rows as the switch prints them, read the way the statistics pages read them. */
class StatsParserTest {

	@Test
	void speedIsTheNumberAfterTheDash() {
		assertEquals(100, StatsParser.parseCountByType(1, "Fa0/1 x x x x x x x connected 1 a-full a-100 10/100BaseTX"));
		assertEquals(1000, StatsParser.parseCountByType(1, "Gi0/1 x x x x x x x vlan1 trunk 1 full 1000 1000BaseSX"));
		assertEquals(0, StatsParser.parseCountByType(0, "n/a"));
	}

	@Test
	void shortRowLeavesMissingCountersAtZero() {
		StringBuilder row = new StringBuilder();
		for (int i = 0; i < 60; i++)
			row.append(i * 10).append(' ');
		GraphCounters c = StatsParser.parseRowByType(3, row.toString());
		assertEquals(40.0, c.inBytes);
		assertEquals(20.0, c.outBytes);
		assertEquals(530.0, c.outDiscards);
		assertEquals(0.0, c.inErrors);
	}
}
