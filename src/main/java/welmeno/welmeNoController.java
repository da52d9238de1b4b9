/*
 * Drives the game screen. RollDice rolls the unheld dice up to three times per hand and passes all
 * five values to GameData.processRoll. dieImgClick toggles which dice are held, and KeepHand locks
 * the clicked category, which ends the hand. After each change redrawCard copies GameData's scores
 * and totals into the labels, showing possible scores for open categories and accepted ones for
 * locked ones. timesRolled, handSelected and handsKept carry the turn state between these
 * handlers, and after 13 kept hands the game data is reset.
 */
package welmeno;

import java.net.URL;
import java.util.Random;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.media.AudioClip;

public class welmeNoController implements Initializable {

    private boolean PRINTDEBUG=true;
    
    @FXML
    private Label lblMessage;
    
    @FXML
    private Label pointsAces;
    @FXML
    private Label pointsTwos;
    @FXML
    private Label pointsThrees;
    @FXML
    private Label pointsFours;
    @FXML
    private Label pointsFives;
    @FXML
    private Label pointsSixes;
    @FXML
    private Label upperPointsSubTotal;
    @FXML
    private Label upperBonus;
    @FXML
    private Label upperPointsTotal;
    @FXML
    private Label points3x;
    @FXML
    private Label points4x;
    @FXML
    private Label pointsFullHouse;
    @FXML
    private Label pointsSmStraight;
    @FXML
    private Label pointsLgStraight;
    @FXML
    private Label pointsYahtzee;
    @FXML
    private Label pointsChance;
    @FXML
    private Label pointsUpper;
    @FXML
    private Label pointsLower;
    @FXML
    private Label pointsTotal;
    
    
    @FXML
    private Label pointsAcesScore;
    @FXML
    private Label pointsTwosScore;
    @FXML
    private Label pointsThreesScore;
    @FXML
    private Label pointsFoursScore;
    @FXML
    private Label pointsFivesScore;
    @FXML
    private Label pointsSixesScore;
    @FXML
    private Label upperPointsSubTotalScore;
    @FXML
    private Label upperBonusScore;
    @FXML
    private Label upperPointsTotalScore;
    @FXML
    private Label points3xScore;
    @FXML
    private Label points4xScore;
    @FXML
    private Label pointsFullHouseScore;
    @FXML
    private Label pointsSmStraightScore;
    @FXML
    private Label pointsLgStraightScore;
    @FXML
    private Label pointsYahtzeeScore;
    @FXML
    private Label pointsChanceScore;
    @FXML
    private Label pointsUpperScore;
    @FXML
    private Label pointsLowerScore;
    @FXML
    private Label pointsTotalScore;
    
    
    @FXML
    private ImageView viewD1;
    @FXML
    private ImageView viewD2;
    @FXML
    private ImageView viewD3;
    @FXML
    private ImageView viewD4;
    @FXML
    private ImageView viewD5;
    
    /**
     * True for a die the player holds; held dice keep their value on the next roll, and all holds
     * are cleared at the first roll of a hand.
     */
    private boolean[] dieInHand = new boolean[5];
    /**
     * Indexed 0-5, so face value v uses index v-1; the Gr set marks held dice.
     */
    private Image[] dieImages=new Image[6];
    private Image[] dieImagesGr=new Image[6];
    private ImageView[] dieImageViewers=new ImageView[5];
    /**
     * Face values 1-6, the form processRoll expects.
     */
    private int[] dieFaceValues = new int[5];
    
    /**
     * Rolls made in the current hand; 0 means no hand is in progress, which blocks holding dice
     * and keeping a category.
     */
    private int timesRolled=0;
    private int MAXCLICKS=3;
    
    /**
     * Set once a category is kept, so a second click cannot lock another before the next roll.
     */
    private boolean handSelected=false;
    
    
    private GameData gameData=new GameData();
    /**
     * Counts kept categories; reaching 13 ends the game.
     */
    private int handsKept=0;
    
    /**
     * Only indices 0-12 are filled, in GameData's category order, and redrawCard uses no index
     * above 12.
     */
    private Label[] scoreLabels=new Label[18];
    private Label[] scoreDescriptor=new Label[18];

