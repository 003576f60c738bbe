package com.selsara.DrawPoker;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Results live in static fields that each evaluateHand call overwrites, so only one hand's details
 * are held at a time.
 */
public class EH {  //Evaluate Hand class

/**
 * evaluateHand() will do the following:	
 * - sort the playerHand or DealerHand from low to high, aces last
 * - evaluate the sorted  Hand and return its ranking
 *   - when 2 pair, the high pair is called highCard and the low pair is nextHighCard
 */
    public static final int HIGH_CARD = 0;
    /**
     * rankToString maps these same numbers to text. evaluateHand tests the hand types in
     * descending order of these values.
     */
    public static final int PAIR = 1;
    public static final int TWO_PAIR = 2;
    public static final int THREE_OF_A_KIND = 3;
    public static final int STRAIGHT = 4;
    public static final int FLUSH = 5;
    public static final int FULL_HOUSE = 6;
    public static final int FOUR_OF_A_KIND = 7;
    public static final int STRAIGHT_FLUSH = 8;
    public static final int ROYAL_FLUSH = 9;
    public static final int FIVE_OF_A_KIND = 10;
    
    public static final int SPADE = 0;
    public static final int HEART = 1;
    public static final int CLUB = 2;
    public static final int DIAMOND = 3;
    
    
    public static int playerNbrOfAces = 0;
    public static int dealerNbrOfAces = 0;
    public static boolean hasPair = false;
    public static boolean hasTwoPair = false;
    public static boolean has3ofAKind = false;
    public static boolean hasStraight = false;
    public static boolean hasFlush = false;
    public static boolean hasFullHouse = false;
    public static boolean has4ofAKind = false;
    public static boolean hasStraightFlush = false;
    public static boolean hasRoyalFlush = false;
    public static boolean has5ofAKind = false;
    public static int playersHand = 0;
    public static int dealersHand = 0;

    public static ArrayList<Integer> sortedHand = new ArrayList<Integer>();

    public static int  highCard = 0;
    public static int  nextHighCard = 0;
    public static int highCardForPlayer = 0;
	public static int nextHighCardForPlayer = 0;
	public static int highCardForDealer = 0;
	public static int nextHighCardForDealer = 0;
	public static int topStraightValue = 0;
	public static int topStraightValueForPlayer = 0;
	public static int topStraightValueForDealer = 0;
      
        public static int evaluateHand(ArrayList<Integer> handInCardNbrs  ) {	 
          // Index is card number % 13, so counting fills only 0 through 12. Index 13 stays 0 and
          // is still read by the straight check.
          int[] ranks = new int[14];  //hold count of ranks  0-13
          int[] highCards = new int[5];
          hasPair = false;
          hasTwoPair = false;
          has3ofAKind = false;
          hasStraight = false;
          hasFlush = false;
          hasFullHouse = false;
          has4ofAKind = false;
          hasStraightFlush = false;
          hasRoyalFlush = false;
          has5ofAKind = false;
          int xCount = 0;  //used by evaluateHand method for a running count
          //Sort the hand to check for Straights and Flushes	        
          sortedHand.clear();
          sortedHand = sortHand(handInCardNbrs);
          // Collections.copy writes the sorted order back into the caller's list, so the caller's
          // hand ends up reordered. It throws if the sorted list is longer than the destination.
          Collections.copy(handInCardNbrs, sortedHand); 
          for (int i = 0; i < 5; i++) { 
            highCards[0] = handInCardNbrs.get(i); 
          }
          for (int i = 0; i <= 13; i++) {               
            ranks[i] = 0;  //reset rank counts
          }
          //count each rank in the hand
          for (int i = 0; i <= 4; i++) {
            // Rank is card % 13 and suit slot is card / 13. For example, card 27 has rank 1 in
            // suit slot 2.
            ranks[handInCardNbrs.get(i)%13]++; //get rank count; 
	      }
          System.out.println( "Ranks[0-4]= " + " A=" + ranks[0]
    	        + " 2=" + ranks[1] + " 3=" + ranks[2] + " 4=" + ranks[3]
    	        + " 5=" + ranks[4] + " 6=" + ranks[5] + " 7=" + ranks[6]
    	        + " 8=" + ranks[7] + " 9=" + ranks[8] + " 10=" + ranks[9]
    	        + " J=" + ranks[10] + " Q=" + ranks[11] + " K=" + ranks[12]
    	        + " 14=" + ranks[13]);
        //the hand is now sorted from low to high with the aces last
        checkForFlush(handInCardNbrs);
        checkForSameCards(handInCardNbrs, ranks   );
        
          if (ranks[0] == 1) {        	
            // if there is an Ace, add it to the top of the highCards array
            highCards[xCount] = 14;                                
            xCount++;            
          }   
          for (int i = 13; i >= 1; i--) {
            if (ranks[i] == 1) {        	 
              highCards[xCount] = i; 
              xCount++; 
          }
          
          }
          //check for straight including ace     
          checkForStraight(ranks);
	      // The first match wins, so a straight that is also a flush returns before FLUSH or
	      // STRAIGHT.
	      if (has5ofAKind == true) {
            return FIVE_OF_A_KIND;
          }	          
          if ((hasFlush) && (hasStraight) && (topStraightValue == 14)) {
            return ROYAL_FLUSH;
          }
          if ((hasFlush) && (hasStraight)) {
            return STRAIGHT_FLUSH;
          }
	      if (has4ofAKind == true) {
            return FOUR_OF_A_KIND;
          }
          if (hasFullHouse == true) {
            return FULL_HOUSE;
          }  
          if (hasFlush == true) {
            return FLUSH;
          }
          if (hasStraight == true) {  
            return STRAIGHT;
          }
	      if (has3ofAKind == true) {
            return THREE_OF_A_KIND;
          }
          if (hasTwoPair == true) {
            return TWO_PAIR;
          }          
          if (hasPair == true) {
            return PAIR;
          }            
        return HIGH_CARD;
      }
    
