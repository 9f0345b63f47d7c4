/*
 * Builds a two-tab Swing panel. The Paramètres tab stacks a learning panel over an exploitation
 * panel: the learning panel has spinners for the learning settings, the Apprendre and Reset
 * QValues buttons and progress counters, and the exploitation panel has the Exploiter and Placer
 * départ buttons and score labels. The Résultats tab shows a selected cell's coordinates, four
 * action-quality labels and usage instructions. The constructor lays everything out with one
 * shared GridBagConstraints that it mutates row by row, and wires the given QFenetre to the four
 * buttons and the tabs. The getters read the current spinner values, returning 0 with a dialog if
 * a NumberFormatException occurs.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Cette classe représente la barre d'outils de l'application
 * Elle permet de paramétrer la manière d'apprendre du robot,
 * de lancer son exploitation et d'afficher les résultats.
 * 
 */
public class BarreOutils extends JTabbedPane {

	/**
	 * Les différents composants de la barre d'outils
	 */

	/**
	 * Gestionnaires de placements
	 */
	private GridBagLayout gblApp ;
	/**
	 * There is one GridBagLayout per panel: gblApp for the learning panel, gblExp for the
	 * exploitation panel, gblRes for the results tab and gbl for the Paramètres panel that stacks
	 * the first two.
	 */
	private GridBagLayout gblExp ;
	private GridBagLayout gblRes ;
	private GridBagLayout gbl ;
	/**
	 * A single constraints object is reused for every component. GridBagLayout.setConstraints
	 * stores a copy, so each component keeps the values current at its own call, and later changes
	 * only affect components registered afterwards.
	 */
	private GridBagConstraints contraintes ;
	
	// Fenêtre servant à choisir les couleurs
	private JDialog choixCouleurs ;
	/**
	 * Les différents champs
	 */
	
	/*
	 * Champs pour régler les paramètres
	 */
	private JSpinner champNbIt;
	/**
	 * The model type chosen in the constructor fixes the wrapper each getter casts getValue() to:
	 * Long for steps and episodes, Double for the two coefficients, Integer for penalties and
	 * rewards.
	 */
	private JSpinner champNbEpisodes;
	private JSpinner champCoefApp;
	private JSpinner champCoefExp;
	private JSpinner champPenHC ;
	private JSpinner champPenMur ;
	private JSpinner champRecCoeur ;
	private JSpinner champRecSortie ;
	/**
	 * These public counter and score labels are created with the text 0; being public, their text
	 * can be set from outside this class.
	 */
	public JLabel lbProgress ;
	public JLabel lbEpisodes ;
	public JLabel lbNbEtats ;
	public JLabel lbScoreActuel ;
	public JLabel lbDernierScore ;
	/*
	 * Champs pour afficher les valeurs de réussites pour l'état
	 * sélectionné
	 */
	public JLabel lbOrdonnee ;
	/**
	 * Labels of the Résultats tab for the selected cell: its coordinates and the quality of each
	 * of the four moves, all created with the text 0.
	 */
	public JLabel lbAbscisse ;
	public JLabel lbHaut ;
	public JLabel lbBas ;
	public JLabel lbGauche ;
	public JLabel lbDroite ;
	/**
	 * Bouttons <i>Lancer l'apprentissage</i>,
	 * <i>Exploiter</i> et <i>Effacer l'apprentissage</i>
	 */
	public Button btnApprendre, btnExploiter, btnEffacer ;
	/**
	 * RadioBouttons des éditeurs de scène
	 */
	public JRadioButton mur ;
	/**
	 * Bouton permettant de choisir le point de départ du robot
	 */
	public Button start ;
	
	public JRadioButton coeur, sortie ;

	/**
	 * Panneaux servant à l'affichage
	 */
	private JPanel parametres = new JPanel(), apprentissage = new JPanel(), exploitation = new JPanel(), resultats ;
	

