/*
 * Loads a numbered series of .au clips through the applet and wraps each in a Clip that pairs the
 * audio with a timer and a given length, so callers can ask whether a sound is still playing. The
 * constructor loads everything at once and reports progress to the shared loader when one is set.
 * After that, play, stop, loop and the overlap check pick clips by zero-based index.
 */
import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;

public class Sounds extends AppletMediaBase{
    
    private Clip[] clips;    // play, stop and loop the sound clips
    public int amount;
    
    // constructor: set everything up
    public Sounds(String filePrefix, int amount, String packetName, int[] lengths) {
        this.amount = amount;
        clips = new Clip[amount];
        
        load(filePrefix, packetName, lengths);
    }
    
    private void load(String filePrefix, String packetName, int[] lengths){
        URL clipURL;
        
        if(loader!=null)
            loader.startNewPacket("Loading sound packet", "Name:"+packetName, amount);

        try {
            // Files are numbered from 1 while slots start at 0, so file i lands in clips[i-1] and
            // uses lengths[i-1]; lengths needs at least amount entries.
            for(int i = 1; i <= amount; i++) {
                clipURL = getMediaURL(filePrefix, i, ".au");
                clips[i-1] = new Clip(applet.getAudioClip(clipURL), lengths[i-1]);
                // would "warm up" net player
                clips[i-1].play();
                clips[i-1].stop();
                
                if(loader!=null)
                    loader.updateSubPacket();                
            }
            
        } catch (MalformedURLException e){
            // A malformed URL ends the whole program instead of leaving empty slots behind.
            System.out.println("ERROR: SoundFile not found: "+filePrefix);
            System.exit(1);
        }
    }
    
    // play sound n
    public void play(int n){
        clips[n].play();
    }

    // stop sound n
    public void stop(int n){
        clips[n].stop();
    }
    
    // loop sound n
    public void loop(int n){
        clips[n].loop();
    }
    
    public boolean isPlaying(int n){
        return clips[n].isPlaying();
    }
    
    // play sound n, but don't let same sound overlap
    public void playIfNotPlaying(int n){
        if(!isPlaying(n))
            play(n);
    }

    // (small) helper class to play, loop and remember sound clips
    private class Clip{

        public AudioClip clip;
        private int lengthInMs;
        private Timer timer = new Timer();
        boolean looping = false;
        // constructor: get the clip
        Clip(AudioClip clip, int lengthInMs){
            this.clip = clip;
            this.lengthInMs = lengthInMs;
        }
        public void play(){
            timer.start();
            clip.play();
        }
        public void stop(){
            looping = false;
            timer.stop();
            clip.stop();
        }
        public void loop(){
            looping = true;
            clip.loop();
        }
        public boolean isPlaying(){
            if(looping)
                return true;
            // A played clip counts as busy until lengthInMs has passed on its timer. Loop never
            // starts the timer, so a looping clip relies on the flag instead, and stop clears
            // both.
            if(timer.running&&timer.getTime()<lengthInMs)
                return true;
            else
                return false;
        }
        protected void finalize() throws Throwable{
            stop();
        }
    }
}
