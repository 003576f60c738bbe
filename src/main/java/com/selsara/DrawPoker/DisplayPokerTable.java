package com.selsara.DrawPoker;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Stage;

/* DisplayPokerTable creates and displays the Poker Table
   For our game the Poker table contains
     Top:            For Wins/Losses	
     Center:         For Dealers card and Players cards
     bottomLeft:     For the Deal button
     bottomCenter:   For the Replace my Cards	  button
     Right:          For Dealers and Players Poker Hands
*/

public class DisplayPokerTable extends Application {  
	
  /**
   * The root pane is rebuilt on every call to start, so each refresh replaces the whole scene
   * instead of updating nodes in place.
   */
  private  BorderPane root;	 //BorderPane will be root   
  /**
   * These fields are static so that the click and button handlers can set them before the next
   * start() call redraws the table from them.
   */
  public static String messageText = "";
  public static String messageColor = "lightgreen";
  public static final String  WINNING_COLOR = "limegreen";
  public static final String  LOSING_COLOR = "pink";
  public static final String  PLAYER_WINS_COLOR = "lime";
  public static final String  DEALER_WINS_COLOR = "pink";
  public static final int WIDTH = 590;
  public static final int HEIGHT = 420;
  public static final String BACK_OF_CARD = "image/blueback.png";
  public static final String BACK_OF_DISCARD = "image/redback.png";
  /**
   * Each pCard field holds an image path. The click handlers compare with ==, so a card counts as
   * discarded only when its field holds the BACK_OF_DISCARD constant itself.
   */
  public static String pCard0 = BACK_OF_CARD;  //start all cards faced down
  public static String pCard1 = BACK_OF_CARD;
  public static String pCard2 = BACK_OF_CARD;
  public static String pCard3 = BACK_OF_CARD;
  public static String pCard4 = BACK_OF_CARD;
  
  //creates  the GUI, sets the scene and shows the application 
  public void  start(Stage primaryStage) {
	// playGame runs on every start() call, including each refresh triggered by a click or button,
	// so the panes built below read whatever state it leaves.
	PlayPoker.playGame(primaryStage);  
	root = new BorderPane();
	root.setStyle("-fx-background-color: lightgreen");
	root.setTop(getTop(primaryStage));  //display Wins - Losses
	root.setRight(getRight()); // Display the hand ranks for dealer and player
	root.setBottom(getBottom(primaryStage)); //display message and buttons	 
	root.setCenter(getCenter(primaryStage)); //getCenter contains poker table info
	// The scene size is fixed at WIDTH x HEIGHT, which is 590 by 420.
	Scene scene  =  new Scene(root, WIDTH , HEIGHT);	
	// Include class  DisplayPokerTable in the class path  !
	scene.getStylesheets().add(DisplayPokerTable.class.getResource(
			"application.css").toExternalForm());	
	primaryStage.setTitle("Jane Doe's Draw Poker - version 1.1");
	primaryStage.setScene(scene);         
    primaryStage.show();    
   }

//getTop for the win/loss display
   public HBox getTop(Stage stage) {	    
     HBox hBox = new HBox(5); 
     hBox.setPadding(new Insets(10,0,0,0));  //top,right,bottom,left
     hBox.setStyle("-fx-background-color: " + messageColor );
     Label winsLossesLabel = new Label("W-L: ");
     winsLossesLabel.setFont(Font.font("Helvetica", FontWeight.NORMAL, 14));
     Label winsLossesDataLabel = new Label(PlayPoker.wins +"-" + PlayPoker.losses);
     winsLossesDataLabel.setFont(Font.font("Helvetica", FontWeight.BOLD, 14));
     hBox.setAlignment(Pos.TOP_CENTER);
     hBox.getChildren().addAll(winsLossesLabel, winsLossesDataLabel);
     return hBox;
   } 
   
