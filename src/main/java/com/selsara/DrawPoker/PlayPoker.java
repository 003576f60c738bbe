/*
 * Plays one round of five-card draw poker between a player and a dealer, keeping all game state in
 * static fields and passing results to DisplayPokerTable through its static fields. Each card is
 * an int from 0 to 51: card / 13 picks the suit and card % 13 the rank. A round runs startNewGame,
 * which deals both hands and sets the player's image paths, then givePlayerCards, which refills
 * the player's face-down positions, then dealersTurn, which evaluates both hands, lets the dealer
 * draw and scores the round. Every draw takes the last element of the shared deck.
 */
package com.selsara.DrawPoker;

import java.util.ArrayList;
import java.util.Collections;

import javafx.stage.Stage;

public class PlayPoker {
	
	// gameState const. vals.
	public static final int FIRST_DEAL = 0, READY_TO_DEAL = 1, DEALERS_TURN = 2, PLAYERS_TURN = 3;
	
	/**
	 * Indexed by card / 13, so card 27 gives index 2, "Diamonds".
	 */
	public static String[] suits = { "Spades", "Hearts", "Diamonds", "Clubs" };
	public static String[] ranks = { "Ace", "2", "3", "4", "5", "6", "7", "8",
			"9", "10", "Jack", "Queen", "King", "AceHigh" };

	/**
	 * The last element is the top of the deck; dealCard and replaceCard take from there.
	 */
	public static ArrayList<Integer> deck = new ArrayList<Integer>();
	public static ArrayList<Integer> dealerCards = new ArrayList<Integer>();
	public static ArrayList<Integer> playerCards = new ArrayList<Integer>();
	
	/**
	 * Player's round wins and losses; checkForWinner increments them and nothing here resets them.
	 */
	public static int wins = 0, losses = 0;
	public static int playerNbrOfAces = 0, dealerNbrOfAces = 0;
	
	/**
	 * The only state assigned in this class is READY_TO_DEAL, at the end of dealersTurn.
	 */
	public static int gameState = FIRST_DEAL;
	
	/**
	 * Builds the deck only while gameState is still FIRST_DEAL. It does not change gameState, so
	 * each call in that state reshuffles a fresh 52 cards.
	 */
	public static void playGame(Stage primaryStage) {
		
		//	Cards are kept in an ArrayList of ints, with numbers 0 to 12 being ace to king of spades,
		//	13 to 25 hearts 
		//	26 to 38 diamonds 
		//	and 39 to 51 being clubs

		// When the game is first launched the gameState variable is zero 

		// Create and shuffle deck
		if (gameState == FIRST_DEAL) {
			createNewDeck();
		}
		
	}

	/**
	 * The EH tie-break values are zeroed first so numbers from the previous round are not carried
	 * into this one.
	 */
	public static void startNewGame(Stage primaryStage) {
		
		EH.highCard = 0;
		EH.nextHighCard = 0;
		EH.highCardForPlayer = 0;
		EH.nextHighCardForPlayer = 0;
		EH.highCardForDealer = 0;
		EH.nextHighCardForDealer = 0;
		EH.topStraightValue = 0;
		EH.topStraightValueForPlayer = 0;
		EH.topStraightValueForDealer = 0;
		
		dealerCards.clear();
		playerCards.clear();
		
		// A fresh 52-card deck covers the most a round can use: 10 dealt, up to 5 player
		// replacements and up to 5 dealer draws.
		createNewDeck();
		
		dealCard(playerCards);
		dealCard(playerCards);
		dealCard(playerCards);
		dealCard(playerCards);
		dealCard(playerCards);
		
		ArrayList<Integer> sortedPlayerCards = new ArrayList<Integer>();
		
		sortedPlayerCards = EH.sortHand(playerCards);
		// Collections.copy writes the returned elements over the existing five in place, and it
		// needs the target to be at least as long as the source, which five dealt cards satisfy.
		Collections.copy(playerCards, sortedPlayerCards);
		
		dealCard(dealerCards);
		dealCard(dealerCards);
		dealCard(dealerCards);
		dealCard(dealerCards);
		dealCard(dealerCards);
			
		sortedPlayerCards.clear();
		
		ArrayList<Integer> sortedDealerCards = new  ArrayList<Integer>();
		
		sortedDealerCards = EH.sortHand(dealerCards);
		Collections.copy(dealerCards, sortedDealerCards);
		
		// Only the player's paths are set. determineCard returns the card number itself, so card
		// 27 shows "image/27.png".
		DisplayPokerTable.pCard0 = "image/" + determineCard(playerCards.get(0)) + ".png";
		DisplayPokerTable.pCard1 = "image/" + determineCard(playerCards.get(1)) + ".png";
		DisplayPokerTable.pCard2 = "image/" + determineCard(playerCards.get(2)) + ".png";
		DisplayPokerTable.pCard3 = "image/" + determineCard(playerCards.get(3)) + ".png";
		DisplayPokerTable.pCard4 = "image/" + determineCard(playerCards.get(4)) + ".png";
			
		DisplayPokerTable.messageText = "Click on a card to discard it and then press the button below";
		DisplayPokerTable.messageColor = "lightgreen";
		
	}
	
