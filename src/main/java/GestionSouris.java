import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

// Gestionnaire des évènements souris

public class GestionSouris extends MouseAdapter implements MouseMotionListener{
	// Contient la fenêtre qui reçoit les évènements
	protected QFenetre frame;
	
	// Constructeur
	// Paramètres : la référence à la fenêtre
	public GestionSouris(QFenetre in_frame){
		frame = in_frame;
	}
	
	//Appelé quand un bouton de souris est appuyé
	public void mousePressed(MouseEvent e){
		// Coordinates are relative to the component this listener is registered on.
		frame.boutonSourisEnfonce(e.getX(), e.getY());
	}
	
	//Appelé quand un bouton de souris est relaché
	public void mouseReleased(MouseEvent e){
		// Only release passes the button number, so it alone can tell left from right clicks.
		frame.boutonSourisRelache(e.getX(), e.getY(), e.getButton());
	}
	
	//Appelé lorsqu'on déplace la souris avec un bouton appuyé
	public void mouseDragged(MouseEvent e){
		frame.sourisGlissee(e.getX(), e.getY());
	}
	
	//Appelé lorsqu'on bouge la souris sans boutons appuyés
	public void mouseMoved(MouseEvent e){
		frame.sourisDeplacee(e.getX(), e.getY());
	}
}