 //getCenter contains poker table info
   public VBox getCenter(Stage stage) { 
  	VBox vBox = new VBox(5); 
    vBox.setPadding(new Insets(10,0,10,30));       //top,right,bottom,l
    vBox.setStyle("-fx-background-color: " + messageColor  );
    Label dealerLabel = new Label("Dealer:");
    dealerLabel.setFont(Font.font("Helvetica", FontWeight.BOLD, 16));
    vBox.getChildren().add(dealerLabel);
    HBox hBoxForDealer = new HBox(10);
    hBoxForDealer.setPadding(new Insets(0,10,20,10));  //more space below the dealer cards
    // Dealer cards are shown face up only once they have been dealt and gameState is neither
    // FIRST_DEAL, DEALERS_TURN nor PLAYERS_TURN. The branch reads get(0) through get(4), so it
    // needs at least five dealer cards.
    boolean displayDealerCards = ((!PlayPoker.dealerCards.isEmpty()) &&                                   
    		                      (PlayPoker.gameState != PlayPoker.FIRST_DEAL) &&
    		                      (PlayPoker.gameState != PlayPoker.DEALERS_TURN) && 
    		                      (PlayPoker.gameState != PlayPoker.PLAYERS_TURN));
    if (displayDealerCards) {                                  
      String imageName0 =  "image/" + PlayPoker.determineCard(PlayPoker.dealerCards.get(0)) + ".png";
      String imageName1 =  "image/" + PlayPoker.determineCard(PlayPoker.dealerCards.get(1)) + ".png";
      String imageName2 =  "image/" + PlayPoker.determineCard(PlayPoker.dealerCards.get(2)) + ".png";
      String imageName3 =  "image/" + PlayPoker.determineCard(PlayPoker.dealerCards.get(3)) + ".png";
      String imageName4 =  "image/" + PlayPoker.determineCard(PlayPoker.dealerCards.get(4)) + ".png";
      hBoxForDealer.getChildren().add(new ImageView(imageName0));
      hBoxForDealer.getChildren().add(new ImageView(imageName1));
      hBoxForDealer.getChildren().add(new ImageView(imageName2));
      hBoxForDealer.getChildren().add(new ImageView(imageName3));
      hBoxForDealer.getChildren().add(new ImageView(imageName4));
    }else {  //display dealers cards upside down
       // In the hidden states the dealer's five backs are drawn from the blue back image, the same
       // path as BACK_OF_CARD.
       String imageName0 =  "image/blueback.png";
       String imageName1 =  "image/blueback.png";
       String imageName2 =  "image/blueback.png";
       String imageName3 =  "image/blueback.png";
       String imageName4 =  "image/blueback.png";
       hBoxForDealer.getChildren().add(new ImageView(imageName0));
       hBoxForDealer.getChildren().add(new ImageView(imageName1));
       hBoxForDealer.getChildren().add(new ImageView(imageName2));
       hBoxForDealer.getChildren().add(new ImageView(imageName3));
       hBoxForDealer.getChildren().add(new ImageView(imageName4));
    } 
    // add Dealer cards to vBox
    vBox.getChildren().add(hBoxForDealer);
    Label playerLabel = new Label("Player:");
    playerLabel.setFont(Font.font("Helvetica", FontWeight.BOLD, 16));
    vBox.getChildren().add(playerLabel);
    HBox hBoxForPlayer = new HBox(10);    
    hBoxForPlayer.setPadding(new Insets(0,10,10,10)); //margins around boxes
    //player card images
    ImageView imageView0 = new ImageView(pCard0);  
    ImageView imageView1 = new ImageView(pCard1);
    ImageView imageView2 = new ImageView(pCard2);
    ImageView imageView3 = new ImageView(pCard3);
    ImageView imageView4 = new ImageView(pCard4);
    hBoxForPlayer.getChildren().add(imageView0);
    hBoxForPlayer.getChildren().add(imageView1);
    hBoxForPlayer.getChildren().add(imageView2);
    hBoxForPlayer.getChildren().add(imageView3);
    hBoxForPlayer.getChildren().add(imageView4);
    //Set click events on the image of each of the cards
    imageView0.setOnMouseClicked((MouseEvent event) -> {
      // In READY_TO_DEAL a click only redraws. In every other state each click toggles the card
      // between its face and the red discard back.
      if (PlayPoker.gameState != PlayPoker.READY_TO_DEAL) {
        // The face is restored only while the card shows the discard back and the player holds
        // cards. Any other click, including one on a blue back, marks the card as a discard.
        if ((PlayPoker.playerCards.size() > 0 ) && (pCard0 == BACK_OF_DISCARD)){ //turn card front's up	         
          pCard0 = "image/" + PlayPoker.determineCard(PlayPoker.playerCards.get(0)) + ".png";
        }else {
          pCard0 = BACK_OF_DISCARD; //turn card backs side up
        }
      }
      // A click refreshes by calling start again, which reruns playGame and rebuilds every pane.
      this.start(stage);  //refresh GUI
    });
    imageView1.setOnMouseClicked((MouseEvent event) -> {
      if (PlayPoker.gameState != PlayPoker.READY_TO_DEAL) {
        if ((PlayPoker.playerCards.size() > 0 ) && (pCard1 == BACK_OF_DISCARD)){   //turn card front's up	         
          pCard1 = "image/" + PlayPoker.determineCard(PlayPoker.playerCards.get(1)) + ".png";
        }else {
          pCard1 = BACK_OF_DISCARD; //turn card backs side up
        }
      }
      this.start(stage);  //refresh GUI
    });
    imageView2.setOnMouseClicked((MouseEvent event) -> {
      if (PlayPoker.gameState != PlayPoker.READY_TO_DEAL) {
        if ((PlayPoker.playerCards.size() > 0 ) && (pCard2 == BACK_OF_DISCARD)){      //turn card front's up	         
          pCard2 = "image/" + PlayPoker.determineCard(PlayPoker.playerCards.get(2)) + ".png";
        }else {
          pCard2 = BACK_OF_DISCARD; //turn card backs side up
        }
      }
      this.start(stage);  //refresh GUI
    });
    imageView3.setOnMouseClicked((MouseEvent event) -> {
      if (PlayPoker.gameState != PlayPoker.READY_TO_DEAL) {
        if ((PlayPoker.playerCards.size() > 0 ) && (pCard3 == BACK_OF_DISCARD)){ //turn card front's up	         
          pCard3 = "image/" + PlayPoker.determineCard(PlayPoker.playerCards.get(3)) + ".png";
        }else {
          pCard3 = BACK_OF_DISCARD; //turn card backs side up
        }
      }
      this.start(stage);  //refresh GUI
    });
    imageView4.setOnMouseClicked((MouseEvent event) -> {
      if (PlayPoker.gameState != PlayPoker.READY_TO_DEAL) {
        if ((PlayPoker.playerCards.size() > 0 ) && (pCard4 == BACK_OF_DISCARD)){  //turn card front's up	         
          pCard4 = "image/" + PlayPoker.determineCard(PlayPoker.playerCards.get(4)) + ".png";
        }else {
          pCard4 = BACK_OF_DISCARD; //turn card backs side up
        }
      }
      this.start(stage);  //refresh GUI
    });
    vBox.getChildren().add(hBoxForPlayer);
    return vBox;
   }
   
//getBottom contains the status message, bottom left and bottom center buttons 
  public  BorderPane getBottom(Stage stage) {
     BorderPane bPane = new BorderPane();  
     bPane.setStyle("-fx-background-color: " + messageColor );
     HBox statusHBox = new HBox(5);
     Label statusLabel = new Label(messageText);
     statusLabel.setFont(Font.font("Helvetica", FontWeight.BOLD, 14));
     statusHBox.setAlignment(Pos.CENTER);
     statusHBox.setStyle("-fx-background-color: " + messageColor );
     statusHBox.getChildren().add(statusLabel);
     bPane.setTop(statusHBox);
    /********Left side of the bottom for the DEAL button*********/
    if ((PlayPoker.gameState == PlayPoker.READY_TO_DEAL)|| 
   			(PlayPoker.gameState == PlayPoker.FIRST_DEAL)) {
      HBox dealHBox = new HBox(5);
      dealHBox.setPadding(new Insets(10,20,20,20));
      Button dealButton = new Button(" Deal ");
      dealButton.setFont(Font.font("Helvetica", FontWeight.BOLD, 16));
      dealHBox.setAlignment(Pos.CENTER);
      dealHBox.getChildren().add(dealButton);
      bPane.setLeft(dealHBox);
      dealButton.setOnAction((ActionEvent event) -> {
        // startNewGame runs before the state is set to PLAYERS_TURN. The redraw then shows the Replace button
        // and keeps the dealer cards and ranks hidden.
        PlayPoker.startNewGame(stage);
        PlayPoker.gameState = PlayPoker.PLAYERS_TURN;
        this.start(stage);  //refresh GUI
      });
    }
    /********Center for the Replace My Cards button*********/
  	if (PlayPoker.gameState == PlayPoker.PLAYERS_TURN) {
      HBox replaceMyCardsHBox = new HBox(5);
      replaceMyCardsHBox.setPadding(new Insets(10,20,20,20));
      Button replaceMyCardsButton = new Button(" Replace my Cards ");
      replaceMyCardsButton.setFont(Font.font("Helvetica", FontWeight.BOLD, 16));
      replaceMyCardsHBox.setAlignment(Pos.CENTER);
      replaceMyCardsHBox.getChildren().add(replaceMyCardsButton);
      bPane.setCenter(replaceMyCardsHBox);
      replaceMyCardsButton.setOnAction((ActionEvent event) -> {
        // The order is: replace the player's discards, set DEALERS_TURN, play the dealer's turn, then
        // redraw. DEALERS_TURN shows the ranks but still draws the dealer cards face down.
        PlayPoker.givePlayerCards(stage);      // take player's discards, give player new cards
        PlayPoker.gameState = PlayPoker.DEALERS_TURN;
        PlayPoker.dealersTurn(stage);  //run this method to replace the dealer's discards
        this.start(stage);  //refresh GUI
      });
    }
    return bPane;
  }

//getRight will show players and Dealers ranks
public static VBox getRight() {
   	VBox vBox = new VBox(5); 
    vBox.setStyle("-fx-background-color: " + messageColor  );
    Label dealerLabel = new Label(" ");  //spaces the Dealer Label
    Label labelForRank5 = new Label(" "); 
    Label labelForRank4 = new Label(" "); 
    Label labelForRank3 = new Label(" "); 
    Label labelForRank2 = new Label(" "); 
    dealerLabel.setFont(Font.font("Helvetica", FontWeight.NORMAL, 15));
    labelForRank5.setFont(Font.font("Helvetica", FontWeight.NORMAL, 15));
    labelForRank4.setFont(Font.font("Helvetica", FontWeight.NORMAL, 15));
    labelForRank3.setFont(Font.font("Helvetica", FontWeight.NORMAL, 15));
    labelForRank2.setFont(Font.font("Helvetica", FontWeight.NORMAL, 15));
    vBox.setPadding(new Insets(80,20,0,0));  //top,right,bottom,left space from top and right
    // Both rank labels are built on every call but are added only when showPokerRanksNow is true.
    Label dealersRankLabel = new Label(EH.rankToString(EH.dealersHand)); //change int number to String rank
    dealersRankLabel.setFont(Font.font("Helvetica", FontWeight.BOLD, 15));
    Label playerRankLabel = new Label(EH.rankToString(EH.playersHand));  
    playerRankLabel.setFont(Font.font("Helvetica", FontWeight.BOLD, 15));
    //show poker ranks if turn is over, otherwise leave the poker ranks blank until turn is over
    //show blank spaces when we don't want to show poker ranks yet
    boolean showPokerRanksNow = (((PlayPoker.gameState == PlayPoker.DEALERS_TURN) || 
             (PlayPoker.gameState == PlayPoker.READY_TO_DEAL)) );
    if ( showPokerRanksNow )	{      
      vBox.getChildren().addAll(dealersRankLabel, dealerLabel, labelForRank5,
             labelForRank4, labelForRank3, playerRankLabel); 
    }else {
      // Blank labels fill the column when ranks are hidden, so the right pane keeps its spacing.
      vBox.getChildren().addAll(dealerLabel, labelForRank5,
               labelForRank4, labelForRank3, labelForRank2);
    }
    return vBox;
  }
   
 public static void main(String[] args) {
    launch(args);
  }
}
