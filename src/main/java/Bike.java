import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;

class Bike extends PhysicalVectorObject {
  
  public static int BIKE_SET_AMOUNT = 8;
  // objects for bike driving
  public static PolygonObjectSet[] bikeObjStore = new PolygonObjectSet[BIKE_SET_AMOUNT];
  public static PolygonObjectSet[] driverObjStore = new PolygonObjectSet[BIKE_SET_AMOUNT];
  public static PolygonObjectSet[] driverHandObjStore = new PolygonObjectSet[BIKE_SET_AMOUNT];
  // objects taken from stores
  private PolygonObjectSet bikeObj;
  private PolygonObjectSet driverObj;
  private PolygonObjectSet driverHandObj;
  // springs
  private PhysicsSpring wheelSpring = new PhysicsSpring(38.541f, 0.3f, 0.35f);      // basic wheel spring
  private PhysicsSpring wheelSpringDamp = new PhysicsSpring(30.541f, 0.1f, 0.45f);  // wheel spring damping
  private PhysicsSpring wheelConnect = new PhysicsSpring(35f, 0.72f);               // spring from wheel to body centers
  private PhysicsSpring bodyConnect = new PhysicsSpring(33.541f, 0.72f);            // spring for body centers on same side
  private PhysicsSpring bodyConnectTop = new PhysicsSpring(40f, 0.72f);             // spring for body centers on different side
  private PhysicsSpring supportConnect = new PhysicsSpring(30f, 0.72f);             // spring from wheel centers to body connect points
  private PhysicsSpring supportConnectTop = new PhysicsSpring(20f, 0.72f);          // spring from body front/rear to connect points
  private PhysicsSpring shoulderConnect = new PhysicsSpring(50f, 0.55f);            // spring from front support to shoulders
  private PhysicsSpring shoulderConnectBack = new PhysicsSpring(50f, 0.55f);        // spring from back support to shoulders
  private PhysicsSpring hipConnect = new PhysicsSpring(41.231f, 0.55f);             // spring from front support to hips
  private PhysicsSpring hipConnectBack = new PhysicsSpring(41.231f, 0.55f);         // spring from back support to hips
  private PhysicsSpring torsoConnect = new PhysicsSpring(20f, 0.7f);                // spring from shoulders to hips
  private PhysicsSpring driverBodyConnect = new PhysicsSpring(60f, 0.2f);           // spring from shoulders to body centers
  private PhysicsSpring footConnect = new PhysicsSpring(40f, 0.7f);                 // spring from hips to foots 
  private PhysicsSpring handConnect = new PhysicsSpring(30f, 0.05f);                // spring from shoulders to hands 
  private PhysicsSpring zeroConnect = new PhysicsSpring(0f, 0.55f);                 // zero length spring
  // physical objects (spheres and points)
  private PhysicsSphere[] ps = new PhysicsSphere[PS_AMOUNT];                        // array for physical spheres
  private PhysicsPoint[] pp = new PhysicsPoint[PP_AMOUNT];                          // array for physical points
  private static int PS_WHEEL_FRONT = 0;						    // front wheel
  private static int PS_WHEEL_REAR = 1;                                             // rear wheel
  private static int PS_AMOUNT = 2;                                                 // amount of physical spheres
  private static int PP_CENTER = 0;									// bike center point
  private static int PP_FRONT_TOP = 1;                                              // bike front top
  private static int PP_REAR_TOP = 2;                                               // bike rear top
  private static int PP_FRONT_SUPPORT = 3;                                          // bike front support
  private static int PP_REAR_SUPPORT = 4;                                           // bike rear support
  private static int PP_SHOULDER = 5;                                               // driver shoulder
  private static int PP_HIP = 6;                                                    // driver hip
  private static int PP_FOOT = 7;                                                   // driver feet position (simulates bone)
  private static int PP_HAND = 8;                                                   // driver hand position
  private static int PP_AMOUNT = 9;                                                 // amount of physical points
  // others
  public Ground ground;	
  private InfoPads infoPads;    
  private CollisionHandler ch;                                                      // collision handler checks collisions of physical objects
  private PhysicsSpringLengthInterpolator driverPlace;                              // class for moving driver on bike
  public GuideMouse guideMouse;                                                     // Mouse control for bike
  public GuideKeys guideKeys;                                                       // Keyboard control for bike
  public GuideAxis throttle = new GuideAxis(0.25f, 0.6f, 0.01f);                    // throttle
  public GuideAxis driverMove = new GuideAxis(0.6f, 0.35f, 0.01f);                  // driver move on bike
  public int lastCheckPointNum;                                                     // check point already passed
  public int bikeSetNum;                                                            // bike model number
  public boolean falled = false;                                                    // state falled
  private int falledCounter;                                                        // time in falled state
  private final int fallingTime = 100;                                              // falled state time in frames
  private int timeOverCounter;                                                      // time after time over
  private final int timeOverTime = 100;                                             // frames to wait after time over
  private int contactTimer;                                                         // timer for last hit (for crowd sounds)
  // sounds
  public static Sounds idleSounds = null;                                                  // idle sounds when throttle centered
  public static final int[][] idleSoundLengths = {                                  // lengths of idle sounds for each bike
    { 649, 446, 313 },    // bike0
    { 649, 446, 313 },    // bike1
    { 649, 446, 313 },    // bike2
    { 1180, 809, 313 },   // bike3
    { 1180, 809, 313 },   // bike4
    { 649, 446, 313 },    // bike5
    { 649, 446, 313 },    // bike6
    { 374, 458, 313 }     // bike7
  };  
  public static Sounds motorSounds = null;                                                 // motor sounds while throttle is used
  public static final int[][] motorSoundLengths = {                                 // lengths of motor sounds for each bike
    { 342, 410, 1302, 1524 },     // bike0
    { 342, 410, 1302, 1524 },     // bike1
    { 342, 410, 1302, 1524 },     // bike2
    { 635, 907, 1122, 1885 },     // bike3
    { 635, 907, 1122, 1885 },     // bike4
    { 342, 410, 1302, 1524 },     // bike5
    { 342, 410, 1302, 1524 },     // bike6
    { 305, 586, 1038, 5070 },     // bike7
  };
  private int motorSoundCounter;                                                    // number of actual motor sound playing
  public static Sounds thudSounds = null;                                                  // thud sounds when driver touch ground     
  public static final int[] thudSoundLengths = { 227, 410, 359 };                   // lengths of thud sounds
  public static Sounds fxSounds = null;                                                    // sounds on restart and on passing check points
  public static final int[] fxSoundLengths = { 407, 2359 };                         // lengths of fx sounds
  public static Sounds crowdSounds = null;                                                 // crowd sounds
  public static final int[] crowdSoundLengths = { 0, 0, 0 };                        // lengths layout for crowd sounds
  private static int crowdLoopCount = 0;                                            // crowd loops started by bikes
  private int crowdLoopNum;                                                         // this bike's crowd loop
  