    /**
     * Resolved when the controller is built, so the sound must sit at the classpath root or
     * construction fails.
     */
    private URL u=WelmeNo.class.getResource("/roll.wav");
    private AudioClip sndRoll = new AudioClip(u.toString());
    
    public void DebugMessage(String s){
        if (PRINTDEBUG) System.out.println(s);

    }

    @FXML
        private void RollDice(ActionEvent e){
            // A new roll reopens keeping a category.
            handSelected=false;
            // Holds left over from the previous hand are cleared when a new one begins.
            if(timesRolled == 0){
            for (int i=0;i<dieInHand.length;i++) {
                dieInHand[i] = false;
            } 
        }
            // Once three rolls are made, a press only redraws the card.
            if (timesRolled < MAXCLICKS) {
            this.redrawCard();
            sndRoll.play();
            timesRolled++;
            // After the first roll this reads 1 time rolled with 2 rolls left.
            lblMessage.setText("You have rolled "+timesRolled+" times and have "+(MAXCLICKS-timesRolled)+" rolls left in this hand");
            Random rand = new Random();
            for (int i = 0; i < 5; i++) {
                // Values 0..599 give each residue 0-5 exactly 100 times.
                int r = rand.nextInt(600);

                if(!dieInHand[i]){                  //held dice are not rerolled
                    int j = r % 6;
                    dieImageViewers[i].setImage(dieImages[j]);
                    dieFaceValues[i] = j+1;
                }
            }
            
            this.DebugMessage("calling GameData.processRoll()");
            // Held dice are passed too, with their earlier values, so the scores cover all five
            // dice.
            gameData.processRoll(dieFaceValues);
            this.DebugMessage("done with GameData.processRoll()");
            
            
            
        }
            this.redrawCard();
    }


    /**
     * Locked categories get the grey bold style from getHandStyle on both the score and its name
     * label.
     */
    private void redrawCard() {
        
        int[] totals = gameData.getTotals();
                
        //iterate across score arrays if !locked show possible score else show score
        this.DebugMessage("Redrawing game card");
        for (int i = 0; i < 13; i++) {
            if (!gameData.getLockStatus(i)) {
                scoreLabels[i].setText(""+gameData.getPossHandScores(i));
            }
            else{
                scoreLabels[i].setText(""+gameData.getHandScores(i));
            }
            scoreLabels[i].setStyle(gameData.getHandStyle(i));
            scoreDescriptor[i].setStyle(gameData.getHandStyle(i));
            
        }

        // Totals are read by position from getTotals.
        upperPointsSubTotalScore.setText(""+ totals[0]);
        upperBonusScore.setText(""+ totals[1]);
        pointsUpperScore.setText(""+totals[2]);
        pointsLowerScore.setText(""+ totals[3]);
        pointsTotalScore.setText(""+ totals[4]);
        
    }

    @FXML
    private void KeepHand(MouseEvent me) {
        
        this.DebugMessage(me.toString());
        
        // Works only after at least one roll and before a category has been kept in this hand.
        if (!handSelected && timesRolled > 0) {
            lblMessage.setText("Roll the dice to start your hand");

            for (int i = 0; i < 13; i++) {
                // Relies on the event's text containing the clicked label's id; lockHand refuses a
                // locked slot, so clicking a closed category leaves the hand open.
                if (me.toString().indexOf(gameData.scoreLabels[i]) > -1) {
                    this.DebugMessage("Clicked " + gameData.scoreLabels[i]);
                    if (gameData.lockHand(i)) {
                        this.DebugMessage(gameData.scoreLabels[i] + " locked.");
                        // Resetting timesRolled ends the hand, so the next roll clears the holds
                        // and starts over.
                        timesRolled = 0;
                        handSelected=true;
                        handsKept++;
                    }

                }

            }
            this.redrawCard();
            // The message takes the total after redrawCard has written the last score, and the
            // card shows the old values until the next roll redraws it.
            if (handsKept==13){
                lblMessage.setText("Game over.  Your final score is " + pointsTotalScore.getText() + ".  Roll the dice to play again." );
                gameData.resetGameData();
                handsKept=0;
            }
            return;
        }
          }
    