	/**
	 * Constructeur de l'objet BarreOutils
	 * @param fenetre
	 * 			fenetre source pour les listeners
	 */
	public BarreOutils(QFenetre fenetre) {
		// Each layout is set on its panel before any component is added, because the constraints
		// registered through gblApp, gblExp or gbl only take effect in the panel that uses that
		// same layout.
		super();
		gblApp = new GridBagLayout(); apprentissage.setLayout(gblApp);
		gblExp = new GridBagLayout(); exploitation.setLayout(gblExp);
		contraintes = new GridBagConstraints();
		gbl = new GridBagLayout(); parametres.setLayout(gbl);
		

		// Labels pour les champs
		contraintes.fill = GridBagConstraints.NONE;
		// These are the defaults for the first rows. weightx 1.0 lets the columns share spare
		// width, WEST anchors components to the left of their cells, and fill NONE keeps them at
		// preferred size until a later row changes it.
		contraintes.weightx = 1.0 ;
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		contraintes.gridheight = 1;
		contraintes.anchor = GridBagConstraints.WEST;

		// Titled black borders frame the two stacked panels; they are attached once the learning
		// panel's rows are built.
		TitledBorder bordApprentissage = new TitledBorder(new LineBorder(Color.black), "Apprentissage",
				TitledBorder.CENTER,TitledBorder.TOP);
		bordApprentissage.setTitleColor(Color.black);
		TitledBorder bordExploitation = new TitledBorder(new LineBorder(Color.black), "Exploitation",
				TitledBorder.CENTER,TitledBorder.TOP);
		bordExploitation.setTitleColor(Color.black);
		
		/**
		 * Construction du panel d'apprentissage
		 */

		// 1ère ligne
		contraintes.gridwidth = 1;
		// Every row follows the same pattern: the label is registered with gridwidth 1, then the
		// field with REMAINDER, which closes the row so the next label starts a new one. Resetting
		// gridwidth to 1 before each label matters because the previous row left it at REMAINDER.
		JLabel lancerApprentissage = new JLabel("Lancer l'apprentissage");
		gblApp.setConstraints(lancerApprentissage,contraintes);
		apprentissage.add(lancerApprentissage);
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		btnApprendre = new Button("Apprendre");
		btnApprendre.setBackground(Color.LIGHT_GRAY);
		gblApp.setConstraints(btnApprendre,contraintes);
		apprentissage.add(btnApprendre);
		


		// 2ère ligne
		contraintes.gridwidth = 1;
		// The HTML markup lets this label break onto two lines.
		JLabel effacerApprentissage = new JLabel("<html>Effacer le résultat<br/>de l'apprentissage</html>");
		gblApp.setConstraints(effacerApprentissage,contraintes);
		apprentissage.add(effacerApprentissage);
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		btnEffacer = new Button("Reset QValues");
		btnEffacer.setBackground(Color.LIGHT_GRAY);
		gblApp.setConstraints(btnEffacer,contraintes);
		apprentissage.add(btnEffacer);

		// 3ème ligne
		contraintes.gridwidth = 1;
		JLabel nbPasMax = new JLabel("Nombre de pas max/episode");
		gblApp.setConstraints(nbPasMax,contraintes);
		apprentissage.add(nbPasMax);
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		// This is the maximum number of steps per episode: a Long model starting at 10,000,
		// bounded to 1 through 10,000,000, with a step of 1.
		champNbIt = new JSpinner(
				new SpinnerNumberModel(new Long(10000),new Long(1),new Long(10000000),new Long(1))
				);
		champNbIt.setToolTipText("L'agent retournera au point de départ s'il n'a pas atteint la sortie après autant de pas");
		gblApp.setConstraints(champNbIt,contraintes);
		apprentissage.add(champNbIt);
		
		// 4ème ligne
		JLabel nbEpisodes = new JLabel("Nombre d'episodes");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(nbEpisodes,contraintes);
		apprentissage.add(nbEpisodes);
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		// This is the episode count: a Long model with a default of 1,000 and a range of 1 to
		// 1,000,000.
		champNbEpisodes = new JSpinner(
				new SpinnerNumberModel(new Long(1000),new Long(1),new Long(1000000),new Long(1))
				);
		champNbEpisodes.setToolTipText("Nombre de fois que l'utilisateur doit atteindre la sortie - ou le nombre de pas maximum - avant de finir l'apprentissage");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		// From here fill is BOTH, so this field and every later component of the learning panel
		// stretch to fill their cells. The exploitation panel sets it back to NONE for its
		// buttons.
		contraintes.fill = GridBagConstraints.BOTH;
		gblApp.setConstraints(champNbEpisodes,contraintes);
		apprentissage.add(champNbEpisodes);
		// 5eme ligne
		JLabel coefApp = new JLabel("Coefficient d'apprentissage");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(coefApp,contraintes);
		apprentissage.add(coefApp);
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		// This is the learning coefficient: a Double model with a default of 0.1, bounded to
		// 0.0000001 through 1, whose arrows move by 0.05. For example, one click up from the
		// default gives 0.15.
		champCoefApp = new JSpinner(
			new SpinnerNumberModel(new Double(0.1),
					new Double(0.0000001),
					new Double(1),
					new Double(0.05))
			);
		champCoefApp.setToolTipText("Coefficient d'apprentissage");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblApp.setConstraints(champCoefApp,contraintes);
		apprentissage.add(champCoefApp);
		// 6eme ligne
		JLabel coefExp = new JLabel("Coefficient d'exploration");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(coefExp,contraintes);
		apprentissage.add(coefExp);
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		// This is the exploration coefficient: a Double model with a default of 0.9, the same
		// bounds as the learning coefficient, and a step of 0.1.
		champCoefExp = new JSpinner(
			new SpinnerNumberModel(new Double(0.9),
					new Double(0.0000001),
					new Double(1),
					new Double(0.1))
			);
		champCoefExp.setToolTipText("Coefficient d'exploration");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblApp.setConstraints(champCoefExp,contraintes);
		apprentissage.add(champCoefExp);
		// 7eme ligne
		JLabel penMur = new JLabel("Pénalité Mur");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(penMur,contraintes);
		apprentissage.add(penMur);
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		// This penalty uses an Integer model with a default of -100000 and a range of -500000 to
		// 500000; getPenMur reads it.
		champPenMur= new JSpinner(
				new SpinnerNumberModel(new Integer(-100000),
						new Integer(-500000),
						new Integer(500000),
						new Integer(1))
				);
		champPenMur.setToolTipText("Pénalité lorsque le robot essaie de sortir du cadre");
			contraintes.gridwidth = GridBagConstraints.REMAINDER;
			gblApp.setConstraints(champPenMur,contraintes);
			apprentissage.add(champPenMur);
		// 8eme ligne
		JLabel penHC = new JLabel("Pénalité Hors-Cadre");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(penHC,contraintes);
		apprentissage.add(penHC);
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		// It has the same Integer bounds and default as the previous penalty; getPenHC reads this
		// one.
		champPenHC = new JSpinner(
				new SpinnerNumberModel(new Integer(-100000),
						new Integer(-500000),
						new Integer(500000),
						new Integer(1))
				);
		champPenHC.setToolTipText("Pénalité lorsque le robot essaie d'avancer vers un mur");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblApp.setConstraints(champPenHC,contraintes);
		apprentissage.add(champPenHC);
		// 9eme ligne
		JLabel recCoeur = new JLabel("Récompense Coeur");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(recCoeur,contraintes);
		apprentissage.add(recCoeur);
		// gridwidth is still 1 when this spinner is created, which does not matter because it is
		// set to REMAINDER before the spinner's constraints are registered.
		champRecCoeur= new JSpinner(
				new SpinnerNumberModel(new Integer(1000),new Integer(-500000),new Integer(500000),new Integer(1))
				);
		champRecCoeur.setToolTipText("Récompense lorsque le robot collecte un coeur");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblApp.setConstraints(champRecCoeur,contraintes);
		apprentissage.add(champRecCoeur);
		// 10eme ligne
		JLabel recSortie = new JLabel("Récompense Sortie");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(recSortie,contraintes);
		apprentissage.add(recSortie);
		// The exit reward defaults to 1, and the heart reward above to 1000; both are bounded to
		// ±500000.
		champRecSortie= new JSpinner(
				new SpinnerNumberModel(new Integer(1),new Integer(-500000),new Integer(500000),new Integer(1))
				);
		champRecSortie.setToolTipText("Récompense lorsque le robot atteint une sortie");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblApp.setConstraints(champRecSortie,contraintes);
		apprentissage.add(champRecSortie);
		// 11eme ligne - Pas effectués
		JLabel pasEffectues = new JLabel("Pas effectués");
		// Each tooltip is repeated on the label and on its value so that hovering over either
		// shows the same text.
		pasEffectues.setToolTipText("Nombre total de déplacements du robot");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(pasEffectues,contraintes);
		apprentissage.add(pasEffectues);
		// The counter labels start at the text 0, and no code in this class changes them
		// afterwards.
		lbProgress = new JLabel("0");
		lbProgress.setToolTipText("Nombre total de déplacements du robot");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblApp.setConstraints(lbProgress,contraintes);
		apprentissage.add(lbProgress);
		// 12eme ligne
		JLabel episodesParcourus = new JLabel("Episodes parcourus");
		episodesParcourus.setToolTipText("Nombre de fois que le robot a atteint une sortie ou épuisé son nombre maximum de pas par épisode");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(episodesParcourus,contraintes);
		apprentissage.add(episodesParcourus);
		lbEpisodes = new JLabel("0");
		lbEpisodes.setToolTipText("Nombre de fois que le robot a atteint une sortie ou épuisé son nombre maximum de pas par épisode");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblApp.setConstraints(lbEpisodes,contraintes);
		apprentissage.add(lbEpisodes);
		// 13eme ligne
		JLabel etatsExplores = new JLabel("Etats explorés");
		etatsExplores.setToolTipText("<html>Nombre d'états explorés par le robot (voir la documentation pour savoir comment est défini un état)<br/>Les états sans coeur sur la carte, déjà initialisés au départ, ne sont pas comptabilisés</html>");
		contraintes.gridwidth = 1;
		gblApp.setConstraints(etatsExplores,contraintes);
		apprentissage.add(etatsExplores);
		lbNbEtats = new JLabel("0");
		lbNbEtats.setToolTipText("<html>Nombre d'états explorés par le robot (voir la documentation pour savoir comment est défini un état)<br/>Les états sans coeur sur la carte, déjà initialisés au départ, ne sont pas comptabilisés</html>");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblApp.setConstraints(lbNbEtats,contraintes);
		apprentissage.add(lbNbEtats);

		
		apprentissage.setBorder(bordApprentissage);
		exploitation.setBorder(bordExploitation);

		/**
		 * Construction du panel d'exploitation
		 */
		btnExploiter = new Button("Exploiter") ;
		// fill goes back to NONE so the two buttons keep their preferred size, and REMAINDER puts
		// each button on its own row.
		contraintes.fill = GridBagConstraints.NONE;
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		btnExploiter.setBackground(Color.LIGHT_GRAY);
		gblExp.setConstraints(btnExploiter,contraintes);
		exploitation.add(btnExploiter);

		start = new Button("Placer départ");
		start.setBackground(Color.LIGHT_GRAY);
		gblExp.setConstraints(start, contraintes);
		exploitation.add(start);

		// 1ère ligne - Score actuel
		JLabel scoreActuel = new JLabel("Score actuel");
		// The score rows use the same label-then-REMAINDER pattern, and fill is set to BOTH again
		// so the value labels fill their cells.
		scoreActuel.setToolTipText("Score correspondant à l'exploitation actuelle du robot");
		contraintes.gridwidth = 1;
		gblExp.setConstraints(scoreActuel,contraintes);
		exploitation.add(scoreActuel);
		lbScoreActuel = new JLabel("0");
		lbScoreActuel.setToolTipText("Score correspondant à l'exploitation actuelle du robot");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		contraintes.fill = GridBagConstraints.BOTH;
		gblExp.setConstraints(lbScoreActuel,contraintes);
		exploitation.add(lbScoreActuel);

		// 2ème ligne - Score précédent
		JLabel scorePrecedent = new JLabel("Dernier score");
		scorePrecedent.setToolTipText("Score obtenu lors de la dernière exploitation du robot");
		contraintes.gridwidth = 1;
		gblExp.setConstraints(scorePrecedent,contraintes);
		exploitation.add(scorePrecedent);
		lbDernierScore = new JLabel("0");
		lbDernierScore.setToolTipText("Score obtenu lors de la dernière exploitation du robot");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		contraintes.fill = GridBagConstraints.BOTH;
		gblExp.setConstraints(lbDernierScore,contraintes);
		exploitation.add(lbDernierScore);

		// On ajoute le fenetre comme listener et on le rend visible
		btnApprendre.addActionListener(fenetre);
		// These calls require QFenetre to implement ActionListener, and the call at the end of the
		// constructor requires ChangeListener. The same listener receives events from all four
		// buttons, so telling them apart is left to QFenetre.
		btnExploiter.addActionListener(fenetre);
		btnEffacer.addActionListener(fenetre);
		start.addActionListener(fenetre);

		apprentissage.setVisible(true);
		// weighty 0.70 and 0.30 split the spare vertical height of the Paramètres tab between the
		// two rows. For example, with 100 extra pixels, the learning panel gets about 70 and the
		// exploitation panel about 30. Both panels stretch into that space because fill is still
		// BOTH.
		contraintes.weighty = 0.70;
		gbl.setConstraints(apprentissage,contraintes);
		parametres.add(apprentissage);

		exploitation.setVisible(true);
		contraintes.weighty = 0.30;
		gbl.setConstraints(exploitation,contraintes);
		parametres.add(exploitation);
		
		// The first tab added is the one selected when the pane first appears.
		this.add("Paramètres", parametres);
		
		resultats = new JPanel();
		gblRes = new GridBagLayout() ;
		resultats.setLayout(gblRes);
		TitledBorder bordResultats = new TitledBorder(new LineBorder(Color.black), "Etat sélectionné",
				TitledBorder.CENTER,TitledBorder.TOP);
		resultats.setBorder(bordResultats);
		
		// weighty goes back to 0 so the results rows take no extra height. fill and gridwidth are
		// restated even though the previous rows left them at the same values.
		contraintes.weighty = 0.0 ;
		contraintes.fill = GridBagConstraints.BOTH;
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		//1er ligne - Abscisse
		JLabel abscisse = new JLabel("Abscisse");
		abscisse.setToolTipText("Abscisse de la case choisie");
		contraintes.gridwidth = 1;
		gblRes.setConstraints(abscisse,contraintes);
		resultats.add(abscisse);
		lbAbscisse = new JLabel("0");
		lbAbscisse.setToolTipText("Abscisse de la case choisie");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblRes.setConstraints(lbAbscisse,contraintes);
		resultats.add(lbAbscisse);
		//2eme ligne - Ordonnée
		JLabel ordonnee = new JLabel("Ordonnée");
		ordonnee.setToolTipText("Ordonnée de la case choisie");
		contraintes.gridwidth = 1;
		gblRes.setConstraints(ordonnee,contraintes);
		resultats.add(ordonnee);
		lbOrdonnee = new JLabel("0");
		lbOrdonnee.setToolTipText("Ordonnée de la case choisie");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblRes.setConstraints(lbOrdonnee,contraintes);
		resultats.add(lbOrdonnee);
		//3eme ligne - Haut
		JLabel haut = new JLabel("Qualité Haut");
		// The four quality rows come in the order up, down, left, right, each with a tooltip
		// naming its move.
		haut.setToolTipText("Qualité de l'action \"Aller en haut\" pour cet état");
		contraintes.gridwidth = 1;
		gblRes.setConstraints(haut,contraintes);
		resultats.add(haut);
		lbHaut = new JLabel("0");
		lbHaut.setToolTipText("Qualité de l'action \"Aller en haut\" pour cet état");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblRes.setConstraints(lbHaut,contraintes);
		resultats.add(lbHaut);
		//4eme ligne - Bas
		JLabel bas = new JLabel("Qualité Bas");
		bas.setToolTipText("Qualité de l'action \"Aller en bas\" pour cet état");
		contraintes.gridwidth = 1;
		gblRes.setConstraints(bas,contraintes);
		resultats.add(bas);
		lbBas = new JLabel("0");
		lbBas.setToolTipText("Qualité de l'action \"Aller en bas\" pour cet état");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblRes.setConstraints(lbBas,contraintes);
		resultats.add(lbBas);
		//5eme ligne - Gauche
		JLabel gauche = new JLabel("Qualité Gauche");
		gauche.setToolTipText("Qualité de l'action \"Aller à gauche\" pour cet état");
		contraintes.gridwidth = 1;
		gblRes.setConstraints(gauche,contraintes);
		resultats.add(gauche);
		lbGauche = new JLabel("0");
		lbGauche.setToolTipText("Qualité de l'action \"Aller à gauche\" pour cet état");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblRes.setConstraints(lbGauche,contraintes);
		resultats.add(lbGauche);
		//6eme ligne - Droite
		JLabel droite = new JLabel("Qualité Droite");
		droite.setToolTipText("Qualité de l'action \"Aller à droite\" pour cet état");
		contraintes.gridwidth = 1;
		gblRes.setConstraints(droite,contraintes);
		resultats.add(droite);
		lbDroite = new JLabel("0");
		lbDroite.setToolTipText("Qualité de l'action \"Aller à droite\" pour cet état");
		contraintes.gridwidth = GridBagConstraints.REMAINDER;
		gblRes.setConstraints(lbDroite,contraintes);
		resultats.add(lbDroite);
		//7eme ligne - étiquette
		JLabel cliquez = new JLabel() ;
		// gridwidth is still REMAINDER from the previous value label, so this instruction text
		// takes a full row, and its HTML list wraps it over several lines.
		cliquez.setText("<html>Instructions:<ul><li>Cliquez sur une case pour connaître <br/>les QValues pour chaque action sur cet état.</li><li>Cliquez avec le bouton droit de la souris sur <br/>un coeur pour le masquer et afficher la<br/>carte des états correspondants.<br/>Recliquez de la même façon pour le démasquer.</li><li>Les états non explorés sont marqués par une croix.</li><li>Les autres sont marquées par une flèche<br/>représentant la meilleure action pour cet état.</li></ul></html>");
		gblRes.setConstraints(cliquez,contraintes);
		resultats.add(cliquez);
		
		
		// The results panel becomes the second tab.
		this.add("Résultats", resultats);
		
		this.setVisible(true);
		// The change listener is registered after both tabs are added, so only tab switches made
		// after construction reach QFenetre.
		this.addChangeListener(fenetre);

	}
/**
 * Retourne le nombre d'itérations défini par l'utilisateur.
 * @return
 * 		nombre d'itérations
 */
	public long getNbIt(){
        // The value is cast to Long because champNbIt uses a Long model. If a
        // NumberFormatException occurs, a dialog shows the raw value and res stays 0. With the
        // default setting, the method returns 10,000.
        long res = 0;
        try {
            res = (Long)champNbIt.getValue();
        } catch (NumberFormatException e){
			JOptionPane.showMessageDialog(null,"Nombre invalide: "+champNbIt.getValue(),
					"Nombre d'iterations invalide",JOptionPane.INFORMATION_MESSAGE);
		}
		return res;
	}
    /**
	 * Retourne le nombre d'épisode défini par l'utilisateur.
     * @return
	 * 		nombre d'épisode
     */
    public long getNbEpisodes(){
        // The episode count is read the same way, 1,000 by default; on the exception path the
        // method returns 0.
        long res = 0;
        try {
            res = (Long)champNbEpisodes.getValue();
        } catch (NumberFormatException e){
            JOptionPane.showMessageDialog(null,"Nombre invalide: "+champNbEpisodes.getValue(),
                    "Nombre d'iterations invalide",JOptionPane.INFORMATION_MESSAGE);
        }
        return res;
    }
	
