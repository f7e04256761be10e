/**
 * Draws one of eight pad images and slides it from a start to an end position, one step each time
 * draw is called. Subclasses can add content through drawInfo, which runs after the image at the
 * current position. The shared images and digit come from loadStaticMedia, which must run before
 * the first draw.
 */
public class SlidingInfoPad{

	public static Images images;
	public static Digit whiteDigit;

	protected int imgNum;
	private Vector2 startPlace;
	private Vector2 endPlace;
	protected Vector2 place;
	private int frames;
	private int frame;

	public static final int INFO_PAD_POINTS = 0;
	public static final int INFO_PAD_TIME = 1;
	public static final int INFO_PAD_ADD = 2;
	public static final int INFO_PAD_PENALTY = 3;
	public static final int INFO_PAD_POINT5 = 4;
	public static final int INFO_PAD_POINT1 = 5;
	public static final int INFO_PAD_TIMEPENALTY = 6;
	public static final int INFO_PAD_XPOINT = 7;
	public static final int INFO_PAD_AMOUNT = 8;
	public boolean visible;



	public static synchronized void loadStaticMedia() {
		// Loading happens once, because whiteDigit is set last.
		if(whiteDigit!=null)return;
		images = new Images("pics/pad_", ".gif",INFO_PAD_AMOUNT,"Info pads");
		whiteDigit = new Digit("white");
	}

	public SlidingInfoPad(int img,Vector2 start,Vector2 end,int Frames){
		imgNum 		= img;
		startPlace 	= start;
		endPlace	= end;
		frames 		= Frames;
		reset();
	}

	public void reset(){
		frame = frames;
		// Copies start so that moving place leaves startPlace unchanged; with zero frames the pad
		// stays at start.
		place = new Vector2(startPlace);
		visible = true;
	}

	public void setImageNum(int value){
		imgNum = value;
	}

	public boolean isReady(){
		// Ready once the slide has finished or the pad is hidden.
		if(frame>0 && visible)return false;
		return true;
	}

	public void resetFrames(int frames){
	 	// Takes effect at the next reset.
	 	this.frames = frames;
	}

	public void drawInfo(Gbuffer buf){

	}

	public void draw(Gbuffer buf){
		if (!visible) return;
		images.centerTouchPoint(imgNum);
		images.draw(buf.bufferG,(int)place.x,(int)place.y,imgNum);

		drawInfo(buf);

		// Drawn first, then moved: with 4 frames the first draw shows the start, the next shows
		// 3/4 start plus 1/4 end, and after the fourth draw the pad rests at the end.
		if(frame>0){
			frame--;
			float value = (float)frame/frames;
			place = new Vector2(((startPlace.x*value))+((endPlace.x*(1-value))),
			(startPlace.y*value)+(endPlace.y*(1-value)));
		}
	}
}
