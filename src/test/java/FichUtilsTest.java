/*
 * Checks which serialized contents lireObjet accepts. ecrire writes any object to a temporary file
 * with standard Java serialization. refuse expects null plus an error dialog titled "Erreur".
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;

import org.junit.Test;

// La liste blanche de lireObjet
public class FichUtilsTest {

	File ecrire(Object objet) throws IOException {
		File f = File.createTempFile("objet", ".ser");
		f.deleteOnExit();
		java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(new java.io.FileOutputStream(f));
		oos.writeObject(objet);
		oos.close();
		return f;
	}

	// lit le fichier en fermant le dialogue d'erreur qu'il doit montrer
	void refuse(File f){
		// The watcher starts before the read so that it can close the error dialog while lireObjet
		// is still waiting on it.
		AtomicReference<String> titre = Banc.auDialogue(JDialog::dispose);
		assertNull(FichUtils.lireObjet(f.getPath()));
		assertEquals("Erreur", titre.get());
	}

	@Test
	public void listeBlanche() throws IOException {
		// Accepted: a grid of ObjetScene, an array of Vector and an int array.
		Object[] acceptes = {new ObjetScene[2][2], new Vector[]{new Vector<ObjetScene>()}, new int[3]};
		for(Object o : acceptes)
			assertNotNull(FichUtils.lireObjet(ecrire(o).getPath()));

		// File is serializable but not accepted, whether alone or in an array.
		refuse(ecrire(new File("x")));
		refuse(ecrire(new File[]{new File("x")}));

		// Plain text is not a serialized stream at all.
		File texte = File.createTempFile("texte", ".ser");
		texte.deleteOnExit();
		FileWriter w = new FileWriter(texte);
		w.write("pas une carte");
		w.close();
		refuse(texte);
	}
}
