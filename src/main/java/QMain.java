/**
 * Entry point: builds a 10 by 10 map with four moves (up, down, left, right), finishes its scene,
 * places an agent at block 0,0 and opens the window on them.
 */
public class QMain {

	public static double apprentissage = 0.1;
	public static double exploration = 0.9;
	
	public static void main(String[] args) {
		
		Jeu jeu = new Jeu();
		
		jeu.carte = new Carte(10,10);
		
		jeu.actions = new Action[4];
		jeu.actions[0] = new Action("haut","sprites/flecheHaut.png");
		jeu.actions[1] = new Action("bas","sprites/flecheBas.png");
		jeu.actions[2] = new Action("gauche","sprites/flecheGauche.png");
		jeu.actions[3] = new Action("droite","sprites/flecheDroite.png");
		
		jeu.carte.finirScene();//nécessaire
		
		QLAgent agent = new QLAgent(jeu,0,0);
		
		new QFenetre(jeu,agent);
	}
}