	/**
	 * Retourne le coefficient d'apprentissage utilisé par le robot
	 * @return
	 * 		coefficient d'apprentissage
	 */
	public double getCoefApp(){
		// The Double cast matches the model, so the result lies between 0.0000001 and 1 and is 0.1
		// by default; 0 is returned only after a NumberFormatException.
		double res = 0;
		try {
			res = (Double)champCoefApp.getValue();
		} catch (NumberFormatException e){
			JOptionPane.showMessageDialog(null,"Nombre invalide: "+champCoefApp.getValue(),
					"Coefficient d'apprentissage invalide",JOptionPane.INFORMATION_MESSAGE);
		}
		return res;
	}
	
	/**
	 * Retourne le coefficient d'exploration utilisé par le robot
	 * @return
	 * 		coefficient d'exploration
	 */
	public double getCoefExp(){
		// This reads the exploration coefficient, 0.9 by default, with the same fallback to 0 and
		// a dialog on the exception path.
		double res = 0;
		try {
			res = (Double)champCoefExp.getValue();
		} catch (NumberFormatException e){
			JOptionPane.showMessageDialog(null,"Nombre invalide: "+champCoefExp.getValue(),
					"Coefficient d'exploration invalide",JOptionPane.INFORMATION_MESSAGE);
		}
		return res;
	}
	