    @FXML
    public void dieImgClick(MouseEvent me){
        int i;
        // Ignored before the first roll of a hand; toggles the hold on the die whose id, viewD1 to
        // viewD5, appears in the event's text.
        if (timesRolled >0){
            for (i=0;i<5;i++){
                if(me.toString().indexOf("viewD"+(i+1))>0){
                    if(!dieInHand[i]){
                        dieInHand[i]=true;
                        // The grey image of the die's current face marks it as held.
                        dieImageViewers[i].setImage(dieImagesGr[dieFaceValues[i]-1]);
                    }
                    else {
                        dieInHand[i] = false;
                        dieImageViewers[i].setImage(dieImages[dieFaceValues[i]-1]);
                    }
                    
                                       
                }
            }
        }
    }
    
    @FXML
        public void btnQuitClick(ActionEvent e) {
            this.DebugMessage("Quitting...  It is very dark inside this grue.");
            System.exit(0);
        }
        
    @FXML
        public void btnResetClick(ActionEvent e) {
            this.DebugMessage("Resetting game...  don't be a sore looser");
            
            
                        lblMessage.setText("Game over.  Your final score is " + pointsTotalScore.getText() + ".  Roll the dice to play again." );
            // Clears scores, counters and holds, shows the image at index 5 on every die, then
            // redraws the zeroed card.
            gameData.resetGameData();
            handsKept=0;
            timesRolled=0;
            lblMessage.setText("Roll the dice to start your hand");
            for (int i=0;i<5;i++){
                dieInHand[i]= false;
                dieImageViewers[i].setImage(dieImages[5]);
            }
            
            redrawCard();
            
        }
    

    @Override
    public void initialize(URL url, ResourceBundle rb) {
               
        // Images come from yzimg relative to the working directory; a failed load is only logged
        // through isError.
        for (int i=1;i<7;i++) {
            dieImages[i-1] = new Image("file:yzimg/"+i+".png");
            dieImagesGr[i-1] = new Image("file:yzimg/g"+i+".png");
            if (dieImages[i-1].isError()) this.DebugMessage("error intializing image "+i);
            if (dieImagesGr[i-1].isError()) this.DebugMessage("error intializing image g"+i);
            
        }
    
        dieImageViewers[0]=viewD1;
        dieImageViewers[1]=viewD2;
        dieImageViewers[2]=viewD3;
        dieImageViewers[3]=viewD4;
        dieImageViewers[4]=viewD5;

        for (int i=0;i<5;i++){
                dieInHand[i]= false;
                dieImageViewers[i].setImage(dieImages[5]);
            }
        
        // Index order must match GameData.scoreLabels, where Chance is 11 and Yahtzee 12.
        scoreLabels[0]=pointsAcesScore;
        scoreLabels[1]=pointsTwosScore;
        scoreLabels[2]=pointsThreesScore;
        scoreLabels[3]=pointsFoursScore;
        scoreLabels[4]=pointsFivesScore;
        scoreLabels[5]=pointsSixesScore;
        scoreLabels[6]=points3xScore;
        scoreLabels[7]=points4xScore;
        scoreLabels[8]=pointsFullHouseScore;
        scoreLabels[9]=pointsSmStraightScore;
        scoreLabels[10]=pointsLgStraightScore;
        scoreLabels[11]=pointsChanceScore;
        scoreLabels[12]=pointsYahtzeeScore;      
        
        scoreDescriptor[0]=pointsAces;
        scoreDescriptor[1]=pointsTwos;
        scoreDescriptor[2]=pointsThrees;
        scoreDescriptor[3]=pointsFours;
        scoreDescriptor[4]=pointsFives;
        scoreDescriptor[5]=pointsSixes;
        scoreDescriptor[6]=points3x;
        scoreDescriptor[7]=points4x;
        scoreDescriptor[8]=pointsFullHouse;
        scoreDescriptor[9]=pointsSmStraight;
        scoreDescriptor[10]=pointsLgStraight;
        scoreDescriptor[11]=pointsChance;
        scoreDescriptor[12]=pointsYahtzee;      
    }
}
