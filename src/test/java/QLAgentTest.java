/*
 * Learns on one row: start, empty cell, heart at x=2, exit at x=3. The learning thread is waited
 * out through Banc.attendre, then the greedy policy is checked step by step.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// Apprendre puis exploiter, sur une ligne : depart, case vide, coeur, sortie
public class QLAgentTest {

	QLAgent agentSurLigne(){
		Jeu jeu = Banc.jeu(1,4);
		jeu.carte.addObjet("",2,0,2,true);
		jeu.carte.addObjet("",3,0,0,false);
		jeu.carte.finirScene();
		return new QLAgent(jeu,0,0);
	}

	@Test
	public void apprendre() throws InterruptedException {
		QLAgent agent = agentSurLigne();
		agent.apprendre(50,300);
		assertTrue(agent.apprend);
		Banc.attendre(agent);
		assertFalse(agent.apprend);
		assertTrue(agent.nbEpTotal >= 300);
		assertTrue(agent.itTot >= 50);
		// Index 3 is the fourth action made by Banc, "droite".
		assertEquals(3, agent.jeu.trouverEtat(agent,0,0).meilleureAction()); // droite
	}

	@Test
	public void exploiter() throws InterruptedException {
		QLAgent agent = agentSurLigne();
		agent.apprendre(50,300);
		Banc.attendre(agent);
		agent.reset();
		int score = 0;
		for(int pas=0; pas<10 && score==0; pas++)
			score = agent.exploiter();
		assertEquals(agent.jeu.recompenseCoeur + agent.jeu.recompenseSortie, score);
		// Taking the heart and then the exit yields both rewards and sends the agent back to its
		// origin x=0.
		assertEquals(0, agent.x);
	}
}
