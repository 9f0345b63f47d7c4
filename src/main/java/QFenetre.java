/*
 * Builds the main window of a Q-learning grid game and routes each user action to the shared Jeu
 * and QLAgent. Menu items, toolbar buttons and the tabbed BarreOutils all report to
 * actionPerformed. It edits the map, starts learning on the agent's own thread, or starts an
 * exploitation thread that animates the agent. Mouse positions arrive in pixels and become block
 * indices by dividing by the zoom and then by 16; onglet selects whether a click edits the map (0)
 * or inspects learned qualities (1). A Swing Timer polls the agent's counters while it learns, and
 * loading or creating a map replaces the agent, which resets its qualities.
 */
import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class QFenetre extends JFrame implements ActionListener,ChangeListener
{
	BarreOutils bo;
	JMenuBar menuBar;
	JMenu menuEdit;
	JMenu menuFichier;
	
	ZoneJeu zj;
	QLAgent agent;
	
	//exploitation en cours
	volatile boolean exploite = false;
	
	DialogNouvelleCarte dnc = null;
	Jeu jeu;
	
	//gestion evenements souris
	GestionSouris gs;
	
	//chargement sauvegarde
	private JFileChooser chooser;
	
	//boutons barre outils sup
	private JButton zoomPlus;
	private JButton zoomMoins;
	private JRadioButton mur;
	private JRadioButton coeur;
	private JRadioButton sortie;
	
	//gestion nombre apprentissages
	private Timer appTimer;
	
	//onglet de la barre d'options
	//=0:cartographie    =1:apprentissage
	public int onglet = 0;
	
	//chemin du fichier de sauvegarde
	private String fichier = "";
	
	private JMenuItem doc;
	private JMenuItem site;
	private JMenuItem bonus;
	private JMenuItem aPropos;
	
	public QFenetre(Jeu j,QLAgent a){
		super("QLearning");
		
		//apprentissage
		appTimer = new Timer(1000,appSurv);
		// The constructor set both the first and the repeat delay to 1000 ms; only the repeat
		// delay is lowered here, so counters first refresh one second after start and then every
		// 100 ms. appSurv is a field initializer, so it is already set here even though it is
		// declared at the end of the class.
		appTimer.setDelay(100);
		
		agent = a;
		jeu = j;
		
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		this.setSize(640,480);
		
		//barre d'outils a onglets
		bo = new BarreOutils(this);
		
		//menubar
		menuBar = new JMenuBar();
		
			//menu Fichier
			menuFichier = new JMenu("Fichier");
			menuFichier.add(new JMenuItem("Nouveau"));
			menuFichier.add(new JMenuItem("Charger Carte"));
			menuFichier.add(new JMenuItem("Sauvegarder"));
			menuFichier.add(new JMenuItem("Sauvegarder sous"));
			menuFichier.add(new JMenuItem("Quitter"));
			// actionPerformed identifies these items by index 0 to 4, so their order here must
			// match its checks.
			for(int i=0;i<menuFichier.getItemCount();i++)
				menuFichier.getItem(i).addActionListener(this);
			menuBar.add(menuFichier);
			
			//menu ?
			JMenu menuAide = new JMenu("?");
			doc = new JMenuItem("Documentation");
			doc.addActionListener(this);
			menuAide.add(doc);
			site = new JMenuItem("Sur le web");
			site.setToolTipText("Plus d'infos sur le Q-Learning et dernière version du logiciel");
			site.addActionListener(this);
			menuAide.add(site);
			bonus = new JMenuItem("Bonus");
			bonus.setToolTipText("Encore en version beta");
			bonus.addActionListener(this);
			menuAide.add(bonus);
			aPropos = new JMenuItem("A propos");
			aPropos.addActionListener(this);
			menuAide.add(aPropos);
			menuBar.add(menuAide);
					
			//JMenus dans la JMenubar
			this.setJMenuBar(menuBar);
	
		//barre onglets editions
		this.add(new JScrollPane(bo,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),BorderLayout.WEST);
		
		//la zone d'affichage
		zj = new ZoneJeu(jeu,this);
		
		//GestionSouris gere les events souris de ZJ
		gs = new GestionSouris(this);
		zj.addMouseListener(gs);
		zj.addMouseMotionListener(gs);
		
		//scrollpane pour la scene
		JScrollPane jsp = new JScrollPane(zj,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		zj.jsp = jsp;
		this.add(jsp,BorderLayout.CENTER);

		//chargement de fichier
		chooser = new JFileChooser();
		
		//barre d'outils
		JToolBar boutons = new JToolBar(JToolBar.HORIZONTAL);
		zoomPlus = new JButton("Zoom ++");
		zoomMoins = new JButton("Zoom --");
		// The group keeps one brush selected at a time; Mur starts selected.
		ButtonGroup grp = new ButtonGroup();
		mur = new JRadioButton("Mur", new ImageIcon(zj.murs[15]),true);
		mur.setToolTipText("Obstacle");
		mur.setSelectedIcon(new ImageIcon(zj.murs[16]));
		coeur = new JRadioButton("Coeur", new ImageIcon(zj.objets[2]));
		coeur.setToolTipText("Récompense");
		coeur.setSelectedIcon(new ImageIcon(zj.objets[6]));
		sortie = new JRadioButton("Sortie", new ImageIcon(zj.objets[0]));
		sortie.setToolTipText("Récompense et retour au point de départ");
		sortie.setSelectedIcon(new ImageIcon(zj.objets[5]));
		grp.add(mur);
		grp.add(coeur);
		grp.add(sortie);
		boutons.add(zoomPlus);
		boutons.add(zoomMoins);
		boutons.add(mur);
		boutons.add(coeur);
		boutons.add(sortie);
		mur.addActionListener(this);
		coeur.addActionListener(this);
		sortie.addActionListener(this);
		zoomPlus.addActionListener(this);
		zoomMoins.addActionListener(this);
		this.add(boutons,BorderLayout.NORTH);
		
		// pack resizes the window to its components' preferred sizes, replacing the 640x480 set
		// above.
		this.pack();
		this.setVisible(true);
	}
	
	public void actionPerformed(ActionEvent e) 
	{	
		// Every listener registered in the constructor lands here and is dispatched by comparing
		// the event source with each component.
		if(e.getSource()==menuFichier.getItem(0))//nouvelle carte
		{
			this.dialogNouvelleCarte();
		}
		else if(e.getSource()==menuFichier.getItem(1))//charger carte
		{
			this.chargerCarte();
		}
		else if(e.getSource()==menuFichier.getItem(2))//sauvegarder
		{
			this.sauverCarte();
		}
		else if(e.getSource()==menuFichier.getItem(3))//sauvegarder sous
		{
			this.sauverCarteSous();
		}
		else if(e.getSource()==menuFichier.getItem(4))//quitter
		{
			System.exit(0);
		}
		else if(e.getSource()==zoomPlus)//zoomer
		{
			zj.zoomIn();
		}
		else if(e.getSource()==zoomMoins)//dezoomer
		{
			zj.zoomOut();
		}
		else if(e.getSource()==bo.btnApprendre)//apprendre
		{
			//on lance l'apprentissage avec les paramètres de la barre d'outils
			System.gc();
			System.runFinalization();
			// The timer only reports progress; learning runs on the thread that apprendre starts,
			// so this branch returns at once and the buttons stay disabled until appSurv sees all
			// episodes done.
			appTimer.start();
			bo.btnApprendre.setEnabled(false);
			bo.btnExploiter.setEnabled(false);
			bo.btnEffacer.setEnabled(false);
			bo.start.setEnabled(false);
			bo.setEnabledAt(1, false);
			// The agent's run reads these statics when its thread starts, so they must be set
			// before apprendre is called.
			QMain.apprentissage = bo.getCoefApp();
			QMain.exploration = bo.getCoefExp();
			jeu.penaliteMur = bo.getPenMur();
			jeu.penaliteDehors = bo.getPenHC();
			jeu.recompenseCoeur = bo.getRecCoeur();
			jeu.recompenseSortie = bo.getRecSortie();
			
			agent.apprendre(bo.getNbIt(),bo.getNbEpisodes());
			
			// Earlier totals (nbEpTotal, itTot) are kept by the agent, so pressing again continues
			// learning on the same qualities.
			bo.btnApprendre.setLabel("Continuer d'apprendre");
			bo.lbNbEtats.setText(""+jeu.nbEtats);
		}
		else if(e.getSource()==bo.btnExploiter)//exploiter
		{
			if(!exploite)
			{
				bo.btnExploiter.setLabel("Stopper");
				bo.setEnabledAt(1, false);
				bo.btnApprendre.setEnabled(false);
				bo.btnEffacer.setEnabled(false);
				bo.start.setEnabled(false);
				// exploite is volatile and is the loop condition of QExploitation.run, so clearing
				// it in the else branch ends that thread after its current frame.
				exploite=true;
				QExploitation qe = new QExploitation();
				Thread t = new Thread(qe);
				t.start();
			}
			else 
			{
				exploite=false;
				bo.btnExploiter.setLabel("Exploiter");
				bo.setEnabledAt(1, true);
				bo.btnApprendre.setEnabled(true);
				bo.btnEffacer.setEnabled(true);
				bo.start.setEnabled(true);
				jeu.carte.finirScene();
				// Agent position is in blocks, like xOrigine and yOrigine; the view's is in pixels
				// (blocks times 16).
				agent.x=agent.xOrigine;
				agent.y=agent.yOrigine;
				zj.agentX=agent.x*16;
				zj.agentY=agent.y*16;
				zj.render();
			}
		}
		else if(e.getSource()==bo.btnEffacer)//clear cache
		{
			// initQValues rebuilds the qualities and zeroes the agent's totals but not
			// jeu.nbEtats, which is cleared here by hand.
			agent.initQValues();
			jeu.nbEtats = 0;
			bo.btnApprendre.setLabel("Apprendre");
			bo.lbProgress.setText("0");
			bo.lbEpisodes.setText("0");
			bo.lbNbEtats.setText("0");
		}
		else if(e.getSource()==mur)//type selectionne : mur
		{
			// Brush codes passed to addObjet through typeBlocCourant: 1 wall, 2 heart, 0 exit; 3
			// means start placement and -1 erasing.
			zj.typeBlocCourant=1;
		}
		else if(e.getSource()==bo.start)//placement du départ
		{
			// Start placement is a mode: the brush in use is saved in typeBlocPrec and restored on
			// cancel or once a start cell is clicked.
			if(zj.typeBlocCourant!=3)
			{
				zj.typeBlocPrec = zj.typeBlocCourant;
				zj.typeBlocCourant = 3;
				bo.start.setLabel("Annuler");
			}
			else 
			{
				zj.typeBlocCourant=zj.typeBlocPrec;
				// Cancelling moves the preview back to the current origin, converted from blocks
				// to pixels.
				zj.agentX=agent.xOrigine*16;
				zj.agentY=agent.yOrigine*16;
				zj.render();
				bo.start.setLabel("Placer départ");
			}
		}
		else if(e.getSource()==coeur)//type selectionne : coeur
		{
			zj.typeBlocCourant=2;
		}
		else if(e.getSource()==sortie)//type selectionne : sortie
		{
			zj.typeBlocCourant=0;
		}
		else if(e.getSource()==doc)
		{
			// The path is relative to the working directory.
			File f = new File("html/index.htm");
			BareBonesBrowserLaunch.openURL("file:///"+f.getAbsolutePath());
		}
		else if(e.getSource()==site)
		{
			BareBonesBrowserLaunch.openURL("http://projet-qlearning.example/qlearning.php");
		}
		else if(e.getSource()==bonus)
		{
			BareBonesBrowserLaunch.openURL("http://projet-qlearning.example/livrables/bonus.zip");
		}
		else if(e.getSource()==aPropos)
		{
			JOptionPane.showMessageDialog(null, "<html><p align=\"center\">Jean DUPONT - Marie MARTIN<br/>" +
					"Promotion FIPA 2 / FIP 15<br/>ENSIIE - 2011</p></html>", "A propos", JOptionPane.INFORMATION_MESSAGE);
		}
	}	
	
	/**
	 * Affiche le dialog pour créer une nouvelle carte
	 */
	private void dialogNouvelleCarte()
	{
		// The dialog is created once and shown again on later calls.
		if (dnc!=null)
			dnc.setVisible(true);
		else
			dnc = new DialogNouvelleCarte(this);
	}
	
	/**
	 * Crée une nouvelle carte
	 * @param x largeur
	 * @param y hauteur
	 */
	public void nouvelleCarte(int x,int y)
	{
		fichier = "";
		// Carte takes rows first, so height y is passed before width x.
		jeu.carte = new Carte(y,x);
		jeu.carte.finirScene();
		// A fresh agent at block 0,0 gets qualities sized to the new map.
		agent = new QLAgent(jeu,0,0);
		zj.agentX=agent.x*16;
		zj.agentY=agent.y*16;
		zj.reset(jeu);
		repaint();
	}
	
	public void boutonSourisEnfonce(int x, int y)
	{
		
	}
	
	/**
	 * x and y are pixels in the zoomed view; block = pixel / zoom / 16. Example: x=100 at zoom 2
	 * gives 50/16=3.125, column 3. Testing the float before truncating rejects values like -0.5
	 * that an int cast would turn into 0.
	 */
	public void boutonSourisRelache(int x, int y,int bouton)
	{
		//Evenements hors map
		if(((float)x/zj.zoom)/16.0f<0 || ((float)x/zj.zoom)/16.0f>=jeu.carte.scene[0].length || ((float)y/zj.zoom)/16.0f<0 || ((float)y/zj.zoom)/16.0f>=jeu.carte.scene.length)
			return;
		
		if(onglet == 0)//ajout d'objets
		{
			//clic gauche : ajout d'objet
			if(bouton==MouseEvent.BUTTON1 )
			{
				// A start cell is accepted only where sceneDepart holds no object; otherwise the
				// click is ignored and start placement stays on.
				if(zj.typeBlocCourant!=3)
					zj.addObjet((int)(((float)x/zj.zoom)/16.0f), (int)(((float)y/zj.zoom)/16.0f),1);
					else if(jeu.carte.sceneDepart[(int)(((float)y/zj.zoom)/16.0f)][(int)(((float)x/zj.zoom)/16.0f)]==null)
					{
						agent.xOrigine = (int)(((float)x/zj.zoom)/16.0f);
						agent.yOrigine = (int)(((float)y/zj.zoom)/16.0f);
						zj.agentX=agent.xOrigine*16;
						zj.agentY=agent.yOrigine*16;
						zj.render();
						bo.start.setLabel("Placer départ");
						zj.typeBlocCourant=zj.typeBlocPrec;
					}
			}
			//clic droit : suppression d'objet
			else if(bouton==MouseEvent.BUTTON3)
			{
				// Erasing reuses addObjet with brush -1, then restores the selected brush.
				int temp = zj.typeBlocCourant;
				zj.typeBlocCourant=-1;
				zj.addObjet((int)(((float)x/zj.zoom)/16.0f), (int)(((float)y/zj.zoom)/16.0f),1);
				zj.typeBlocCourant=temp;
			}
		}
		else if(onglet==1)
		{
			// The float is divided by int 16 here, which truncates the same way as 16.0f above.
			int abs = (int)(((float)x/zj.zoom)/16);
			int ord = (int)(((float)y/zj.zoom)/16);
			//clic gauche : afficher les qualites de l'agent sur un bloc
			if(bouton==MouseEvent.BUTTON1)
			{
				Qualite q;
				bo.lbAbscisse.setText(Integer.toString(abs));
				bo.lbOrdonnee.setText(Integer.toString(ord));
				//s'y trouve il les infos qualites de l'agent avec ce deplacement?
				
				q = jeu.trouverEtat(agent,abs,ord);
				if(q!=null)
				{
					// Indices 0 to 3 are up, down, left and right, the order of jeu.actions set in
					// QMain.
					bo.lbHaut.setText(Double.toString(q.qActions[0]));
					bo.lbBas.setText(Double.toString(q.qActions[1]));
					bo.lbGauche.setText(Double.toString(q.qActions[2]));
					bo.lbDroite.setText(Double.toString(q.qActions[3]));
				}	
				else 
				{
					bo.lbHaut.setText("Non exploré");
					bo.lbBas.setText("Non exploré");
					bo.lbGauche.setText("Non exploré");
					bo.lbDroite.setText("Non exploré");	
				}
			}
			//clic droit : retire un coeur de la liste des objets ou l'y replace
			else if(bouton==MouseEvent.BUTTON3)
			{
				// Only hearts (type 2) are toggled; the scene cell keeps its object and only its
				// entry in carte.objets is removed or restored.
				if(jeu.carte.scene[ord][abs]!=null)
				{
					if(jeu.carte.scene[ord][abs].type==2)
					{
						if(jeu.carte.estDansListeObjets(jeu.carte.scene[ord][abs]))
							jeu.carte.objets.remove(jeu.carte.objets.indexOf(jeu.carte.scene[ord][abs]));
						else
							jeu.carte.replacerDansListeObjets(jeu.carte.scene[ord][abs]);
						zj.render();
					}
				}
			}
		}
	}
	
	public void sourisGlissee(int x, int y)
	{
			
	}
	
	public void sourisDeplacee(int x, int y)
	{
		if(((float)x/zj.zoom)/16.0f<0 || ((float)x/zj.zoom)/16.0f>=jeu.carte.scene[0].length || ((float)y/zj.zoom)/16.0f<0 || ((float)y/zj.zoom)/16.0f>=jeu.carte.scene.length)
			return;

		if(onglet==0)
		if(zj.typeBlocCourant==3 && jeu.carte.sceneDepart[(int)(((float)y/zj.zoom)/16.0f)][(int)(((float)x/zj.zoom)/16.0f)]==null)
		{
			// Snaps the preview to the 16-pixel grid in unzoomed pixels: x=100 at zoom 2 gives 50,
			// minus 50%16=2, so agentX=48.
			zj.agentX = (int)(((float)x/zj.zoom))-((int)(((float)x/zj.zoom)))%16;
			zj.agentY = (int)(((float)y/zj.zoom))-((int)(((float)y/zj.zoom)))%16;
			zj.render();
		}
	}

	public void stateChanged(ChangeEvent e) 
	{
		// Both tabs finish the scene and redraw; only onglet differs, and it selects the click
		// behaviour in boutonSourisRelache.
		if(e.getSource()==bo)
		{
			int v = bo.getSelectedIndex();
			if(v==0)
			{
				onglet=0;
				jeu.carte.finirScene();
				zj.render();
			}
			else if(v==1)
			{
				onglet=1;
				jeu.carte.finirScene();
				zj.render();
			}
		}
	}

	private void sauverCarteSous()
	{
		try
		{
			if (chooser.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
			{
				// The start cell is stored in the map so a later load can rebuild the agent there.
				jeu.carte.xAgent = agent.xOrigine;
				jeu.carte.yAgent = agent.yOrigine;
				FichUtils.ecrireCarte(jeu.carte,chooser.getSelectedFile().getAbsolutePath());
				// Remembered so Sauvegarder writes to this path without asking again.
				fichier = chooser.getSelectedFile().getAbsolutePath();
			}
		}
		catch (HeadlessException e)
		{
		}
	}
	
	private void sauverCarte()
	{
		// An empty path means the map has no file yet, after a new map or before any save.
		if(fichier.equals(""))
			sauverCarteSous();
		else
		{
			try
			{
					jeu.carte.xAgent = agent.xOrigine;
					jeu.carte.yAgent = agent.yOrigine;
					FichUtils.ecrireCarte(jeu.carte,fichier);
			}
			catch (HeadlessException e)
			{
			}
		}
	}
	private void chargerCarte()
	{
		if (chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
		{
			Carte c = (Carte)FichUtils.lireObjet(chooser.getSelectedFile().getAbsolutePath());
			// If reading fails the current map, the agent and what it has learned are kept.
			if(c==null)
				return;
			jeu.carte=c;
			fichier = chooser.getSelectedFile().getAbsolutePath();
			// New objects take ids after those of the loaded map, since trouverEtat tells states
			// apart by ids.
			for(ObjetScene[] ligne : c.sceneDepart)
				for(ObjetScene o : ligne)
					if(o!=null && o.id>=ObjetScene.nbTypeObjet)
						ObjetScene.nbTypeObjet = o.id+1;
			// The view is reset before the agent is rebuilt at the saved start, with qualities
			// sized to the loaded map.
			zj.reset(jeu);
			agent = new QLAgent(jeu,jeu.carte.xAgent,jeu.carte.yAgent);
			zj.agentX=agent.x*16;
			zj.agentY=agent.y*16;
			zj.render();
		}
	}
	
	/**
	 * Animates exploitation off the event thread: each logical move of one block is drawn as a
	 * glide of 16 pixels at 64 pixels per second of measured time.
	 */
	class QExploitation implements Runnable
	{
		public QExploitation(){}
		
		public void run() 
		{	
			// dt is the last frame's length in seconds, first guessed as 0.01; aV is one frame's
			// step at that guess, 0.64 px.
			double dt=0.01,debut,aV = 64.0*dt,dx=0,dy=0,acc=0;
			int val=0,phase=1;
			zj.agentX=agent.xOrigine*16;
			zj.agentY=agent.yOrigine*16;
			agent.reset();
			
			while(exploite)
			{
				debut = System.nanoTime();
				
				try
				{
					// Keeps the direction but rescales the step to the last frame's duration, so
					// speed stays near 64 px/s whatever the frame rate. Example: dt=0.02 gives
					// 1.28 px per frame.
					dx=Math.signum(dx)*(64.0*dt);
					dy=Math.signum(dy)*(64.0*dt);
					
				// Phase 0 glides and phase 1 picks the next move. acc counts pixels glided; at 8
				// the sprite switches to its second step, at 16 the block is done.
				if(phase==0)
				{
						zj.agentX+=dx;
						zj.agentY+=dy;
						acc+=Math.sqrt(dx*dx+dy*dy);
						if(acc>=16) phase=1;
						else if(acc>=8) zj.etapeAction = 1;
				}
				else
				{
					//reposition de l'agent pour eviter erreurs d'arrondis
					zj.agentX=agent.x*16;
					zj.agentY=agent.y*16;
					
					// exploiter moves agent.x and agent.y a whole block at once; the view then
					// glides from the old pixel position toward it.
					val=agent.exploiter();
					zj.actionCourante=agent.actionCourante;
					zj.etapeAction = 0;
					
					if(agent.actionCourante==0){
						dx=0;dy=-aV;}
					else if(agent.actionCourante==1){
						dx=0;dy=aV;}
					else if(agent.actionCourante==2){
						dx=-aV;dy=0;}
					else if(agent.actionCourante==3){
						dx=aV;dy=0;}
					zj.agentX+=dx;
					zj.agentY+=dy;
					acc = 0;
					// acc restarts with this first step, so a block takes 16/0.64=25 frames at dt
					// 0.01.
					acc+=Math.sqrt(dx*dx+dy*dy);
					
					phase=0;
					if(acc>=16) phase=1;
					else if(acc>=8) zj.etapeAction = 1;
					
					bo.lbScoreActuel.setText(""+agent.score);
					
					// exploiter returns non-zero only when the move changed the score; that value
					// is shown as the last score.
					if(val!=0)
					{
						bo.lbDernierScore.setText(""+val);
					}
				}
				
					zj.renderLeger();
					Thread.sleep(10);
					
				}catch(InterruptedException e){}
				// Measured over the whole iteration, sleep and rendering included.
				dt = ((System.nanoTime())-debut)/1e9;
			}
		}
	}
	
	/**
	 * While episodes remain it shows running totals, this run's counts plus those of earlier runs.
	 */
	ActionListener appSurv = new ActionListener(){
		public void actionPerformed(ActionEvent a)
		{		
			if(agent.nbEpCour<agent.nbEpisodes)
			{
			bo.lbProgress.setText(Long.toString(agent.itCour+agent.itTot));
			bo.lbEpisodes.setText(Long.toString(agent.nbEpCour+agent.nbEpTotal));
			bo.lbNbEtats.setText(Integer.toString(jeu.nbEtats));
			
			}
			else
			{
				// Once nbEpCour reaches nbEpisodes the timer stops, the accumulated totals are
				// shown and every control disabled at launch is enabled again.
				appTimer.stop();
				bo.lbProgress.setText(Long.toString(agent.itTot));
				bo.lbEpisodes.setText(Long.toString(agent.nbEpTotal));
				bo.lbNbEtats.setText(Integer.toString(jeu.nbEtats));
				bo.btnApprendre.setEnabled(true);
				bo.btnExploiter.setEnabled(true);
				bo.btnEffacer.setEnabled(true);
				bo.start.setEnabled(true);
				bo.setEnabledAt(1, true);
			}
		}
	};
}