  // constructor
  // @param g - ground where bike runs
  // @param ip - info pads (time and penalty displays)
  // @param bn - number of bike from store
  public Bike(Ground g, InfoPads ip, int bn) {
    // init
    ground = g;
    infoPads = ip;
    lastCheckPointNum = 0;
    // The model stores must be filled by loadStaticMedia first. The constructor also plays crowd
    // and fx sounds, which are created there.
    bikeObj = bikeObjStore[bn];
    driverObj = driverObjStore[bn];
    driverHandObj = driverHandObjStore[bn];
    bikeSetNum = bn;
    // init collision handler
    ch = new CollisionHandler(g);	
    // init guides
    guideMouse = new GuideMouse();
    guideKeys = new GuideKeys(KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_SPACE, KeyEvent.VK_SPACE);
    // driver move setup
    driverPlace = new PhysicsSpringLengthInterpolator(0.5f);
    // move from start -> middle -> end 
    driverPlace.addSpan(shoulderConnect, 0.0f, 0.5f, 37.0f, 50.0f);
    driverPlace.addSpan(shoulderConnect, 0.5f, 1.0f, 50.0f, 4.721f);
    driverPlace.addSpan(shoulderConnectBack, 0.0f, 0.5f, 37.0f, 50.0f);
    driverPlace.addSpan(shoulderConnectBack, 0.5f, 1.0f, 50.0f, 84.721f);
    driverPlace.addSpan(driverBodyConnect, 0.0f, 0.5f, 40.0f, 60.0f);
    driverPlace.addSpan(driverBodyConnect, 0.5f, 1.0f, 60.0f, 55.0f);
    // The hip springs change linearly over the whole range. Example: at value 0.5 the front is
    // 71.231+0.5*(31.231-71.231)=51.231 and the back is 21.231+0.5*40=41.231.
    driverPlace.addSpan(hipConnect, 0.0f, 1.0f, 71.231f, 31.231f);
    driverPlace.addSpan(hipConnectBack, 0.0f, 1.0f, 21.231f, 61.231f);
    // full driver move range 0-1
    driverPlace.setBounds(0.0f, 1.0f);
    // bike start position
    resetPlace(lastCheckPointNum);    
    // loop crowd sounds
    crowdSounds.loop(0);
    crowdLoopNum = ++crowdLoopCount;
  }
  