    //sets hasFlush when all five cards share the same suit
    public static void checkForFlush(ArrayList<Integer> handInCardNbrs) {
      for (int a = 0; a < 4; a++) {  
        // Comparing each card with its neighbour suffices: if all four adjacent pairs match, all
        // five cards share a suit.
        if (PlayPoker.suits [handInCardNbrs.get(a) / 13] != PlayPoker.suits[handInCardNbrs.get(a + 1) / 13] ) {  
    	    hasFlush = false;
          return;
        } 
      }
      hasFlush = true;
    }
  //***********************************************************************
    /**
     * checkForSameCards(handInCardNbrs, ranks  ) will set hasPair, hasTwoPair, has3ofAKind
     * , hasFullHouse, has4ofAKind, has5ofAKind,  highCard,  nextHighCard
     * @param  handInCardNbrs - array of card numbers
     * @param  ranks       - count of cards for each rank          
     */
    public  static void  checkForSameCards(ArrayList<Integer> handInCardNbrs, int[] ranks   ) { 
    	ArrayList<Integer> rankCounts  = new ArrayList<Integer>();
    	// frequency counts how many ranks have a given count. For example, two pair gives
    	// frequency(rankCounts, 2) == 2, and a full house gives frequency 3 == 1 together with frequency
    	// 2 == 1.
    	for (int a = 0; a < 13; a++) {
    		rankCounts.add(ranks[a]);
    	}
        if (Collections.frequency(rankCounts, 5) == 1) { 
          has5ofAKind = true;
          highCard = getHighCardValue( handInCardNbrs, ranks, 5, 0);
        }
	    if (Collections.frequency(rankCounts, 4) == 1) { 
          has4ofAKind = true;
          highCard = getHighCardValue( handInCardNbrs, ranks, 4, 0);
        }
        if (Collections.frequency(rankCounts, 3) == 1) { 
          //check for Full House
          if (Collections.frequency(rankCounts, 2) == 1) { 
            hasFullHouse = true;
            highCard = getHighCardValue(handInCardNbrs, ranks, 3, 0);
            nextHighCard = getHighCardValue(handInCardNbrs, ranks, 2 , 0);
          } else {
    	    has3ofAKind = true;
            highCard = getHighCardValue(handInCardNbrs, ranks, 3, 0);  
          }
        }
		//now check for hasPair and hasTwoPair
        if (Collections.frequency(rankCounts, 2) == 2) {    
          hasTwoPair = true;
          highCard = getHighCardValue(handInCardNbrs, ranks, 2, 0);
          //find next pair starting after the first pair's position in the array; an ace pair sits at 0
          nextHighCard = getHighCardValue( handInCardNbrs, ranks, 2, (highCard == 13) ? 1 : highCard + 1);
          if( highCard < nextHighCard){  //swap if we get the pairs backwards
            int swap =  highCard;
            highCard =  nextHighCard;
            nextHighCard =  swap;
          }
        }//end of pairs checked   
	    // The full house test excludes that case, since it also has exactly one rank counted
	    // twice.
	    if (Collections.frequency(rankCounts, 2) == 1 && !hasFullHouse) {  
	      hasPair = true;
          highCard = getHighCardValue(handInCardNbrs, ranks, 2, 0);
          System.out.println( "CheckForSameCards   hasPair"  ); 			       
        }
    } //end of CheckForSameCards
    
