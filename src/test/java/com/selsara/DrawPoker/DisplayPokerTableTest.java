/*
 * Drives the poker table through its JavaFX scene and checks both the nodes it shows and the
 * static game state behind them. Each test starts from resetGame and a fresh Stage built by
 * start(). Every UI action runs through onFx, which waits for it to finish, so the test thread's
 * later reads see the finished scene. The helpers walk one fixed layout: the root BorderPane's
 * centre VBox holds the card rows, its bottom BorderPane holds the message and the Deal and
 * Replace buttons, and its top and right hold the score and the rank labels.
 */
package com.selsara.DrawPoker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Plays the jobs as a player does: the table is started on the JavaFX thread, its buttons are fired
// and its card images clicked, and each step reads the scene that the last start() left.
class DisplayPokerTableTest {

  /**
   * Indices into the centre VBox's children; row() casts whatever sits there to Pane, so these
   * must point at the two card rows.
   */
  private static final int DEALER_ROW = 1, PLAYER_ROW = 3;
  /**
   * Five back-of-card file names: both rows before a deal, and the dealer row until the hand is
   * settled.
   */
  private static final List<String> FACE_DOWN = Collections.nCopies(5, "blueback.png");
  /**
   * Assigned on the FX thread in startTable, and read on the test thread only after onFx's wait.
   */
  private Stage stage;

  @BeforeAll
  static void startJavaFx() {
    try {
      // startup throws IllegalStateException when the toolkit is already running, so a second test
      // class lands in the catch.
      Platform.startup(() -> { });
    } catch (IllegalStateException alreadyStarted) {
      // started by an earlier test class
    }
    // Without this, closing the only stage in closeTable could end the FX platform, and the next
    // runLater would never run, making onFx time out.
    Platform.setImplicitExit(false);
  }

  @BeforeEach
  void startTable() throws Exception {
    // Clears the statics first, so the new table does not pick up the previous test's cards, score
    // or message.
    PlayPokerTest.resetGame();
    onFx(() -> {
      stage = new Stage();
      new DisplayPokerTable().start(stage);
    });
  }

  @AfterEach
  void closeTable() throws Exception {
    onFx(() -> stage.close());
  }

  private static void onFx(Runnable action) throws Exception {
    CompletableFuture<Void> done = new CompletableFuture<Void>();
    Platform.runLater(() -> {
      try {
        action.run();
        done.complete(null);
      } catch (Throwable t) {
        // Failures inside the action, assertion errors included, reach the test as an
        // ExecutionException from get instead of being lost on the FX thread.
        done.completeExceptionally(t);
      }
    });
    // Blocks at most ten seconds; a stuck FX thread ends in TimeoutException.
    done.get(10, TimeUnit.SECONDS);
  }

  private BorderPane root() {
    return (BorderPane) stage.getScene().getRoot();
  }

  private List<Node> row(int index) {
    return ((Pane) ((VBox) root().getCenter()).getChildren().get(index)).getChildren();
  }

  // the image file each card of a row shows
  private List<String> images(int index) {
    List<String> names = new ArrayList<String>();
    for (Node card : row(index)) {
      String url = ((ImageView) card).getImage().getUrl();
      // Keeps only the text after the last '/', e.g. ".../blueback.png" becomes "blueback.png", so
      // checks do not depend on where the images load from.
      names.add(url.substring(url.lastIndexOf('/') + 1));
    }
    return names;
  }

  private static List<String> faces(List<Integer> cards) {
    List<String> names = new ArrayList<String>();
    for (int card : cards) {
      names.add(card + ".png");
    }
    return names;
  }

  private Button button(Node box) {
    // A missing box yields null, which is how an undealt table shows that it has no Replace
    // button.
    return box == null ? null : (Button) ((HBox) box).getChildren().get(0);
  }

  private Button dealButton() {
    return button(((BorderPane) root().getBottom()).getLeft());
  }

  private Button replaceButton() {
    return button(((BorderPane) root().getBottom()).getCenter());
  }

  private String message() {
    return ((Label) ((HBox) ((BorderPane) root().getBottom()).getTop()).getChildren().get(0)).getText();
  }

  private String winsLosses() {
    return ((Label) ((HBox) root().getTop()).getChildren().get(1)).getText();
  }

  private List<String> ranksShown() {
    List<String> texts = new ArrayList<String>();
    for (Node label : ((VBox) root().getRight()).getChildren()) {
      // Blank labels are skipped, so the list is empty until a hand is settled.
      if (!((Label) label).getText().isBlank()) {
        texts.add(((Label) label).getText());
      }
    }
    return texts;
  }

