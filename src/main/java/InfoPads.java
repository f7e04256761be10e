/**
 * The pads over the game: points, time left, and the penalty that pops up
 */
public class InfoPads {

    // Time limit of a track: 120 seconds at 30 frames a second
    public static final int TIME_LIMIT_FRAMES = 120 * 30;
    // Frames a pad takes to slide in
    static final int SLIDE_FRAMES = 15;
    // Frames the penalty pad stays before sliding away
    static final int PENALTY_SHOW_FRAMES = 60;

    public PointsInfo pointsInfo;
    public TimeInfo timeInfo;
    public PenaltyInfo penaltyInfo;

    // Points pad, top left: the points of the earlier tracks and this one's
    public class PointsInfo extends SlidingInfoPad {
        // points of the tracks before this one
        public int total;

        PointsInfo() {
            super(INFO_PAD_POINTS, new Vector2(-100, 30), new Vector2(80, 30), SLIDE_FRAMES);
        }

        public void drawInfo(Gbuffer buf) {
            // The shown total includes this track's penalties as they come.
            drawNumber(buf, this, total + penaltyInfo.points);
        }
    }

    // Time pad, top right: seconds left
    public class TimeInfo extends SlidingInfoPad {
        public int framesLeft = TIME_LIMIT_FRAMES;

        TimeInfo() {
            super(INFO_PAD_TIME, new Vector2(740, 30), new Vector2(560, 30), SLIDE_FRAMES);
        }

        public void drawInfo(Gbuffer buf) {
            // Rounds up, so 1 to 30 frames show 1 and 0 shows only when time is over; 31 frames
            // show 2.
            drawNumber(buf, this, (framesLeft + 29) / 30);
        }
    }

    // Penalty pad: slides down to the middle, stays a while and slides away up
    public class PenaltyInfo extends SlidingInfoPad {
        // this track's penalty points
        int points;
        // the last penalty, shown on the pad
        private int shown;
        private int showFrames;

        PenaltyInfo() {
            super(INFO_PAD_POINT5, new Vector2(320, -60), new Vector2(320, 120), SLIDE_FRAMES);
            // Hidden until the first penalty.
            visible = false;
        }

        public void showPenalty(int points, boolean timeOver) {
            // Adds to the track's total, while shown keeps only this penalty.
            this.points += points;
            shown = points;
            if (timeOver)
                setImageNum(INFO_PAD_TIMEPENALTY);
            else if (points == 5)
                setImageNum(INFO_PAD_POINT5);
            else if (points == 1)
                setImageNum(INFO_PAD_POINT1);
            else
                setImageNum(INFO_PAD_XPOINT);
            // A new penalty restarts the full showing time.
            showFrames = PENALTY_SHOW_FRAMES;
            reset();
        }

        public void drawInfo(Gbuffer buf) {
            // POINT5 and POINT1 carry their amount in the image
            if (imgNum == INFO_PAD_XPOINT || imgNum == INFO_PAD_TIMEPENALTY)
                drawNumber(buf, this, shown);
        }

        public void draw(Gbuffer buf) {
            super.draw(buf);
            if (!visible || !isReady())
                return;
            // Counts only while visible and ready.
            if (showFrames > 0) {
                showFrames--;
            } else {
                // slide away up, and hide when off the screen
                place = new Vector2(place.x, place.y - 12);
                if (place.y < -60)
                    visible = false;
            }
        }
    }

    public static void loadStaticMedia() {
        SlidingInfoPad.loadStaticMedia();
    }

    public InfoPads(Gbuffer buf) {
        pointsInfo = new PointsInfo();
        timeInfo = new TimeInfo();
        penaltyInfo = new PenaltyInfo();
    }

    // Draws the number on the right half of the pad
    private static void drawNumber(Gbuffer buf, SlidingInfoPad pad, int number) {
        // Uses the width of the pad's current image; Digit centres the number a quarter width
        // right of place.x.
        int w = SlidingInfoPad.images.getSize(pad.imgNum).width;
        SlidingInfoPad.whiteDigit.draw(buf.bufferG, (int)pad.place.x + w / 4, (int)pad.place.y, number);
    }

    // True once the track's time is used up
    public boolean isTimeOver() {
        // draw stops counting at 0, so this stays true once reached.
        return timeInfo.framesLeft <= 0;
    }

    // This track's penalty points
    public int getPointsAmount() {
        return penaltyInfo.points;
    }

    // Draws the pads; each draw is one frame of the track's time
    public void draw(Gbuffer buf) {
        // The track's time runs only while the pads are drawn, one frame per call.
        if (timeInfo.framesLeft > 0)
            timeInfo.framesLeft--;
        pointsInfo.draw(buf);
        timeInfo.draw(buf);
        penaltyInfo.draw(buf);
    }
}
