/*
 * Checks GameData's scoring rules by driving it as the game window does: processRoll takes five
 * faces and fills the offered score for each of the thirteen hand indices, lockHand keeps one of
 * them, and getTotals reports the card's sums. The indices used are 0–5 for aces to sixes, 6 and 7
 * for three and four of a kind, 8 for full house, 9 and 10 for the small and large straights, 11
 * for chance and 12 for yahtzee. A fresh GameData per test keeps each card's state separate.
 */
package welmeno;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The score card's rules, driven as welmeNoController drives them: processRoll with the five faces,
 * then lockHand of a hand index, then the totals.
 */
public class GameDataTest {

    private static final int CHANCE = 11;
    private static final int YAHTZEE = 12;

    /**
     * Builds a fresh card and applies one roll, so every offered score reflects only these five
     * faces.
     */
    private GameData rolled(int... dice) {
        GameData g = new GameData();
        g.processRoll(dice);
        return g;
    }

    /**
     * Reads the offered score of every hand index into one array for checking by position.
     */
    private int[] offered(GameData g) {
        int[] p = new int[13];
        for (int i = 0; i < 13; i++) {
            p[i] = g.getPossHandScores(i);
        }
        return p;
    }

    @Test
    public void upperSectionCountsEachFaceAndChanceSumsAll() {
        int[] p = offered(rolled(1, 3, 3, 5, 6));
        // Each upper hand counts its face times its value, so 1,3,3,5,6 gives one ace and two
        // threes, which is 6.
        assertArrayEquals(new int[]{1, 0, 6, 0, 5, 6}, Arrays.copyOf(p, 6));
        assertEquals(18, p[CHANCE]);
    }

    @Test
    public void threeAndFourOfAKindScoreTheSum() {
        int[] three = offered(rolled(2, 2, 2, 5, 6));
        // 2+2+2+5+6 = 17 for three of a kind, while four of a kind offers 0 without four matching
        // faces.
        assertEquals(17, three[6]);
        assertEquals(0, three[7]);
        int[] four = offered(rolled(4, 1, 4, 4, 4));
        assertEquals(17, four[6]);
        assertEquals(17, four[7]);
    }

    @Test
    public void fullHouseNeedsThreeAndAPair() {
        assertEquals(25, rolled(3, 5, 3, 5, 5).getPossHandScores(8));
        // Four of a kind is not a full house, and neither is a roll of five alike.
        assertEquals(0, rolled(6, 6, 6, 6, 2).getPossHandScores(8));
        assertEquals(0, rolled(4, 4, 4, 4, 4).getPossHandScores(8));
    }

    @Test
    public void straightsNeedFourOrFiveFacesInARow() {
        GameData small = rolled(4, 1, 3, 6, 5);
        // 4,1,3,6,5 holds the run 3–6, which is enough for the small straight but not the large
        // one.
        assertEquals(30, small.getPossHandScores(9));
        assertEquals(0, small.getPossHandScores(10));
        GameData large = rolled(6, 2, 5, 3, 4);
        assertEquals(30, large.getPossHandScores(9));
        assertEquals(40, large.getPossHandScores(10));
        GameData gap = rolled(1, 2, 3, 5, 6);
        assertEquals(0, gap.getPossHandScores(9));
        assertEquals(0, gap.getPossHandScores(10));
    }

    /** Keeps each upper hand with the given number of that face, the rest of the roll being sixes or ones. */
    private GameData upperKept(int aces) {
        GameData g = new GameData();
        for (int face = 1; face <= 6; face++) {
            int n = face == 1 ? aces : 3;
            int[] dice = new int[5];
            for (int d = 0; d < 5; d++) {
                // The filler face must differ from the kept face so that exactly n dice count
                // toward that hand; sixes are the filler except on the sixes hand, which uses
                // ones.
                dice[d] = d < n ? face : (face == 6 ? 1 : 6);
            }
            g.processRoll(dice);
            g.lockHand(face - 1);
        }
        return g;
    }

    @Test
    public void upperBonusComesAt63AndNotAt62() {
        // Three of each face gives 3+6+9+12+15+18 = 63, which earns the 35 bonus for a total of
        // 98, while two aces drop the sum to 62 and give no bonus; the five totals are upper
        // subtotal, bonus, upper total, lower total and grand total.
        assertArrayEquals(new int[]{63, 35, 98, 0, 98}, upperKept(3).getTotals());
        assertArrayEquals(new int[]{62, 0, 62, 0, 62}, upperKept(2).getTotals());
    }

    @Test
    public void yahtzeeOffers50ThenAdds100OnceAHandOnlyWhenKeptAbove0() {
        GameData g = rolled(5, 5, 5, 5, 5);
        assertEquals(50, g.getPossHandScores(YAHTZEE));
        g.lockHand(YAHTZEE);
        // Once yahtzee is kept at 50, another five alike adds 100, for 150.
        g.processRoll(new int[]{2, 2, 2, 2, 2});
        assertEquals(150, g.getHandScores(YAHTZEE));
        assertEquals(150, g.getTotals()[4]);
        // The same roll processed again without a keep between adds nothing.
        g.processRoll(new int[]{2, 2, 2, 2, 2});
        assertEquals(150, g.getHandScores(YAHTZEE));
        // Keeping chance ends the hand, so the next five alike adds another 100, giving 250.
        g.lockHand(CHANCE);
        g.processRoll(new int[]{3, 3, 3, 3, 3});
        assertEquals(250, g.getHandScores(YAHTZEE));

        GameData zero = rolled(1, 2, 3, 4, 6);
        zero.lockHand(YAHTZEE);
        // A yahtzee kept at 0 earns no bonus from a later five alike.
        zero.processRoll(new int[]{6, 6, 6, 6, 6});
        assertEquals(0, zero.getHandScores(YAHTZEE));
        assertEquals(0, zero.getTotals()[4]);
    }

    @Test
    public void aKeptHandCannotBeKeptAgain() {
        GameData g = rolled(1, 2, 3, 4, 6);
        assertTrue(g.lockHand(CHANCE));
        g.processRoll(new int[]{6, 6, 6, 5, 5});
        // Chance already holds 1+2+3+4+6 = 16, so a second keep is refused and the new roll does
        // not change it.
        assertFalse(g.lockHand(CHANCE));
        assertEquals(16, g.getHandScores(CHANCE));
        assertArrayEquals(new int[]{0, 0, 0, 16, 16}, g.getTotals());
    }
}