	public static void givePlayerCards(Stage primaryStage) {
		
		// A position whose path is the card-back image counts as discarded and is refilled in
		// place, so the other cards keep their positions until the reorder below.
		if(DisplayPokerTable.pCard0 == "image/redback.png") {
			replaceCard(playerCards, 0);
		}
		if(DisplayPokerTable.pCard1 == "image/redback.png") {
			replaceCard(playerCards, 1);
		}
		if(DisplayPokerTable.pCard2 == "image/redback.png") {
			replaceCard(playerCards, 2);
		}
		if(DisplayPokerTable.pCard3 == "image/redback.png") {
			replaceCard(playerCards, 3);
		}
		if(DisplayPokerTable.pCard4 == "image/redback.png") {
			replaceCard(playerCards, 4);
		}
		
		ArrayList<Integer> sortedPlayerCards = new ArrayList<Integer>();
		
		// The hand goes through EH.sortHand again, and the paths are rebuilt so the display
		// matches the new order.
		sortedPlayerCards = EH.sortHand(playerCards);
		Collections.copy(playerCards, sortedPlayerCards);
		
		DisplayPokerTable.pCard0 = "image/" + determineCard(playerCards.get(0)) + ".png";
		DisplayPokerTable.pCard1 = "image/" + determineCard(playerCards.get(1)) + ".png";
		DisplayPokerTable.pCard2 = "image/" + determineCard(playerCards.get(2)) + ".png";
		DisplayPokerTable.pCard3 = "image/" + determineCard(playerCards.get(3)) + ".png";
		DisplayPokerTable.pCard4 = "image/" + determineCard(playerCards.get(4)) + ".png";

	}
	
	public static void dealersTurn(Stage primaryStage) {
		
	// EH has one set of topStraightValue, highCard and nextHighCard fields, so they are copied
	// into the player's fields between the player's evaluation and the dealer's.
	EH.playersHand = EH.evaluateHand(playerCards);
	
	EH.topStraightValueForPlayer = EH.topStraightValue;
	EH.highCardForPlayer = EH.highCard;
	EH.nextHighCardForPlayer = EH.nextHighCard;
	
	// The dealer is evaluated before dealerDecision, which reads dealersHand and highCardForDealer
	// to choose discards. The dealer is evaluated again afterward so the score reflects the final
	// cards.
	EH.dealersHand = EH.evaluateHand(dealerCards);
	
	EH.topStraightValueForDealer = EH.topStraightValue;
	EH.highCardForDealer = EH.highCard;
	EH.nextHighCardForDealer = EH.nextHighCard;
	
	dealerDecision();
	
	EH.dealersHand = EH.evaluateHand(dealerCards);
	
	EH.topStraightValueForDealer = EH.topStraightValue;
	EH.highCardForDealer = EH.highCard;
	EH.nextHighCardForDealer = EH.nextHighCard;
	
	checkForWinner(primaryStage);
	
	gameState = READY_TO_DEAL;
		
	}

