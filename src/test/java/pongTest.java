/*
 * Tests drive the pong sketch without a window by pointing its graphics at an offscreen Java2D
 * buffer. Each test then runs frames through draw() and reads back pixels or sketch fields. Keys
 * are simulated by setting the sketch's key fields and calling its press or release handler
 * directly. A fresh sketch and buffer are built before every test, so positions, scores and speed
 * start from their initial values each time.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;
import processing.core.PGraphics;

class pongTest {

	/**
	 * Opaque ARGB values, the form PGraphics.get returns, so they compare directly with pixel
	 * reads.
	 */
	static final int BLACK = 0xFF000000;
	static final int WHITE = 0xFFFFFFFF;

	pong sketch;
	PGraphics pg;

	@BeforeEach
	void offscreen() {
		sketch = new pong();
		pg = new PGraphicsJava2D();
		pg.setParent(sketch);
		// Marks the buffer as secondary so it is used as an offscreen surface rather than a
		// window's surface.
		pg.setPrimary(false);
		pg.setSize(1000, 800);
		// Replacing the sketch's g makes every drawing call inside draw() land in pg, which the
		// tests then sample.
		sketch.g = pg;
	}

	/**
	 * draw() must run between beginDraw and endDraw; pixels are read only after endDraw has
	 * finished the frame.
	 */
	void frame() {
		pg.beginDraw();
		sketch.draw();
		pg.endDraw();
	}

	/**
	 * The handlers read key and keyCode from the sketch, so both are set before the call.
	 */
	void key(char key, int keyCode, boolean pressed) {
		sketch.key = key;
		sketch.keyCode = keyCode;
		if (pressed) {
			sketch.keyPressed();
		} else {
			sketch.keyReleased();
		}
	}

	/**
	 * Counts white pixels in the half-open box [x0,x1) by [y0,y1), which detects text without
	 * depending on glyph shapes.
	 */
	int whitePixels(int x0, int y0, int x1, int y1) {
		int count = 0;
		for (int x = x0; x < x1; x++) {
			for (int y = y0; y < y1; y++) {
				if (pg.get(x, y) == WHITE) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	void startSizesTheWindowAndDrawsTheFrame() throws Exception {
		// Processing sets this flag around settings(); handleSettings() itself needs a screen.
		java.lang.reflect.Field insideSettings = PApplet.class.getDeclaredField("insideSettings");
		insideSettings.setAccessible(true);
		insideSettings.setBoolean(sketch, true);
		sketch.settings();
		assertEquals(1000, sketch.sketchWidth());
		assertEquals(800, sketch.sketchHeight());

		frame();
		// A point away from every shape must still show the black background.
		assertEquals(BLACK, pg.get(300, 700));
		assertEquals(WHITE, pg.get(10, 400), "left paddle");
		assertEquals(WHITE, pg.get(990, 400), "right paddle");
		assertEquals(WHITE, pg.get(495, 700), "centre line");
		assertEquals(WHITE, pg.get(503, 397), "ball");
		// Over 100 white pixels in the band is taken as score digits being drawn.
		assertTrue(whitePixels(180, 10, 400, 55) > 100, "left score");
		assertTrue(whitePixels(680, 10, 900, 55) > 100, "right score");
	}

	@Test
	void zAndSMoveTheLeftPaddleWhileHeld() {
		key('z', KeyEvent.VK_Z, true);
		frame();
		key('z', KeyEvent.VK_Z, false);
		frame();
		// One held frame moves the paddle from 325 up to 321, and releasing stops it, so the next
		// frame leaves it there.
		assertEquals(321, sketch.rect1.positionY);
		key('s', KeyEvent.VK_S, true);
		frame();
		frame();
		// Two frames holding s go 321 to 329, 4 per frame, while the other paddle stays at 325.
		assertEquals(329, sketch.rect1.positionY);
		assertEquals(325, sketch.rect2.positionY);
	}

	@Test
	void iAndKMoveTheRightPaddleWhileHeld() {
		key('i', KeyEvent.VK_I, true);
		frame();
		key('i', KeyEvent.VK_I, false);
		frame();
		assertEquals(321, sketch.rect2.positionY);
		key('k', KeyEvent.VK_K, true);
		frame();
		frame();
		assertEquals(329, sketch.rect2.positionY);
		assertEquals(325, sketch.rect1.positionY);
	}

	@Test
	void ballMovesAndSpeedsUpOnTheWalls() {
		frame();
		assertEquals(493, sketch.ball.positionX);
		assertEquals(385, sketch.ball.positionY);

		sketch.ball.positionY = 2;
		frame();
		// Reaching the top wall clamps y to 0 and raises vitesseBall by one; the next frame moves
		// the ball back down to 2.
		assertEquals(0, sketch.ball.positionY);
		assertEquals(5, sketch.vitesseBall);
		frame();
		assertEquals(506, sketch.ball.positionX);
		assertEquals(2, sketch.ball.positionY);

		sketch.ball.positionY = 778;
		frame();
		assertEquals(780, sketch.ball.positionY);
		// The bottom wall does the same: y 780, speed now 6, then back to 778.
		assertEquals(6, sketch.vitesseBall);
		frame();
		assertEquals(778, sketch.ball.positionY);
	}

	@Test
	void paddlesSendTheBallBack() {
		sketch.ball.positionX = 960;
		sketch.ball.positionY = 400;
		frame();
		// The first frame near the right paddle flips direction; the second brings x back to 960.
		assertFalse(sketch.moveRight);
		frame();
		assertEquals(960, sketch.ball.positionX);

		sketch.ball.positionX = 10;
		frame();
		assertTrue(sketch.moveRight);
		frame();
		assertEquals(10, sketch.ball.positionX);
	}

	@Test
	void ballPastAPaddleScoresForTheOtherPlayer() {
		sketch.ball.positionX = 973;
		sketch.vitesseBall = 5;
		frame();
		assertEquals(1, sketch.score1.valeurScore);
		assertEquals(0, sketch.score2.valeurScore);
		// After the point the ball restarts near the centre, and vitesseBall drops from 5 back to
		// 4.
		assertEquals(487, sketch.ball.positionX);
		assertEquals(387, sketch.ball.positionY);
		assertEquals(4, sketch.vitesseBall);

		// Forcing leftward travel sends the ball past the left paddle, so score2 gains the point.
		sketch.moveRight = false;
		sketch.ball.positionX = 6;
		frame();
		assertEquals(1, sketch.score1.valeurScore);
		assertEquals(1, sketch.score2.valeurScore);
		assertEquals(487, sketch.ball.positionX);
		assertEquals(387, sketch.ball.positionY);
	}

	@Test
	void threePointsWinAndHoldTheBall() {
		sketch.score1.valeurScore = 3;
		frame();
		frame();
		// At 3 points the ball stays at (486,387) over two frames instead of moving on.
		assertEquals(486, sketch.ball.positionX);
		assertEquals(387, sketch.ball.positionY);
		int leftWithLeftWinner = whitePixels(180, 60, 480, 110);
		int rightWithLeftWinner = whitePixels(680, 60, 980, 110);
		assertTrue(leftWithLeftWinner > 100, "You win !!");
		assertTrue(rightWithLeftWinner > leftWithLeftWinner, "You loose !! is longer");

		sketch.score1.valeurScore = 0;
		sketch.score2.valeurScore = 3;
		frame();
		assertEquals(486, sketch.ball.positionX);
		// Swapping the winner swaps the two message widths, so each text switches sides.
		assertEquals(rightWithLeftWinner, whitePixels(180, 60, 480, 110));
		assertEquals(leftWithLeftWinner, whitePixels(680, 60, 980, 110));
	}

	@Test
	void spaceResetsScoresBallAndPaddles() {
		sketch.score1.valeurScore = 3;
		sketch.score2.valeurScore = 2;
		sketch.rect1.positionY = 100;
		sketch.rect2.positionY = 600;
		sketch.ball.positionX = 300;
		sketch.ball.positionY = 100;
		key(' ', KeyEvent.VK_SPACE, true);
		frame();
		assertEquals(0, sketch.score1.valeurScore);
		assertEquals(0, sketch.score2.valeurScore);
		assertEquals(325, sketch.rect1.positionY);
		assertEquals(325, sketch.rect2.positionY);
		// Reset to (480, 387), then this frame's move of 6 across and 2 up.
		assertEquals(486, sketch.ball.positionX);
		assertEquals(385, sketch.ball.positionY);
	}

	@Test
	void collisionCountsACornerOnThePaddleEdge() {
		pong.Ball ball = sketch.ball;
		pong.Raquette paddle = sketch.rect1;
		ball.positionY = 400;
		ball.positionX = 20;
		// Edges count as contact: x 20 touches and 21 misses; y 305 touches and 304 misses.
		assertTrue(sketch.collision(ball, paddle), "left corners on the right edge");
		ball.positionX = 21;
		assertFalse(sketch.collision(ball, paddle), "one pixel beside");

		ball.positionX = 0;
		ball.positionY = 305;
		assertTrue(sketch.collision(ball, paddle), "bottom corners on the top edge");
		ball.positionY = 304;
		assertFalse(sketch.collision(ball, paddle), "one pixel above");
	}
}
