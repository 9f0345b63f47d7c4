import java.io.Serializable;

public class ObjetScene implements Serializable{
	/**
	 * Shared counter that gives each new object the next id; it is not restored on deserialization
	 * since it is static.
	 */
	public static int nbTypeObjet = 0;
	int id; //numero type (unique) de l'objet
	int x; //position x
	int y; //position y
	int type; //0 = sortie, 1 = mur, 2 = coeur
	String nom;
	//id est a ne pas changer
	
	public ObjetScene(String in_nom, int in_x, int in_y, int in_type){
		nom = in_nom;
		x = in_x;
		y = in_y;
		// Ids are unique within a run, and trouverEtat compares states by them.
		id = nbTypeObjet;
		type = in_type;
		
		nbTypeObjet++; //increment
	}
}
