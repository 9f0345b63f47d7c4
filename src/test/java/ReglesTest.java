/*
 * Checks the game rules directly on Jeu and Qualite, without a window. Covers move outcomes per
 * cell type, state lookup by object order, tie-breaking in meilleureAction and the warning past 30
 * hearts.
 */
import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;

import org.junit.Test;

// Les regles du jeu sur lesquelles reposent l'apprentissage et les resultats
public class ReglesTest {

	/**
	 * The agent starts at the centre (1,1). Up hits the wall (-7, no move), down costs a step (-1,
	 * y=2), and down again leaves the board (-9, no move).
	 */
	@Test
	public void moveSelonLaCase(){
		Jeu jeu = Banc.jeu(3,3);
		Action[] a = jeu.actions;
		jeu.carte.addObjet("",1,0,1,false); // mur en haut
		jeu.carte.addObjet("",0,1,2,true);  // coeur a gauche
		jeu.carte.addObjet("",2,1,0,false); // sortie a droite
		jeu.carte.finirScene();
		jeu.penaliteMur = -7;
		jeu.penaliteDehors = -9;
		jeu.penalitePas = -1;
		QLAgent agent = new QLAgent(jeu,1,1);

		assertEquals(-7, jeu.move(a[0],agent));
		assertEquals(1, agent.y);
		assertEquals(-1, jeu.move(a[1],agent));
		assertEquals(2, agent.y);
		assertEquals(-9, jeu.move(a[1],agent));
		assertEquals(2, agent.y);
		jeu.move(a[0],agent);

		// Eating the heart removes it from objets and scene but keeps it in objetsDepart.
		assertEquals(jeu.recompenseCoeur, jeu.move(a[2],agent));
		assertEquals(0, agent.x);
		assertTrue(jeu.carte.objets.isEmpty());
		assertNull(jeu.carte.scene[1][0]);
		assertEquals(1, jeu.carte.objetsDepart.size());

		jeu.move(a[3],agent);
		// The exit ends the episode. The agent returns to (1,1), nbEpCour becomes 1, the heart
		// comes back, and the current state is the initial one.
		assertEquals(jeu.recompenseSortie, jeu.move(a[3],agent));
		assertEquals(1, agent.x);
		assertEquals(1, agent.y);
		assertEquals(1, agent.nbEpCour);
		assertEquals(1, jeu.carte.objets.size());
		assertSame(agent.qualites[1][1].get(0), agent.etatCourant);
	}

	/**
	 * A state only matches objects in the same order. Moving the first heart to the end gives no
	 * match, so trouverEtat creates one new state (nbEtats 1) and reuses it on the next call.
	 */
	@Test
	public void etatsReconnusParIdsOrdonnes(){
		Jeu jeu = Banc.jeu(2,2);
		jeu.carte.addObjet("",1,0,2,true);
		jeu.carte.addObjet("",1,1,2,true);
		jeu.carte.finirScene();
		QLAgent agent = new QLAgent(jeu,0,0);
		assertSame(agent.qualites[0][0].get(0), jeu.trouverEtat(agent,0,0));

		ObjetScene premier = jeu.carte.objets.remove(0);
		jeu.carte.objets.add(premier);
		assertNull(jeu.trouverEtat(agent,0,0));
		Qualite nouvel = jeu.trouverEtat(agent);
		assertEquals(2, agent.qualites[0][0].size());
		assertEquals(1, jeu.nbEtats);
		assertSame(nouvel, jeu.trouverEtat(agent));
		assertEquals(1, jeu.nbEtats);
	}

	/**
	 * Ties go to the lowest index: {-3,5,-1,5} gives 1, and all zeros give 0.
	 */
	@Test
	public void meilleureActionSurEgalites(){
		Qualite q = new Qualite(new Etat(new java.util.Vector<ObjetScene>()));
		q.qActions = new double[4];
		assertEquals(0, q.meilleureAction());
		q.qActions = new double[]{-3, 5, -1, 5};
		assertEquals(1, q.meilleureAction());
		assertEquals(5, q.meilleureQualite(), 0);
		q.qActions = new double[]{-3, -1, -1, -2};
		assertEquals(1, q.meilleureAction());
	}

	/**
	 * Thirty hearts raise no dialog. The 31st shows "Avertissement" but is still added.
	 */
	@Test
	public void avertissementAuDelaDeTrenteCoeurs() throws InterruptedException {
		Carte carte = Banc.jeu(6,6).carte;
		AtomicReference<String> titre = Banc.auDialogue(JDialog::dispose);
		for(int i=0; i<30; i++)
			carte.addObjet("",i%6,i/6,2,true);
		Thread.sleep(200);
		assertNull(titre.get());
		carte.addObjet("",0,5,2,true);
		assertEquals("Avertissement", titre.get());
		assertEquals(31, carte.objetsDepart.size());
	}
}
