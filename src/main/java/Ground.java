/*
 * Turns a track profile image into per-column surface data for the physics code. The constructor
 * takes a profile already loaded by loadStaticMedia, so that static call must come first. init
 * scans each column for its surface row and friction class, averages neighbouring heights into
 * unit slope and normal vectors, reads checkpoints from white pixels in the bottom row, then drops
 * the image. Queries clamp x into the column range, and the scan plays the shared loading sounds.
 */
import java.awt.Color;
import java.util.Vector;

/**
 * Class for reading and using all the information in ground picture sets
 *
 * Picture set should contain profile without textures for
 * collision detection and one with textures to see behind ground
 *
 * Due to optimization purposes, slope of colliding information is pre-calculated
 */
public class Ground {

    /**
     * Half-width, in columns, of the window countSlope averages over.
     */
    static final int slopeIterate = 5;

    /**
     * These arrays are indexed by trackSetNum and track index, so at most six tracks per set can
     * be loaded.
     */
    static final String[] GROUNDSET_DIR = {"training/","basic/","pro/"};
    static final String[] GROUND_PREFIX = {"track11_", "track12_", "track21_", "track22_", "track31_", "track32_"};
    static final String[]  GROUND_VISIBLE_PREFIX = {"track10_", "track10_", "track20_", "track20_", "track30_", "track30_"};

    /**
     * Indexed by the class found in findMaxYs: other 1.0, blue 0.5, red 0.1, magenta 0.5, and only
     * magenta is marked as not track.
     */
    static final float[] frictions = {1f, 0.5f, 0.1f, 0.5f};
    static final boolean[] isTrack = {true, true, true, false};
    public static Background[] bgs = null;
    public static Images[] groundProfiles = null;
    public static Sounds sounds = null;
    public static final int[] soundLengths = {0,0,0};
    public static int lastTrackNum = 0;
    public static int loadedTrackSetNum = -1;
    private Images images;
    private ProfilePoint[] profile;
    private Vector checkPoints;
    private double[] friction = {1.0};


    public Ground(int num) {
        // num indexes groundProfiles, so loadStaticMedia must have run with enough tracks.
        init(groundProfiles[num]);
    }

    public void init(Images img) {
        images = img;
        profile = new ProfilePoint[img.xs];
        checkPoints = new Vector();

        findMaxYs();
        countSlope();
        readCheckPoints();
        // After init only profile and checkPoints are kept; the image is released.
        images = null;
    }

    public synchronized static void loadStaticMedia(int trackNum, int trackSetNum) {
        // Reloading is skipped when sounds exist and the same set is loaded; trackNum is not
        // compared, so a different count for the same set keeps the old arrays.
        if(sounds != null && loadedTrackSetNum == trackSetNum)
            return;
        bgs = new Background[trackNum];
        groundProfiles = new Images[trackNum];
        for(int a = 0;a < trackNum;a++) {
            groundProfiles[a] = new Images("pics/"+GROUNDSET_DIR[trackSetNum]+GROUND_PREFIX[a], ".gif", 1,"Track profile");
            bgs[a] = new Background("pics/"+GROUNDSET_DIR[trackSetNum]+GROUND_VISIBLE_PREFIX[a]+"visible_", ".jpg", 1);
        }

        // findMaxYs plays these sounds, so they must exist before any Ground is built.
        sounds = new Sounds("sound/loading_", 3, "Loading sounds", soundLengths);
        lastTrackNum = trackNum-1;
        loadedTrackSetNum = trackSetNum;
    }