  private void click(int card) throws Exception {
    // Calls the handler directly with a null event, which works only while the handler ignores its
    // argument.
    onFx(() -> row(PLAYER_ROW).get(card).getOnMouseClicked().handle(null));
  }

  // deals with the Deal button, then stacks the hands and the deck that the draw takes from
  private void deal(List<Integer> player, List<Integer> dealer, Integer... deck) throws Exception {
    onFx(() -> dealButton().fire());
    // The stacking runs after the Deal has finished; the other order would let the Deal overwrite
    // it. The random cards on screen stay until Replace redraws them.
    PlayPoker.playerCards.clear();
    PlayPoker.playerCards.addAll(player);
    PlayPoker.dealerCards.clear();
    PlayPoker.dealerCards.addAll(dealer);
    PlayPoker.deck.clear();
    PlayPoker.deck.addAll(List.of(deck));
  }

  @Test
  void startShowsAnUndealtTable() {
    assertEquals("Jane Doe's Draw Poker - version 1.1", stage.getTitle());
    assertEquals(590, stage.getScene().getWidth());
    assertEquals(420, stage.getScene().getHeight());
    assertEquals("0-0", winsLosses());
    assertEquals(FACE_DOWN, images(DEALER_ROW));
    assertEquals(FACE_DOWN, images(PLAYER_ROW));
    assertNotNull(dealButton());
    assertNull(replaceButton());
  }

  @Test
  void dealShowsTheSortedPlayerHandAndHidesTheDealers() throws Exception {
    onFx(() -> dealButton().fire());
    assertEquals(5, PlayPoker.playerCards.size());
    // Equal to its own sorted copy means the dealt hand is already held in sorted order.
    assertEquals(EH.sortHand(PlayPoker.playerCards), PlayPoker.playerCards);
    assertEquals(faces(PlayPoker.playerCards), images(PLAYER_ROW));
    assertEquals(FACE_DOWN, images(DEALER_ROW));
    assertEquals("Click on a card to discard it and then press the button below", message());
    assertNotNull(replaceButton());
    assertEquals(List.of(), ranksShown());
  }

  @Test
  void clicksMarkAndUnmarkDiscardsUntilTheHandIsOver() throws Exception {
    onFx(() -> dealButton().fire());
    String face = images(PLAYER_ROW).get(2);
    click(2);
    assertEquals("redback.png", images(PLAYER_ROW).get(2));
    click(2);
    assertEquals(face, images(PLAYER_ROW).get(2));
    // After Replace settles the hand, clicks must leave the images unchanged.
    onFx(() -> replaceButton().fire());
    List<String> settled = images(PLAYER_ROW);
    click(2);
    assertEquals(settled, images(PLAYER_ROW));
  }

  @Test
  void replaceDrawsSettlesTheHandAndCountsOn() throws Exception {
    List<Integer> flush = List.of(14, 16, 19, 22, 24);  // the dealer keeps all five
    // a pair of kings draws three queens for the marked cards
    deal(List.of(1, 28, 43, 12, 25), flush, 50, 37, 11);
    click(0);
    click(1);
    click(2);
    onFx(() -> replaceButton().fire());
    // The three stacked cards fill the marked places in the reverse of their deck order, 50, 37,
    // 11 becoming 11, 37, 50, ahead of the kept 12 and 25.
    assertEquals(List.of(11, 37, 50, 12, 25), PlayPoker.playerCards);
    assertEquals(faces(PlayPoker.playerCards), images(PLAYER_ROW));
    assertEquals(faces(flush), images(DEALER_ROW));
    // The labels list the dealer's rank first, then the player's.
    assertEquals(List.of(EH.rankToString(EH.FLUSH), EH.rankToString(EH.FULL_HOUSE)), ranksShown());
    assertEquals("Player wins!", message());
    assertEquals("limegreen", DisplayPokerTable.messageColor);
    assertEquals("1-0", winsLosses());
    // the next hand: nothing marked, so the player keeps all five and loses
    deal(List.of(1, 15, 30, 45, 8), flush);
    onFx(() -> replaceButton().fire());
    assertEquals(List.of(1, 15, 30, 45, 8), PlayPoker.playerCards);
    assertEquals("Dealer wins!", message());
    assertEquals("pink", DisplayPokerTable.messageColor);
    assertEquals("1-1", winsLosses());
    // Once the hand is settled the Deal button is back for the next one.
    assertNotNull(dealButton());
  }
}
