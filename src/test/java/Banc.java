import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

// Assemble les classes du programme comme QMain, pour les tests
public class Banc {
	static Action[] actions;

	// Les ids des actions viennent d'un compteur statique : les quatre actions
	// sont creees une seule fois par JVM, comme dans QMain, pour garder les ids 0 a 3
	static Jeu jeu(int lignes, int colonnes){
		// The four actions are built once and shared by every Jeu the tests create.
		if(actions == null){
			actions = new Action[4];
			actions[0] = new Action("haut","sprites/flecheHaut.png");
			actions[1] = new Action("bas","sprites/flecheBas.png");
			actions[2] = new Action("gauche","sprites/flecheGauche.png");
			actions[3] = new Action("droite","sprites/flecheDroite.png");
		}
		Jeu jeu = new Jeu();
		jeu.carte = new Carte(lignes,colonnes);
		jeu.actions = actions;
		return jeu;
	}

	// Attend le premier dialogue affiche (10 s au plus), lui laisse le temps d'entrer
	// dans sa boucle modale, lui applique le geste sur le thread de Swing et rend son titre
	static AtomicReference<String> auDialogue(Consumer<JDialog> geste){
		AtomicReference<String> titre = new AtomicReference<String>();
		Thread t = new Thread(() -> {
			long fin = System.currentTimeMillis() + 10000;
			while(titre.get() == null && System.currentTimeMillis() < fin){
				for(Window w : Window.getWindows()){
					// The null check on titre means only the first dialog found is handled, even
					// when several are showing in the same pass.
					if(w instanceof JDialog && w.isShowing() && titre.get() == null){
						try{ Thread.sleep(300); } catch(InterruptedException e){ return; }
						titre.set(((JDialog)w).getTitle());
						SwingUtilities.invokeLater(() -> geste.accept((JDialog)w));
					}
				}
				try{ Thread.sleep(20); } catch(InterruptedException e){ return; }
			}
		});
		// Daemon, so a watcher that never finds a dialog cannot keep the JVM alive; it also gives
		// up after 10 s.
		t.setDaemon(true);
		t.start();
		return titre;
	}

	// Attend la fin du thread d'apprentissage
	static void attendre(QLAgent agent) throws InterruptedException {
		long fin = System.currentTimeMillis() + 30000;
		// Returns after 30 s even if learning is still running, so the caller's asserts then see a
		// partial run.
		while(agent.apprend && System.currentTimeMillis() < fin)
			Thread.sleep(10);
	}
}
