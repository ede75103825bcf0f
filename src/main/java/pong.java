/*
 * Runs a two-player Pong game on Processing, where draw is called once per frame. Each frame it
 * paints the shapes, moves the paddles from the key flags, moves and bounces the ball, updates and
 * draws the scores, then sets the ball's horizontal direction from paddle contact. keyPressed and
 * keyReleased set and clear the flags that draw reads, so a paddle moves for as long as its key is
 * held. Ball, Raquette and LigneCentrale just hold a rectangle and draw it with the sketch's rect.
 * All game state sits in sketch fields shared by draw, collision and the key handlers.
 */
import java.awt.event.KeyEvent;

import processing.core.PApplet;

public class pong extends PApplet {

	public void setup() {}

	int x=0;
	int y=425;
	boolean moveUp = true;
	boolean moveRight = true;
	/**
	 * Pixels a paddle moves per frame while its key is held.
	 */
	int vitesse= 4;
	/**
	 * Extra horizontal ball speed added to a base step of 2; it grows on each wall bounce and goes
	 * back to 4 after each point.
	 */
	int vitesseBall = 4;
	
	/**
	 * The 20-pixel width puts the right paddle's edge at 1000, the window width, and y 325 plus
	 * half of 150 gives 400, the middle of the 800-pixel height.
	 */
	Raquette rect1 = new Raquette (0,325,20,150);
	Raquette rect2 = new Raquette (980,325,20,150);
	Ball ball = new Ball (487,387,20,20);
	LigneCentrale ligne = new LigneCentrale(490,0,10,800);
	Score score1 = new Score ();
	Score score2 = new Score ();

	
	




	public void draw() {

		// fond
		background(0);
		
		// Shapes are drawn before the moves below, so each frame shows the positions left by the
		// previous frame.
		rect1.display();  // je veux afficher ce rectangle  appel sa methode affichage
		rect2.display();
		ligne.display();
		ball.display();

		
		if (input_z) {
			rect1.positionY = rect1.positionY - vitesse;
		}
		if (input_s) {
			rect1.positionY = rect1.positionY + vitesse;
		}
		if (input_i) {
			rect2.positionY = rect2.positionY - vitesse;
		}
		if (input_k) {
			rect2.positionY = rect2.positionY + vitesse;
		}
		// Resets run on every frame while space is held; the ball's direction and vitesseBall are
		// left as they are.
		if (input_space) {
			score1.valeurScore = 0;
			score2.valeurScore = 0;
			ball.positionX = 480;
			ball.positionY = 387;
			rect1.positionY = 325;
			rect2.positionY = 325;
		}
		
		// ball
		
		if (moveRight) {
			// Step is 2 plus vitesseBall, e.g. 6 pixels at the start and 8 after two wall bounces.
			ball.positionX = ball.positionX + 2 + vitesseBall;
		}
		if (!moveRight) {
			ball.positionX = ball.positionX - 2 -vitesseBall;
		}
		if (!moveUp) {
			ball.positionY = ball.positionY + 2;
		}
		else {
			ball.positionY = ball.positionY -2;
		}
		
		//deplacement ball en fonction mur
		
		if (ball.positionY >= 780) {
			moveUp = true;
			vitesseBall++;
		}
		if (ball.positionY <= 0) {
			moveUp = false;
			vitesseBall++;
		}
		
		// Compteur 
		
		fill (255);	
		textSize(50);
		text ("Score " + score1.valeurScore,180,50);
		text ("Score " + score2.valeurScore,680,50);
		
		// Reaching the right edge scores for the left player, e.g. a ball at 976 moving 6 lands on
		// 982, goes back to 487,387, score1 becomes 1 and speed returns to 4.
		if (  ball.positionX >= 980 ) {
			ball.positionX = 487;
			ball.positionY = 387;
			score1.valeurScore = score1.valeurScore + 1;
			vitesseBall = 4;
		}
		if (  ball.positionX <= 0 ) {
			ball.positionX = 487;
			ball.positionY = 387;
			score2.valeurScore = score2.valeurScore + 1;
			vitesseBall = 4;
		}
		// score fin
		if (  ball.positionX >= 980 ) {
			ball.positionX = ball.positionX -2 ;
			println ("You loose");
		}
		if (  ball.positionX <= 0 ) {
			ball.positionX = ball.positionX + 2;
			println ("You loose");
		}
		// At 3 points the ball is put back at the centre after moving on every frame, so it stays
		// there and the result text shows until space clears the scores.
		if(score1.valeurScore ==3 ){
			ball.positionX = 486;
			ball.positionY = 387;
			fill (255);
			textSize(50);
			text ("You win !!",180,100);
			text ("You loose !!",680,100);

		}
		if(score2.valeurScore ==3 ){
			ball.positionX = 486;
			ball.positionY = 387;
			fill (255);
			textSize(50);
			text ("You win !!",680,100);
			text ("You loose !!",180,100);

		}

		// COLLISION
        // Collision only sets the direction, so a ball still overlapping a paddle on the next
        // frame keeps moving away instead of flipping back.
        if (collision (ball, rect1)) {
            moveRight = true;
        }
		if (collision (ball, rect2)) {
            moveRight = false;
        }
	}
		class Ball{
		int positionX;
		int positionY;
		int tailleX;
		int tailleY;
	
