/*
 * Loads a numbered image sequence through the applet and blocks on a MediaTracker until each frame
 * finishes, reporting progress to the shared loader. It then records the first frame's size in xs
 * and ys. Drawing offsets each image by touchPoint, which starts centred on frame 0. Pixel access
 * copies ARGB ints from a region with PixelGrabber, as Ground's profile scan uses.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;
import java.net.MalformedURLException;

/**
 * Class for reading images from the server
 * and showing them in the game
 */

public class Images extends AppletMediaBase {

    /**
     * The tracker is built from the inherited applet field; tracker IDs equal frame indexes.
     */
    private MediaTracker track = new MediaTracker(applet);

    public Image[] images;
    public int amount;

    public Dimension touchPoint;


    //Images info
    int xs;
    int ys;

    /* ####################### */
    /*       Constructors      */
    /* ####################### */
    public Images(String file, String suffix, int amount, String packetType) {
        //Initialize basic values to class
        Toolkit.getDefaultToolkit();
        images = new Image[amount];

        if(AppletMediaBase.loader != null)
            AppletMediaBase.loader.startNewPacket("Loading image packet", "Name:"+packetType, amount);

        //Load all image data and add them to loader
        try {

            // File numbers run from 1 to amount and are stored at index i-1.
            for (int i = 1; i <= amount; i++) {
                images[i-1] = applet.getImage(getMediaURL(file, i, suffix));
                track.addImage(images[i-1], i-1);
            }
        } catch (MalformedURLException e) {
            System.out.println("ERROR: ImageFile not found: "+file);
            // A malformed URL ends the whole VM.
            System.exit(1);
        }

        //This loop actually makes program wait until loading is finished
        try {
            for (int i = 0; i < amount; i++) {
                // Frames are waited for in order; an interrupt stops the waiting early.
                track.waitForID(i);

                if(AppletMediaBase.loader != null)
                    AppletMediaBase.loader.updateSubPacket();
            }

        } catch (InterruptedException ie) {}
        //Initialize rest of the class
        this.amount = amount;
        centerTouchPoint(0);
        // xs and ys come from frame 0 only.
        xs = getSize(0).width; ys = getSize(0).height;

    }

    /* ####################### */
    /*       Help Functions    */
    /* ####################### */

    void centerTouchPoint(int anim){
        // Integer halves: a 101x51 frame gives (50,25).
        touchPoint = new Dimension(images[anim].getWidth(applet)/2, images[anim].getHeight(applet)/2);
    }
    void cornerTouchPoint(){
        touchPoint = new Dimension(0,0);
    }


    /* ####################### */
    /*         Functions       */
    /* ####################### */
    public void draw(Graphics g, int x, int y, int anim) {
        // x,y is where the touch point lands on screen.
        g.drawImage(images[anim], (x-touchPoint.width) , (y-touchPoint.height) , applet);
    }

    public void draw(Graphics g, Vector2 a, Vector2 b, Vector2 crop, int anim) {
        // Copies a crop-sized rectangle from source corner b to destination corner a without
        // scaling.
        g.drawImage(images[anim], a.intX(), a.intY(),a.intX()+crop.intX(), a.intY()+crop.intY(), b.intX(), b.intY(), b.intX()+crop.intX(), b.intY()+crop.intY() ,applet);

    }

    public int[] getPixels(int anim) {
        Dimension d = getSize(anim);
        return getPixels(anim, 0, 0, d.width, d.height);

    }

    public int[] getPixels(int anim, int x, int y, int w, int h) {
        int[] pix = new int[w*h];
        // The array is row-major with scan width w, so (col,row) is at row*w+col, matching
        // Ground's block[y*width+x].
        PixelGrabber pg = new PixelGrabber(images[anim], x, y, w, h, pix, 0, w);

        try {
            pg.grabPixels();
                    } catch(InterruptedException e) {
                        System.out.println("Pixelgrab error");
                    }

        return pix;
    }
    private double readDoubleFrom(int[] pixLine) {
        double ret = 0;
        double mark = 10;
        int counter = 80;

        int value = 0;
        for(int b = 0;b < 7;b++) {
            value = 9 ;
            while(value > 0) {
                if((pixLine[counter + value] & 0xffffff) != 0)
                    break;
                value--;
            }

            ret += value*mark;
            mark = mark/10;
            counter -= 10;
        }
        return ret;

    }

    public Dimension getSize(int animation) {
        return new Dimension(images[animation].getWidth(applet), images[animation].getHeight(applet));
    }

    int pixelIndex(int x,int y) {
        // Row-major index across the frame-0 width; with xs 640, (3,2) gives 1283.
        return y * xs + x;
    }


}