  // reset bike and driver places
  // @param cpn - number of last check point
  private void resetPlace(int cpn) {
    // place
    int cpsp = ground.getCheckPoint(cpn).place;			
    // The bike starts 50 units off the ground height at the check point x.
    final Vector2 place = new Vector2(cpsp, ground.getMaxY(cpsp) - 50);	                
    // Each row is indexed by bikeSetNum. Columns 0-6 are the masses of points PP_CENTER..PP_HIP,
    // and columns 7 and 8 those of the front and rear wheel.
    float[][] masses =  {                // physical point and sphere masses for each bike
      { 5.5f, 1.2f, 1.2f, 0.5f, 0.5f, 2.5f, 1.5f, 2.0f, 5.5f}, // Bike0
      { 5.0f, 1.0f, 1.0f, 0.5f, 0.5f, 2.7f, 1.25f, 1.8f, 5.5f}, // Bike1
      { 6.0f, 1.3f, 1.3f, 0.5f, 0.5f, 2.5f, 1.5f, 2.2f, 6.0f}, // Bike2
      { 6.5f, 1.5f, 1.5f, 0.5f, 0.5f, 3.0f, 1.75f, 2.5f, 6.2f}, // Bike3
      { 7.5f, 1.9f, 1.9f, 0.5f, 0.5f, 3.5f, 1.95f, 3.5f, 6.5f}, // Bike4
      { 5.2f, 1.2f, 1.2f, 0.5f, 0.5f, 2.7f, 1.4f, 1.9f, 5.3f}, // Bike5
      { 3.5f, 0.8f, 0.8f, 0.3f, 0.3f, 2.0f, 0.6f, 1.9f, 4f}, // Bike6
      { 5.0f, 0.8f, 0.8f, 0.5f, 0.5f, 3.0f, 1.0f, 3.5f, 6f} // Bike7
    }; 
    // bike 
    pp[PP_CENTER] = new PhysicsPoint(place, new Vector2(0.0f, 0.0f), masses[bikeSetNum][0]);
    pp[PP_FRONT_TOP] = new PhysicsPoint(new Vector2(place.x + 20, place.y - 30), new Vector2(0.0f, 0.0f), masses[bikeSetNum][1]);
    pp[PP_REAR_TOP] = new PhysicsPoint(new Vector2(place.x - 20, place.y - 30), new Vector2(0.0f, 0.0f), masses[bikeSetNum][2]);
    pp[PP_FRONT_SUPPORT] = new PhysicsPoint(new Vector2(place.x + 40, place.y - 30), new Vector2(0.0f, 0.0f), masses[bikeSetNum][3]);
    pp[PP_REAR_SUPPORT] = new PhysicsPoint(new Vector2(place.x - 40, place.y - 30), new Vector2(0.0f, 0.0f), masses[bikeSetNum][4]);
    // driver
    pp[PP_SHOULDER] = new PhysicsPoint(new Vector2(place.x, place.y - 60), new Vector2(0.0f, 0.0f), masses[bikeSetNum][5]);
    pp[PP_HIP] = new PhysicsPoint(new Vector2(place.x, place.y - 40), new Vector2(0.0f, 0.0f), masses[bikeSetNum][6]);
    // Foot and hand start on the center and front top, matching what update copies while seated.
    pp[PP_FOOT] = new PhysicsPoint();
    pp[PP_FOOT].copy(pp[PP_CENTER]);
    pp[PP_HAND] = new PhysicsPoint();
    pp[PP_HAND].copy(pp[PP_FRONT_TOP]);
    // physics spheres 
    ps[PS_WHEEL_FRONT] = new PhysicsSphere(new Vector2(place.x + 35, place.y), new Vector2(0.0f, 0.0f), masses[bikeSetNum][7], 20.0f, 0.0f);
    ps[PS_WHEEL_REAR] = new PhysicsSphere(new Vector2(place.x - 35, place.y), new Vector2(0.0f, 0.0f), masses[bikeSetNum][8], 20.0f, 0.0f);
    // driver on the middle
    driverPlace.value = 0.5f;
    // falled state false
    falled = false;
    falledCounter = 0;
    // sound
    fxSounds.play(0);    
  }

  // load media (static)
  // @param setNum - bike Model number
  public static void loadStaticMedia(int setNum) {
    // sound
    idleSounds = new Sounds("sound/bike" + setNum + "/bike_idle_", 3, "Bike Idle sounds", idleSoundLengths[setNum]);
    motorSounds = new Sounds("sound/bike" + setNum + "/bike_motor_", 4, "Bike Motor sounds", motorSoundLengths[setNum]);
    // Objects
    for (int i = 0; i < BIKE_SET_AMOUNT; i++) {
      bikeObjStore[i] = PolygonObjectSetLoaderLWO.load("vector/bike_", i, "Bike vector objects");
      driverObjStore[i] = PolygonObjectSetLoaderLWO.load("vector/driver_", i, "Driver vector objects");
      driverHandObjStore[i] = PolygonObjectSetLoaderLWO.load("vector/driverhands_", i, "Driver hand vector objects");
    }
    // if fx sounds not loaded
    if (fxSounds == null) {
      thudSounds = new Sounds("sound/bike_thud_", 3, "Bike Thud sounds", thudSoundLengths);
      fxSounds = new Sounds("sound/bike_fx_", 2, "Bike FX sounds", fxSoundLengths);
      crowdSounds = new Sounds("sound/crowd_", 3, "Crowd sounds", crowdSoundLengths);
    }   
  }
  
