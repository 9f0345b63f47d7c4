import java.io.Serializable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Cette classe représente une carte virtuelle, soit du
 * monde réel - propre à l'application - soit la carte
 * simulée dans l'apprentissage du robot.
 * <p>
 * Les deux principales méthodes de cette classes sont
 * {@link #addObjet(String, int, int, int, boolean)} et {@link #removeObjet(int, int)}
 * qui servent à placer ou enlever les objets des cases de la carte.
 * </p><p>
 * Les autres méthodes servent soit à mettre à jour <i>scene</i>
 * à partir de la carte <i>départ</i>, soit à gérer la liste des
 * objets de la <i>scene</i>.
 * </p>
 * 
 */
public class Carte implements Serializable {

	/**
	 * Liste des coeurs présents sur la carte pendant l'apprentissage
	 * ou l'exploitation, copiée depuis {@link #objetsDepart}.
	 */
	public Vector<ObjetScene> objets ;
	/**
	 * Liste des coeurs posés sur la {@link #sceneDepart}.
	 */
	public Vector<ObjetScene> objetsDepart ;
	/**
	 * Matrice des objets visibles lorsque le robot apprend
	 * ou exploite ses souvenirs. Cette matrice est mise à jour
	 * à partir de {@link #sceneDepart} dans {@link #finirScene()}.
	 */
	ObjetScene[][] scene;
	/**
	 * Matrice des objets contenus dans la carte réelle.
	 * Elle comprend les murs, les sorties et les coeurs.
	 */
	ObjetScene[][] sceneDepart;

	/**
	 * Position of the agent; it starts at cell (0, 0).
	 */
	public int xAgent=0, yAgent=0;
	
	/**
	 * Constructeur de {@link Carte}. 
	 * 
	 * @param lignes
	 * 		nombre de lignes de cases dans la carte
	 * @param colonnes
	 * 		nombre de colonnes de cases dans la carte
	 */
	public Carte (int lignes, int colonnes) {
		// scene and sceneDepart always have the same dimensions, and finirScene depends on this.
		// objets stays null until finirScene is first called.
		super();
		sceneDepart = new ObjetScene [lignes][colonnes];
		scene = new ObjetScene [lignes][colonnes];
		objetsDepart = new Vector<ObjetScene> () ;
	}
	
/**
 * Réinitialise la <i>scene</i> et la liste des objets
 * à partir de la carte <i>départ</i>.
 */
	
	public void finirScene () {
		//on recopie sceneDepart dans scene et on repart de la liste des coeurs de départ.
		for(int ligne = 0; ligne < scene.length; ligne ++){
			for(int colonne = 0 ; colonne < scene[ligne].length; colonne ++){
				// Only references are copied, so scene shares the ObjetScene instances held in
				// sceneDepart. Changes to scene cells never alter sceneDepart.
				scene[ligne][colonne] = sceneDepart[ligne][colonne];
			}
		}
		// A new Vector is built, so objects removed from objets during a run stay in objetsDepart.
		// The next finirScene restores them.
		objets = new Vector<ObjetScene> (objetsDepart);
	}
	
	/**
	 * Ajoute un objet sur la grille, c'est à dire
	 * l'affecte à une case ayant comme coordonnées
	 * (x, y).
	 * 
	 * @param nom
	 * 		nom de l'{@link ObjetScene} à ajouter
	 * @param x
	 * 		abscisse de la case
	 * @param y
	 * 		ordonnée de la case
	 * @param type
	 * 		type de l'objet ajouté
	 * @param coeur
	 * 		vrai si l'objet ajouté est un coeur
	 */
	public void addObjet(String nom, int x, int y, int type, boolean coeur){
		// Cells are indexed [y][x], row first. x must be below the number of columns and y below
		// the number of rows.
		ObjetScene objet= new ObjetScene(nom, x, y, type);
		// An object already in this cell also leaves the list of hearts.
		removeObjet(x, y);
		if (coeur) {
			// The check runs before adding, so the message first appears when the 31st heart is
			// placed. The heart is still added after the message.
			if ( objetsDepart.size() >= 30) {
				JOptionPane.showMessageDialog(null,
						"<html>Vous avez posé plus de "+objetsDepart.size()+" coeurs sur la carte." +
								"<br/>Rappelez-vous que plus vous en ajoutez," +
								"<br/>plus le nombre d'états sera élevé et donc" +
								"<br/> plus la consommation mémoire sera élevée et" +
								"<br/>potentiellement la durée de l'apprentissage<br/> plus longue.</html>",
								"Avertissement", JOptionPane.INFORMATION_MESSAGE);
			}
			objetsDepart.add(objet);
		}
		// Whatever object was already in this cell is replaced.
		sceneDepart[y][x] = objet ;
	}
	
	/**
	 * Enlève l'objet recouvrant une case donnée et
	 * met à jour la liste des objets sur la carte.
	 * 
	 * @param x
	 * 		abscisse de la case à vider
	 * @param y
	 * 		ordonnée de la case à vider
	 */
	public void removeObjet(int x, int y){
		// Empty cells are ignored. The object is removed from objetsDepart only if it is listed
		// there, and the cell is then cleared.
		if (sceneDepart[y][x] != null) {
			objetsDepart.remove(sceneDepart[y][x]);
			sceneDepart[y][x] = null ;
		}
	}

	/**
	 * Détermine si l'objet est présent dans la liste des objets
	 *
	 * @param objet l'objet recherché
	 * @return true si l'objet est dans la liste des objets
	 */
	public boolean estDansListeObjets (ObjetScene objet) {
		// Requires finirScene to have been called, because objets is null until then.
		return (objets.contains(objet));
	}

	/**
	 * Insère l'objet dans la liste des objets, avant le premier
	 * objet d'identifiant supérieur ou égal, afin de garder la
	 * liste triée par identifiant.
	 *
	 * @param objet l'objet à replacer
	 */
	public void replacerDansListeObjets (ObjetScene objet) {
		// i ends at the first index whose id is at least objet.id. For example, with ids [1, 3,
		// 5], inserting 4 gives i = 2, so the list becomes [1, 3, 4, 5].
		int i = 0;
		// On an empty list the loop is skipped and i stays 0. When every id is smaller, i reaches
		// size() and the object is appended at the end.
		if(!objets.isEmpty())
			do{
				if (objets.get(i).id >= objet.id){
					break;
				}
				i++;
			}while(i < objets.size());
		objets.insertElementAt(objet,i);

	}


}
