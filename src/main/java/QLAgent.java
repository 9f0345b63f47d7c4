import java.lang.reflect.Array;
import java.util.ArrayList;

public class QLAgent implements Runnable
{
	/** représente l'état dans lequel se trouve l'agent. Etat = d'élément de la scene + position dans la carte */
	public Qualite etatCourant; 
	/** représente l'état dans lequel se trouvait l'agent avant l'action courante */
	public Qualite etatPrec;
	/** ensemble des qualites de l'agent, une liste pour un point pouvant contenir plusieurs etats et donc plusieurs qualites */
	public ArrayList<Qualite>[][] qualites;
	/** moteur du jeu attaché à l'agent */
	public Jeu jeu;
	/**
	 * Not read or written by the methods of this class.
	 */
	public long nbIt;
	/** position (en blocs) de l'agent*/
	public int x=0,y=0;	
	/** point de départ */
	public int xOrigine=0,yOrigine=0;
	/** score d'un épisode */
	public int score=0;
	/** taux d'exploration */
	public double exploration=0.9;
	/** taux d'apprentissage */
	public double apprentissage=0.1;
	/** nb max d'episodes */
	public long nbEpisodes;
	/** nb d'épisodes effectués lors de l'apprentissage courant */
	public long nbEpCour=0;
	/**
	 * Sum of episodes over all learning runs since the last initQValues.
	 */
	public long nbEpTotal=0;
	/** nb max d'itérations par épisode */
	public long limiteEpisode=10000,nbPasEpisode=0;
	/** nb itérations effectuées par appel à apprendre(), càd la somme des itérations sur un CONTINUER */
	public long itCour=0,itTot=0;
	/** action courant exécutée par l'agent, à la fin (par ex lors d'une exploitation) */
	public int actionCourante;
	/** flag d'apprentissage en cours */
	public boolean apprend=false;
	
	/**
	 * Ctr
	 * @param j le moteur de jeu
	 * @param x 
	 * @param y position en x et y (en blocs)
	 */
	public QLAgent(Jeu j,int x, int y)
	{
		
		jeu = j;
		initQValues();
		
		this.xOrigine=x;
		this.yOrigine=y;
		this.x=xOrigine;
		this.y=yOrigine;
		// Each cell starts with one quality built from the map's starting objects, so index 0 is
		// always present after initQValues.
		etatCourant = qualites[y][x].get(0);
		etatPrec = qualites[y][x].get(0);
	}
	
	/**
	 * Thread du QLearning
	 * fonction apprendre
	 */
	public void run()
	{
		exploration = QMain.exploration;
		apprentissage = QMain.apprentissage;
		double alpha = apprentissage;
		int valeur;
		int meilleureAction=0;
		nbPasEpisode=0;
		itCour=0;
		nbEpCour=0;
		long init = nbEpCour;
		
		// The loop continues until both limits are met, so it runs at least limiteEpisode
		// iterations even when nbEpisodes is 0.
		while(itCour<limiteEpisode || nbEpCour<nbEpisodes)
		{
			init = nbEpCour;
			if(Math.random()<exploration)//explore
				meilleureAction=(int)(Math.random()*jeu.actions.length);
			else //exploite
				meilleureAction=etatCourant.meilleureAction();
			
			//bouger
			valeur=jeu.move(jeu.actions[meilleureAction],this);
			
			if(valeur>0) score+=valeur;
			
			//mise a jour Q
			etatPrec.qActions[meilleureAction]+=(alpha*(valeur+0.9*etatCourant.meilleureQualite()-etatPrec.qActions[meilleureAction]));
			
			nbPasEpisode++;
			if(nbPasEpisode>=limiteEpisode) 
			{	
				jeu.reset(this); 
				etatCourant = jeu.trouverEtat(this);
				nbPasEpisode=0; 
				nbEpCour++;
			}
			// The score is cleared after each episode reset, so it only counts rewards within one
			// episode.
			if(init!=nbEpCour) score=0;
			itCour++;
		}
		nbEpTotal+=nbEpCour;
		itTot+=itCour;
		jeu.reset(this);
		apprend=false;
	}
	
	/**
	 * Lance l'apprentissage (run) dans un nouveau thread
	 * @param lim le nombre max d'itérations par épisode
	 * @param eps le nombre d'épisodes
	 */
	public void apprendre(long lim,long eps)
	{
		apprend=true;
		this.x=xOrigine;
		this.y=yOrigine;
		etatCourant = qualites[y][x].get(0);
		etatPrec = qualites[y][x].get(0);
		limiteEpisode = lim;
		nbEpisodes = eps;
		// Returns at once; the caller learns of completion through nbEpCour and the apprend flag.
		new Thread(this).start();
	}
	
	/**
	 * Exécute la meilleure action connue, sans exploration ni mise à jour des qualités
	 * @return 0 si le score n'a pas changé pendant le déplacement, sinon l'ancien score augmenté de la valeur du déplacement
	 */
	public int exploiter()
	{	
		int score_restau = this.score;
		int meilleureAction=etatCourant.meilleureAction();
		int val = jeu.move(jeu.actions[meilleureAction],this);
		actionCourante = meilleureAction;
		
		//le score n'a pas été modifié par le déplacement
		if(score_restau == this.score)
		{
			this.score = score_restau + val;
			return 0;
		}
		else 
			return score_restau + val;
	}
	
	/**
	 * Réinitialise l'état courant de l'agent
	 */
	public void reset()
	{	
		this.x=xOrigine;
		this.y=yOrigine;
		etatCourant = qualites[y][x].get(0);
		etatPrec = qualites[y][x].get(0);
	}
	
	/**
	 * Purge les qualités de l'agent - efface les chemins possibles
	 */
	@SuppressWarnings("unchecked")
	public void initQValues()
	{
		// Arrays of a generic type cannot be created directly, so reflection builds an array of
		// ArrayList rows sized like sceneDepart.
		qualites = (ArrayList<Qualite>[][])Array.newInstance(Array.newInstance(new ArrayList<Qualite>().getClass(),1).getClass(),jeu.carte.sceneDepart.length);
		
		for(int i=0;i<qualites.length;i++)
		{
			qualites[i]=(ArrayList<Qualite>[])Array.newInstance(new ArrayList<Qualite>().getClass(),jeu.carte.sceneDepart[i].length);
			for(int j=0;j<qualites[i].length;j++)
			{
				qualites[i][j]=new ArrayList<Qualite>();
				qualites[i][j].add(new Qualite(new Etat(jeu.carte.objetsDepart)));
			}
		}
		nbEpTotal=0;
		itTot=0;
	}
}