  // called by every update
  public void update() {
    // throtle and driver axis update
    throttle.update(guideKeys.upPressed, guideKeys.downPressed);
    driverMove.update(guideKeys.rightPressed, guideKeys.leftPressed);
    // throttle step for different bikes
    float[] throttleSteps = {0.07f, 0.062f, 0.08f, 0.09f, 0.085f, 0.085f, 0.07f, 0.09f};
    // throttle max speed for different bike
    float[] maxSpeeds = {0.4f, 0.4f, 0.48f, 0.47f, 0.55f, 0.48f, 0.4f, 0.55f};
    // braking factor for different bikes
    float[] brakeFactors = {0.1f, 0.08f, 0.12f, 0.16f, 0.07f, 0.17f, 0.2f, 0.1f, 0.25f};
    // angular speed change (throttle)
    if ((throttle.centered() == false) && (falled == false)) {
      // negative throttle... brake or reverse
      if (throttle.value < 0) {
        // Negative throttle brakes both wheels while either spins faster than 0.05. Otherwise it
        // slowly winds the rear wheel backwards, down to -0.3.
        if ((Math.abs(ps[PS_WHEEL_REAR].angularSpeed) > 0.05) || (Math.abs(ps[PS_WHEEL_FRONT].angularSpeed) > 0.05)) {
          ps[PS_WHEEL_REAR].slowAngularSpeed(-throttle.value * brakeFactors[bikeSetNum]);
          ps[PS_WHEEL_FRONT].slowAngularSpeed(-throttle.value * brakeFactors[bikeSetNum]);
        } else {
          if (ps[PS_WHEEL_REAR].angularSpeed > -0.3f) {
            ps[PS_WHEEL_REAR].angularSpeed -= 0.01f;  // reverse gear 
          }
        }
      }
      // add some speed
      if ((throttle.value > 0) && (ps[PS_WHEEL_REAR].angularSpeed < maxSpeeds[bikeSetNum])) {
        ps[PS_WHEEL_REAR].angularSpeed += throttle.value * throttleSteps[bikeSetNum];
      }
    }
    // driver move change
    if ((driverMove.centered() == false) && (falled == false)) {
      // At the end of the driver range, holding the key still pushes the bike: the top points get
      // opposite speeds at right angles to their connecting line, which rotates the body. Example:
      // at the start position the front top is 40 units right of the rear top, so topLine=(40,0),
      // normal=(0,40) and push=(0,1.333). The front top gains +1.333 y speed and the rear top loses
      // the same.
      if ((driverPlace.value == 1) && (guideKeys.rightPressed == true)) {
        // force a driver move while right arrow pressed and driver already at the end
        Vector2 frontTop = pp[PP_FRONT_TOP].place;
        Vector2 rearTop = pp[PP_REAR_TOP].place;
        Vector2 topLine = new Vector2(frontTop.x - rearTop.x, frontTop.y - rearTop.y);
        Vector2 normal = new Vector2(-topLine.y, topLine.x);
        Vector2 push = new Vector2(normal.x / 30, normal.y / 30);
        pp[PP_FRONT_TOP].speed = new Vector2(pp[PP_FRONT_TOP].speed.x + push.x, pp[PP_FRONT_TOP].speed.y + push.y);
        pp[PP_REAR_TOP].speed = new Vector2(pp[PP_REAR_TOP].speed.x - push.x, pp[PP_REAR_TOP].speed.y - push.y);
      } else if ((driverPlace.value == 0) && (guideKeys.leftPressed == true)) {
        // force a driver move while left arrow pressed and driver already at the start
        Vector2 frontTop = pp[PP_FRONT_TOP].place;
        Vector2 rearTop = pp[PP_REAR_TOP].place;
        Vector2 topLine = new Vector2(frontTop.x - rearTop.x, frontTop.y - rearTop.y);
        Vector2 normal = new Vector2(-topLine.y, topLine.x);
        Vector2 push = new Vector2(normal.x / 30, normal.y / 30);
        pp[PP_FRONT_TOP].speed = new Vector2(pp[PP_FRONT_TOP].speed.x - push.x, pp[PP_FRONT_TOP].speed.y - push.y);
        pp[PP_REAR_TOP].speed = new Vector2(pp[PP_REAR_TOP].speed.x + push.x, pp[PP_REAR_TOP].speed.y + push.y);
      }
      // The driver position moves by 0.045 per frame at full axis value. setBounds(0,1) keeps it
      // at the ends, and the exact 0 and 1 checks above rely on that.
      driverPlace.changeValue(driverMove.value * 0.045f);
    }
    // Spring lengths are recomputed every frame, even with no input, so they follow
    // driverPlace.value, which resetPlace also sets.
    driverPlace.setLengths();
    // update current check point
    if ((ground.overCheckPoint(lastCheckPointNum + 1, ps[PS_WHEEL_REAR].place.x) == true) && (falled == false)) {
      lastCheckPointNum++;
      // Reaching the last check point while the center is more than 150 units above the ground
      // height counts as a fall. It adds 1 penalty point and steps the check point back, so the
      // finish is not kept.
      if ((lastCheckPointNum >= ground.getCheckPointAmount() - 1) && (pp[PP_CENTER].place.y < ground.getMaxY(pp[PP_CENTER].place.x) - 150)) {
        falled = true;
        if (infoPads.isTimeOver() == false) infoPads.penaltyInfo.showPenalty(1, false);
        lastCheckPointNum--;
      }
      // play check point sound
      if ((Math.random() > 0.4) && (lastCheckPointNum < ground.getCheckPointAmount() - 1)) {
        fxSounds.play(1);
      }
    }
    // springs update here
    // bike body springs
    bodyConnect.apply(pp[PP_CENTER], pp[PP_FRONT_TOP]);
    bodyConnect.apply(pp[PP_REAR_TOP], pp[PP_CENTER]);
    bodyConnectTop.apply(pp[PP_FRONT_TOP], pp[PP_REAR_TOP]);
    // support spring
    supportConnect.apply(ps[PS_WHEEL_FRONT], pp[PP_FRONT_SUPPORT]);
    supportConnect.apply(ps[PS_WHEEL_REAR], pp[PP_REAR_SUPPORT]);
    supportConnectTop.apply(pp[PP_FRONT_TOP], pp[PP_FRONT_SUPPORT]);
    supportConnectTop.apply(pp[PP_REAR_TOP], pp[PP_REAR_SUPPORT]);
    // all driver springs
    if (falled == false) {
      // driver sit on bike
      footConnect.apply(pp[PP_CENTER], pp[PP_HIP]);
      torsoConnect.apply(pp[PP_SHOULDER], pp[PP_HIP]);
      driverBodyConnect.apply(pp[PP_SHOULDER], pp[PP_CENTER]);
      shoulderConnect.apply(pp[PP_FRONT_SUPPORT], pp[PP_SHOULDER]);
      shoulderConnectBack.apply(pp[PP_REAR_SUPPORT], pp[PP_SHOULDER]);
      hipConnect.apply(pp[PP_FRONT_SUPPORT], pp[PP_HIP]);
      hipConnectBack.apply(pp[PP_REAR_SUPPORT], pp[PP_HIP]);      
    } else {
      // driver fall from bike
      footConnect.apply(pp[PP_FOOT], pp[PP_HIP]);
      handConnect.apply(pp[PP_HAND], pp[PP_SHOULDER]);
      torsoConnect.apply(pp[PP_SHOULDER], pp[PP_HIP]);
      driverBodyConnect.apply(pp[PP_SHOULDER], pp[PP_FOOT]);
      driverBodyConnect.apply(pp[PP_SHOULDER], pp[PP_HAND]);
    }
    // feet and hands follow the bike while we sit
    if (falled == false) {
      pp[PP_FOOT].copy(pp[PP_CENTER]);
      pp[PP_HAND].copy(pp[PP_FRONT_TOP]);
    }
    // wheel springs
    wheelConnect.apply(ps[PS_WHEEL_FRONT], pp[PP_CENTER]);
    wheelConnect.apply(ps[PS_WHEEL_REAR], pp[PP_CENTER]);
    wheelSpring.apply(ps[PS_WHEEL_FRONT], pp[PP_FRONT_TOP]);
    wheelSpring.apply(ps[PS_WHEEL_FRONT], pp[PP_FRONT_TOP]);
    wheelSpring.apply(ps[PS_WHEEL_FRONT], pp[PP_FRONT_TOP]);
    wheelSpring.apply(ps[PS_WHEEL_REAR], pp[PP_REAR_TOP]);
    wheelSpringDamp.apply(ps[PS_WHEEL_FRONT], pp[PP_FRONT_TOP]);
    wheelSpringDamp.apply(ps[PS_WHEEL_REAR], pp[PP_REAR_TOP]);
    // objects update and collisions check
    for (int i = 0; i < PS_AMOUNT; i++) {
      ps[i].update();
      Vector2 tocenter[] = ch.isInCollision(ps[i]);   // check collision
      if (tocenter != null) {
        ch.handleCollision(ps[i], tocenter);          // if collision then send reaction
        checkContactTime();
      }
    }
    for (int i = 0; i < PP_AMOUNT; i++) {
      pp[i].update();
      // Support points skip collision, so they can sit in a slope and still hold the body from
      // below.
      if ((i != PP_FRONT_SUPPORT) && (i != PP_REAR_SUPPORT)) {  // supports can stay in slope to be suported from vertical direction
        if (ch.isInCollision(pp[i])) {
          // Ground contact of the center or the foot never starts a fall. Every other point does,
          // giving 5 penalty points once and a thud forced to full power.
          if ((i != PP_CENTER) && (i != PP_FOOT)) {             // fall and not centers
            if (falled == false) {                              // falled from bike
              falled = true;
              if (infoPads.isTimeOver() == false) infoPads.penaltyInfo.showPenalty(5, false);  // add penalty points
              playThudSound(100);
              // Crowd sound chance
              if (Math.random() > 0.8) {
                crowdSounds.play(1);
              }
            } else {
              // thud on ground while falled
              playThudSound(pp[i].getCollisionPower(ground.getSlope(pp[i].place.x)));
            }
          }
          // The contact timer is reset on every contact, including center and foot contacts.
          checkContactTime();
          ch.handleCollision(pp[i]);
        }
      }
    }
    // falled state overhead
    if (falled == true) {
      falledCounter++;
      // After more than 100 fallen frames the bike restarts at the last passed check point.
      // resetPlace also clears the fallen state.
      if (falledCounter > fallingTime) resetPlace(lastCheckPointNum);
    }
    // time over state
    if (infoPads.isTimeOver() == true) {
      // The time-over penalty is given only once, when the counter is still 0. Example: with 10
      // check points and lastCheckPointNum 3, 10-3-1=6 unpassed give 30 points.
      if (timeOverCounter == 0) {
        int unpassedCpCount = ground.getCheckPointAmount() - lastCheckPointNum - 1;
        infoPads.penaltyInfo.showPenalty(unpassedCpCount * 5, true);
        timeOverCounter++;
      } else timeOverCounter++;
    }
    playMotorSounds();
    // inc contact timer
    contactTimer++;
  }
  