	/**
	 * A straight or better, except four of a kind, stands. A pair or three of a kind keeps the
	 * matched rank, two pair draws one card, and a high-card hand tries a four-card flush, then a
	 * four-card straight, then a full redraw. FOUR_OF_A_KIND matches none of these branches and
	 * keeps all five cards.
	 */
	public static void dealerDecision() {

		if (EH.dealersHand == EH.STRAIGHT || EH.dealersHand == EH.FLUSH || EH.dealersHand == EH.FULL_HOUSE
				|| EH.dealersHand == EH.STRAIGHT_FLUSH || EH.dealersHand == EH.ROYAL_FLUSH
				|| EH.dealersHand == EH.FIVE_OF_A_KIND) {
			// don't discard anything!
		} 
		else {
			ArrayList<Integer> keptCards = new ArrayList<Integer>();
	
			if (EH.dealersHand == EH.PAIR || EH.dealersHand == EH.THREE_OF_A_KIND) {
				for (int x = 0; x < 5; x++) {
					if (dealerCards.get(x) % 13 == EH.highCardForDealer % 13) {
						keptCards.add(dealerCards.get(x));
					}
				}
				dealerCards.clear();
				for (int x = 0; x < keptCards.size(); x++) {
					dealerCards.add(keptCards.get(x));
				}
				// Deals 5 minus the kept count. A pair keeps 2 and deals for x = 1, 2, 3; three of
				// a kind keeps 3 and deals for x = 2, 3.
				for (int x = keptCards.size() - 1; x < 4; x++) {
					dealCard(dealerCards);
				}
			}
				
			if (EH.dealersHand == EH.TWO_PAIR) {
				for (int x = 0; x < 5; x++) {
					// The first card matching neither pair rank is discarded. The loop stops there
					// because remove shifts the later indices.
					if (dealerCards.get(x) % 13 == EH.highCardForDealer % 13
							|| dealerCards.get(x) % 13 == EH.nextHighCardForDealer % 13) {
						// do nothing
					} else {
						//discards a card
						dealerCards.remove(x);
						break;
					}
				}
				dealCard(dealerCards);
			}
			
			boolean noAlmostFlush = true, noAlmostStraight = true;
	
			// Only a HIGH_CARD hand draws to a flush or straight; the hands above have drawn already.
			// The straight draw is only checked when no four-card flush was found, so at most one
			// of the two draws is taken.
			if(EH.dealersHand == EH.HIGH_CARD) {
				noAlmostFlush = checkForAlmostFlush();
				if(noAlmostFlush == true) {
					noAlmostStraight = checkForAlmostStraight();
				}
			}
			
			if(noAlmostFlush == true && noAlmostStraight == true) {
				// A dealer with HIGH_CARD and neither draw throws away all five cards and gets
				// a fresh hand.
				if(EH.dealersHand == EH.HIGH_CARD) {
					dealerCards.clear();
					dealCard(dealerCards);
					dealCard(dealerCards);
					dealCard(dealerCards);
					dealCard(dealerCards);
					dealCard(dealerCards);
				}
			}
			
			keptCards.clear();
	
			ArrayList<Integer> sortedDealerCards = new ArrayList<Integer>();
			
			// Drawn cards were appended at the end, so the hand goes through EH.sortHand before it
			// is scored again.
			sortedDealerCards = EH.sortHand(dealerCards);
			Collections.copy(dealerCards, sortedDealerCards);
		}
	}
	
	/**
	 * Returns false when it drew and true when the hand is unchanged. It tests whether positions 0
	 * to 3, or else 1 to 4, have ranks rising by exactly one each, with Ace as 0 and King as 12.
	 * For ranks 4, 5, 6, 7, 12, the first test holds, the King at position 4 is discarded and one
	 * card is appended. A gap inside the run is never treated as a draw.
	 */
	public static boolean checkForAlmostStraight() {
		
		boolean noAlmostStraight = true;
		
		if(dealerCards.get(0) % 13 == dealerCards.get(1) % 13 - 1 &&
		   dealerCards.get(1) % 13 == dealerCards.get(2) % 13 - 1 &&
		   dealerCards.get(2) % 13 == dealerCards.get(3) % 13 - 1) {
				dealerCards.remove(4);
				dealCard(dealerCards);
				noAlmostStraight = false;
		}
		else if(dealerCards.get(1) % 13 == dealerCards.get(2) % 13 - 1 &&
			    dealerCards.get(2) % 13 == dealerCards.get(3) % 13 - 1 &&
			    dealerCards.get(3) % 13 == dealerCards.get(4) % 13 - 1) {
			dealerCards.remove(0);
			dealCard(dealerCards);
			noAlmostStraight = false;
		}
		return noAlmostStraight;
		
	}