		Ball(int nouvPosX, int nouvPosY, int nouvTailleX, int nouvTailleY) {
			positionX = nouvPosX;
			positionY = nouvPosY;
			tailleX = nouvTailleX;
			tailleY = nouvTailleY;
		}
		public void display() {
			rect (positionX, positionY, tailleX, tailleY);
			
		}
	}

	
	//methodes class collision 
	
	class Collision{
		int positionX;
		int positionY;
		int tailleX;
		int tailleY;
	
	
	}
	/**
	 * Returns true when any of the ball's four corners lies inside the paddle rectangle, edges
	 * included, testing top-left, top-right, bottom-left, then bottom-right.
	 */
	public boolean collision(Ball x_ball, Raquette x_raquette) {
	
		if (x_ball.positionX >= x_raquette.positionX
				&& x_ball.positionX <= x_raquette.positionX + x_raquette.tailleX
				&& x_ball.positionY >= x_raquette.positionY
				&& x_ball.positionY <= x_raquette.positionY + x_raquette.tailleY) {
			return true;
		} else if (x_ball.positionX + x_ball.tailleX >= x_raquette.positionX
				&& x_ball.positionX + x_ball.tailleX <= x_raquette.positionX + x_raquette.tailleX
				&& x_ball.positionY >= x_raquette.positionY
				&& x_ball.positionY <= x_raquette.positionY + x_raquette.tailleY) {
			return true;
		} else if (x_ball.positionX >= x_raquette.positionX
				&& x_ball.positionX <= x_raquette.positionX + x_raquette.tailleX
				&& x_ball.positionY + x_ball.tailleY >= x_raquette.positionY
				&& x_ball.positionY + x_ball.tailleY <= x_raquette.positionY + x_raquette.tailleY) {

			return true;
	
		} else if (x_ball.positionX + x_ball.tailleX >= x_raquette.positionX
				&& x_ball.positionX + x_ball.tailleX <= x_raquette.positionX + x_raquette.tailleX
				&& x_ball.positionY + x_ball.tailleY >= x_raquette.positionY
				&& x_ball.positionY + x_ball.tailleY <= x_raquette.positionY + x_raquette.tailleY) {
			return true;

		}
		
		return false;
	
	}
	//Class LIGNE
	class LigneCentrale{
		int positionX;
		int positionY;
		int tailleX;
		int tailleY;
	
		LigneCentrale(int nouvPosX, int nouvPosY, int nouvTailleX, int nouvTailleY) {
			positionX = nouvPosX;
			positionY = nouvPosY;
			tailleX = nouvTailleX;
			tailleY = nouvTailleY;
		}
		public void display() {
			rect (positionX, positionY, tailleX, tailleY);
	
		}
	}
	
	// CLASSE RAQUETTE
	
	class Raquette{
		// ressources
		int positionX;
		int positionY;
		int tailleX;
		int tailleY;
	
	
	
	
		// methodes
		// constructeur
		Raquette(int nouvPosX, int nouvPosY, int nouvTailleX, int nouvTailleY) {
			positionX = nouvPosX;
			positionY = nouvPosY;
			tailleX = nouvTailleX;
			tailleY = nouvTailleY;
		}
	
		//affichage de ma raquette
		public void display() {
			rect (positionX, positionY, tailleX, tailleY);
		}
	
	}
	
	class Score{
		String score="Score";
		/**
		 * Points added in draw; reaching 3 shows the end-of-game text.
		 */
		int valeurScore = 0;
	


	}

	// keyboard 

		boolean input_z = false;
		boolean input_s = false;
		boolean input_i = false;
		boolean input_k = false;
		boolean input_space=false;
		boolean input_g = false;

	


	
	// FCT NATIVE DE Pjava a la gestion du clavier
	public void keyPressed() {
		// Letters are matched through key and space through keyCode; each flag stays true until
		// keyReleased clears it.
		if (key == 'z') {
			input_z = true;
		}
		if (key == 's') {
			input_s = true;
		}
		if (key == 'i') {
			input_i = true;
		}
		if (key == 'k') {
			input_k = true;
		}
		if (keyCode == KeyEvent.VK_SPACE) {
			input_space = true;}
	}
	public void keyReleased() {
		if (key == 'z') {
			input_z = false;
		}
		if (key == 's') {
			input_s = false;
		}
		if (key == 'i') {
			input_i = false;
		}
		if (key == 'k') {
			input_k = false;}
		if (keyCode == KeyEvent.VK_SPACE) {
			input_space = false;
		}
	}
	
	public void settings() {
		// Processing needs size in settings when run outside its editor; 1000 by 800 matches the
		// bounds draw uses.
		size(1000, 800);
	}

	static public void main(String[] passedArgs) {
		// PApplet.main takes the sketch class name first, with any command-line arguments appended
		// after it by concat.
		String[] appletArgs = new String[] { "pong" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
			
		} else {
			PApplet.main(appletArgs);
		}
	}
}
