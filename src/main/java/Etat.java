import java.util.Vector;

//Un etat est une definition representant la carte.
//Le seul objet qui sont modifiables sont les coeurs

//Un etat contient une liste d'objet
public class Etat {
	/**
	 * Left null by the no-argument constructor.
	 */
	public Vector<ObjetScene> objets;
	
	public Etat(){
		
	}
	
	public Etat(Vector<ObjetScene> in_objets){
		// Copies the list itself, so later removals from the source list do not change this state;
		// the ObjetScene elements are shared.
		objets = new Vector<ObjetScene>(in_objets);
	}
}
