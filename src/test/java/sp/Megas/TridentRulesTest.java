package sp.Megas;

import static java.lang.Math.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import robocode.Bullet;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;

/**
 * Trident's rules, run on a robot placed by hand instead of by Robocode.
 */
public class TridentRulesTest {

	/** Trident at a fixed place, heading (radians) and velocity, at turn 0. */
	static class PlacedTrident extends Trident {
		double x, y, heading, velocity;

		PlacedTrident(double x, double y, double heading, double velocity) {
			this.x = x;
			this.y = y;
			this.heading = heading;
			this.velocity = velocity;
			out = System.out;
		}

		public double getX() { return x; }
		public double getY() { return y; }
		public double getHeadingRadians() { return heading; }
		public double getHeading() { return toDegrees(heading); }
		public double getVelocity() { return velocity; }
		public long getTime() { return 0; }
	}

	@Before
	public void clearStaticArcs() {
		Trident.arcArray.clear();
		Trident.gunArcArray.clear();
		Trident.hasReversedArcs = false;
	}

	/** The robot at (400,300) heading north; the enemy 300 px due west, driving at 8 with the given heading. */
	static PlacedTrident facingEnemyWest(double enemyHeading) {
		PlacedTrident robot = new PlacedTrident(400, 300, 0, 0);
		robot.lSRE = new ScannedRobotEvent("enemy", 100, -PI / 2, 300, enemyHeading, 8, false);
		return robot;
	}

	/** A 2.0 wave fired east by the enemy due west, at the robot moving at 8 with the given heading in degrees. */
	static Trident.Wave waveAtRobotMoving(PlacedTrident robot, double heading) {
		robot.heading = toRadians(heading);
		robot.velocity = 8;
		robot.generateWaveArcs();
		return robot.new Wave(PI / 2, 2.0, 100, 300);
	}

	@Test
	public void lateralAngleOfAnEnemyToTheWestHasTheSideItMovesTo() {
		assertEquals(atan(1.0 / 3), facingEnemyWest(0).getEnemyLateralAngle(), 0.001);
		assertEquals(-atan(1.0 / 3), facingEnemyWest(PI).getEnemyLateralAngle(), 0.001);
	}

	@Test
	public void bearingToAPointIsTheShortTurnFromFrontOrRear() {
		PlacedTrident robot = new PlacedTrident(400, 300, 6.0, 0);
		// 100 px east and 100 px north: 61 degrees to the right, ahead
		assertEquals(PI / 4 + 2 * PI - 6.0, robot.new Vector(400, 300, 500, 400).getBearingRadians(), 0.001);
		assertEquals(1, robot.moveDirection);

		robot.heading = 0.5;
		// at compass bearing 5.0: behind, so the robot backs up and turns its rear 1.36 right
		double bearing = robot.new Vector(400, 300, 400 + 100 * sin(5.0), 300 + 100 * cos(5.0)).getBearingRadians();
		assertEquals(5.0 - 0.5 - PI, bearing, 0.001);
		assertEquals(-1, robot.moveDirection);
	}

	@Test
	public void waveIsReversedByTheSideTheRobotMovesTo() {
		assertFalse(waveAtRobotMoving(facingEnemyWest(0), 225).isReversed);
		clearStaticArcs();
		assertTrue(waveAtRobotMoving(facingEnemyWest(0), 315).isReversed);
	}

	@Test
	public void hitRaisesTheUpcomingWaveArcToTheCapAndCreditsTheShooter() {
		PlacedTrident robot = facingEnemyWest(0);
		Trident.Wave wave = waveAtRobotMoving(robot, 225);
		robot.upcomingWave = wave;
		HitByBulletEvent hit = new HitByBulletEvent(0, new Bullet(PI / 2, 400, 300, 2.0, "enemy", "sp.Megas.Trident", false, 1));
		robot.onHitByBullet(hit);
		robot.onHitByBullet(hit);

		Trident.Arc hitArc = robot.getArcFromAngle(wave.getAngleToMiddle(), Trident.arcArray);
		assertEquals(10.0, hitArc.getStatus(), 0);
		assertEquals(100 + 2 * 6.0, robot.enemyLastEnergy, 1e-9);

		// a hit before any wave is marked upcoming only credits the shooter
		PlacedTrident early = facingEnemyWest(0);
		early.onHitByBullet(hit);
		assertEquals(100 + 6.0, early.enemyLastEnergy, 1e-9);
	}

	@Test
	public void arcsAreFoundByAngleAndTheWaveGunAimsAtTheMiddleOfTheStrongestRun() {
		PlacedTrident robot = facingEnemyWest(0);
		robot.generateWaveArcs();
		double span = 1.8 / 54;
		assertEquals(1, robot.getArcFromAngle(1.5 * span, Trident.arcArray).getProgressionNum());
		assertSame(Trident.arcArray.get(53), robot.getArcFromAngle(2.0, Trident.arcArray));
		assertSame(Trident.arcArray.get(0), robot.getArcFromAngle(-2.0, Trident.arcArray));

		// the starting peak (5 at index 28) is beaten by a run of three 3s around index 11
		robot.generateGunWaveArcs();
		for (int i = 10; i <= 12; i++) {
			Trident.gunArcArray.get(i).setStatus(3);
		}
		double middle = Trident.gunArcArray.get(11).getArc();
		assertEquals(middle, robot.getExtraShotAngleWaves(), 0);
		// an enemy moving the other way gets the mirrored angle
		robot.lSRE = facingEnemyWest(PI).lSRE;
		assertEquals(-middle, robot.getExtraShotAngleWaves(), 0);
	}
}
