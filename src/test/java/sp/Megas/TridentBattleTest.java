/*
 * Runs Trident in real Robocode battles against sample robots and checks its behaviour from the
 * turn snapshots recorded along the way. One engine is started before every test and closed after
 * all of them. Each test calls battle(), which attaches a fresh Battle listener, runs the battle
 * to its end and detaches the listener, so turns from one battle never mix into another. The
 * helpers trident(), tridentPositions() and tridentBulletPowers() then read Trident's state back
 * out of those turns.
 */
package sp.Megas;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSetup;
import robocode.control.RobotSpecification;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.ITurnSnapshot;
import robocode.control.snapshot.RobotState;
import robocode.util.Utils;

/**
 * Trident's jobs in battles of the real Robocode engine, on the build's robots folder (-DROBOTPATH).
 */
public class TridentBattleTest {

	/**
	 * Robots are found by exact equality with this string, both in the repository query and in
	 * every snapshot, so it must match Trident's name exactly.
	 */
	static final String TRIDENT = "sp.Megas.Trident*";
	static RobocodeEngine engine;

	/** What one battle left: every turn, Trident's output and the results by rank. */
	static class Battle extends BattleAdaptor {
		List<ITurnSnapshot> turns = new ArrayList<ITurnSnapshot>();
		StringBuilder tridentOutput = new StringBuilder();
		BattleResults[] results;

		public void onTurnEnded(TurnEndedEvent e) {
			turns.add(e.getTurnSnapshot());
			// Collected every turn so that battle() can afterwards scan Trident's whole output for
			// the word "Exception".
			tridentOutput.append(trident(e.getTurnSnapshot()).getOutputStreamSnapshot());
		}

		public void onBattleCompleted(BattleCompletedEvent e) {
			results = e.getSortedResults();
		}

		BattleResults resultOf(String name) {
			for (BattleResults r : results) {
				if (r.getTeamLeaderName().equals(name)) {
					return r;
				}
			}
			// Throwing here, rather than returning null, turns a missing robot into a test failure
			// at the lookup itself.
			throw new AssertionError(name + " has no result");
		}

		/** Powers of Trident's bullets in the order they were fired. */
		List<Double> tridentBulletPowers() {
			List<Double> powers = new ArrayList<Double>();
			Set<String> seen = new HashSet<String>();
			for (ITurnSnapshot turn : turns) {
				for (IBulletSnapshot b : turn.getBullets()) {
					// A bullet shows up in every snapshot while it flies, so the round-plus-id key
					// counts it once; the round is part of the key so an id seen again in a later
					// round is still counted, and explosions are left out.
					if (b.getOwnerIndex() == trident(turn).getRobotIndex() && !b.isExplosion()
							&& seen.add(turn.getRound() + " " + b.getBulletId())) {
						powers.add(b.getPower());
					}
				}
			}
			return powers;
		}
	}

	static IRobotSnapshot trident(ITurnSnapshot turn) {
		for (IRobotSnapshot r : turn.getRobots()) {
			if (r.getName().equals(TRIDENT)) {
				return r;
			}
		}
		throw new AssertionError("Trident is not in the battle");
	}

	@BeforeClass
	public static void startEngine() {
		engine = new RobocodeEngine(new File("target"));
	}

	@AfterClass
	public static void closeEngine() {
		engine.close();
	}

	/**
	 * Trident against one sample robot on 800x600, where Trident must print no exception; setups, when given,
	 * fix Trident's and then the enemy's start.
	 */
	static Battle battle(String enemy, int rounds, RobotSetup... setups) {
		RobotSpecification[] robots = engine.getLocalRepository(TRIDENT + "," + enemy);
		// The setups are matched to robots by position, and other tests take index 0 as Trident,
		// so exactly two robots with Trident first are required.
		assertEquals(2, robots.length);
		assertEquals(TRIDENT, robots[0].getName());
		Battle battle = new Battle();
		engine.addBattleListener(battle);
		// Null setups let the engine place the robots itself; the final true waits until the
		// battle is over, so all turns are recorded before the listener is removed.
		engine.runBattle(new BattleSpecification(new BattlefieldSpecification(800, 600), rounds, 450, 0.1, 50, false,
				robots, setups.length == 0 ? null : setups), true);
		engine.removeBattleListener(battle);
		assertFalse(battle.tridentOutput.toString(), battle.tridentOutput.toString().contains("Exception"));
		return battle;
	}

	static RobotSetup at(double x, double y) {
		return new RobotSetup(x, y, 0.0);
	}