	/**
	 * Counts suits by card / 13. When exactly four cards share a suit, it discards the first card
	 * outside that suit, appends one new card and returns false; otherwise it returns true and
	 * leaves the hand unchanged.
	 */
	public static boolean checkForAlmostFlush() {
		
		boolean noAlmostFlush = true;
		int spadesCount = 0, heartsCount = 0, diamondsCount = 0, clubsCount = 0; 
		
		// CHECK FOR FOUR TO A FLUSH
		for (int x = 0; x < 5; x++) {
			if (dealerCards.get(x) / 13 == 0) spadesCount++;
			if (dealerCards.get(x) / 13 == 1) heartsCount++;
			if (dealerCards.get(x) / 13 == 2) diamondsCount++;
			if (dealerCards.get(x) / 13 == 3) clubsCount++;
		}
		
		if (spadesCount == 4) {
			for (int x = 0; x < 5; x++) {
				// Spades are 0 to 12, so a card above 12 is the odd one out. The other branches
				// test 13 to 25, 26 to 38 and 39 to 51.
				if (dealerCards.get(x) > 12) {
					dealerCards.remove(x);
					break;
				}
			}
			dealCard(dealerCards);
			noAlmostFlush = false;
		}
		
		else if (heartsCount == 4) {
			for (int x = 0; x < 5; x++) {
				if (dealerCards.get(x) < 13 || dealerCards.get(x) > 25) {
					dealerCards.remove(x);
					break;
				}
			}
			dealCard(dealerCards);
			noAlmostFlush = false;
		}
		
		else if (diamondsCount == 4) {
			for (int x = 0; x < 5; x++) {
				if (dealerCards.get(x) < 26 || dealerCards.get(x) > 38) {
					dealerCards.remove(x);
					break;
				}
			}
			dealCard(dealerCards);
			noAlmostFlush = false;
		}
		
		else if (clubsCount == 4) {
			for (int x = 0; x < 5; x++) {
				if (dealerCards.get(x) < 39) {
					dealerCards.remove(x);
					break;
				}
			}
			dealCard(dealerCards);
			noAlmostFlush = false;
		}
		
		return noAlmostFlush;
	}
	
