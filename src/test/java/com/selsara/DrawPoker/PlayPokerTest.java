package com.selsara.DrawPoker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayPokerTest {

  // puts the static game state back as the program starts it
  static void resetGame() {
    PlayPoker.gameState = PlayPoker.FIRST_DEAL;
    PlayPoker.wins = 0;
    PlayPoker.losses = 0;
    PlayPoker.deck.clear();
    PlayPoker.dealerCards.clear();
    PlayPoker.playerCards.clear();
    EH.playersHand = 0;
    EH.dealersHand = 0;
    DisplayPokerTable.messageText = "";
    DisplayPokerTable.messageColor = "lightgreen";
    DisplayPokerTable.pCard0 = DisplayPokerTable.BACK_OF_CARD;
    DisplayPokerTable.pCard1 = DisplayPokerTable.BACK_OF_CARD;
    DisplayPokerTable.pCard2 = DisplayPokerTable.BACK_OF_CARD;
    DisplayPokerTable.pCard3 = DisplayPokerTable.BACK_OF_CARD;
    DisplayPokerTable.pCard4 = DisplayPokerTable.BACK_OF_CARD;
  }

  @BeforeEach
  void reset() {
    resetGame();
  }

  // settles two hands whose tie-break values are {highCard, nextHighCard, topStraightValue}
  private static String settle(int playersHand, int dealersHand, int[] player, int[] dealer) {
    // Each case starts at 0-0, so the score in the string belongs to this settlement only.
    resetGame();
    EH.playersHand = playersHand;
    EH.dealersHand = dealersHand;
    EH.highCardForPlayer = player[0];
    EH.nextHighCardForPlayer = player[1];
    EH.topStraightValueForPlayer = player[2];
    EH.highCardForDealer = dealer[0];
    EH.nextHighCardForDealer = dealer[1];
    EH.topStraightValueForDealer = dealer[2];
    PlayPoker.checkForWinner(null);
    // Message, colour and score are joined in one string so each case is a single assertion.
    return DisplayPokerTable.messageText + " " + DisplayPokerTable.messageColor + " "
        + PlayPoker.wins + "-" + PlayPoker.losses;
  }

  @Test
  void checkForWinnerRanksHandsThenBreaksTies() {
    int[] none = {0, 0, 0};
    assertEquals("Dealer wins! pink 0-1", settle(EH.PAIR, EH.TWO_PAIR, none, none));
    // A tie on high cards scores nothing and leaves the colour at its reset value.
    assertEquals("No winner lightgreen 0-0", settle(EH.HIGH_CARD, EH.HIGH_CARD, none, none));
    // equal straights: the player takes a tie in top value
    assertEquals("Player wins! limegreen 1-0",
        settle(EH.STRAIGHT, EH.STRAIGHT, new int[] {0, 0, 8}, new int[] {0, 0, 8}));
    // pairs: aces count 13 and beat kings
    assertEquals("Dealer wins! pink 0-1",
        settle(EH.PAIR, EH.PAIR, new int[] {12, 0, 0}, new int[] {13, 0, 0}));
    // full houses with the same three: the pair decides
    assertEquals("Player wins! limegreen 1-0",
        settle(EH.FULL_HOUSE, EH.FULL_HOUSE, new int[] {5, 9, 0}, new int[] {5, 3, 0}));
    // two pair tied on both pairs goes to the dealer
    assertEquals("Dealer wins! pink 0-1",
        settle(EH.TWO_PAIR, EH.TWO_PAIR, new int[] {8, 4, 0}, new int[] {8, 4, 0}));
  }

  // deals the dealer a hand as dealersTurn does, then plays dealerDecision from a stacked deck
  private static List<Integer> dealerDraws(List<Integer> hand, Integer... deck) {
    PlayPoker.dealerCards.addAll(hand);
    PlayPoker.deck.addAll(List.of(deck));
    // evaluateHand sorts dealerCards in place and sets EH.highCard and EH.nextHighCard, which are
    // copied to the dealer's fields before the decision.
    EH.dealersHand = EH.evaluateHand(PlayPoker.dealerCards);
    EH.highCardForDealer = EH.highCard;
    EH.nextHighCardForDealer = EH.nextHighCard;
    PlayPoker.dealerDecision();
    // Each stacked deck holds exactly the cards the dealer should draw, so an empty deck shows
    // none was left over.
    assertEquals(List.of(), PlayPoker.deck);
    return PlayPoker.dealerCards;
  }

  @Test
  void dealerDecisionKeepsItsPairs() {
    // a pair of aces is kept and three cards are drawn
    assertEquals(List.of(2, 18, 33, 0, 13), dealerDraws(List.of(0, 13, 4, 20, 35), 33, 18, 2));
    resetGame();
    // two pair keeps both pairs and replaces only the odd king
    assertEquals(List.of(40, 4, 17, 8, 21), dealerDraws(List.of(4, 17, 8, 21, 12), 40));
    resetGame();
    // a pair drawn to four hearts is still kept, and no second draw follows
    assertEquals(List.of(14, 6, 19, 22, 25), dealerDraws(List.of(6, 19, 1, 30, 48), 25, 22, 14));
  }
}