    /* Initialization functions */
    private void findMaxYs() {

        // Scans the profile in 4 column blocks so the loader can show progress; the last block
        // also takes the columns left over when 4 does not divide the width.
        int loadingImageAmount = 4;

        // For a width of 1003, blockWidth is 250 and the last block takes 253 columns.
        int blockWidth = images.xs/loadingImageAmount;
        if(AppletMediaBase.loader != null)
            AppletMediaBase.loader.startNewPacket("Radan profiili:", "Lasken radan profiilia, odota hetkinen...", loadingImageAmount);

        for(int b = 0;b < loadingImageAmount;b++) {
            // Plays a random one of the three loading sounds, index 0 to 2.
            sounds.play( (int)(100 * Math.random()) % 3);
            int width = (b == loadingImageAmount-1) ? images.xs-b*blockWidth : blockWidth;
            int[] block = images.getPixels(0, b*blockWidth,0, width, images.ys);


            for(int x = 0;x < width;x++) {


                int place = x+(b*blockWidth);
                int currentFriction = 0;    //0:other, 1:blue, 2:red, 3:magenta
                // first non-black pixel from the top marks the surface, otherwise the last scanned row
                int y;
                // The scan stops before the last row, which carries checkpoint marks; an all-black
                // column therefore gets surface row ys-1.
                for(y = 0;y < (images.ys-1);y++) {

                    int color = block[y*width+x];
                    if((color & 0xffffff) != 0) {
                        // After masking, 255 is pure blue.
                        if((color & 0xffffff) == 255) {
                            currentFriction = 1;
                        }

                        if((color & 0xffffff) == 0xff0000) {
                            currentFriction = 2;
                        }

                        if((color & 0xffffff) == 0xff00ff) {
                            currentFriction = 3;
                        }

                        break;
                    }



                }
                profile[place] = new ProfilePoint(y);
                profile[place].friction = frictions[currentFriction];
                profile[place].isTrack = isTrack[currentFriction];


            }
            if(AppletMediaBase.loader != null)
                AppletMediaBase.loader.updateSubPacket();

        }
        // Once the scan ends, sound 0 stops and sounds 1 and 2 play.
        sounds.stop(0);
        sounds.play(1);
        sounds.play(2);



    }
    private void countSlope() {
        RotateMatrix33 rotate=new RotateMatrix33((float)Math.PI*1.5f);
        for(int i = 0;i < images.xs;i++) {
            Vector2 slope = new Vector2(0,0);
            // The window is clipped at both edges; at i = 2, slopeBegin becomes 2, so the anchor
            // column is 0.
            int slopeEnd = slopeIterate;

            if(i+slopeEnd >= images.xs)
                slopeEnd = images.xs-1-i;

            int slopeBegin = slopeIterate;
            if(i-slopeBegin < 0)
                slopeBegin = i;

            // Each column in the window is measured from the anchor column i-slopeBegin and
            // summed: flat ground gives (45,0), which normalises to (1,0), while a surface rising
            // one row per column gives (45,-45), about (0.707,-0.707).
            for(int p = i-slopeBegin+1;p < i+slopeEnd;p++) {
                slope.x += p-(i-slopeBegin);
                slope.y += getMaxY(p)-getMaxY(i-slopeBegin);
            }
            if(slope.length() == 0.0D){
                getSlope(-1.0D);
            }
            profile[i].slope = new Vector2(slope.x/slope.length(), slope.y/slope.length());
            profile[i].normal = Matrix33.multiply(rotate, profile[i].slope);
        }
    }
    private void readCheckPoints() {
        int[] bottomRow = images.getPixels(0,0, images.ys-1, images.xs, 1);
        for(int x = 0;x < images.xs;x++) {
            int color = bottomRow[x];
            // A pure white pixel in the bottom row marks a checkpoint at that column, so
            // checkpoints are stored left to right.
            if(((color & 0xffffff)) == 0xffffff) {
                CheckPoint c = new CheckPoint(x);

                checkPoints.addElement(c);
            }
        }
    }
    /* Private functions for returning int values */


    private boolean isInvalidIndex(double x){
        if(x < 0.0D) return true;
        else if(x > (profile.length-2)) return true;
        return false;
    }

    private int clampX(double x) {
        // Truncating toward zero comes first, so -0.5 becomes 0 and 3.7 becomes 3; anything past
        // the last column becomes the last column.
        x = (int)x;
        if(x < 0.0D)
            x = 0;
        else if(x > (profile.length-1))
            x = profile.length-1;

        return (int)x;
    }

    int getMaxY(double x){return profile[clampX(x)].maxY;}
    float getFriction(double x){ return profile[clampX(x)].friction;}
    boolean isTrack(double x){ return profile[clampX(x)].isTrack;}

    /* Public get methods for physics and other usage */
    Vector2 getSlope(double x){
        return profile[clampX(x)].slope;
    }
    Vector2 getSlopeNormal(double x){
        return profile[clampX(x)].normal;
    }

    double getInterpolatedMaxY(double x) {
        // Outside 0..length-2 this falls back to the clamped column. Inside, it interpolates
        // linearly: rows 100 and 104 at columns 3 and 4 give 101 at x = 3.25.
        if(x < 0.0D || x > profile.length-2) return getMaxY(x);

        int currentMaxY = profile[(int)x].maxY;
        int nextMaxY = profile[(int)x+1].maxY;

        double dist = x - (int)x;

        return currentMaxY + ((nextMaxY-currentMaxY)*dist);
    }
    CheckPoint getCheckPoint(int num){
        return (CheckPoint)checkPoints.elementAt(num);
    }
    int getCheckPointAmount(){
            return checkPoints.size();
    }
    boolean overCheckPoint(int num, double x){
        // An index past the last checkpoint returns false, so callers may ask beyond the final
        // one.
        if(num >= checkPoints.size())
            return false;
        // The check is strict: being exactly on the checkpoint column does not count as past it.
        if(x > getCheckPoint(num).place)
            return true;
        return false;
    }

    /* Functions to draw information in the frame */
    public void draw(Gbuffer b) {

        drawSlopeDebug(b);

    }

    private void drawSlopeDebug(Gbuffer b) {


        int step = 5;

        for(int x = 0;x < profile.length;x+=step) {
            int y = getMaxY(x);

            Vector2 slope = getSlopeNormal(x);
            Vector2 place = new Vector2(slope.x*step, slope.y*step);
            b.bufferG.setColor(new Color(255,255,0));
            b.bufferG.drawLine((int)b.bg.getScreenX(x), (int)b.bg.getScreenY(y), (int)b.bg.getScreenX(x+(int)place.x),(int)b.bg.getScreenY(y+(int)place.y));
        }



    }


    private class ProfilePoint {
        float friction;
        int maxY;
        Vector2 slope;
        Vector2 normal;
        /**
         * The default true is overwritten by findMaxYs for every column.
         */
        boolean isTrack = true;


        public ProfilePoint(int maxY) {
            this.maxY = maxY;
        }
    }
}