	/**
	 * Compares the two hand values as ints, with the larger winning, then settles equal categories
	 * with the values copied in dealersTurn. On equal values, straights, pairs, threes and fours
	 * go to the player, while full houses and two pairs equal on both values go to the dealer.
	 * Equal FLUSH or FIVE_OF_A_KIND hands match no branch, so no counter changes.
	 */
	public static void checkForWinner(Stage primaryStage) {

		if (EH.playersHand > EH.dealersHand) {
			wins++;
			DisplayPokerTable.messageText = "Player wins!";
			DisplayPokerTable.messageColor = "limegreen";
		} 
		if (EH.playersHand < EH.dealersHand) {
			losses++;
			DisplayPokerTable.messageText = "Dealer wins!";
			DisplayPokerTable.messageColor = "pink";
		}
		
		// Sets only the text: no counter moves and the color stays as before.
		if (EH.playersHand == EH.HIGH_CARD && EH.dealersHand == EH.HIGH_CARD) {
			DisplayPokerTable.messageText = "No winner";
		}
		 if (EH.playersHand == EH.dealersHand
				&& (EH.playersHand == EH.STRAIGHT || EH.playersHand == EH.STRAIGHT_FLUSH || EH.playersHand == EH.ROYAL_FLUSH)) {
			if (EH.topStraightValueForPlayer >= EH.topStraightValueForDealer) {
				wins++;
				DisplayPokerTable.messageText = "Player wins!";
				DisplayPokerTable.messageColor = "limegreen";
			} else {
				losses++;
				DisplayPokerTable.messageText = "Dealer wins!";
				DisplayPokerTable.messageColor = "pink";
			}
		}
		 if (EH.playersHand == EH.dealersHand
				&& (EH.playersHand == EH.PAIR || EH.playersHand == EH.THREE_OF_A_KIND || EH.playersHand == EH.FOUR_OF_A_KIND)) {
			System.out.println("    EH.highCardForPlayer: " + EH.highCardForPlayer
					+ "  EH.highCardForDealer: " + EH.highCardForDealer);
			if (EH.highCardForPlayer >= EH.highCardForDealer) {
				wins++;
				DisplayPokerTable.messageText = "Player wins!";
				DisplayPokerTable.messageColor = "limegreen";
			} else {
				losses++;
				DisplayPokerTable.messageText = "Dealer wins!";
				DisplayPokerTable.messageColor = "pink";
			}
		}
		// Player 9 and 4 against dealer 9 and 4 reaches the inner else, a dealer win.
		if (EH.playersHand == EH.dealersHand && EH.playersHand == EH.FULL_HOUSE) {
			if (EH.highCardForPlayer > EH.highCardForDealer) {
				wins++;
				DisplayPokerTable.messageText = "Player wins!";
				DisplayPokerTable.messageColor = "limegreen";
			} else if (EH.highCardForPlayer == EH.highCardForDealer) {
				if (EH.nextHighCardForPlayer > EH.nextHighCardForDealer) {
					wins++;
					DisplayPokerTable.messageText = "Player wins!";
					DisplayPokerTable.messageColor = "limegreen";
				} else {
					losses++;
					DisplayPokerTable.messageText = "Dealer wins!";
					DisplayPokerTable.messageColor = "pink";
				}
			} else {
				losses++;
				DisplayPokerTable.messageText = "Dealer wins!";
				DisplayPokerTable.messageColor = "pink";
			}
		} 
		if (EH.playersHand == EH.dealersHand && EH.playersHand == EH.TWO_PAIR) {
			if (EH.highCardForPlayer > EH.highCardForDealer) {
				wins++;
				DisplayPokerTable.messageText = "Player wins!";
				DisplayPokerTable.messageColor = "limegreen";
			} else if (EH.highCardForPlayer == EH.highCardForDealer) {
				if (EH.nextHighCardForPlayer > EH.nextHighCardForDealer) {
					wins++;
					DisplayPokerTable.messageText = "Player wins!";
					DisplayPokerTable.messageColor = "limegreen";
				} else {
					losses++;
					DisplayPokerTable.messageText = "Dealer wins!";
					DisplayPokerTable.messageColor = "pink";
				}
			} else {
				losses++;
				DisplayPokerTable.messageText = "Dealer wins!";
				DisplayPokerTable.messageColor = "pink";
			}
		}

	}
	
	/**
	 * Refills 0 to 51 in order, then Collections.shuffle reorders them with its default random
	 * source.
	 */
	public static void createNewDeck() {

		deck.clear();
		for (int x = 0; x < 52; x++) {
			deck.add(x);
		}

		Collections.shuffle(deck);

	}
	
	/**
	 * deck.get returns an Integer, so remove uses the remove(Object) overload and deletes that
	 * card value rather than an index. Each value is in the deck once, so the top card is the one
	 * removed. An empty deck makes get(-1) throw.
	 */
	public static void dealCard(ArrayList<Integer> cardList) {

		cardList.add(deck.get(deck.size() - 1));
		deck.remove(deck.get(deck.size() - 1));
			
	}
	
	/**
	 * Puts the top deck card at the same position x; an x outside 0 to size - 1 throws.
	 */
	public static void replaceCard(ArrayList<Integer> cardList, int x) {

		cardList.remove(x);
		
		
		cardList.add(x, deck.get(deck.size() - 1));
		deck.remove(deck.get(deck.size() - 1));
			
	}

	/**
	 * Looks up the suit by card / 13 and adds 13 times that suit's index back to card % 13, so the
	 * result equals the input. For example, 40 gives Clubs, and 40 % 13 = 1, then 1 + 39 = 40. A
	 * card of 52 or more throws ArrayIndexOutOfBoundsException.
	 */
	public static int determineCard(int card) {

		String suit;
		int cardNbr = 0;
	
		suit = suits[card / 13];
	
		if (suit.equals(suits[0]))
			cardNbr = card % 13;
		if (suit.equals(suits[1]))
			cardNbr = card % 13 + 13;
		if (suit.equals(suits[2]))
			cardNbr = card % 13 + 26;
		if (suit.equals(suits[3]))
			cardNbr = card % 13 + 39;
	
		return cardNbr;
	}

}
