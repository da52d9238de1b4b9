/*
 * Keeps the scorecard for one game of thirteen categories and scores each roll of five dice
 * against them. processRoll counts the faces and fills the possible score of every category.
 * lockHand copies one possible score into the accepted scores and closes that slot. updateTotals
 * then rebuilds the upper and lower totals from the accepted scores. All arrays share the index
 * order of scoreLabels, so index 11 is Chance and 12 is Yahtzee, and a Yahtzee bonus can be added
 * once between locks, tracked by a flag that lockHand clears.
 */
package welmeno;

import java.net.URL;

import javafx.scene.media.AudioClip;

public class GameData {

    /**
     * Category names in index order; the controller finds a clicked category by searching the
     * mouse event's text for these names, so each must appear in the matching label's id.
     */
    public String[] scoreLabels= new String[]{"Aces","Twos","Threes","Fours","Fives","Sixes","3x","4x","FullHouse","SmStraight","LgStraight","Chance","Yahtzee"};

    private boolean[] lockedHands=new boolean[13];  //array of locked/scored hands
    private int[] handScores = new int[13];         //array of accepted hand scores
    private int[] possHandScores = new int[13];     //array of possible hand scores
    private boolean yahtzeeBonusThisHand;           //a 100 bonus was added since the last lock
    
    /**
     * Derived values, rebuilt from handScores by updateTotals each time rather than adjusted in
     * place.
     */
    private int LeftSubTotal;
    private int LeftBonus;
    private int LeftTotal;
    private int RightTotal;
    private int GameTotal;
    
    GameData(){
        this.resetGameData();
    }

    public void DebugMessage(String s){
        System.out.println(s);

    }

   public int getHandScores(int h){
       return handScores[h];
   } 

   public int getPossHandScores(int h) {
       return possHandScores[h];
   }
   
   public boolean getLockStatus(int h) {
       return lockedHands[h];
   }
   
   public String getHandStyle(int h) {
       String unlockedStyle="-fx-text-fill: #ffffff; -fx-background-color:  #000000;";
       String lockedStyle="-fx-text-fill: #000000; -fx-font-weight: bold; -fx-background-color: #cccccc";
       if (lockedHands[h]) { return lockedStyle;}
       return unlockedStyle;
   }
   
   public void resetGameData() {
        for (int i = 0; i < 13; i++) {
            lockedHands[i]= false;
            handScores[i]=0;
            possHandScores[i]=0;
        }
        yahtzeeBonusThisHand=false;
        LeftSubTotal=0;
        LeftBonus=0;
        LeftTotal=0;
        RightTotal=0;
        GameTotal=0;
    }
   

   private void updateTotals() {
       LeftSubTotal=0;
       LeftBonus=0;
       LeftTotal=0;
       RightTotal=0;
       GameTotal=0;

       // Indices 0-5 form the upper section and 6-12 the lower one, Chance and Yahtzee included.
       for (int i = 0; i < 13 ; i++) {
               if (i<6) {
                   LeftSubTotal+=handScores[i];
               }
            else {
                  RightTotal+=handScores[i];
               }
       }
       // The upper bonus needs 63 or more: three of each face gives 3+6+9+12+15+18 = 63, which
       // earns 35.
       if (LeftSubTotal>62) {LeftBonus=35;}

       LeftTotal=LeftBonus+LeftSubTotal;
       GameTotal=LeftTotal+RightTotal;
       
   }

   
   /**
    * Fixed order: upper subtotal, bonus, upper total, lower total, game total; the controller
    * reads it by position.
    */
   public int[] getTotals() {
       return new int[]{LeftSubTotal,LeftBonus,LeftTotal,RightTotal,GameTotal};
   }
   
   /**
    * Returns false and changes nothing for a slot that is already locked, so a category is never
    * scored twice. Locking takes whatever the last processRoll left as the possible score, which
    * may be 0.
    */
   public boolean lockHand(int h) {
       if (!lockedHands[h]) {
           lockedHands[h]=true;
           handScores[h] = possHandScores[h];
           // Clearing the flag lets the next hand earn another Yahtzee bonus.
           yahtzeeBonusThisHand=false;
           this.updateTotals();
           return true;
           
       }
       return false;
   }
   
