/*
 * Keeps a fixed-size hiscore table ordered by a pluggable HiscoreOrder and reads a new name
 * through an Inputter while drawing. add inserts a qualifying score and enters input mode. draw
 * renders the rows, and once the Inputter reports ready it stores the typed name and raises
 * timeToSave, which isTimeToSave reports once. The table round-trips through a pipe-separated
 * string.
 */
import java.awt.Graphics;
import java.io.IOException;

/**
* Handler for hiscore list
*/

public class Hiscores {


    private class HiscoreItem {

        String name;
        int score;
        HiscoreItem(int score,String name) {
            this.score = score;
            this.name = name;
        }

    }

    private BitmapFont font;
    public int hiscoreYSpace = 5;
    public int hiscoreTab = 250;
    public Inputter input;
    private int amount;
    private int inputPlace;
    private HiscoreItem[] items;
    public boolean inputting = false;
    public HiscoreOrder order = new HiscoreOrderAsc();
    public boolean timeToSave = false;

    public Hiscores(int amount, BitmapFont bf, int nameLength) {
        this.amount = amount;

        font = bf;
        inputting = false;
        items = new HiscoreItem[amount];
        input = new Inputter(nameLength);
        empty(0, "");
    }


    /* ####################### */
    /*		Functions			*/
    /* ####################### */


    /* Function empties the hiscores */
    public void empty(int score, String name) {
        for(int i = 0;i < amount;i++) {
            items[i] = new HiscoreItem(score, name);
        }
    }

    /**
     * Both arrays need at least amount entries.
     */
    public void empty(int[] score, String[] name) {
        for(int i = 0;i < amount;i++) {
            items[i] = new HiscoreItem(score[i], name[i]);
        }
    }

    /* Return true if notified */
    /* Return false if still not notified */
    public boolean isTimeToSave() {
        // The flag is one-shot: reading it clears it, so each finished entry triggers one save.
        if(timeToSave) {
            timeToSave = false;
            return true;
        }
        return false;
    }

    /* Return true if the score can be added to HiscoreList */
    /* Return false if the score can't be put into the list */
    public boolean canBeInList(int score) {
        // Only the last entry is compared, which relies on the table being kept best-first.
        if(order.isBetterThan(score, items[amount-1].score)) {
            return true;
        }
        return false;
    }

    /* Add a new hiscore */
    public void add(int score, String name) {

        if(!canBeInList(score)) {
            return;
        }

        boolean found = false;
        int oldIndex = 0;
        // A new array is built by copying entries until the first one the new score beats,
        // inserting the score there and shifting the rest down one; the last entry drops out. For
        // example, a score between the first and second of three entries lands at index 1.
        HiscoreItem[] temp = new HiscoreItem[amount];
        for(int i = 0;i < amount;i++) {
            if(found)
                temp[i] = items[oldIndex++];
            else {
                if(order.isBetterThan(score, items[oldIndex].score)) {
                    // Until the slot is found, oldIndex equals i, so this is the current slot.
                    temp[oldIndex] = new HiscoreItem(score,name);
                    inputPlace = oldIndex;
                    found = true;
                } else
                    temp[i] = items[oldIndex++];
            }
        }
        items = temp;

        inputting = true;
    }

    /* Function draws the hiscores */
    public void draw(Graphics g, Vector2 place) {

        Vector2 loopPlace = new Vector2(place);
        for(int i = 0;i < amount;i++) {
            if(inputting && inputPlace == i)
                input.draw(g, font, loopPlace);
            else {
                font.draw(g, loopPlace, items[i].name);
            }
            loopPlace.x += hiscoreTab;
            font.draw(g, loopPlace, ""+items[i].score);
            loopPlace.x -= hiscoreTab;

            // This is checked on every row's pass, so the name is stored during the first row
            // drawn after input becomes ready.
            if(inputting && input.ready) {
                inputting = false;
                // Names shorter than two characters are stored as "unknown".
                if(input.getText().length() < 2) {
                    items[inputPlace].name = "unknown";
                } else
                    items[inputPlace].name = input.getText();
                input.reset();

                timeToSave = true;
            }

            // Each row advances by the font height plus hiscoreYSpace.
            loopPlace.y += font.getFontHeight()+hiscoreYSpace;

        }
    }

    public String getScoreString() throws IOException {

        // The format is the amount followed by name|score pairs, each ending in a pipe; two
        // entries give "2|ann|50|bob|40|".
        String str = ""+amount+'|';
        for(int i = 0;i < amount;i++) {
            str = str+items[i].name+'|';
            str = str+items[i].score+'|';
        }
        return str;
    }
    public void readFromScoreString(String scoreString) {
        // Strings shorter than three characters are ignored.
        if(scoreString.length() < 3) return;
        try{
            // Empty names are kept as empty fields.
            String[] tok = scoreString.split("\\|", -1);
            int t = 0;
            // A count mismatch aborts the read; a parse failure part way through keeps the rows
            // already updated.
            if(Integer.parseInt(tok[t++]) != amount){ throw new Exception("Invalid hiscore amount");}
            for(int i = 0; i < amount; i++) {
                items[i].name = tok[t++];
                items[i].score = Integer.parseInt(tok[t++]);
            }
        }catch(Exception exc){exc.printStackTrace(System.out); return;}
    }



}
