import java.applet.Applet;
import java.awt.Graphics;

/**
 * The game thread runs tracks in order while the AWT thread paints through update, and the two
 * share flags such as loading and exitApplet.
 */
public class Trial extends Applet implements RePaintable, Runnable{
    
    // No need to change (fixed size)
    public static final int TRACK_AMOUNT = 6;
    
    /**
     * Fixed total passed to the Loader, and initLevel steps it back one packet for each track.
     */
    public static final int TOTAL_LOAD_PACKETS = 55;
    
    // Background buffer
    Gbuffer buffer;
    
    RePainter rePainter;
    
    InfoPads infoPads;
    HiscoreScreen hiscoreScreen;
    
    // Points for tracks
    int[] trackPoints = new int[TRACK_AMOUNT];
    
    int totalPoints;
    
    Ground track;
    
    Bike bike;
    
    Manager manager;
    
    int managerPlace;
    
    public static Sounds  fxSounds = null;
    /**
     * Zero lengths mean the announcer sounds never count as playing for playIfNotPlaying.
     */
    public static final int[] fxSoundLengths = {
        0,  // announcer start
        0,  // classic track change
    };
    
    public int currentTrackNum;
    
    // is loading screen visible
    volatile boolean loading = true;
    
    // if true the applet is exiting
    volatile boolean exitApplet = false;
    
    // if true run method returded
    volatile boolean appletRunning = true;
    
    ////////////////////////////////////////
    //               SETUP                //
    ////////////////////////////////////////
    
    // Starts the game thread
    public void start(){
        
        // Focus frame (to listen key events)
        show();
        requestFocus();
        
        // If the domain check fails, no game thread starts, so nothing is left for stop or destroy
        // to wait on.
        if (!DomainChecker.checkDomain(this)) {
            appletRunning = false;
            return;
        }
        
        new Thread(this).start();
    }
    
    public void loadStaticMedia(){
        // The sounds are static, so a restarted applet reuses the clips loaded before.
        if(fxSounds==null)
            fxSounds = new Sounds("sound/announce_", 2, "Announcer sounds", fxSoundLengths);
        int tracksetNumber = getTracksetNumber();
        // track amount passed to Ground, trackset zero uses two
        int standardTracksetAmount = TRACK_AMOUNT;
        
        if(tracksetNumber==0)
            standardTracksetAmount = 2;
        
        fxSounds.play(0);
        InfoPads.loadStaticMedia();
        Ground.loadStaticMedia(standardTracksetAmount, tracksetNumber);
        Bike.loadStaticMedia(getBikeNumber());
        Manager.loadStaticMedia();
        HiscoreScreen.loadStaticMedia(this);
        
    }
    
    public void prepareGame(){
        
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        
        // The applet and loader are set before any media loads, because Sounds and the other
        // loaders read them.
        AppletMediaBase.applet = this;
        AppletMediaBase.loader = new Loader(TOTAL_LOAD_PACKETS);
        
        loadStaticMedia();
        
        // currentTrackNum is still 0 here, so the buffer starts with the first background.
        buffer = new Gbuffer(Ground.bgs[currentTrackNum]);
        buffer.init();
        hiscoreScreen = new HiscoreScreen(this);
        hiscoreScreen.hiscores.order = new HiscoreOrderDesc();
    }
    
    public void run(){
        System.out.println("Trial thread started");
        try{
            
            prepareGame();
            
            // Run levels
            runLevel();
            
            // Run gameloop while exit button hasn´t been pushed
            // ExitApplet is set true (by pressing exit button)
            // IsNeededToShow is sat on false (by pressing space continue palyer)
            while( !exitApplet&&hiscoreScreen.isNeededToShow)
                runLevel();
            // Send resuls to server if job is done and
            // applet wasn't closed in a middle of it
            if( !exitApplet && !hiscoreScreen.isNeededToShow){
                
                Results.method = Results.METHOD_GET;
                
                // Send results to server
                Results.sendResults(this,
                trackPoints, totalPoints,
                // size of this value has to be fixed
                "GAME_ID_PLACEHOLDER000",
                // encode tracketIndex and last trial result
                "trackset_index="+getTracksetNumber()+
                "&last_result="+totalPoints );
            }
            
            // Make last cleanup
            Runtime.getRuntime().gc();
            
        }catch (Exception e){
            e.printStackTrace(System.out);
        }
        
        // exitGame polls this flag, so it must be cleared on every path out of run, including
        // after an exception.
        appletRunning = false;
        
        System.out.println("Trial thread stopped");
    }
    
