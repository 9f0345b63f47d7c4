/*
 * Drives the window the way a user would, with no real mouse or buttons. Clicks go straight to
 * boutonSourisRelache at pixel positions computed from the zoom, and buttons are pressed by
 * sending ActionEvents to actionPerformed. File menus run with a background watcher from Banc that
 * approves or closes the dialog they open. Each test checks the board, the agent and the labels
 * afterwards.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.Test;

// Les travaux qui passent par la fenetre, assemblee comme dans QMain
public class QFenetreTest {
	Jeu jeu;
	QFenetre fen;

	/**
	 * The board is finished before the agent and window are built, and every test sets its board
	 * up this way.
	 */
	QFenetre fenetre(Jeu j, int xDepart, int yDepart){
		jeu = j;
		jeu.carte.finirScene();
		fen = new QFenetre(jeu, new QLAgent(jeu,xDepart,yDepart));
		return fen;
	}

	/**
	 * Disposes each test's window so leftover frames don't linger while later dialog watchers scan
	 * every open Window.
	 */
	@After
	public void fermer(){
		if(fen != null)
			fen.dispose();
	}

	// clic relache sur la case (colonne, ligne), au zoom courant
	void clic(int colonne, int ligne, int bouton){
		// A cell is 16 pixels times the zoom, and +1 lands inside it: at zoom 2, column 3 gives x
		// = 3*32+1 = 97.
		int taille = 16*fen.zj.zoom;
		fen.boutonSourisRelache(colonne*taille+1, ligne*taille+1, bouton);
	}

	/**
	 * Simulates a press of the given component by passing it as the event source.
	 */
	void bouton(Object source){
		fen.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * The first click places type 1, the starting type. Type 2 is also listed in objetsDepart. A
	 * right click removes the object from both places and leaves the current type alone. Adding a
	 * second object on an occupied cell keeps the count at one.
	 */
	@Test
	public void editerLaCarte(){
		fenetre(Banc.jeu(5,5),0,0);
		clic(1,1,MouseEvent.BUTTON1);
		assertEquals(1, jeu.carte.sceneDepart[1][1].type);
		fen.zj.typeBlocCourant = 2;
		clic(2,3,MouseEvent.BUTTON1);
		ObjetScene coeur = jeu.carte.sceneDepart[3][2];
		assertEquals(2, coeur.type);
		assertEquals(1, jeu.carte.objetsDepart.size());
		assertSame(coeur, jeu.carte.objetsDepart.get(0));
		clic(2,3,MouseEvent.BUTTON3);
		assertNull(jeu.carte.sceneDepart[3][2]);
		assertTrue(jeu.carte.objetsDepart.isEmpty());
		assertEquals(2, fen.zj.typeBlocCourant);
		jeu.carte.addObjet("",2,3,2,true);
		jeu.carte.addObjet("",2,3,2,true);
		assertEquals(1, jeu.carte.objetsDepart.size());
	}

	/**
	 * The start button switches the type to 3. A click on an occupied cell is ignored. A click on
	 * a free cell moves the agent's origin, then restores type 1 and the button label.
	 */
	@Test
	public void placerLeDepart(){
		fenetre(Banc.jeu(5,5),0,0);
		clic(1,1,MouseEvent.BUTTON1);
		bouton(fen.bo.start);
		assertEquals(3, fen.zj.typeBlocCourant);
		clic(1,1,MouseEvent.BUTTON1); // case occupee : rien ne change
		assertEquals(0, fen.agent.xOrigine);
		assertEquals(3, fen.zj.typeBlocCourant);
		clic(3,2,MouseEvent.BUTTON1);
		assertEquals(3, fen.agent.xOrigine);
		assertEquals(2, fen.agent.yOrigine);
		assertEquals(1, fen.zj.typeBlocCourant);
		assertEquals("Placer départ", fen.bo.start.getLabel());
	}

	/**
	 * A second press cancels start placement, so the click places an ordinary type-1 block and the
	 * origin stays at 0.
	 */
	@Test
	public void annulerLeDepartRendLeTypePrecedent(){
		fenetre(Banc.jeu(5,5),0,0);
		bouton(fen.bo.start);
		bouton(fen.bo.start);
		clic(2,2,MouseEvent.BUTTON1);
		assertNotNull(jeu.carte.sceneDepart[2][2]);
		assertEquals(1, jeu.carte.sceneDepart[2][2].type);
		assertEquals(0, fen.agent.xOrigine);
	}

	/**
	 * Six zoomIn calls stop at 5 and two extra zoomOut calls stop at 1, so the zoom stays within
	 * 1..5. The click at zoom 2 lands at x = 2*32+1 = 65.
	 */
	@Test
	public void zoomer(){
		fenetre(Banc.jeu(5,5),0,0);
		for(int i=0; i<6; i++)
			fen.zj.zoomIn();
		assertEquals(5, fen.zj.zoom);
		for(int i=0; i<3; i++)
			fen.zj.zoomOut();
		assertEquals(2, fen.zj.zoom);
		clic(2,0,MouseEvent.BUTTON1);
		assertNotNull(jeu.carte.sceneDepart[0][2]);
		fen.zj.zoomOut();
		fen.zj.zoomOut();
		assertEquals(1, fen.zj.zoom);
	}

	/**
	 * The first argument gives the columns (scene[0].length = 20) and the second the rows. The
	 * agent is replaced, with a Q table of matching size.
	 */
	@Test
	public void nouvelleCarteAuxDimensionsDemandees(){
		fenetre(Banc.jeu(10,10),0,0);
		QLAgent ancien = fen.agent;
		fen.nouvelleCarte(20,5);
		assertEquals(20, jeu.carte.scene[0].length);
		assertEquals(5, jeu.carte.scene.length);
		assertNotSame(ancien, fen.agent);
		assertEquals(5, fen.agent.qualites.length);
		assertEquals(20, fen.agent.qualites[0].length);
	}

	/**
	 * The private chooser is reached by reflection so the file can be preselected. The watcher
	 * approves it once it shows. Menu item 3 saves under a new name and item 1 loads.
	 */
	@Test
	public void sauverPuisCharger() throws Exception {
		fenetre(Banc.jeu(4,6),0,0);
		clic(5,0,MouseEvent.BUTTON1);
		fen.zj.typeBlocCourant = 2;
		clic(1,3,MouseEvent.BUTTON1);
		fen.agent.xOrigine = 4;
		fen.agent.yOrigine = 2;
		Field f = QFenetre.class.getDeclaredField("chooser");
		f.setAccessible(true);
		JFileChooser chooser = (JFileChooser)f.get(fen);
		File fichier = File.createTempFile("carte", ".ser");
		fichier.deleteOnExit();
		chooser.setSelectedFile(fichier);
		Banc.auDialogue(d -> chooser.approveSelection());
		fen.menuFichier.getItem(3).doClick(); // Sauvegarder sous

		fen.nouvelleCarte(3,3);
		// Resets the static type counter. The later id check then shows that loading picks ids up
		// past those in the file.
		ObjetScene.nbTypeObjet = 0; // comme a un nouveau lancement
		chooser.setSelectedFile(fichier);
		Banc.auDialogue(d -> chooser.approveSelection());
		fen.menuFichier.getItem(1).doClick(); // Charger Carte

		Carte c = jeu.carte;
		assertEquals(4, c.scene.length);
		assertEquals(6, c.scene[0].length);
		assertEquals(1, c.sceneDepart[0][5].type);
		assertEquals(1, c.objetsDepart.size());
		assertSame(c.sceneDepart[3][1], c.objetsDepart.get(0));
		assertEquals(4, fen.agent.xOrigine);
		assertEquals(2, fen.agent.yOrigine);
		assertEquals(4, fen.agent.qualites.length);
		Field nom = QFenetre.class.getDeclaredField("fichier");
		nom.setAccessible(true);
		assertEquals(fichier.getAbsolutePath(), nom.get(fen)); // Sauvegarder ecrit dans le fichier charge
		clic(2,2,MouseEvent.BUTTON1);
		// An object placed after loading must get a larger id than the loaded one.
		assertTrue(c.sceneDepart[2][2].id > c.sceneDepart[3][1].id);

		QLAgent agent = fen.agent;
		File vide = File.createTempFile("vide", ".ser");
		vide.deleteOnExit();
		chooser.setSelectedFile(vide);
		// Approving the empty file leads to an error dialog, so a second watcher is armed from
		// inside the first to close it.
		Banc.auDialogue(d -> { chooser.approveSelection(); Banc.auDialogue(JDialog::dispose); });
		fen.menuFichier.getItem(1).doClick(); // fichier illisible : rien ne change
		assertSame(c, jeu.carte);
		assertSame(agent, fen.agent);
	}

	/**
	 * On a 1x3 row with an exit at x=2, learning raises itTot. Clearing resets the counters and
	 * the label, and leaves one state of four zero Q values at the start cell.
	 */
	@Test
	public void effacerLesQValues() throws InterruptedException {
		Jeu j = Banc.jeu(1,3);
		j.carte.addObjet("",2,0,0,false);
		fenetre(j,0,0);
		fen.agent.apprendre(20,20);
		Banc.attendre(fen.agent);
		assertTrue(fen.agent.itTot > 0);
		bouton(fen.bo.btnEffacer);
		assertEquals(0, fen.agent.nbEpTotal);
		assertEquals(0, fen.agent.itTot);
		assertEquals(0, jeu.nbEtats);
		assertEquals(1, fen.agent.qualites[0][0].size());
		assertArrayEquals(new double[4], fen.agent.qualites[0][0].get(0).qActions, 0);
		assertEquals("0", fen.bo.lbEpisodes.getText());
	}

	/**
	 * Three hearts fill row 0 and the agent starts at (0,2). On tab 1 a left click shows the Q
	 * values of a cell. A right click on a heart removes it from objets but not from scene, so no
	 * known state matches and "Non exploré" is shown. A second right click puts it back in its
	 * original order.
	 */
	@Test
	public void lireLesResultatsEtMasquerUnCoeur(){
		Jeu j = Banc.jeu(3,3);
		for(int x=0; x<3; x++)
			j.carte.addObjet("",x,0,2,true);
		fenetre(j,0,2);
		ObjetScene c0 = jeu.carte.objetsDepart.get(0), c1 = jeu.carte.objetsDepart.get(1), c2 = jeu.carte.objetsDepart.get(2);
		fen.bo.setSelectedIndex(1);
		assertEquals(1, fen.onglet);

		clic(1,1,MouseEvent.BUTTON1);
		assertSame(fen.agent.qualites[1][1].get(0), jeu.trouverEtat(fen.agent,1,1));
		assertEquals("0.0", fen.bo.lbHaut.getText());

		clic(1,0,MouseEvent.BUTTON3);
		assertFalse(jeu.carte.objets.contains(c1));
		assertSame(c1, jeu.carte.scene[0][1]);
		clic(1,1,MouseEvent.BUTTON1);
		assertNull(jeu.trouverEtat(fen.agent,1,1));
		assertEquals("Non exploré", fen.bo.lbHaut.getText());

		clic(1,0,MouseEvent.BUTTON3);
		assertArrayEquals(new Object[]{c0,c1,c2}, jeu.carte.objets.toArray());
	}

	/**
	 * Going back to tab 0 restores any heart hidden on the results tab.
	 */
	@Test
	public void unCoeurMasqueReapparaitAuxParametres(){
		Jeu j = Banc.jeu(1,3);
		j.carte.addObjet("",1,0,2,true);
		fenetre(j,0,0);
		ObjetScene coeur = jeu.carte.objetsDepart.get(0);
		fen.bo.setSelectedIndex(1);
		clic(1,0,MouseEvent.BUTTON3);
		assertFalse(jeu.carte.objets.contains(coeur));
		fen.bo.setSelectedIndex(0);
		assertTrue(jeu.carte.objets.contains(coeur));
	}

	/**
	 * Painting into a scratch 32x32 image renders offScreen. Pixel (8,24) of the hidden heart's
	 * cell at zoom 2 must be opaque red.
	 */
	@Test
	public void croixDUneCaseNonExploreeAuZoom2(){
		Jeu j = Banc.jeu(1,1);
		j.carte.addObjet("",0,0,2,true);
		fenetre(j,0,0);
		fen.bo.setSelectedIndex(1);
		fen.zj.zoomIn();
		clic(0,0,MouseEvent.BUTTON3);
		BufferedImage brouillon = new BufferedImage(32,32,BufferedImage.TYPE_INT_ARGB);
		fen.zj.paint(brouillon.getGraphics());
		assertEquals(0xffff0000, fen.zj.offScreen.getRGB(8,24));
	}

	/**
	 * Even after the start was moved to (3,2), a new board puts the drawn agent back at 0,0.
	 */
	@Test
	public void nouvelleCarteRameneLAgentAuDepart(){
		fenetre(Banc.jeu(5,5),0,0);
		bouton(fen.bo.start);
		clic(3,2,MouseEvent.BUTTON1);
		fen.nouvelleCarte(5,5);
		assertEquals(0, fen.zj.agentX, 0);
		assertEquals(0, fen.zj.agentY, 0);
	}
}
