/*
 * Modal dialog that asks for a new map's height and width with two spinners and, on confirmation,
 * hands them to the owning window's nouvelleCarte. The constructor stacks every control in one
 * column, then packs and shows the dialog. Because the dialog is modal, setVisible(true) blocks
 * the constructor until a button hides it. Both buttons share actionPerformed, which tells them
 * apart by event source.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class DialogNouvelleCarte extends JDialog implements ActionListener{
	JSpinner champHauteur;
	JSpinner champLargeur;
	
	GridBagLayout gbl;
	GridBagConstraints contraintes;
	
	JButton btnConfirmer;
	JButton btnAnnuler;
	
	QFenetre fenetre;
	
	//Dialog pour creer une nouvelle carte
	public DialogNouvelleCarte(QFenetre in_fenetre){
		super(in_fenetre, "Nouvelle carte", true);
		fenetre = in_fenetre;
		
		gbl = new GridBagLayout();
		setLayout(gbl);
		
		contraintes = new GridBagConstraints();
		contraintes.weightx = 1;
		contraintes.weighty = 0.125;
		// REMAINDER ends the row after each component, so controls stack vertically in the order
		// they are added.
		contraintes.gridwidth=GridBagConstraints.REMAINDER;
		contraintes.gridheight = 1;
		
		//Hauteur
		champHauteur = new JSpinner(new SpinnerNumberModel(10, 3, 30, 1));
		
		gbl.setConstraints(champHauteur, contraintes);
		add(champHauteur);
		
		//Largeur
		champLargeur = new JSpinner(new SpinnerNumberModel(10, 3, 30, 1));
		
		gbl.setConstraints(champLargeur, contraintes);
		add(champLargeur);
		
		//Confirmer/Annuler
		btnConfirmer = new JButton("Confirmer");
		gbl.setConstraints(btnConfirmer, contraintes);
		btnConfirmer.addActionListener(this);
		
		btnAnnuler = new JButton("Annuler");
		gbl.setConstraints(btnAnnuler, contraintes);
		btnAnnuler.addActionListener(this);
		
		// Buttons are added after both spinners, so they appear below them.
		add(btnConfirmer);
		add(btnAnnuler);
		
		pack();
		setResizable(false);
		// Called last because a modal dialog blocks here; any setup placed after this line would
		// run only once the dialog closes.
		setVisible(true);
	}
	
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == btnConfirmer){
			// Width is passed before height; the dialog is only hidden, not disposed.
			fenetre.nouvelleCarte(getLargeur(), getHauteur());
			setVisible(false);
		}
		else if(e.getSource() == btnAnnuler){
			setVisible(false);
		}
	}
	
	/*
	 * Recupere la valeur entree dans les spinner.
	 * Si la valeur n'est pas correcte, affiche une erreur
	 * et retourne 0
	 */
	public int getLargeur(){
		int largeur=0;
		try{
			// The spinner model keeps this value between 3 and 30.
			largeur = (int)champLargeur.getValue();
		}
		catch(NumberFormatException e){
			JOptionPane.showMessageDialog(null, "Nombre invalide: " + champLargeur.getValue(), "Largeur invalide", JOptionPane.INFORMATION_MESSAGE);
		}
		return largeur;
	}
	public int getHauteur(){
		int hauteur=0;
		try{
			hauteur = (int)champHauteur.getValue();
		}
		catch(NumberFormatException e){
			JOptionPane.showMessageDialog(null, "Nombre invalide: " + champHauteur.getValue(), "Hauteur invalide", JOptionPane.INFORMATION_MESSAGE);
		}
		return hauteur;
	}
	
}