    //***********************************************************************
    /*
     * getHighCardValue searches the ranks array from startingPos up and returns
     * the first position whose count equals targetNbr. An ace (position 0) is
     * returned as 13, and -1 is returned when nothing is found.
     */
    public static int getHighCardValue(ArrayList<Integer> handInCardNbrs, int[] ranks, 
    		            int targetNbr, int startingPos) { 
      //okay to pass a targetNbr 5, 4, 3, 2
      int x = -1;
      // This returns the lowest matching index. An ace at index 0 is then reported as 13.
      for (int a = startingPos; a < 14; a++) {  
        if ( ranks[a] == targetNbr) {
          x = a; //value of highCard 
          break;
        }
      }
      if (x == 0) {
        x = 13;   //if x ends up as 0, then we found one of the two pair at 0=Ace; change to 13
      }
      System.out.println("    highCardFound: " + x  ); 
     	return x;
    }
      
   //***********************************************************************
    public static void checkForStraight(int[] ranks ) {
      // a runs from 0 to 9, so a + 4 reaches at most 13, which is still inside the 14-slot array.
      // At a = 0 the ace counts low, for ace to five.
      for (int a = 0; a <= 9; a++) {   
        if ((ranks[a] == 1) && (ranks[a + 1] == 1) && (ranks[a + 2] == 1) && (ranks[a + 3] == 1) && (ranks[a + 4] == 1)) {        	  
          hasStraight = true;
          topStraightValue = a + 4;
          break;
        }
      }
      //  check for Ace10jqka
        if ((ranks[9] == 1) && (ranks[10] == 1) && (ranks[11] == 1)  
          && (ranks[12] == 1) && (ranks[0] == 1)) {
          hasStraight = true;
          topStraightValue = 14;
        }	            	  
    }
    
    /**
     * hasAce(handInCardNbrs) returns true if there is a ace in the five cards
     * @param  handInCardNbrs - an ArrayList of five card nbrs
     * @return          - true if one of the cards is an ace
     */
    public static boolean hasAce(ArrayList<Integer> handInCardNbrs) {
        for (int a = 0; a < 5; a++) { 
          if ((handInCardNbrs.get(a) % 13) == 0) {
            return  true;
          }
        }
        return false; //no Ace
    } 
	      
    //sorts the hand by rank from low to high; aces (rank 0) are added last
    public static ArrayList<Integer> sortHand( ArrayList<Integer> unsortedHand) { 
      ArrayList<Integer> sorted = new ArrayList<Integer>();
      // Cards a, a+13, a+26 and a+39 share rank a. Ranks 1 to 12 are taken in order, then rank-0
      // cards are appended, so they sort last. For example, 14, 0, 2 sorts to 14, 2, 0.
      for (int a = 1; a < 13; a++) {  //0 Ace, appears after 12 King
        for (int sa =  0; sa < 5; sa++) {
          if ((unsortedHand.get(sa) == a) || (unsortedHand.get(sa) == a + 13) || 
        	  (unsortedHand.get(sa) == a + 26))  {  		  //check for a card
		    sorted.add(unsortedHand.get(sa)); 	  
		  }
          //now check the fourth suit
		  if ((unsortedHand.get(sa) == a + 39)) {  		  
            sorted.add(unsortedHand.get(sa));	  
          }
        }
	  }     
      //now add the Aces
      for (int sa =  0; sa < 5; sa++) {
		// The result has five entries only if every card is between 0 and 51. A number outside
		// that range is dropped.
		if ((unsortedHand.get(sa) == 0) || (unsortedHand.get(sa) == 13) || 
	            (unsortedHand.get(sa) == 26) || (unsortedHand.get(sa)== 39) ) {
          sorted.add(unsortedHand.get(sa));	                            
		  }
	  }
      return sorted;
    }
    
    //------------------------------------------------------
    public static String rankToString(int numberInRank) {    	
      // Any value outside 0 to 10 falls to the default text.
      switch (numberInRank) {
       case HIGH_CARD:  return "Nothing       ";
       case PAIR:  return "Pair          ";
       case TWO_PAIR:  return "Two Pair      ";
       case THREE_OF_A_KIND:  return "3 of a Kind   ";
       case STRAIGHT:  return "Straight      ";
       case FLUSH:  return "Flush         ";
       case FULL_HOUSE:  return "Full House    ";
       case FOUR_OF_A_KIND:  return "4 of a Kind   ";
       case STRAIGHT_FLUSH:  return "Straight Flush";
       case ROYAL_FLUSH:  return "Royal Flush   ";
       case FIVE_OF_A_KIND:  return "5 of a Kind   ";
       default:  return "Error         "; 
      }
    }
}