  // check last contact time and play crowd sound if needed
  private void checkContactTime() {
    // The crowd cheers only when more than 80 frames have passed since the previous contact.
    // Steady rolling contact keeps it quiet.
    if (contactTimer > 80) {
      crowdSounds.play(2);
    }
    contactTimer = 0;      
  }
  
  // play motor sounds depending on throttle
  private void playMotorSounds() {
    // if no throttle
    if ((throttle.value <= 0) || (throttle.centered()) || (falled == true)) {
      if (idleSounds.isPlaying(0) == false) {
        if (idleSounds.isPlaying(1) == false) {
          // Math.min(random*2, 1) picks idle sound 0 or 1. A new one starts only when neither is
          // playing.
          idleSounds.play((int)Math.min(Math.random() * 2, 1));
        }
      }
      // The third idle sound has a 1% chance each frame.
      if (Math.random() > 0.99) {
        idleSounds.play(2);
      }
      // stop motor sound
      if (motorSoundCounter != 0) {
        motorSounds.stop(motorSoundCounter - 1);
        motorSoundCounter = 0;
      }
    } else {
      idleSounds.stop(0);
      idleSounds.stop(1);
      // runnig first motor sound if needed
      if (motorSoundCounter == 0) {
        motorSounds.play(0);
        motorSoundCounter++;
      } else {
        if (motorSounds.isPlaying(motorSoundCounter - 1) == false) {
          // Motor sounds play in order 0..3, each after the previous ends. After that the last one
          // repeats.
          if (motorSoundCounter < 4) {
            motorSounds.play(motorSoundCounter);
            motorSoundCounter++;
          } else {
            motorSounds.play(motorSoundCounter - 1);
          }
        }
      }
    }
  }
  