	/** Turns of the first round, with Trident's position in each. */
	static List<double[]> tridentPositions(Battle battle) {
		List<double[]> positions = new ArrayList<double[]>();
		for (ITurnSnapshot turn : battle.turns) {
			if (turn.getRound() == 0) {
				// The turn number is stored as a double in slot 0 so one array can hold turn, x
				// and y.
				positions.add(new double[] {turn.getTurn(), trident(turn).getX(), trident(turn).getY()});
			}
		}
		return positions;
	}

	@Test
	public void tridentLocksItsRadarAndShootsASittingDuckDead() {
		Battle battle = battle("sample.SittingDuck", 3, at(200, 300), at(600, 300));

		BattleResults result = battle.resultOf(TRIDENT);
		assertEquals(1, result.getRank());
		assertEquals(3, result.getFirsts());
		assertTrue(result.getBulletDamage() >= 3 * 99);
		assertEquals(0, result.getRamDamage());

		int locked = 0, turns = 0;
		for (ITurnSnapshot turn : battle.turns) {
			// With two robots, 1 minus Trident's index is the other robot.
			IRobotSnapshot robot = trident(turn), duck = turn.getRobots()[1 - robot.getRobotIndex()];
			// atan2(dx, dy) gives a compass bearing, 0 north and clockwise, like the radar
			// heading; the duck 400 px east gives atan2(400, 0) = PI/2.
			double bearing = Math.atan2(duck.getX() - robot.getX(), duck.getY() - robot.getY());
			// The first 10 turns give the radar time to swing onto the duck, and turns after the
			// duck dies are not counted.
			if (turn.getTurn() > 10 && duck.getState() != RobotState.DEAD) {
				turns++;
				locked += Math.abs(Utils.normalRelativeAngle(robot.getRadarHeading() - bearing)) <= Math.PI / 4 ? 1 : 0;
			}
		}
		// Counting as locked needs the radar within 45 degrees of the duck on at least 90% of the
		// counted turns.
		assertTrue(locked + " of " + turns + " turns", locked >= 0.9 * turns);
	}

	@Test
	public void tridentStandsStillUntilTheEnemyFiresThenSurfs() {
		Battle fire = battle("sample.Fire", 1, at(200, 300), at(600, 300));
		int firstShot = -1;
		for (ITurnSnapshot turn : fire.turns) {
			for (IBulletSnapshot b : turn.getBullets()) {
				if (firstShot < 0 && b.getOwnerIndex() != trident(turn).getRobotIndex() && !b.isExplosion()) {
					firstShot = turn.getTurn();
				}
			}
		}
		int firstMove = -1;
		for (double[] p : tridentPositions(fire)) {
			// Any change from the exact start point counts as the first move.
			if (firstMove < 0 && (p[1] != 200 || p[2] != 300)) {
				firstMove = (int) p[0];
			}
		}
		assertTrue("Fire shoots", firstShot > 0);
		// Moving is allowed to lag the enemy's first shot by up to 5 turns, but must never come
		// before it.
		assertTrue("moved at turn " + firstMove + ", Fire shot at " + firstShot,
				firstMove >= firstShot && firstMove <= firstShot + 5);

		// SittingDuck never fires, so Trident must stay exactly at its start for the whole round.
		for (double[] p : tridentPositions(battle("sample.SittingDuck", 1, at(200, 300), at(600, 300)))) {
			assertEquals("x at turn " + p[0], 200, p[1], 0);
			assertEquals("y at turn " + p[0], 300, p[2], 0);
		}
	}

	@Test
	public void tridentRamsAnEnemyWithin100Pixels() {
		// Starting 70 px apart puts the enemy inside the 100 px ramming range.
		assertTrue(battle("sample.SittingDuck", 1, at(200, 300), at(270, 300)).resultOf(TRIDENT).getRamDamage() > 0);
	}

	@Test
	public void firePowerFallsATenthAMissAndRisesOneAHitBelowTwo() {
		List<Double> powers = battle("sample.Walls", 2, at(200, 300), at(600, 300)).tridentBulletPowers();
		assertEquals(2.5, powers.get(0), 1e-9);
		boolean fell = false, rose = false;
		for (int i = 1; i < powers.size(); i++) {
			double previous = powers.get(i - 1), power = powers.get(i);
			// A change is taken in tenths: 2.5 to 2.4 gives -1, and 1.4 to 2.4 gives 10.
			long tenths = Math.round((power - previous) * 10);
			// within 100 px the power is set to 3; else only misses (-0.1) and hits (+1) change it
			if (power != 3.0) {
				// Apart from shots at 3, every change must be a whole number of tenths.
				assertEquals("shot " + i + " of " + powers, tenths / 10.0, power - previous, 1e-6);
			}
			fell |= tenths == -1;
			rose |= tenths == 10 && previous < 2;
		}
		assertTrue("a miss takes 0.1: " + powers, fell);
		assertTrue("a hit adds 1: " + powers, rose);
	}
}
