/*
 * Plays the real game window through TestFX: each test launches WelmeNo on a new stage, clicks
 * nodes by fx:id or button text, and reads labels and die pictures back. The expected locked and
 * unlocked label styles come from GameData itself rather than fixed strings. This means the tests
 * check that the window applies the card's styles, not what those styles look like. Each test
 * closes its stages afterward so that the next one starts from a new launch.
 */
package welmeno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;

/**
 * Each job of the game window, played on the real program: WelmeNo.start loads welmeNo.fxml and
 * its controller, and the test clicks the nodes by their fx:id or button text. WelmeNo.start makes
 * its stage transparent, which a stage can be only before it is first shown, so each test hands it a
 * new stage.
 */
public class WelmeNoTest extends FxRobot {

    /** The hands' names, which the score lines' fx:ids hold. */
    private final String[] hands = new GameData().scoreLabels;

    /**
     * Filled in before each test from a fresh GameData's hand 0, read before and after it is
     * locked.
     */
    private String unlockedStyle;
    private String lockedStyle;

    @BeforeEach
    public void startGame() throws Exception {
        GameData styles = new GameData();
        unlockedStyle = styles.getHandStyle(0);
        styles.lockHand(0);
        lockedStyle = styles.getHandStyle(0);
        // registerStage(Stage::new) hands the application a stage that has never been shown, so
        // the transparency can still be set.
        FxToolkit.registerPrimaryStage();
        FxToolkit.registerStage(Stage::new);
        FxToolkit.setupApplication(WelmeNo.class);
    }

    @AfterEach
    public void closeGame() throws Exception {
        FxToolkit.cleanupStages();
    }

    private Label label(String id) {
        return lookup("#" + id).queryAs(Label.class);
    }

    private String text(String id) {
        return label(id).getText();
    }

    /** The picture's file name, such as "4.png" or, for a held die, "g4.png". */
    private String picture(int die) {
        // The prefix is asserted before it is cut off, so that a picture loaded from elsewhere
        // fails with its URL as the message.
        String url = lookup("#viewD" + die).queryAs(ImageView.class).getImage().getUrl();
        assertTrue(url.startsWith("file:yzimg/"), url);
        return url.substring("file:yzimg/".length());
    }

    private int face(int die) {
        // Dropping the held-die "g" leaves the digit first, so "g4.png" becomes '4' - '0' = 4.
        return picture(die).replace("g", "").charAt(0) - '0';
    }

    private void roll() {
        clickOn("Roll");
    }

    @Test
    public void rollThrowsTheDiceThreeTimesAHand() {
        roll();
        assertEquals("You have rolled 1 times and have 2 rolls left in this hand", text("lblMessage"));
        int sum = 0;
        for (int d = 1; d <= 5; d++) {
            sum += face(d);
        }
        // Right after a roll, the chance line offers the sum of the five faces shown.
        assertEquals("" + sum, text("pointsChanceScore"));

        roll();
        roll();
        String message = text("lblMessage");
        // The array is sized 6 so that its indices match die numbers 1 to 5.
        String[] before = new String[6];
        for (int d = 1; d <= 5; d++) {
            before[d] = picture(d);
        }
        // A fourth roll in the same hand changes neither the message nor any die picture.
        roll();
        assertEquals(message, text("lblMessage"));
        for (int d = 1; d <= 5; d++) {
            assertEquals(before[d], picture(d));
        }
    }

    @Test
    public void aClickedDieIsHeldThroughTheNextRollUntilClickedAgain() {
        roll();
        int face = face(3);
        clickOn("#viewD3");
        // A held die shows the "g" form of its face's picture.
        assertEquals("g" + face + ".png", picture(3));
        roll();
        assertEquals("g" + face + ".png", picture(3));
        clickOn("#viewD3");
        assertEquals(face + ".png", picture(3));
    }

    @Test
    public void aScoreLineKeepsItsHandOncePerRoll() {
        // A keep before any roll does not take, so the line is still unlocked after the roll.
        clickOn("#pointsChance");
        roll();
        assertEquals(unlockedStyle, label("pointsChance").getStyle());

        String offered = text("pointsChanceScore");
        clickOn("#pointsChance");
        assertEquals(lockedStyle, label("pointsChance").getStyle());
        // Keeping fills both the hand's score and the grand total with the value that was offered.
        assertEquals(offered, text("pointsChanceScore"));
        assertEquals(offered, text("pointsTotalScore"));

        // A second keep in the same roll leaves aces unlocked and the total unchanged.
        clickOn("#pointsAcesScore");
        assertEquals(unlockedStyle, label("pointsAces").getStyle());
        assertEquals(offered, text("pointsTotalScore"));
    }

    @Test
    public void thirteenKeepsEndTheGameAndTheNextRollStartsAFreshCard() {
        // One roll and one keep for every hand name fills the card.
        for (String hand : hands) {
            roll();
            clickOn("#points" + hand);
        }
        assertEquals("Game over.  Your final score is " + text("pointsTotalScore") + ".  Roll the dice to play again.",
            text("lblMessage"));

        // The first roll after the game ends unlocks every line and zeroes the total.
        roll();
        for (String hand : hands) {
            assertEquals(unlockedStyle, label("points" + hand).getStyle(), hand);
        }
        assertEquals("0", text("pointsTotalScore"));
    }

    @Test
    public void resetClearsTheCard() {
        roll();
        clickOn("#pointsChance");
        roll();
        clickOn("#pointsSixes");
        clickOn("Reset");
        assertEquals("Roll the dice to start your hand", text("lblMessage"));
        for (String hand : hands) {
            assertEquals("0", text("points" + hand + "Score"), hand);
        }
        // These are the fx:id stems of the five total lines, each read through its "Score" label.
        for (String total : new String[]{"upperPointsSubTotal", "upperBonus", "pointsUpper", "pointsLower", "pointsTotal"}) {
            assertEquals("0", text(total + "Score"), total);
        }
    }
}
