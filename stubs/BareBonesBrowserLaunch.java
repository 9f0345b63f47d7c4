// Remplaçant de l'utilitaire de lancement du navigateur que le programme attend a cote de lui.
// Seul le membre appele est present : openURL(String).
import java.awt.Desktop;
import java.net.URI;

import javax.swing.JOptionPane;

public class BareBonesBrowserLaunch {
	/*
	 * void openURL(String url)
	 * url : adresse a ouvrir dans le navigateur du bureau
	 */
	public static void openURL(String url){
		try{
			if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(new URI(url));
			else
				new ProcessBuilder("xdg-open", url).start();
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(null, "Impossible d'ouvrir le navigateur : \n" + e, "Erreur", JOptionPane.ERROR_MESSAGE);
		}
	}
}
