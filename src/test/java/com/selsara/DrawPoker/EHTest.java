/*
 * Checks the rank that evaluateHand returns and the tie-break statics it leaves for one hand of
 * each rank, and that it reorders the list it is given.
 */
package com.selsara.DrawPoker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EHTest {

  // evaluates the hand and returns its rank with the tie-break values it leaves:
  // {rank, highCard, nextHighCard, topStraightValue}
  private static int[] evaluate(Integer... cards) {
    // The statics carry over from the previous call; zeroing them makes each expected 0 mean the
    // call set the field to 0 or left it alone.
    EH.highCard = 0;
    EH.nextHighCard = 0;
    EH.topStraightValue = 0;
    // A mutable copy is needed because List.of is immutable and the call reorders its argument.
    int rank = EH.evaluateHand(new ArrayList<Integer>(List.of(cards)));
    // Same order as the expected arrays in the test below.
    return new int[] {rank, EH.highCard, EH.nextHighCard, EH.topStraightValue};
  }

  @Test
  void evaluateHandRanksEachHandTypeWithItsTieBreakValues() {
    assertArrayEquals(new int[] {EH.HIGH_CARD, 0, 0, 0}, evaluate(1, 15, 30, 45, 8));
    assertArrayEquals(new int[] {EH.PAIR, 13, 0, 0}, evaluate(0, 13, 4, 20, 35));        // aces count 13
    assertArrayEquals(new int[] {EH.TWO_PAIR, 13, 4, 0}, evaluate(0, 13, 4, 17, 8));     // aces and fives
    assertArrayEquals(new int[] {EH.TWO_PAIR, 8, 4, 0}, evaluate(4, 17, 8, 21, 12));     // high pair found last
    assertArrayEquals(new int[] {EH.THREE_OF_A_KIND, 12, 0, 0}, evaluate(12, 25, 38, 1, 4));
    assertArrayEquals(new int[] {EH.STRAIGHT, 0, 0, 8}, evaluate(4, 18, 32, 46, 8));
    assertArrayEquals(new int[] {EH.STRAIGHT, 0, 0, 14}, evaluate(9, 23, 37, 51, 0));    // ten to ace
    assertArrayEquals(new int[] {EH.STRAIGHT, 0, 0, 4}, evaluate(0, 14, 28, 42, 4));     // ace to five
    assertArrayEquals(new int[] {EH.FLUSH, 0, 0, 0}, evaluate(14, 16, 19, 22, 24));
    assertArrayEquals(new int[] {EH.FULL_HOUSE, 11, 12, 0}, evaluate(11, 37, 50, 12, 25));
    assertArrayEquals(new int[] {EH.FOUR_OF_A_KIND, 2, 0, 0}, evaluate(2, 15, 28, 41, 5));
    assertArrayEquals(new int[] {EH.STRAIGHT_FLUSH, 0, 0, 5}, evaluate(1, 2, 3, 4, 5));
    assertArrayEquals(new int[] {EH.ROYAL_FLUSH, 0, 0, 14}, evaluate(9, 10, 11, 12, 0));
  }

  @Test
  void evaluateHandSortsTheHandInPlaceWithAcesLast() {
    ArrayList<Integer> hand = new ArrayList<Integer>(List.of(39, 25, 1, 0, 40));
    // The assertion reads the same list that was passed in, so the reorder must happen in place.
    EH.evaluateHand(hand);
    assertEquals(List.of(1, 40, 25, 39, 0), hand);
  }
}
