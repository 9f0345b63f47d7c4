import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class FichUtils {
	//fichierCourant : nom du fichier qui a ete ouvert en dernier.
	//Utilise pour le sauvegarder
	public static String fichierCourant = "";
	/*
	 * void ecrireCarte(Carte in_carte, String in_nom)
	 * in_carte : carte a enregistrer
	 * in_nom : nom du fichier a enregistrer
	 */
	public static void ecrireCarte(Carte in_carte, String in_nom){
		// Set before writing, so it names this file even when the write fails.
		fichierCourant = in_nom;
		// Overwrites any existing file of that name; the file is closed even when the write fails.
		try(FileOutputStream fos = new FileOutputStream(in_nom); ObjectOutputStream oos = new ObjectOutputStream(fos)){
			oos.writeObject(in_carte);
		}
		catch(IOException e){
			JOptionPane.showMessageDialog(null, "Probl\u00e8me \u00e0\u00a0l'\u00e9criture du fichier : \n" + e, "Erreur", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/*
	 * Object lireObjet(String in_nom)
	 * in_nom : nom du fichier
	 * return : l'objet contenu dans le fichier
	 */
	public static Object lireObjet(String in_nom){
		Object objet = null;
		// Set before reading, so a failed open still changes the current file.
		fichierCourant = in_nom;
		
		// The file is closed even when reading fails.
		try(FileInputStream fis = new FileInputStream(in_nom); ObjectInputStream ois = new ObjectInputStream(fis){
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Refuses every class outside the whitelist before it is loaded, so the file
					// cannot make the stream build other types.
					if(!classeAutorisee(desc.getName()))
						throw new InvalidClassException(desc.getName(), "Classe non autoris\u00e9e");
					return super.resolveClass(desc);
				}
			}){
			objet = ois.readObject();
		}
		catch(IOException e){
			JOptionPane.showMessageDialog(null, "Probl\u00e8me \u00e0\u00a0 l'ouverture du fichier : \n" + e, "Erreur", JOptionPane.ERROR_MESSAGE);
		}
		catch(ClassNotFoundException e){
			JOptionPane.showMessageDialog(null, "Probl\u00e8me \u00e0\u00a0 l'ouverture du fichier : \n" + e, "Erreur", JOptionPane.ERROR_MESSAGE);
		}
		
		// Null when reading failed; callers must check before casting.
		return objet;
	}
	
	/*
	 * Classes acceptees a la lecture : celles du programme,
	 * de java.lang, de java.util et leurs tableaux
	 */
	private static boolean classeAutorisee(String in_nom){
		String base = in_nom;
		// Array descriptors such as "[[Ljava.util.Vector;" lose every "[" and then the "L...;"
		// wrapper, leaving "java.util.Vector", which is checked like a plain class name.
		if(base.startsWith("[")){
			while(base.startsWith("["))
				base = base.substring(1);
			if(!(base.startsWith("L") && base.endsWith(";")))
				return true; //tableau de types primitifs
			base = base.substring(1, base.length()-1);
		}
		// A name with no dot is a class in the default package, like the program's own classes.
		return base.indexOf('.') < 0 || base.startsWith("java.lang.") || base.startsWith("java.util.");
	}
	
	/*
	 * BufferedImage chargerImage(String in_nom)
	 * in_nom : nom du fichier
	 * 
	 * return : l'image contenu dans le fichier
	 * null = image indisponible
	 */
	public static BufferedImage chargerImage(String in_nom){
		BufferedImage img = null;
		try{
			img = ImageIO.read(new File(in_nom));
		}
		catch(IOException e){
			System.out.println("Fichier introuvable: " + in_nom);
		}
		
		// Null if the file cannot be read or is not in a format ImageIO recognises.
		return img;
	}
}
