//Classe qui gere le deroulement du jeu
//C'est elle qui gere tout ce qui ce passe

public class Jeu
{
	public Carte carte;

	public Action actions[];

	//Penalites pour les differents cas.
	//valeur negative -> augmentation de la penalite (score final inferieur)
	//valeur positive -> diminution de la penalite / augmentation du score (score final superieur)
	public int penaliteMur = -100000;
	public int penaliteDehors = -100000;
	public int recompenseCoeur = 1000;
	public int recompenseSortie = 1;
	public int penalitePas = 0;

	public int nbEtats = 0; //nombre d'etats enregistres (pour avancement)

	//verification de la validite d'une action
	//l'action sera invalide si elle fait sortir le joueur de la map
	//
	//in_action : action a faire
	//in_joueur : reference sur le joueur
	//return _: true si l'action est valide
	//			false si le joueur est au bord de la map dans cette direction
	public boolean actionValide(Action in_action, QLAgent in_joueur){
		// Ids 0 to 3 mean up, down, left and right; any other id is always valid here.
		if(in_action.id == 0){ //Haut
			if(in_joueur.y == 0)
				return false;
		}
		else if(in_action.id == 1){//Bas
			// scene is indexed [y][x], so its length is the height and scene[0].length is the
			// width.
			if(in_joueur.y == carte.scene.length-1)
				return false;
		}
		else if(in_action.id == 2){//Gauche
			if(in_joueur.x == 0)
				return false;
		}
		else if(in_action.id == 3){//Droite
			if(in_joueur.x == carte.scene[0].length-1)
				return false;
		}
		
		return true;
	}

	// Deplace le joueur en fonction de l'action + regarde la case d'arrivee
	//paramètres : l'action et le joueur
	//return _: recompenseSortie si sortie (gagne)
	//penaliteMur si mur, recompenseCoeur si coeur
	//penalitePas si case vide, penaliteDehors si hors de la map
	public int move(Action in_action, QLAgent in_joueur)
	{
		// Saved so that a wall or the map edge can put the agent back in place.
		int tempX = in_joueur.x;
		int tempY = in_joueur.y;
		int recompense = 0;
		
		if(in_action.id == 0) //Haut
			in_joueur.y--;
		else if(in_action.id == 1) //Bas
			in_joueur.y++;
		else if(in_action.id == 2) //Gauche
			in_joueur.x--;
		else if(in_action.id == 3){ //Droite
			in_joueur.x++;
		}

		// Obstacle, on revient à la position précédente, on baisse le score
		if(in_joueur.x >= 0 && in_joueur.x < carte.scene[0].length && in_joueur.y >= 0 && in_joueur.y < carte.scene.length){
			if(carte.scene[in_joueur.y][in_joueur.x] != null){
				if(carte.scene[in_joueur.y][in_joueur.x].type == 0){ //Victoire si case gagnante
					recompense = recompenseSortie;
					// Reaching the exit restarts the episode before the state lookup below, so
					// etatCourant becomes the state at the start position.
					reset(in_joueur);
					in_joueur.nbEpCour++;
					in_joueur.nbPasEpisode = 0;
				}
				else if(carte.scene[in_joueur.y][in_joueur.x].type == 1){ //Retour a la position precedente si mur
					recompense = penaliteMur;
					
					in_joueur.x = tempX;
					in_joueur.y = tempY;
				}
				else if(carte.scene[in_joueur.y][in_joueur.x].type == 2){ //Victoire partielle si coeur
					//supprimer le coeur
					recompense = recompenseCoeur;
					// Removed from both the object list and the grid, so the lookup below finds or
					// creates a state without this heart.
					carte.objets.remove(carte.objets.indexOf(carte.scene[in_joueur.y][in_joueur.x]));
					carte.scene[in_joueur.y][in_joueur.x] = null;
				}
			}
			else{
				recompense = penalitePas;
			}
		}
		else {
			// Off the map: the move is undone and the penalty given.
			recompense = penaliteDehors;
			
			in_joueur.x = tempX;
			in_joueur.y = tempY;
		}

		
		// Runs for every outcome, including bounces back from a wall or the edge.
		in_joueur.etatPrec = in_joueur.etatCourant;
		in_joueur.etatCourant = trouverEtat(in_joueur);
		return recompense;
	}
	
	//Retourne toujours null
	public Etat etatSuivant(Action in_action, QLAgent in_joueur){
		return null;
	}

	public Qualite trouverEtat(QLAgent in_joueur){
		for(Qualite etat : in_joueur.qualites[in_joueur.y][in_joueur.x]){ //rechercher tous les etats de cette position
			boolean ok = true; //etat correct
			int i=0;
			// States are matched by the ordered list of object ids, so the same objects in another
			// order count as a different state.
			if(etat.etat.objets.size() != carte.objets.size()) //difference dans le nombre d'objets
				continue;
			//Si la taille de l'etat est egale, tester l'id des objets
			for(ObjetScene item : etat.etat.objets){
				if(item.id != carte.objets.get(i).id){
					ok=false;
					break;
				}
				i++;
			}
			if(ok) { //si le bon etat
				return etat;
			}
			
		}
		
		//creer nouvel etat
		in_joueur.qualites[in_joueur.y][in_joueur.x].add(new Qualite(new Etat(carte.objets)));
		// Counts only newly created states.
		nbEtats++;
		return in_joueur.qualites[in_joueur.y][in_joueur.x].get(in_joueur.qualites[in_joueur.y][in_joueur.x].size()-1);
	}
	
	/**
	 * Looks up the state at (in_x, in_y) without moving the agent; returns null and adds nothing
	 * when there is no match.
	 */
	public Qualite trouverEtat(QLAgent in_joueur, int in_x, int in_y){
		for(Qualite etat : in_joueur.qualites[in_y][in_x]){ //rechercher tous les etats de cette position
			boolean ok = true; //etat correct
			int i=0;
			if(etat.etat.objets.size() != carte.objets.size()) //difference dans le nombre d'objets
				continue;
			//Si la taille de l'etat est egale, tester l'id des objets
			for(ObjetScene item : etat.etat.objets){
				if(item.id != carte.objets.get(i).id){
					ok=false;
					break;
				}
				i++;
			}
			if(ok) { //si le bon etat
				return etat;
			}
			
		}
		
		//aucun etat correspondant
		return null;
	}

	//Reset le jeu.
	//--> reset les variables modifie pendant le deroulement du jeu
	//in_joueur : le joueur que l'on veut reset
	public void reset(QLAgent in_joueur)
	{
		// Sends the agent back to its start and sets the score to 0.
		in_joueur.x = in_joueur.xOrigine;
		in_joueur.y = in_joueur.yOrigine;
		in_joueur.score = 0;
		carte.finirScene();
	}
}
