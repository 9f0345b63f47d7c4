/*
 * Numbers each action from the shared static counter nbActions, which both constructors increment;
 * the named form also stores the image returned by FichUtils.chargerImage.
 */
import java.awt.image.BufferedImage;

public class Action {
	
	// Données propres aux objets
	public int id;
	public String nom;
	public BufferedImage image;
	
	// Statistiques globales
	public static int nbActions = 0;

	public Action(){
		this.id = nbActions;
		nbActions ++;
	}
	
	public Action(String nom, String chemin_image){
		this.nom = nom;
		this.id = nbActions;
		this.image = FichUtils.chargerImage(chemin_image);
		nbActions ++;
	}

}