	/**
	 * Retourne la pénalité lorsque le robot essaie d'avancer vers
	 * un mur.
	 * @return
	 * 		pénalité lorsque le robot essaie d'avancer vers un mur
	 */
	
	public int getPenHC() {
		// This reads champPenHC with an Integer cast; the default is -100000.
		int res = 0;
		try {
			res = (Integer)champPenHC.getValue();
		} catch (NumberFormatException e){
			JOptionPane.showMessageDialog(null,"Nombre invalide: "+champPenHC.getValue(),
					"Nombre d'iterations invalide",JOptionPane.INFORMATION_MESSAGE);
		}
		return res;
	}
	
	/**
	 * Retourne la pénalité lorsque le robot essaie de
	 * dépasser le mur.
	 * @return
	 * 		pénalité lorsque le robot essaie de dépasser le mur.
	 */
	
	public int getPenMur() {
		// This reads champPenMur, which has the same default and range as the other penalty.
		int res = 0;
		try {
			res = (Integer)champPenMur.getValue();
		} catch (NumberFormatException e){
			JOptionPane.showMessageDialog(null,"Nombre invalide: "+champPenMur.getValue(),
					"Nombre d'iterations invalide",JOptionPane.INFORMATION_MESSAGE);
		}
		return res;
	}
	