  // play thud sound
  // @param power - thud power
  private void playThudSound(double power) {
    // Impacts with power below 2 are silent. A new thud starts only when none of the three is
    // playing.
    if (power < 2) return;
    // if no sounds playing
    if ((thudSounds.isPlaying(0) == false) && (thudSounds.isPlaying(1) == false) && (thudSounds.isPlaying(2) == false)) {
      // Math.min(random*3, 2) picks thud 0, 1 or 2.
      thudSounds.play((int)Math.min(Math.random()*3, 2));
    }
  }
  
  // getting the point of entire object center
  // @returns the point of object center
  public Point getCenterPoint() {
    // moving all points
    Vector2 p = new Vector2(0.0f, 0.0f);
    p = new Vector2(p.x + ps[PS_WHEEL_FRONT].place.x, p.y + ps[PS_WHEEL_FRONT].place.y);
    p = new Vector2(p.x + ps[PS_WHEEL_REAR].place.x, p.y + ps[PS_WHEEL_REAR].place.y);
    p = new Vector2(p.x + pp[PP_SHOULDER].place.x, p.y + pp[PP_SHOULDER].place.y);
    p = new Vector2(p.x + pp[PP_HIP].place.x, p.y + pp[PP_HIP].place.y);
    // getting average place
    p = new Vector2(p.x / 4.0f, p.y / 4.0f);
    // add 100 pixels
    p = new Vector2(p.x + 100, p.y); 
    // convert to Java point class
    return new Point((int)p.x, (int)p.y);
  }
  
  // bike finished the ride (return true)
  public boolean isReady() {
    // check if last check point is passed 
    boolean finished = lastCheckPointNum >= (ground.getCheckPointAmount() - 1);
    boolean timeOverWaited = infoPads.isTimeOver() && (timeOverCounter > timeOverTime);
    // return ready condition or time over state 
    boolean ready = (finished && (falled == false)) || timeOverWaited;
    // if ready go home then stop crowd sounds
    if (ready) crowdSounds.stop(0);
    return ready;
  }
  
  // compose wheel matrix
  private Matrix33 wheelCompose(int num, Gbuffer buf) {
    Matrix33 m = new Matrix33();
    // rotate
    m = applyDirection(m, ps[num]);
    // move
    m = applyPlace(m, ps[num].place, buf);
    return m;
  }
  
  // compose body matrix
  private Matrix33 bodyCompose(Gbuffer buf) {
    Matrix33 m = new Matrix33();
    // rotate
    m = applyDirection(m, pp[PP_FRONT_TOP].place, pp[PP_REAR_TOP].place);
    // move
    m = applyPlace(m, pp[PP_CENTER].place, buf);
    return m;
  }
 
  // compose chain matrix
  private Matrix33 chainCompose(Gbuffer buf) {
    Matrix33 m = new Matrix33();
    // rotate
    m = applyDirection(m, pp[PP_CENTER].place, ps[PS_WHEEL_REAR].place);
    // move
    m = applyPlace(m, ps[PS_WHEEL_REAR].place, buf); 
    return m;
  }
  
  // compose front spring matrix
  private Matrix33 frontSpringCompose(Gbuffer buf) {
    Matrix33 m = new Matrix33();
    // rotate
    m = applyDirection(m, pp[PP_FRONT_TOP].place, ps[PS_WHEEL_FRONT].place);
    // move
    m = applyPlace(m, ps[PS_WHEEL_FRONT].place, buf); 
    return m;
  }
  
  // compose foot matrix
  private Matrix33 footCompose(Gbuffer buf) {
    Matrix33 m = new Matrix33();
    // rotate
    m = applyDirection(m, pp[PP_HIP].place, pp[PP_FOOT].place);
    // move
    m = applyPlace(m, pp[PP_FOOT].place, buf); 
    return m;
  }
  