   /**
    * If the Yahtzee slot is open, this offers 50. If it is locked with a nonzero score, 100 goes
    * straight into the accepted score, once a hand. If it is locked at 0, nothing is added.
    */
   public void doYahtzee() {
         // The sound must sit at the classpath root; a missing resource gives a null URL and
         // u.toString() throws.
         URL u=WelmeNo.class.getResource("/wh.wav");
        AudioClip sndYaht = new AudioClip(u.toString());
       //empty yahtzee
       if (!this.getLockStatus(12)) {
           possHandScores[12]=50;
           sndYaht.play();
       }
       
       else{
           // A Yahtzee slot scratched with 0 gets no bonus, and the flag stops a second
           // five-of-a-kind roll in the same hand from adding another 100.
           if (handScores[12]>0 && !yahtzeeBonusThisHand) {
               handScores[12]+=100;
               yahtzeeBonusThisHand=true;
               sndYaht.play();
           }
       }       
  
       // The bonus goes straight into handScores, so the totals must be rebuilt here.
       this.updateTotals();
   }
    
   /**
    * Expects face values 1 to 6, since counts is indexed by value with slot 0 unused; a 7 would
    * run past the array. All possible scores are cleared first, so categories this roll misses
    * show 0.
    */
   public void processRoll(int[] dieValues){
        int[] counts=new int[]{-99,0,0,0,0,0,0};                  //array of die face counts
        
        for (int i=0;i<13;i++) {possHandScores[i]=0;}
        
        boolean has2x=false;
        boolean has3x=false;
        boolean hasSmStraight=false;
        boolean hasLgStraight=false;

        
        for (int i=0;i<dieValues.length;i++) {
            counts[dieValues[i]]++;
            possHandScores[11]+=dieValues[i]; //chance
        }
         
        for (int i=1;i<7;i++) {
            this.DebugMessage("val "+i + "  count " + counts[i]);
            // A five-of-a-kind also scores 3x and 4x as the dice sum, which is complete here
            // because the first loop has finished.
            if (counts[i]==5){
                this.DebugMessage("Has Yahtzee");
                this.doYahtzee();
                possHandScores[7]=possHandScores[11];
                possHandScores[6]=possHandScores[11];
               
            }                               
            if (counts[i]==4){
                this.DebugMessage("Has 4x");
                possHandScores[7]=possHandScores[11];
                possHandScores[6]=possHandScores[11];
                // A four-of-a-kind sets has3x but never has2x, so it cannot make a full house.
                has3x=true;

            }                               
            if (counts[i]==3){
                this.DebugMessage("Has 3x");
                possHandScores[6]=possHandScores[11];
                has3x=true;
            }                               
            if (counts[i]==2){
                this.DebugMessage("Has 2x");
                has2x=true;
                if (i==1){
                    URL u=WelmeNo.class.getResource("/snk.wav");
                    AudioClip sndSnk = new AudioClip(u.toString());
                    sndSnk.play();
                    
                }
            }                               

            // Upper score is face times count: 2,2,2,5,6 gives Twos 6, and 3x takes the sum 17.
            possHandScores[i-1]=i*counts[i];
        }

        //full house
        if (has2x && has3x) {
            possHandScores[8]=25;
            this.DebugMessage("Has FH");
        }

        //smstraight
        for (int i=1;i<4;i++) {
            if (counts[i]>0 && counts[i+1]>0 && counts[i+2]>0 && counts[i+3]>0) {
                hasSmStraight=true;
                possHandScores[9]=30;
                this.DebugMessage("Has SmStraight");
            }
        }
        
        //lgstraight
        for (int i=1;i<3;i++) {
            if (counts[i]>0 && counts[i+1]>0 && counts[i+2]>0 && counts[i+3]>0 && counts[i+4]>0) {
                hasLgStraight=true;
                possHandScores[10]=40;
                this.DebugMessage("Has lgStraight");
            }
        }
        
        
   }
    
}