	/**
	 * Retourne la récompense du robot lorsqu'il collecte un coeur.
	 * @return
	 * 		récompense du robot lorsqu'il collecte un coeur
	 */
	
	public int getRecCoeur() {
		// This reads the heart reward, 1000 by default.
		int res = 0;
		try {
			res = (Integer)champRecCoeur.getValue();
		} catch (NumberFormatException e){
			JOptionPane.showMessageDialog(null,"Nombre invalide: "+champRecCoeur.getValue(),
					"Nombre d'iterations invalide",JOptionPane.INFORMATION_MESSAGE);
		}
		return res;
	}
	
	/**
	 * Retourne la récompense du robot lorsqu'il atteint une sortie.
	 * @return
	 * 		récompense du robot lorsqu'il atteint une sortie.
	 */
	
	public int getRecSortie() {
		// This reads the exit reward, 1 by default. Like every getter here, it reports errors with
		// a dialog whose parent is null, so the dialog is centred on the screen rather than over
		// the window.
		int res = 0;
		try {
			res = (Integer)champRecSortie.getValue();
		} catch (NumberFormatException e){
			JOptionPane.showMessageDialog(null,"Nombre invalide: "+champRecSortie.getValue(),
					"Nombre d'iterations invalide",JOptionPane.INFORMATION_MESSAGE);
		}
		return res;
	}
}