  // compose driver torso matrix
  private Matrix33 driverBodyCompose(Gbuffer buf) {
    Matrix33 m = new Matrix33();
    // rotate
    m = applyDirection(m, pp[PP_SHOULDER].place, pp[PP_HIP].place);
    // move
    m = applyPlace(m, pp[PP_HIP].place, buf); 
    return m;
  }
  
  // compose head matrix
  private Matrix33 headCompose(Gbuffer buf) {
    Matrix33 m = new Matrix33();
    // ground point ahead of the driver
    float aheadX = pp[PP_SHOULDER].place.x + 300;
    // driver torso vector (hip to shoulder)
    Vector2 driver_head_vector = new Vector2(pp[PP_SHOULDER].place.x - pp[PP_HIP].place.x, pp[PP_SHOULDER].place.y - pp[PP_HIP].place.y);
    // get ground vector
    Vector2 ground_vector = new Vector2(aheadX, ground.getMaxY(aheadX));
    Vector2 driver_ground_vector = new Vector2(pp[PP_SHOULDER].place.x - ground_vector.x, pp[PP_SHOULDER].place.y - ground_vector.y);
    driver_ground_vector = Matrix33.multiply(new RotateMatrix33((float)(Math.PI / 2)), driver_ground_vector);
    // normalized directions
    float headLength = driver_head_vector.length();
    Vector2 head_dir = new Vector2(driver_head_vector.x / headLength, driver_head_vector.y / headLength);
    float groundLength = driver_ground_vector.length();
    Vector2 ground_dir = new Vector2(driver_ground_vector.x / groundLength, driver_ground_vector.y / groundLength);
    // blend both vectors weighted by how much they point the same way
    float groundWeight = (head_dir.x * ground_dir.x + head_dir.y * ground_dir.y + 1) / 8.0f;
    Vector2 groundPart = new Vector2(driver_ground_vector.x * groundWeight, driver_ground_vector.y * groundWeight);
    float headWeight = 1 - groundWeight;
    Vector2 headPart = new Vector2(driver_head_vector.x * headWeight, driver_head_vector.y * headWeight);
    // rotate with result vector
    m = Matrix33.multiply(new RotateMatrix33(getDirRadians(new Vector2(groundPart.x + headPart.x, groundPart.y + headPart.y))), m);
    // move
    m = applyPlace(m, pp[PP_SHOULDER].place, buf); 
    return m; 
  }
  
  // draw driver hands
  // @param buf - graphic buffer to draw
  private void drawHandObj(Gbuffer buf) {
    Matrix33 m = new Matrix33();
    // hand direction follows the handlebar, shifted by the hand offset from the front wheel
    Vector2 r = new Vector2(pp[PP_FRONT_TOP].place.x + ((pp[PP_HAND].place.x - ps[PS_WHEEL_FRONT].place.x) / 4), pp[PP_FRONT_TOP].place.y + (pp[PP_HAND].place.y - ps[PS_WHEEL_FRONT].place.y) / 4); // direction
    m = applyDirection(m, pp[PP_SHOULDER].place, r);
    // move
    m = applyPlace(m, pp[PP_SHOULDER].place, buf); 
    // interpolate shape from 0-1 depending on arm length
    PolygonObject p1 = driverHandObj.getObject(0);
    PolygonObject p2 = driverHandObj.getObject(1);
    // Reach from 18 to 30 units blends the bent hand shape into the stretched one.
    PolygonObject p = PolygonObject.getInterpolatedPolygonObject(p1, p2, getInterpolateTime(new Vector2(r.x - pp[PP_SHOULDER].place.x, r.y - pp[PP_SHOULDER].place.y).length(), 18.0f, 30.0f));
    // and draw it
    p.multiply(m).draw(buf.bufferG);    
  }
  
  // draw physical vector object
  // @param buf - graphic buffer to draw
  public void draw(Gbuffer buf) {
    // draw bike and driver parts
    // wheels
    bikeObj.getObject(0).multiply(wheelCompose(PS_WHEEL_FRONT, buf)).draw(buf.bufferG);
    bikeObj.getObject(1).multiply(wheelCompose(PS_WHEEL_REAR, buf)).draw(buf.bufferG);
    // front spring
    bikeObj.getObject(2).multiply(frontSpringCompose(buf)).draw(buf.bufferG);
    // chain
    bikeObj.getObject(3).multiply(chainCompose(buf)).draw(buf.bufferG);
    // body
    bikeObj.getObject(4).multiply(bodyCompose(buf)).draw(buf.bufferG);
    // driver torso
    driverObj.getObject(2).multiply(driverBodyCompose(buf)).draw(buf.bufferG);
    // feet
    driverObj.getObject(0).multiply(footCompose(buf)).draw(buf.bufferG);
    // head
    driverObj.getObject(3).multiply(headCompose(buf)).draw(buf.bufferG);
    // hands
    drawHandObj(buf);
  }
  
