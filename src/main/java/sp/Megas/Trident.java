package sp.Megas;

import static java.lang.Math.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.Rules;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Trident extends AdvancedRobot {
	
	//general variables and utilities
	double scanFactor = 2.0;								//scan factor
	ScannedRobotEvent lSRE;									//last scanned robot event
	boolean paintWaves = true;								//turn this to see enemy waves, and clip accordingly
	boolean paintGunWaves = false;							//turn this to see fake "enemy gun waves", which try to predict enemy events based on your own bullets.
	
	//gun variables
	boolean machineGunWavingEnabled = false;				//set this true and the arc statuses are lowered much faster every tick.
	double gunHitAmount = 5.0;								//how much to raise the gun status upon a gun wave reaching the enemy
	double tickArcRemovalRateGun = 0.02;					//how much to lower gun angles
	double shotCounter = 0.0;
	double lastRandomAngle = 0.0;
	static double firePower = 2.5;							//last given firepower
	double previousTime = 0.0;
	ArrayList<GunWave> gunWaveArray = new ArrayList<GunWave>();	//array of waves expelled from your own gun
	static ArrayList<Arc> gunArcArray = new ArrayList<Arc>();	//statuses of the gun wave arcs
	ArrayList<Bullet> vBulletArray = new ArrayList<Bullet>();	//array of virtual bullets. this is important.
	double randomAngle = 0.0;								//the random angle currently being used for the random shot

	
	//hit rate analysis
	// The hit counters are static too, so the aiming choice builds over the whole battle.
	static double normalHit = 0.0;
	static double predictiveHit = 0.0;
	static double gunWaveHit = 0.0;
	static double randomHit = 0.0;
	
	//enemy information
	double enemyGunHeat = 0.0;								//enemy gun heat, updated as we detect waves.
	double gunCoolingRate = 0.1;							//enemy gun cooling rate, changed in battle settings.
	double enemyLastEnergy = 100.0;							//enemy's last energy, used to detect if a bullet has been fired!
	int moveDirection = 1;									//which direction to move in
	
	//wave general information
	double waveSpread = 1.8;								//how spread out the angles are (angles can be assumed to be within -x to x of center) higher means more confusing direction changes though.
	/**
	 * 30 × 1.8 gives 54 arcs. The loops compare an int index with this double, so i runs from 0 to
	 * 53.
	 */
	double waveArcNum = 30 * waveSpread;					//number of arc divisions per wave
	/**
	 * 1.8 / 54 ≈ 0.0333 rad per arc. pNum runs from -27 to 26, so arcs start between -0.9 and
	 * about 0.867 rad.
	 */
	double arcSpread = waveSpread / waveArcNum;			//the spread of each arc
	double maximumArcStatus = 10.0;							//the maximum damage potential an arc can have potentially
	double statRange = 3;
	double tickArcRemovalRate = 0.003;						//the amount we lower the damage potential of each arc every tick
	double predictiveAvoidanceAmount = 0.0;					//the damage potential raised when the firepower is equal to that of the predictive bullet.
	double enemyAvoidanceTurn = 0.5;						//this is the amount of radians the robot will clip away from an enemy used in conjunction to wave surfing. helps keep distance
	static double ownMovementAvoidance = 0.0;				//own-movement tracking
	double hitAvoidanceAmount = 10.0;						//the damage potential raised upon the bullet hitting you
	
	//current wave information
	static boolean hasReversedArcs = false;
	Wave upcomingWave;
	

	// manager of waves
	ArrayList<Wave> waveArray = new ArrayList<Wave>();
	static ArrayList<Arc> arcArray = new ArrayList<Arc>();
	
	
	static boolean hasMadeArcArray = false;
	
	
	
	
	//average values so that more can be considered than just the endnote
	ArrayList<Vector> escapeVectorArray = new ArrayList<Vector>();
	int escapeVectorArrayNum = 5;
	
	
	public void run() {
		setColors(new Color(255,188,0),new Color(22,101,117),new Color(255,188,0));
		setScanColor(new Color(255,215,0));
		
		//adjust movements
		setAdjustRadarForGunTurn(true);
		setAdjustGunForRobotTurn(true);
		
		//only have the array be made once when the robot is started.
		//keep in mind that this means values must be reset after their use.
		if(!hasMadeArcArray) {
			// Arc lists are static and built once per battle, since Robocode keeps static fields
			// across rounds; statuses carry over between rounds.
			generateWaveArcs();
			generateGunWaveArcs();
			hasMadeArcArray = true;
		}
		
		//lower arc statuses much faster
		if(machineGunWavingEnabled) {
			// At 0.5 per scan, a maxed status of 10 clears in 20 scans instead of about 3300.
			tickArcRemovalRate = 0.5;
		}
										
		while(true) {
			turnRadarRight(360);
		}
		
	}
	
	
	public void onScannedRobot(ScannedRobotEvent e) {
		//lower enemy gun heat over time
		if(enemyGunHeat > 0) {
			// Cooled once per scan by the battle's gun cooling rate, so under a radar lock it
			// tracks ticks. It is set to 0 on the scan after it drops below zero.
			enemyGunHeat -= getGunCoolingRate();
		}
		else {
			enemyGunHeat = 0;
		}
		
		//lower status generally over time
		lowerStatus(tickArcRemovalRate);
		lowerGunWaveStatus(tickArcRemovalRateGun);
		
		
		
		//in close range raise the firepower to the maximum
		if(e.getDistance() < 100) {
			firePower = Rules.MAX_BULLET_POWER;
		}
		
		
		// retrieveX and retrieveY read lSRE throughout the wave, gun and bullet code, so it must
		// be set before doWaves and doGun. The radar turn doubles the offset so the beam
		// overshoots the enemy and keeps it locked.
		lSRE = e;
		//turn radar scan factor (all of this is relative to other robot)
		double radarTurnRadians = scanFactor*(Utils.normalRelativeAngle(getHeadingRadians() + e.getBearingRadians() - getRadarHeadingRadians()));
		//turn radar
		setTurnRadarRightRadians(radarTurnRadians);
		
		//handle waves
		checkIfBulletFired(e);
		// Runs after checkIfBulletFired, so a wave created on this scan is moved and weighed on
		// the same tick.
		doWaves(e);
		//handle gun
		doGun(e);
		
	}
	
	//this is used to detect if a bullet is fired by an enemy
	//will also start a wave if it's detected
	public void checkIfBulletFired(ScannedRobotEvent e) {
		double changeInEnergy = enemyLastEnergy - e.getEnergy();
		paintString((int)retrieveX(e),(int)retrieveY(e),Double.valueOf(enemyGunHeat).toString());
		// 0.1 to 3.0 is the legal bullet power range, so energy drops outside it are not taken as
		// shots. Rules.getGunHeat gives 1 + power / 5: a 2.0 shot gives 1.4, which at 0.1 per scan
		// blocks new waves for 14 scans.
		if(changeInEnergy >= Rules.MIN_BULLET_POWER && changeInEnergy <= Rules.MAX_BULLET_POWER && enemyGunHeat <= 0) {
			//the enemy fired! track the heat of its gun
			enemyGunHeat = Rules.getGunHeat(changeInEnergy);
			//all angles are the same throughout rotation, because it is assumed that they won't mess with angles during the battle moments
			// This is the absolute bearing to the enemy. Adding π gives the direction of a shot
			// aimed straight at this robot.
			double edir = getHeadingRadians() + e.getBearingRadians();
			while(edir > 2 * PI) {
				edir -= 2 * PI;
			}
			//turn enemy direction as angle from enemy to self
			double enemyGunDirection = edir + PI;
			//make sure enemyGunDirection does not go past 360
			if(enemyGunDirection > 2 * PI) {
				enemyGunDirection -= 2 * PI;
			}
			//add a new wave to the waveArray
			waveArray.add(new Wave(enemyGunDirection, changeInEnergy, retrieveX(e), retrieveY(e)));
		}
		// Updated on every scan, shot or not; onBulletHit and onHitByBullet adjust it between
		// scans.
		enemyLastEnergy = e.getEnergy();
	}
	
	
	//generate wave arcs for each division of the wave span
	public void generateWaveArcs() {
		for(int i = 0; i < waveArcNum; i++) {
			//these settings create an array dependant on the angle spread.
			int absoluteArc = (int)(i - waveArcNum / 2);
			int status = 0;
			//this part gives the arc just right of center an initial status
			if(absoluteArc > 0 && absoluteArc <= 1) {
				// Only absoluteArc 1 passes the test, so exactly one arc (index 28) starts at
				// status 2.
				status = 2;
			}
			arcArray.add(new Arc(arcSpread,status,absoluteArc));
		}
	}
	
	//manages and handles waves and movements. this will be a large code block.
	public void doWaves(ScannedRobotEvent e) {
		for(int i = 0; i < waveArray.size(); i++) {
			//get the wave once
			Wave w = waveArray.get(i);
			//move the waves
			w.move();
			//if it is the closest upcoming wave
			if(w.isUpcoming()) {
				//handle the wave horizons (handled in isUpcoming)
				if(paintWaves) {
					w.paint(Color.red);
				}
				//get the closest upcoming wave so statistics can be had of it
				upcomingWave = w;
			
				//get the final vector
				Vector vector = getFinalVector(w,i);
				//test out another final vector, this one being based on an average of several vectors
				escapeVectorArray.add(vector);
				if(escapeVectorArray.size() > escapeVectorArrayNum) {
					escapeVectorArray.remove(0);
				}
				//create the finalVector using this average
				Vector finalVector = getAverageEscapeVector();
				
				//show vector
				paintVectorString(finalVector,"Final",Color.red);
				
				double eX = retrieveX(e);
				double eY = retrieveY(e);
				
				//draw a vector from enemy to robot
				Vector eVector = new Vector(eX,eY,getX(),getY());
				//draw another vector from enemy to final turn point
				Vector pVector = new Vector(eX,eY,finalVector.getFinishX(), finalVector.getFinishY());
				
				//get angle between is used for both the eventual wave avoidance and for figuring out whether on wall smoothed turn, use positive(to the left) enemy avoidance or negative (to the right) enemy avoidance.
				double angle = (pVector.angleTo(eVector));
				
				//get the final turn-to angle!
				double desiredTurn = finalVector.getBearingRadians();
				
				//only try to stay away from them when close
				if(e.getDistance() < 250.0) {
					enemyAvoidanceTurn = 0.5;
				}
				else {
					enemyAvoidanceTurn = 0.0;
				}
				
				if(angle > 0) {
					//the final turn turns left, clip a bit to the right of that
					desiredTurn -= enemyAvoidanceTurn;
				}
				if(angle < 0) {
					//the final turn turns right, clip a bit to the left of that
					desiredTurn += enemyAvoidanceTurn;
				}
				
				//get the arc that corresponds to that turn direction! (in relationship to the angle made from the enemy to final point compared to the enemy to robot with the wave angle added.)
				Arc targArc = getArcFromAngle(eVector.angleTo(pVector) + w.getAngleToMiddle(),arcArray);
				
				//guardian code, make sure it isn't null
				if(targArc != null) {
					//raise the status, but never past the maximum
					if(targArc.getStatus() <= maximumArcStatus - ownMovementAvoidance) {
						// Raises only while the result stays within maximumArcStatus; otherwise
						// the status is set to it. ownMovementAvoidance is 0 until this robot
						// first dies.
						targArc.raiseStatus(ownMovementAvoidance);
					}
					else {
						targArc.setStatus(maximumArcStatus);
					}
				}
				
				double finalTurn = getWallSmoothedTurn(desiredTurn);

				//-------------move if the vector length is larger than the turning radius-------------

				if(finalVector.getLength() > 7) {
					// Turns only when the escape vector is longer than 7 px. setAhead uses
					// moveDirection, which getBearingRadians may just have flipped.
					setTurnRightRadians(finalTurn);
				}
				setAhead(finalVector.getLength() * moveDirection);
				
			}
			
			else {
				//wave is not upcoming
				w.move();		
				if(paintWaves) {
					w.paint(Color.blue);
				}
			}
		}
		
		
		
		//close range code
		//ram the enemy with full power when close
		if(e.getDistance() < 100) {
			// Within 100 px these calls replace the surfing turn and move set above, since a later
			// set call overrides an earlier one in the same tick.
			setTurnRightRadians(e.getBearingRadians());
			setAhead(e.getDistance());
			firePower = Rules.MAX_BULLET_POWER;
		}
		
		
		removeOldWaves(e);
	}
	
	public Vector getAverageEscapeVector() {
		// Starts as a zero-length vector at the robot, and addTo keeps that origin.
		Vector average = new Vector(getX(),getY(),getX(),getY());
		for(int i = 0; i < escapeVectorArray.size(); i++) {
			// Weights are sqrt(i), so the oldest vector counts 0 and, with five kept, the newest
			// counts 2. For five equal vectors, 6.15 / 5 gives about 1.23 times any one of them.
			average = average.addTo(escapeVectorArray.get(i).scalarMultiply(sqrt(i)));
		}
		average = average.scalarMultiply(1.0 / escapeVectorArray.size());
		return average;
	}
	
	public Vector getFinalVector(Wave w, int i) {
		Vector currentWaveVector = w.getEscapeVector().scalarMultiply(2.0);
		Vector nextWaveVector;
		if(i < waveArray.size() - 1) {
			nextWaveVector = waveArray.get(i+1).getEscapeVector();
			//draw the next wave escape
			paintVectorString(nextWaveVector,"next");
			//lower the impact of the next wave
			nextWaveVector = nextWaveVector.scalarMultiply(0.5);
		}
		else {
			nextWaveVector = null;
		}
		
		//paint the current wave vector
		paintVectorString(currentWaveVector,"current");
		
		Vector finalVector = new Vector(getX(),getY(),getX(),getY());//nullVector
		//production of the final escape vector
		if(nextWaveVector != null) {
			finalVector = currentWaveVector.addTo(nextWaveVector);
			finalVector = finalVector.scalarMultiply(0.5);
		}
		else {
			finalVector = currentWaveVector;
			
		}
		//only the current wave escape vector is used in the end
		finalVector = currentWaveVector;
		return finalVector;
	}
	
	/**
	 * Gives the absolute direction of travel after turning t, adding π when backing up. Only
	 * values above 2π are wrapped, once.
	 */
	public double getTotalTurn(double t) {
		double totalTurn = t + getHeadingRadians();
		if(moveDirection == -1) {
			totalTurn += PI;
		}
		if(totalTurn > 2 * PI) {
			totalTurn -= 2 * PI;
		}
		return totalTurn;
	}
	
	/**
	 * Turns the heading in 0.1 rad steps until a point 200 px along the travel direction falls
	 * inside the field inset by 20 px. The step direction comes from the sign of the angle between
	 * the enemy-to-probe and enemy-to-robot lines. After at most 501 tries, the last turn tried is
	 * returned.
	 */
	public double getWallSmoothedTurn(double t) {
		double wSD = 20;
		
		double turn = t;
		double totalTurn = getTotalTurn(turn);
		
		//predictive distance
		double predictiveDistance = 200;
		
				
		//we have to see if our future position is contained inside the rectangle first. then we can go ahead and return the current turn.
		
		//make a rectangle that surrounds battlefield
		Rectangle2D.Double bounds = new Rectangle2D.Double(wSD,wSD,getBattleFieldWidth() - 2 * wSD, getBattleFieldHeight() - 2 * wSD);
		//enemy x and enemy y, used for getting vectors
		double eX = retrieveX(lSRE);
		double eY = retrieveY(lSRE);
		double counter = 0;
		do{
			counter++;
			totalTurn = getTotalTurn(turn);
			double dXTravel = sin(totalTurn) * predictiveDistance;
			double dYTravel = cos(totalTurn) * predictiveDistance;
			double tX = dXTravel + getX();
			double tY = dYTravel + getY();
			
			Vector rVector = new Vector(eX,eY,getX(),getY());
			Vector futureVector = new Vector(eX,eY,tX,tY);
			
			if(bounds.contains(tX,tY)) {
				return turn;
			}
			
			
			//if it is positive, turn one direction, if it is negative turn the other.
			if(futureVector.angleTo(rVector) >= 0) {
				turn += 0.1;
			}
			else {
				turn -= 0.1;
			}
			
		}while(counter <= 500);
		
		return turn;
	}
	
	public void removeOldWaves(ScannedRobotEvent e) {
		//remove old waves
		for(int i = 0; i < waveArray.size(); i++)  {
			//get the wave
			Wave w = waveArray.get(i);
			//check if it has passed the robot
			//if so, remove
			if(w.getDistanceFromOrigin() > w.getRobotDistanceFromOrigin()) {
				//lower the avoidance that this wave raised on its predictive arc.
				Arc a = w.getPredictiveArc();
				// A wave is dropped once its radius exceeds this robot's distance from the origin.
				// Lowering only when status is at least the amount keeps it from going below zero.
				if(a.getStatus() >= predictiveAvoidanceAmount) {
					a.lowerStatus(predictiveAvoidanceAmount);
				}
				waveArray.remove(i);
				i--;
			}
		}
	}
	
	//GUN CODE~
	
	//generate wave arcs for each division of the wave span
	public void generateGunWaveArcs() {
		for(int i = 0; i < waveArcNum; i++) {
			//these settings create an array dependant on the angle spread.
			int absoluteArc = (int)(i - waveArcNum / 2);
			int status = 0;
			//this part gives the arc just right of center an initial status
			if(absoluteArc > 0 && absoluteArc <= 1) {
				// Only the arc with pNum 1 starts at 5, which gives getExtraShotAngleWaves a peak
				// before any gun wave lands.
				status = 5;
			}
			gunArcArray.add(new Arc(arcSpread,status,absoluteArc));
		}
	}
	
	public void manageGunWaves() {
		paintAndMoveGunWaves();
		removeOldGunWaves();
	}
	
	public void paintAndMoveGunWaves() {
		for(int i = 0; i < gunWaveArray.size(); i++) {
			GunWave w = gunWaveArray.get(i);
			w.move();
			if(paintGunWaves) {
				w.paint(Color.green);
			}
		}
	}
	
	public void removeOldGunWaves() {
		for(int i = 0; i < gunWaveArray.size(); i ++) {
			GunWave w = gunWaveArray.get(i);
			// Negative once the gun wave's radius passes the enemy's last scanned distance from
			// the firing point.
			if(w.getEnemyDistanceFromWave() < 0) {
				
				//the wave reached the enemy, raise the status of the arc it was hit at
				
				//get the gun wave angle
				double angleToMiddle = w.getEnemyAngleToMiddle();
				
				//if the wave is reversed, reverse it
				if(w.isReversed()) {
					// Gun waves fired while the enemy moved the other way are mirrored, so all
					// hits land in one orientation. getExtraShotAngleWaves flips them back using
					// the enemy's current lateral direction.
					angleToMiddle *= -1;
				}
				
				//get arc depending on angle
				Arc a = getArcFromAngle(angleToMiddle,gunArcArray);
				//raise depending on amount
				if(a != null) {
					a.raiseStatus(gunHitAmount);
				}
				//remove
				gunWaveArray.remove(i);
				i--;
				
			}
		}
	}
	
	//handles aiming and firing of gun
	public void doGun(ScannedRobotEvent e) {
		//manage gun waves
		manageGunWaves();
		//manages virtual bullets
		manageVirtualBullets();
		//robot angle
		double aBearing = getHeadingRadians() + e.getBearingRadians();
		//angle from gun to enemy
		double gt = Utils.normalRelativeAngle(aBearing - getGunHeadingRadians());
		//aim gun, and fire when gun angle is right.
		double extraShotAngleWaves = getExtraShotAngleWaves();
		double extraShotAnglePredictive = getExtraShotAnglePredictive(e);
		double extraShotAngleNormal = 0.0;
		//from a previously generated point
		double extraShotAngleRandom = randomAngle;
		//used to determine which type of shot
		double chosenAngle = 0.0;
		
		paintString(30,25,"normal = " + normalHit + " - blue");
		paintString(30,50,"predictive = " + predictiveHit + " - orange");
		paintString(30,75,"wave = " + gunWaveHit + " - red");
		paintString(30,100,"random = " + randomHit + " - green");
		
		// Later tests win ties, so with equal counts random beats wave, wave beats predictive, and
		// predictive beats normal. At the start all four are 0 and the random angle is used.
		double maxHit = Math.max(Math.max(Math.max(normalHit, predictiveHit), gunWaveHit), randomHit);
		
		if(maxHit == normalHit) {
			chosenAngle = extraShotAngleNormal;
		}
		
		if(maxHit == predictiveHit) {
			chosenAngle = extraShotAnglePredictive;
		}
		
		if(maxHit == gunWaveHit) {
			chosenAngle = extraShotAngleWaves;
		}
		
		if(maxHit == randomHit) {
			chosenAngle = extraShotAngleRandom;
		}

		setTurnGunRightRadians(gt + chosenAngle);

		//check if gun heat is zero, shoot if it is zero and you meet the firepower requirements.
		if(getGunHeat() == 0) {
			// Fires only with the gun cold and energy strictly above the power, so this robot
			// never spends its last energy. Each real shot adds one gun wave and four virtual
			// bullets, one per aiming method, all with the same power and from the current
			// position.
			if(firePower < getEnergy()) {
				//General Information
				setFire(firePower);
				//update gunwaves
				gunWaveArray.add(new GunWave(e.getBearingRadians()+getHeadingRadians(),firePower,getX(),getY()));
				//Normal
				vBulletArray.add(new Bullet(getX(),getY(),aBearing + extraShotAngleNormal,firePower,1));
				//Predictive
				vBulletArray.add(new Bullet(getX(),getY(),aBearing + extraShotAnglePredictive,firePower,2));
				//Waves
				vBulletArray.add(new Bullet(getX(),getY(),aBearing + extraShotAngleWaves,firePower,3));
				//Random
				vBulletArray.add(new Bullet(getX(),getY(),aBearing + randomAngle,firePower,4));
				
				//generate a new random angle
				// The new angle is kept for the next shot, so the random virtual bullet above
				// matches the angle offered as chosenAngle on the tick it was fired.
				randomAngle = getRandomAngle(e);
			}
		}
	}
	
	
	
	
	
	
	/*
	 * VIRTUAL BULLETS
	 */
	
	//moves the virtual bullets and counts their hits on the enemy
	public void manageVirtualBullets() {
		for(int i = 0; i < vBulletArray.size(); i ++) {
			Bullet b = vBulletArray.get(i);
			b.move();
			//paint the bullet, if collide's it's removed to reestimate hit rate
			b.paint();
			//check if the enemy was hit with the bullet.
			if(b.collidesWithEnemy()) {
				// Types 1 to 4 match the counters and the colours in getTypeColor.
				int bType = b.getType();
				
				if(bType == 1) {
					normalHit += 1.0;
				}
				
				if(bType == 2) {
					predictiveHit += 1.0;
				}
				
				if(bType == 3) {
					gunWaveHit += 1.0;
				}
				
				if(bType == 4) {
					randomHit += 1.0;
				}				
				
				vBulletArray.remove(b);
				i--;
			}
		}
		
	}
	
	
	//----------------WAVE SURFING GUN------------------
		
		//this method only checks for the highest peak of a sum of statuses, then returns that result. there's not a lot of complexity behind it.
		public double getExtraShotAngleWaves() {
			// Finds the run of consecutive gun arcs with status above 0 that has the largest
			// status sum, and aims at the arc in its middle. A run's range starts at the zero arc
			// before it, and its high end grows by one for each positive arc. With only the
			// starting arc set (index 28, status 5), the range is 27..28 and the median is
			// ceil(27.5) = 28.
			NumRange targetNumRange = new NumRange(0,0);
			double targetD = 0;
			double currentD = 0;
			NumRange currentNumRange = new NumRange(0,0);
			//go through each gunArc
			for(int i = 0; i < gunArcArray.size(); i++) {
				//get arc
				Arc a = gunArcArray.get(i);
				//if the status over zero and it should be considered adding together.
				if(a.getStatus() > 0) {																
					currentD += a.getStatus();
					//raise higher as a fallback
					currentNumRange.raiseHigh();		
				}
				//if it isn't add the dangers together and restart
				else {
					//if the current danger sum is higher than the target d, make it the target.
					if(currentD > targetD) {
						targetD = currentD;
						targetNumRange = currentNumRange;
					}
					//restart
					currentD = 0;
					currentNumRange = new NumRange(i,i);
				}
			}
			//a run that reaches the last arc has no zero arc after it, so it is compared here
			if(currentD > targetD) {
				targetNumRange = currentNumRange;
			}
			//get the arc at the median position of the highest arc danger
			if(targetNumRange.getMedian() != 0) {
				Arc targetArc = gunArcArray.get((int)targetNumRange.getMedian());
				
				//flip if velocity to the left is negative (to the right)
				if(getEnemyLateralAngle() > 0) {
					// Stored hits are oriented for an enemy with a positive lateral angle; the
					// sign flips for one moving the other way.
					return targetArc.getArc();
				}
				else {
					return targetArc.getArc() * -1;
				}
			}
			else {
				// Reached when no run was kept and the range is still 0..0; the offset falls back
				// to straight at the enemy.
				out.println("error in get extra shot angle");
				return 0;
			}
		}
		
		
		
		//----------------PREDICTIVE GUN---------------------
		
		//predictive shot angle gunner
		public double getPredictiveShotAngle(ScannedRobotEvent e, double changeInEnergy) {
			
			//get bullet velocity
			double bVel = (20 - 3 * changeInEnergy);
			//get enemy x and y
			double ex = retrieveX(e);
			double ey = retrieveY(e);
			//get vectors
			Vector nVector = new Vector(ex,ey,ex,ey + 10);
			Vector eVector = new Vector(ex,ey,getX(),getY());
			//get the angle between the enemy and the north of the enemy
			double aBearing = nVector.angleTo(eVector);
			//this shows the absolute angle of this compared to a normally turned view. fixes angle errors.
			if(ex > getX()) {
				aBearing = 2 * PI - aBearing;
			}
			// Computed from this robot's own velocity and heading against the line from the enemy,
			// so it estimates where a linearly aiming enemy would shoot.
			//use law of sines to get the gun turn
			double gunTurn = Utils.normalRelativeAngle(getVelocity() * sin(getHeadingRadians() - aBearing) / bVel);
			return gunTurn;
		}
		
		//get the value of an extra angle for predictive measures
		public double getExtraShotAnglePredictive(ScannedRobotEvent e) {
			//get bullet velocity
			double bVel = 20 - 3 * firePower;

			//robot angle
			double absoluteBearing = getHeadingRadians() + e.getBearingRadians();
			//use law of sines to get the gun turn
			double gunTurn = Utils.normalRelativeAngle(e.getVelocity() * sin(e.getHeadingRadians() - absoluteBearing) / bVel);
			
			// This is v·sin(enemy heading − absolute bearing) / bullet speed, the small-angle form
			// of asin. An enemy crossing at 8 px per tick against a 12.5 px-per-tick bullet gives
			// 0.64 rad, where asin gives 0.69.
			return gunTurn;
		}
		
		//----------------RANDOM GUN-------------------------
		
		
		//get random angle gunner
		public double getRandomAngle(ScannedRobotEvent e) {
			
			//how far the enemy could travel at full speed
			double distanceToTravel = Rules.MAX_VELOCITY * (e.getDistance() / 12.5);
			
			//tangent of angle
			double angle = atan(distanceToTravel / e.getDistance());
			
			//a random angle between -angle and angle
			double randomAngle = (Math.random() * 2 * angle) - angle;
			

			// Distance cancels out: atan(8 / 12.5) ≈ 0.57 rad, so the angle falls within about
			// ±0.57 rad. 12.5 is the speed of a 2.5-power bullet, whatever firePower is now.
			return randomAngle;
		}
		
		
	
	

	//------------------
	
	
	
	//painters
	public void paintVector(Vector v, Color c) {
		Graphics g = getGraphics();
		g.setColor(c);
		g.drawLine((int)v.getOriginX(),(int)v.getOriginY(),(int)v.getFinishX(),(int)v.getFinishY());
	}

	
	public void paintVectorString(Vector v, String s) {
		Graphics g = getGraphics();
		g.setColor(Color.blue);
		g.drawLine((int)v.getOriginX(),(int)v.getOriginY(),(int)v.getFinishX(),(int)v.getFinishY());
		g.drawString(s, (int)v.getFinishX(),(int)v.getFinishY());
	}
	
	public void paintVectorString(Vector v, String s, Color c) {
		Graphics g = getGraphics();
		g.setColor(c);
		g.drawLine((int)v.getOriginX(),(int)v.getOriginY(),(int)v.getFinishX(),(int)v.getFinishY());
		g.drawString(s, (int)v.getFinishX(),(int)v.getFinishY());
	}
	
	public void paintDot(int x, int y, int size, Color c) {
		Graphics g = getGraphics();
		g.setColor(c);
		g.fillOval(x,y,size,size);
	}
	
	public void paintDotString(int x, int y, int size, String s, Color c) {
		Graphics g = getGraphics();
		//set color and paint dot
		g.setColor(c);
		g.fillOval(x,y,size,size);
		//set the color white and paint string in right up
		g.setColor(new Color(255,255,255));
		g.drawString(s,x + size + 10,y + size + 10);
	}
	
	public void paintString(int x, int y, String s) {
		Graphics g = getGraphics();
		//set the color white and paint string in right up
		g.setColor(new Color(255,255,255));
		g.drawString(s,x+10,y+10);
	}
	
	public Color getStatusColor(Arc a) {
		double as = a.getStatus();
		// Status 0 is pure green. Red reaches full at status 1, and green only fades above 9, so
		// middle statuses show yellow; status 0.5 gives red 127 with full green.
		double green = Math.min(Math.max(0,maximumArcStatus - as) * 255,255);
		double red = Math.min(as * 255,255);
		return new Color((int)red, (int)green, 0);
	}
	
	//x and y retrievers
	public double retrieveX(ScannedRobotEvent e) {
		// Robocode angles run clockwise from north, hence sin for x and cos for y.
		double edir = getHeadingRadians()+e.getBearingRadians();
		double X = getX() + sin(edir) * e.getDistance();
		return X;
	}
	
	public double retrieveY(ScannedRobotEvent e) {
		double edir = getHeadingRadians()+e.getBearingRadians();
		double Y = getY() + cos(edir) * e.getDistance();
		return Y;
	}
	
	//enemy lateral angle
	public double getEnemyLateralAngle() {
		// The sign of the angle between the line to the enemy and a point 100 px along its travel
		// tells which side it is moving to. At velocity 0 the heading is used as is.
		double eX = retrieveX(lSRE);
		double eY = retrieveY(lSRE);
		Vector v = new Vector(getX(),getY(),eX,eY);
		double eHeading = lSRE.getHeadingRadians();
		//when moving backwards, the direction of travel is opposite the heading
		if(lSRE.getVelocity() < 0) {
			eHeading += PI;
		}
		double x1 = sin(eHeading) * 100;
		double y1 = cos(eHeading) * 100;
		out.println("x = " + x1 + " and y = " + y1);
		Vector v1 = new Vector(getX(),getY(),eX + x1,eY + y1);
		return (v1.angleTo(v));
	}
	
	public Arc getArcFromAngle(double d, ArrayList<Arc> aArray) {
		//get the arc, used for locating it in array using spans and angle
		for(int i = 0; i < aArray.size(); i ++) {
			Arc a = aArray.get(i);
			double aSpan = a.getSpan();
			double aSpanBeginning = a.getArc();
			//safeguard if span beginning = 0
			double aSpanBeginningSign = getSign(aSpanBeginning);
			// getSign returns 0 for 0, because 0/0 is NaN and casting NaN to int gives 0. Both 0
			// and 1 are then forced to -1, and negatives already give -1, so every arc covers
			// [getArc(), getArc() + span]. With span 1.8 / 54, the arc with pNum 1 covers about
			// 0.033 to 0.067 rad.
			if(aSpanBeginningSign >= 0) {
				aSpanBeginningSign = -1;
			}
			
			//moves in the direction which the spanBeginning is heading, subtracting by default.

			double aSpanEnd =  (aSpanBeginning + (-1 * aSpanBeginningSign * aSpan));
			if(d <= aSpanEnd && d >= aSpanBeginning) {
				return a;
			}
			
		}
		
		// An angle past the last arc's start goes to the last arc, and one before the first arc's
		// start goes to the first. This depends on the list being ordered by ascending pNum. Null
		// is left for an angle that neither a range nor these ends catches.
		if(d > aArray.get(aArray.size() - 1).getArc()) {
			return aArray.get(aArray.size() - 1);
		}
		
		if(d < aArray.get(0).getArc()) {
			return aArray.get(0);
		}
		
		return null;
	}
	
	//lower status if it is above the tickArcRemovalRate
	public void lowerStatus(double d) {
		for(int i = 0; i < arcArray.size(); i++) {
			Arc a = arcArray.get(i);
			if(a.getStatus() >= d) {
				a.lowerStatus(d);
			}
		}
	}
	
	//lower gun wave status (same method as before)
	public void lowerGunWaveStatus(double d) {
		// Only arcs at or above d are lowered, so no status goes below zero. A remainder under d
		// stays for good: a gun arc left at 0.01 never decays and still counts as positive in
		// getExtraShotAngleWaves.
		for(int i = 0; i < gunArcArray.size(); i++) {
			Arc a = gunArcArray.get(i);
			if(a.getStatus() >= d) {
				a.lowerStatus(d);
			}
		}
	}
	
	//if the enemy hits the robot with a bullet
	public void onHitByBullet(HitByBulletEvent e) {
		// upcomingWave is the last wave doWaves marked upcoming, and the hit raises the arc at
		// that wave's angle. Rules.getBulletHitBonus returns 3 × power to the shooter (6 for a 2.0
		// bullet). Adding it keeps that gain from hiding the shooter's next energy drop.
		//enemy raised their energy since hitting gives them an energy boost
		enemyLastEnergy += Rules.getBulletHitBonus(e.getPower());
		//before any wave is marked upcoming there is no arc to raise
		if(upcomingWave == null) {
			return;
		}
		double midAngle = upcomingWave.getAngleToMiddle();
		//get the angle that the wave is centered at.
		//raise status accordingly.
		Arc a = getArcFromAngle(midAngle,arcArray);
		if(a != null) {
			//raise the status, but never past the maximum
			if(a.getStatus() <= maximumArcStatus - hitAvoidanceAmount) {
				a.raiseStatus(hitAvoidanceAmount);
			}
			else {
				a.setStatus(maximumArcStatus);
			}
		}
	}
	
	//if this robot hits the enemy with a bullet
	public void onBulletHit(BulletHitEvent e) {
		double bulletPower = e.getBullet().getPower();
		// Rules.getBulletDamage is 4 × power, plus 2 × (power − 1) above power 1. A 0.5 bullet
		// does 2, which would otherwise fall in the 0.1 to 3.0 range and be read as an enemy shot.
		enemyLastEnergy -= Rules.getBulletDamage(bulletPower);
		// A hit adds 1 only below 2, so power can reach just under 3 (1.9 becomes 2.9), while
		// misses take 0.1 off while above 0.2. firePower is static, so it carries into the next
		// round.
		if(firePower < 2) {
			firePower += 1;
		}
	}
	
	//if the bullet was missed
	public void onBulletMissed(BulletMissedEvent e) {
		if(firePower > 0.2) {
			firePower -= 0.1;
		}
	}
	
	//if this robot dies, say hello to status jumps
	public void onDeath(DeathEvent e) {
		// ownMovementAvoidance is static, so from the next round each scan adds 0.05 to the arc
		// the robot escapes along, capped at maximumArcStatus.
		ownMovementAvoidance = 0.05;
	}
	
	
	
	//class used for getting information easily
	public class Vector {
		double originX;
		double originY;
		double finishX;
		double finishY;
		double xChange;
		double yChange;
		double vectorS;
		
		
		public Vector(double oX, double oY, double fX, double fY) {
			originX = oX;
			originY = oY;
			finishX = fX;
			finishY = fY;
			xChange = finishX - originX;
			yChange = finishY - originY;
		}
		
		/**
		 * Measures from this robot's current position, not from the vector's own origin.
		 */
		public double getDistance() {
			double xDifference = finishX - getX();
			double yDifference = finishY - getY();
			double distance = sqrt(xDifference * xDifference + yDifference*yDifference);
			return distance;
		}
		
		public double dotProduct(Vector v) {
			double vx = v.getXChange() * xChange;
			double vy = v.getYChange() * yChange;
			return vx + vy;
		}
		
		public double angleTo(Vector v) {
			return Utils.normalRelativeAngle(atan2(v.getYChange(),v.getXChange()) - atan2(getYChange(), getXChange()));
		}
		
		public Vector addTo(Vector v) {
			return new Vector(originX, originY, originX + xChange + v.getXChange(), originY + yChange + v.getYChange());
		}
		
		public Vector scalarMultiply(double d) {
			return new Vector(originX, originY, originX + d * xChange, originY + d * yChange);
		}
		
		public double getVectorStrength() {
			return vectorS;
		}
		
		public double getXChange() {
			return xChange;
		}
		
		public double getYChange() {
			return yChange;
		}
		
		public double getOriginX() {
			return originX;
		}
		
		public double getOriginY() {
			return originY;
		}
		
		public double getFinishX() {
			return finishX;
		}
		
		public double getFinishY() {
			return finishY;
		}
		
		public double getLength() {
			return Math.sqrt(xChange*xChange+yChange*yChange);
		}
		
		
		//Vector based angle clips
		//assumes 0 is on the y axis and y values between 0 and 180 result in clipping away from that
	    double getBearingRadians() {
	        // Gives the turn toward the finish point, and may flip moveDirection. If the point is
	        // more than 90° off the front while moving forward, the robot reverses and the bearing
	        // is taken against the rear; it flips back if the point is then more than 90° off the
	        // rear.
	        double b = Utils.normalRelativeAngle(absBearing() - getHeadingRadians());
	    
	        //reverse the move direction if the point is behind the robot
	        if(moveDirection == 1 && (b > PI/2 || b < -PI/2)) {
	            moveDirection *= -1;
	          }

	        //reversed clipping once already clipped
	        if(moveDirection == -1) {
	            //readd absolute heading, but clip the opposite way
	            b = Utils.normalRelativeAngle(absBearing() - (getHeadingRadians() - PI));
	          
	            if(b > PI/2 || b < -PI/2) {
	            	moveDirection *= -1;
	            }
	          }
	        
	        return b;
	    }
	    
	    /**
	     * Compass bearing from this robot, 0 at north and clockwise: 100 px east and 100 px north
	     * gives asin(100 / 141.4) = π/4. A point on a north-south or east-west line through the
	     * robot gives 0.
	     */
	    public double absBearing() {
	    	double x1 = getX();
	    	double y1 = getY();
	    	double x2 = finishX;
	    	double y2 = finishY;
	    	double xo = x2-x1;
	    	double yo = y2-y1;
	    	double h = getRange( x1,y1, x2,y2 );
	    	if( xo > 0 && yo > 0 )
	    	{
	    		return asin( xo / h );
	    	}
	    	if( xo > 0 && yo < 0 )
	    	{
	    		return PI - asin( xo / h );
	    	}
	    	if( xo < 0 && yo < 0 )
	    	{
	    		return PI + asin( -xo / h );
	    	}
	    	if( xo < 0 && yo > 0 )
	    	{
	    		return 2.0*PI - asin( -xo / h );
	    	}

	    	return 0;

	    }

	    public double getRange( double x1,double y1, double x2,double y2 )
	    {
	    	double xo = x2-x1;
	    	double yo = y2-y1;
	    	double h = sqrt( xo*xo + yo*yo );
	    	return h;
	    }
	}
	
	
	//class used for the waves
	public class Wave {
		double x;
		double y;
		double lastTime;
		double waveVelocity;
		double vsquared;
		double vy;
		double vx;
		double ey;
		double ex;
		
		//original X and Y point
		double originX;
		double originY;
		
		//used to help with the wave arcs
		double fDirection;
		//whether the wave is reversed or not
		boolean isReversed;
		
		//the arc that the wave has believes has predictive properties
		Arc predictiveArc;
		
		//radian value (not bearing)
		public Wave(double fireDirection, double firePower,double X, double Y) {
			//make isReversed true if angleToMiddle is negative (to the left)
			if(getAngleToMiddle() < 0) {
				isReversed = true;
			}
			
			//set the fire direction
			fDirection = fireDirection;
			// Robocode bullet speed is 20 − 3 × power: 19.7 px per tick at 0.1, 11 at 3.0.
			waveVelocity = 20 - 3 * firePower;
			vsquared = waveVelocity * waveVelocity;
			vx = waveVelocity*sin(fireDirection);
			vy = waveVelocity*cos(fireDirection);
			lastTime = getTime();
			// The wave starts one tick of travel ahead of the enemy's scanned position along the
			// fire direction. That shifted point is the origin for all distance and arc math.
			x = X + vx;
			y = Y + vy;
			originX = x;
			originY = y;
			
			//get the arc of the predictive shot angle, and slightly raise it.
			Arc a = getArcFromAngle(getPredictiveShotAngle(lSRE, firePower),arcArray);
			predictiveArc = a;
			// With predictiveAvoidanceAmount at 0.0, this raise and the matching lowering in
			// removeOldWaves change nothing.
			if(a.getStatus() < maximumArcStatus - predictiveAvoidanceAmount) {
				a.raiseStatus(predictiveAvoidanceAmount);
			}
			else {
				a.setStatus(maximumArcStatus);
			}
			
			
			// This overwrites isReversed from the robot's motion around the wave origin, so the
			// value set at the top of the constructor does not survive.
			if(getVelocityDirection() > 0) {
				isReversed = false;
			}
			else {
				isReversed = true;
			}
			
		}
		
		public double getVelocityDirection() {
			Vector v = new Vector(originX,originY,getX(),getY());
			
			double x = sin(getHeadingRadians()) * getVelocity();
			double y = cos(getHeadingRadians()) * getVelocity();
			
			Vector v1 = new Vector(originX,originY,getX() + x,getY() + y);
			
			return(v1.angleTo(v));
		}
		
		//base this off of the original x and original y
		public double getAngleToMiddle() {
			Vector v = new Vector(originX,originY,x,y);
			Vector v1 = new Vector(originX,originY,getX(),getY());
			return (v1.angleTo(v));
		}
		
		//reverse or un-reverse the array
		public void manageArrayReverse() {
			//if the array isn't reversed but it should be, do it.
			if(isReversed && !hasReversedArcs) {
				// Reversing the list and negating every pNum together keeps the list ascending:
				// -27..26 becomes -26..27, which the end cases in getArcFromAngle depend on. The
				// static hasReversedArcs must flip with it, or the signs fall out of step with the
				// flag.
				Collections.reverse(arcArray);
				reverseArrayArcs();
				hasReversedArcs = true;
			}
			//if the array is reversed but it shouldn't be, undo it.
			if(!isReversed && hasReversedArcs) {
				Collections.reverse(arcArray);
				reverseArrayArcs();
				hasReversedArcs = false;
			}
		}
		
		//this reverses the array accordingly as well.
		public void reverseArrayArcs() {
			for(int i = 0; i < arcArray.size(); i ++) {
				Arc a = arcArray.get(i);
				a.reverse();
			}
		}
		
		
		//gets the vector that shows the safest route to traverse, given the damages of dangers on all the lines.
		public Vector getEscapeVector() {
			Vector targVector = new Vector(getX(),getY(),getX(),getY());
			//nullVector
			for(int i = 0; i < arcArray.size(); i++) {
				Arc a = arcArray.get(i);
				// Each arc pushes from the point it will reach when the wave has travelled as far
				// as this robot is from the origin, toward the robot. Scaling by 100000 /
				// max(length², 10) turns a push of length L into 100000 / L, and status then
				// multiplies it. An arc point 100 px away with status 2 adds 2000 px; one 200 px
				// away adds 1000. Arcs at status 0 add nothing.
				Vector aVector = new Vector(getArcFutureX(a),getArcFutureY(a),getX(),getY());
				//scale aVector inversely to its squared length
				aVector = aVector.scalarMultiply((100000)/(max(aVector.getLength() * aVector.getLength(),10)));
				//raise or lower scalarmultiple depending on danger
				aVector = aVector.scalarMultiply(a.getStatus());
				
				//add to nullVector
				targVector = targVector.addTo(aVector);
			}

			//make sure the dive is not too much.
			targVector = getDiveProtectionVector(targVector);
			
			return targVector;
		}
		
		//helps with diving the bot into a gun.
		public Vector getDiveProtectionVector(Vector t) {
			//how far the robot could travel at full speed before the wave reaches it
			double distanceTraverable = Rules.MAX_VELOCITY * (getRobotDistanceFromWave() / waveVelocity);
			//clip accordingly to the proposed maximum distance
			t = t.scalarMultiply(Math.min(t.getLength(),distanceTraverable) / t.getLength());
			// The clip above caps the escape at 8 px per tick until impact. A wave 280 px away
			// moving 14 px per tick leaves 20 ticks, so at most 160 px.
			//get enemy x and y
			double eX = retrieveX(lSRE);
			double eY = retrieveY(lSRE);
			
			//get a vector from enemy to robot
			Vector enemyVector = new Vector(eX,eY,getX(),getY());
			//get a vector from enemy to escapeVector point
			Vector futureVector = new Vector(eX,eY,t.getFinishX(),t.getFinishY());
			
			//scale your escapeVector peak to the enemy vector's length.
			futureVector = futureVector.scalarMultiply(enemyVector.getLength() / futureVector.getLength());
			
			//get a new escapeVector based on futureVector's endpoints and the robot.
			//this keeps it from moving closer to the enemy than it is now.
			t = new Vector(getX(),getY(),futureVector.getFinishX(),futureVector.getFinishY());
			
			// The end point was rescaled to the enemy's current distance, so the target point sits
			// no closer to the enemy than this robot does now.
			return t;
		}
		
		public Arc getPredictiveArc() {
			return predictiveArc;
		}
		
		/**
		 * time × speed equals the radius, so this is the origin plus the radius along fDirection +
		 * arc.
		 */
		public double getArcX(Arc a) {
			double arcDegree = a.getArc();
			//the final direction of this arc
			double totalDirection = fDirection + arcDegree;
			//the dx velocity for this arc
			double axv = waveVelocity * sin(totalDirection);
			//velocity * time = distance
			double time = (getDistanceFromOrigin() / waveVelocity);
			//add distance to original point to get current ax
			double x = (axv * time) + originX;
			return x;
		}
		
		public double getArcY(Arc a) {
			double arcDegree = a.getArc();
			//the final direction of this arc
			double totalDirection = fDirection + arcDegree;
			//the dy velocity for this arc
			double ayv = waveVelocity * cos(totalDirection);
			//velocity * time = distance
			double time = (getDistanceFromOrigin() / waveVelocity);
			//add distance to original point to get current ay
			double y = (ayv * time) + originY;
			return y;
		}
		
		public double getArcFutureX(Arc a) {
			double arcDegree = a.getArc();
			//the final direction of this arc
			double totalDirection = fDirection + arcDegree;
			//the dx velocity for this arc
			double axv = waveVelocity * sin(totalDirection);
			//velocity * time = distance
			double time = (getRobotDistanceFromOrigin() / waveVelocity);
			//add distance to original point to get future ax
			double fX = (axv * time) + originX;
			return fX;			
		}
		
		public double getArcFutureY(Arc a) {
			double arcDegree = a.getArc();
			//the final direction of this arc
			double totalDirection = fDirection + arcDegree;
			//the dy velocity for this arc
			double ayv = waveVelocity * cos(totalDirection);
			//velocity * time = distance
			double time = (getRobotDistanceFromOrigin() / waveVelocity);
			//add distance to original point to get future ay
			double fY = (ayv * time) + originY;
			return fY;				
		}
		
		public void paint(Color c) {
			//get the graphics
			Graphics g = getGraphics();
			//set its color
			g.setColor(c);
			//radius (robot-circle)
			double radius = getDistanceFromOrigin();
			//get the bottom's left point
		double circleBottomX = originX - radius;
			double circleBottomY = originY - radius;
		g.drawOval((int)circleBottomX,(int)circleBottomY,(int)(2*radius),(int)(2*radius));
		
		//draw arc status dots
		for(int i = 0; i < arcArray.size(); i++) {
			Arc a = arcArray.get(i);
			double aX = getArcX(a);
			double aY = getArcY(a);
			//paint a dot here, not that there isnt another dot underneath it somewhere
			
			paintDot((int)aX,(int)aY,8,getStatusColor(a));
		}
		
	}
		
		//boolean used for special painting and computations
		public boolean isUpcoming() {
			
			//assume true originally
			boolean isUpcoming = true;
			//how far this wave has travelled
			double radius = getDistanceFromOrigin();
			// A wave is upcoming only if no other wave has travelled farther; ties leave both
			// upcoming.
			for(int i = 0; i < waveArray.size(); i++) {
				//access other waves and if any reach the robot before this one does, this one is not as important! it will be classified as a regular wave.
				Wave otherWave = waveArray.get(i);
				double r2 = otherWave.getDistanceFromOrigin();
				if(r2 > radius) {
					isUpcoming = false;					
					//return
					return isUpcoming;
				}
			}
			
			// Marking a wave upcoming reorients the shared arcArray to its isReversed, so the arc
			// signs follow whichever wave was last found upcoming.
			manageArrayReverse();
			
			//return upcoming
			return isUpcoming;
		}
		
		//distance between robot and wave
		public double getRobotDistanceFromWave() {
			// Positive while the wave is short of this robot, negative once it has passed.
			return getRobotDistanceFromOrigin() - getDistanceFromOrigin();
		}
		
		//how far it has travelled
		public double getDistanceFromOrigin() {
			double xChange = x - originX;
			double yChange = y - originY;
			return sqrt(xChange * xChange + yChange * yChange);
		}
		
		//how far the bot is from the origin
		public double getRobotDistanceFromOrigin() {
			double xChange = getX() - originX;
			double yChange = getY() - originY;
			return sqrt(xChange * xChange + yChange * yChange);
		}

		//set move system to future based one
		public void move(){
			// Advances by the ticks since the last call, so a skipped scan is made up in one step.
			// ex, ey hold the offset from the wave point to this robot with the part along the
			// velocity removed, scaled by v².
			double t = getTime() - lastTime;
			x += t*vx;
			y += t*vy;
			double dx = getX() - x;
			double dy = getY() - y;
			double gamma = vx*dx + vy*dy;
			ex = vsquared*dx - vx*gamma;
			ey = vsquared*dy - vy*gamma;
			lastTime = getTime();
		}

	}
	
	
	
	//this class handles waves that come of your own gun that you map out mathematically.
	public class GunWave {
		double x;
		double y;
		double lastTime;
		double waveVelocity;
		double vsquared;
		double vy;
		double vx;
		double ey;
		double ex;
		
		//original X and Y point
		double originX;
		double originY;
		
		//used to help with the wave arcs
		double fDirection;
		
		//if it is reversed
		boolean isReversed;
		
		//radian value (not bearing)
		public GunWave(double fireDirection, double firePower,double X, double Y) {
			x = X;
			y = Y;
			fDirection = fireDirection;
			waveVelocity = 20 - 3 * firePower;
			vsquared = waveVelocity * waveVelocity;
			vx = waveVelocity*sin(fireDirection);
			vy = waveVelocity*cos(fireDirection);
			lastTime = getTime();
			originX = X;
			originY = Y;
			
			// Same sign test that getExtraShotAngleWaves uses, taken at fire time so the hit can
			// be mapped back when the wave arrives.
			if(getEnemyLateralAngle() > 0) {
				isReversed = false;
			}
			else {
				isReversed = true;
			}
		}
		
		
		
		public boolean isReversed() {
			return isReversed;
		}
		
		
		//base this off of the original x and original y
		public double getEnemyAngleToMiddle() {
			Vector v = new Vector(originX,originY,x,y);
			Vector v1 = new Vector(originX,originY,retrieveX(lSRE),retrieveY(lSRE));
			return (v1.angleTo(v));
		}
		
		
		public double getEnemyDistanceFromWave() {
			return getEnemyDistanceFromOrigin() - getDistanceFromOrigin();
		}
		
		public double getDistanceFromOrigin() {
			double xChange = x - originX;
			double yChange = y - originY;
			return sqrt(xChange * xChange + yChange * yChange);
		}
		
		public double getEnemyDistanceFromOrigin() {
			double xChange = retrieveX(lSRE) - originX;
			double yChange = retrieveY(lSRE) - originY;
			return sqrt(xChange * xChange + yChange * yChange);
		}
		
		public void move() {
			double t = getTime() - lastTime;
			x += t*vx;
			y += t*vy;
			double dx = getX() - x;
			double dy = getY() - y;
			double gamma = vx*dx + vy*dy;
			ex = vsquared*dx - vx*gamma;
			ey = vsquared*dy - vy*gamma;
			lastTime = getTime();
		}
		
		public void paint(Color c) {
			//get the graphics
			Graphics g = getGraphics();
			//set its color
			g.setColor(c);
			
			//radius (wave circle)
			double radius = getDistanceFromOrigin();
			double circleBottomX = originX - radius;
			double circleBottomY = originY - radius;
			g.drawOval((int)circleBottomX,(int)circleBottomY,(int)(2*radius),(int)(2*radius));
			
			// Arcs are copied before reversing, so the static gunArcArray keeps its pNum signs.
			ArrayList<Arc> gunArrayCopy = new ArrayList<Arc>(gunArcArray);
			ArrayList<Arc> newCopyArray = new ArrayList<Arc>();
			
			//reversed if it has to be
			if(isReversed) {
				for(int i = 0; i < gunArrayCopy.size(); i ++ ) {
					Arc a = new Arc(gunArrayCopy.get(i));
					a.reverse();
					newCopyArray.add(a);
				}
			}
			else {
				newCopyArray = new ArrayList<Arc>(gunArrayCopy);
			}			

			paintString((int)x,(int)y,Boolean.valueOf(isReversed).toString());
			

			
			//loops through each of the gun arcs
			for(int i = 0; i < newCopyArray.size(); i++) {
				Arc a = newCopyArray.get(i);
				double aX = getArcX(a);
				double aY = getArcY(a);
				//paint a dot here, not that there isnt another dot underneath it somewhere
				
				paintDot((int)aX,(int)aY,8,getStatusColor(a));
			}
		}
		
		public double getArcX(Arc a) {
			double arcDegree = a.getArc();
			//the final direction of this arc
			double totalDirection = fDirection + arcDegree;
			//the dx velocity for this arc
			double axv = waveVelocity * sin(totalDirection);
			//velocity * time = distance
			double time = (getDistanceFromOrigin() / waveVelocity);
			//add distance to original point to get current ax
			double x = (axv * time) + originX;
			return x;
		}
		
		public double getArcY(Arc a) {
			double arcDegree = a.getArc();
			//the final direction of this arc
			double totalDirection = fDirection + arcDegree;
			//the dy velocity for this arc
			double ayv = waveVelocity * cos(totalDirection);
			//velocity * time = distance
			double time = (getDistanceFromOrigin() / waveVelocity);
			//add distance to original point to get current ay
			double y = (ayv * time) + originY;
			return y;
		}
		
	}
	


	//class used for the bullets
		public class Bullet {
			//current x and y's
			double x;
			double y;
			//when the bullet was last moved
			double lastTime;
			//bullet's velocity given firepower
			double bulletVelocity;
			double vsquared;
			double vy;
			double vx;
			double ex;
			double ey;
			//the type of bullet 1-normal 2-predictive 3-wave 4-random
			int bType;
			
			//parameters: double x, double y, double fireDirection, double firePower, int bulletType
			public Bullet(double X, double Y, double fireDirection, double firePower, int bulletType) {
				// Virtual bullets start at this robot's position, not one tick ahead as enemy
				// waves do.
				x = X;
				y = Y;
				bulletVelocity = 20 - 3 * firePower;
				vsquared = bulletVelocity * bulletVelocity;
				vx = bulletVelocity*sin(fireDirection);
				vy = bulletVelocity*cos(fireDirection);
				lastTime = getTime();
				bType = bulletType;
			}
			
			public boolean collidesWithEnemy() {
				
				//enemy's x and y used for collision checking
				double eX = retrieveX(lSRE);
				double eY = retrieveY(lSRE);
				
				// 36 by 36 is a Robocode robot's body, centred on the enemy's last scanned
				// position; the bullet is tested only at its current point.
				//make a rectangle that covers the area around the enemy where the bullet could hit it
				Rectangle2D.Double eRect = new Rectangle2D.Double(eX - 18,eY - 18,36,36);
				
				Graphics g = getGraphics();
				g.drawRect((int)eX - 18,(int)eY - 18,36,36);
				
				
				//if the enemy contains this bullet
				if(eRect.contains(x,y)) {
					return true;
				}
				return false;
			}
			
			
			public void move(){
				double t = getTime() - lastTime;
				x += t*vx;
				y += t*vy;
				double dx = getX() - x;
				double dy = getY() - y;
				double gamma = vx*dx + vy*dy;
				ex = vsquared*dx - vx*gamma;
				ey = vsquared*dy - vy*gamma;
				lastTime = getTime();
			}
			
			//painting method
			public void paint(){
				paintDot((int)x,(int)y,5,getTypeColor());
			}
			
			//used to get color
			public Color getTypeColor() {
				if (bType == 1) {
					return Color.blue;
				}
				if (bType == 2) {
					return Color.orange;
				}
				if (bType == 3) {
					return Color.red;
				}
				if(bType == 4) {
					return Color.green;
				}
				return new Color(255,255,255);
			}
			
			public int getType() {
				return bType;
			}
		}
		
		
		
	public class NumRange {
		int low;
		int high;
		
		public NumRange(int l, int h) {
			low = l;
			high = h;
		}
		
		@SuppressWarnings("unused")
		public NumRange(NumRange n) {
			low = n.getLow();
			high = n.getHigh();			
		}
		
		@Override
		public String toString() {
			return "low = " + low + " high = " + high;
		}
		
		public void raiseHigh() {
			high ++;
		}
		
		@SuppressWarnings("unused")		
		public void lowerLow() {
			low --;
		}
		
		public int getLow() {
			return low;
		}
		
		public int getHigh() {
			return high;
		}
		
		@SuppressWarnings("unused")
		public int size() {
			return abs(high - low);
		}
		
		/**
		 * Rounds half up: low 27 and high 28 give 28.
		 */
		public double getMedian() {
			//ceil the value
			return Math.ceil((high + low) * 0.5);
		}

	}
	//all arcs are angles, to the left of center are negative, to the right of center are positive.
	//class used to help with arcs
	public class Arc {
		//angle between first point to last
		double span;
		//strength of arc
		double status;
		//how many spans this arc is from center
		int pNum;
				
		public Arc(double arcSpan, double arcStatus, int progressionNum) {
			span = arcSpan;
			status = arcStatus;
			pNum = progressionNum;
			
		}
		
		@SuppressWarnings("unused")
		public Arc(Arc a) {
			span = a.getSpan();
			status = a.getStatus();
			pNum = a.getProgressionNum();
		}
		
		/**
		 * Negates pNum only, mirroring the arc about the centre; span and status stay.
		 */
		public void reverse() {
			pNum *= -1;
		}
		
		public double getStatus() {
			return status;
		}
		
		/**
		 * pNum -27 with span 1.8 / 54 gives -0.9 rad, the left edge of the spread.
		 */
		public double getArc() {
			return pNum * span;	
		}
		
		public double getSpan() {
			return span;
		}
		
		public int getProgressionNum() {
			return pNum;
		}
		
		public void setStatus(double d) {
			status = d;
		}
		
		public void raiseStatus(double h) {
			status += h;
		}
		
		public void lowerStatus(double l) {
			status -= l;
		}
	}	
	
	/**
	 * 0 gives 0, because 0/0 is NaN and NaN cast to int is 0.
	 */
	public int getSign(double d) {
		return (int)(d / abs(d));			
	}
	

}