    public void runLevel() {
        // Show hiscores before starting a new round
        if(hiscoreScreen.isNeededToShow){
            hiscoreScreen.run();
            totalPoints = 0;
        }

        
        // The current track
        for(currentTrackNum = 0; currentTrackNum <= Ground.lastTrackNum; currentTrackNum++){
            // Don't run track if it possibly has been exited
            if(!exitApplet){
                initLevel();
                // Hide loader
                loading = false;
                // Blocks until drawGameFrame sees that the bike is ready and sets rePainter.exit.
                rePainter.run();
                loading = true;
                
                endLevel();
            }
        }
        
        hiscoreScreen.informLastResult(totalPoints);
        
    }
    
    public void initLevel(){
        fxSounds.play(1);
        // step the loader back one packet
        AppletMediaBase.loader.packet--;
        
        buffer.bg = Ground.bgs[currentTrackNum];
        // Initialize objects
        track = new Ground(currentTrackNum);
        infoPads = new InfoPads(buffer);
        bike = new Bike(track, infoPads, getBikeNumber());
        // set manager place only on even tracks
        if(currentTrackNum/2*2 == currentTrackNum)
            managerPlace = track.getMaxY(0);
        manager = new Manager(bike, managerPlace);
        
        // Pass level points
        infoPads.pointsInfo.total = totalPoints;
        
        // Pass player´s key presses to player´s bike
        addKeyListener(bike.guideKeys);
        
        // Start repaint listener
        rePainter = new RePainter(this, 30 );
    }
    
    public void endLevel(){
        // The listener is removed before the bike is dropped, so the next track does not receive
        // keys twice.
        removeKeyListener(bike.guideKeys);
        // Pass level points
        totalPoints += infoPads.getPointsAmount();
        // The points from the finished track are both added to the total and kept per track for
        // the results.
        trackPoints[currentTrackNum] = infoPads.getPointsAmount();
        
        rePainter = null;
        infoPads = null;
        track = null;
        bike = null;
        manager = null;
    }
    
    ////////////////////////////////////////
    //                FRAME               //
    ////////////////////////////////////////
    
    // Paints loading screen
    public void paint(Graphics dg){
        update(dg);
    }
    
    // Paints loading screen or game frames
    public void update(Graphics dg){
        
        // if exiting just ignore this
        if(exitApplet)
            return;
        
        // Paint loader
        if(loading){
            if(AppletMediaBase.loader!=null)
                AppletMediaBase.loader.draw(dg);
        }else // Paint game
            drawGameFrame(dg);
    }

    public void drawGameFrame(Graphics dg){
        bike.update();
        manager.update();
        // Centring must happen before clear and draw so that everything in the frame uses the same
        // view.
        buffer.bg.setCenter(bike.getCenterPoint());
        buffer.clear();
        bike.draw(buffer);
        manager.draw(buffer);
        infoPads.draw(buffer);
        buffer.draw(dg);
        // The frame that finishes the track still gets drawn, and only then does the loader take
        // over.
        if(bike.isReady()){
            rePainter.exit = true;
            loading = true;
        }
    }
    
    ////////////////////////////////////////
    //          CLEANUP FUNCTIONS         //
    ////////////////////////////////////////
    
    public void exitGame(){
        if(rePainter!=null)
            rePainter.exit = true;
        exitApplet = true;
        // The exit flag is set before waiting, and update returns early once it is set, so no game
        // frame draws against objects the game thread is nulling.
        loading = false;
        // Leave while thread is stopped
        while (appletRunning) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException x) {
                break;
            }
        }
        Runtime.getRuntime().runFinalization();
        // Make last cleanup
        Runtime.getRuntime().gc();
    }
    
    // Thread is aborted if player swithes frame's focus
    public void stop(){
        System.out.println("stop");
        if(appletRunning)
            exitGame();
        // Give focus back to the hosting page
        transferFocus();
    }

    public void destroy(){
        System.out.println("destroy");
        if(appletRunning)
            exitGame();
        // Give focus back to the hosting page
        transferFocus();
    }
    
    ////////////////////////////////////////
    //      GAME SETUP PARAMETRES         //
    ////////////////////////////////////////
    

    // default value is zero
    private int getBikeNumber(){
        int index;
        try{
            // A missing or non-numeric parameter falls back to 0.
            index = Integer.parseInt(getParameter("bike_index"));
        }catch (Exception ex){
            index = 0;
        }
        return index;
    }

    // default value is one
    private int getTracksetNumber(){
        int index;
        try{
            // A missing or non-numeric parameter falls back to 1; trackset 0 loads only two
            // tracks.
            index = Integer.parseInt(getParameter("trackset_index"));
        }catch (Exception ex){
            index = 1;
        }
        return index;
    }

    // always the first track
    private int getTrackNumber(){
        return 0;
    }
    
    // return name of applet
    public String getAppletInfo(){
        return "Trials Applet By Sample Games Ltd, copyrights Sample Publisher 2002";
    }
}