  // draw physics debug informations (spheres, points and spring-lines)
  // @param buf graphic buffer to draw in
  private void drawPhysicsDebug(Gbuffer buf) {
    // Blue marks every point. Lines show body and support springs, red shows wheel springs and
    // yellow shows driver springs.
    buf.bufferG.setColor(new Color(0, 0, 255));
    for (int i = 0; i < PS_AMOUNT; i++) {
      buf.bufferG.fillOval((int)buf.bg.getScreenX(ps[i].place.x) - 3, 
                           (int)buf.bg.getScreenY(ps[i].place.y) - 3, 
                            6, 6);
    }
    for (int i = 0; i < PP_AMOUNT; i++) {
      buf.bufferG.fillOval((int)buf.bg.getScreenX(pp[i].place.x) - 3, 
                           (int)buf.bg.getScreenY(pp[i].place.y) - 3, 
                            6, 6);
    }
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_CENTER].place.x), (int)buf.bg.getScreenY(pp[PP_CENTER].place.y), (int)buf.bg.getScreenX(pp[PP_FRONT_TOP].place.x), (int)buf.bg.getScreenY(pp[PP_FRONT_TOP].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_FRONT_TOP].place.x), (int)buf.bg.getScreenY(pp[PP_FRONT_TOP].place.y), (int)buf.bg.getScreenX(pp[PP_REAR_TOP].place.x), (int)buf.bg.getScreenY(pp[PP_REAR_TOP].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_REAR_TOP].place.x), (int)buf.bg.getScreenY(pp[PP_REAR_TOP].place.y), (int)buf.bg.getScreenX(pp[PP_CENTER].place.x), (int)buf.bg.getScreenY(pp[PP_CENTER].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_FRONT_TOP].place.x), (int)buf.bg.getScreenY(pp[PP_FRONT_TOP].place.y), (int)buf.bg.getScreenX(pp[PP_FRONT_SUPPORT].place.x), (int)buf.bg.getScreenY(pp[PP_FRONT_SUPPORT].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_REAR_TOP].place.x), (int)buf.bg.getScreenY(pp[PP_REAR_TOP].place.y), (int)buf.bg.getScreenX(pp[PP_REAR_SUPPORT].place.x), (int)buf.bg.getScreenY(pp[PP_REAR_SUPPORT].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_FRONT_SUPPORT].place.x), (int)buf.bg.getScreenY(pp[PP_FRONT_SUPPORT].place.y), (int)buf.bg.getScreenX(ps[PS_WHEEL_FRONT].place.x), (int)buf.bg.getScreenY(ps[PS_WHEEL_FRONT].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_REAR_SUPPORT].place.x), (int)buf.bg.getScreenY(pp[PP_REAR_SUPPORT].place.y), (int)buf.bg.getScreenX(ps[PS_WHEEL_REAR].place.x), (int)buf.bg.getScreenY(ps[PS_WHEEL_REAR].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_CENTER].place.x), (int)buf.bg.getScreenY(pp[PP_CENTER].place.y), (int)buf.bg.getScreenX(ps[PS_WHEEL_REAR].place.x), (int)buf.bg.getScreenY(ps[PS_WHEEL_REAR].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_CENTER].place.x), (int)buf.bg.getScreenY(pp[PP_CENTER].place.y), (int)buf.bg.getScreenX(ps[PS_WHEEL_FRONT].place.x), (int)buf.bg.getScreenY(ps[PS_WHEEL_FRONT].place.y));
    buf.bufferG.setColor(new Color(255, 0, 0));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_FRONT_TOP].place.x), (int)buf.bg.getScreenY(pp[PP_FRONT_TOP].place.y), (int)buf.bg.getScreenX(ps[PS_WHEEL_FRONT].place.x), (int)buf.bg.getScreenY(ps[PS_WHEEL_FRONT].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_REAR_TOP].place.x), (int)buf.bg.getScreenY(pp[PP_REAR_TOP].place.y), (int)buf.bg.getScreenX(ps[PS_WHEEL_REAR].place.x), (int)buf.bg.getScreenY(ps[PS_WHEEL_REAR].place.y));
    buf.bufferG.setColor(new Color(255, 255, 0));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_SHOULDER].place.x), (int)buf.bg.getScreenY(pp[PP_SHOULDER].place.y), (int)buf.bg.getScreenX(pp[PP_HIP].place.x), (int)buf.bg.getScreenY(pp[PP_HIP].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_CENTER].place.x), (int)buf.bg.getScreenY(pp[PP_CENTER].place.y), (int)buf.bg.getScreenX(pp[PP_HIP].place.x), (int)buf.bg.getScreenY(pp[PP_HIP].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_CENTER].place.x), (int)buf.bg.getScreenY(pp[PP_CENTER].place.y), (int)buf.bg.getScreenX(pp[PP_SHOULDER].place.x), (int)buf.bg.getScreenY(pp[PP_SHOULDER].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_FRONT_SUPPORT].place.x), (int)buf.bg.getScreenY(pp[PP_FRONT_SUPPORT].place.y), (int)buf.bg.getScreenX(pp[PP_SHOULDER].place.x), (int)buf.bg.getScreenY(pp[PP_SHOULDER].place.y));
    buf.bufferG.drawLine((int)buf.bg.getScreenX(pp[PP_FRONT_SUPPORT].place.x), (int)buf.bg.getScreenY(pp[PP_FRONT_SUPPORT].place.y), (int)buf.bg.getScreenX(pp[PP_HIP].place.x), (int)buf.bg.getScreenY(pp[PP_HIP].place.y)); 
  }
  
  /**
   * The crowd loop is stopped when the bike that last started it is finalized.
   */
  protected void finalize() throws Throwable {
   if (crowdLoopNum == crowdLoopCount) crowdSounds.stop(0);
  }
  
}
