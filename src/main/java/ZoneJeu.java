/*
 * Swing panel that draws the game map as 16-pixel tiles scaled by zoom. remplirCarte paints the
 * static scene into dessinCarte and derives fond from it. paint composes fond, the current
 * objects, and either the agent sprite (onglet 0) or the best action per cell (onglet 1) into the
 * offScreen buffer, then copies that buffer to the screen. zoomIn, zoomOut and reset rebuild the
 * buffer, and addObjet edits the map and rebuilds the background. render goes through jsp, so jsp
 * must be assigned before reset, zoom changes or addObjet run.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ZoneJeu extends JPanel {
  /**
   * Unzoomed picture of the scene, one 16x16 tile per map cell.
   */
  BufferedImage dessinCarte;
  /**
   * Copy of dessinCarte with floor drawn over every starting object cell; paint draws objects on
   * top from the live list.
   */
  BufferedImage fond;
  BufferedImage offScreen;
  BufferedImage[] objets;
  BufferedImage[] murs;
  /**
   * Indexed [direction][animation step]; the direction order matches actionCourante.
   */
  BufferedImage[][] link;
  BufferedImage coeurSilhouette;

  Graphics off;

  Jeu jeu;

  int largeur;
  int hauteur;

  int zoom = 1;

  int actionCourante = 0; // 0=haut, 1=bas, 2=gauche, 3=droite
  /**
   * Picks frame 0 or 1 in the link row for actionCourante.
   */
  int etapeAction = 0;

  /**
   * Pixel position at zoom 1; paint truncates it to int, then multiplies by zoom.
   */
  float agentX = 0;
  float agentY = 0;
  
  /**
   * Type placed by addObjet; a negative value removes the object instead.
   */
  int typeBlocCourant = 1;
  int typeBlocPrec = 1;

  QFenetre fenetre;

  JScrollPane jsp;


  public ZoneJeu(Jeu jeu, QFenetre fenetre) {
    super();
    this.jeu = jeu;

    this.fenetre = fenetre;

    // Width comes from the first row, so the scene needs at least one row.
    largeur = jeu.carte.scene[0].length * 16 * zoom;
    hauteur = jeu.carte.scene.length * 16 * zoom;

    dessinCarte = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_ARGB);
    offScreen = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_ARGB);
    off = offScreen.createGraphics();
    chargerImages();
    remplirCarte();

    this.repaint();
    this.setPreferredSize(new Dimension(dessinCarte.getWidth(), dessinCarte.getHeight()));
    this.setSize(dessinCarte.getWidth(), dessinCarte.getHeight());
    this.setVisible(true);
  }
  
  /**
   * Keeps the current zoom: the background is unzoomed and only the back buffer is scaled.
   */
  public void reset(Jeu jeu){
    this.jeu = jeu;
    largeur = jeu.carte.scene[0].length * 16;
    hauteur = jeu.carte.scene.length * 16;
    dessinCarte = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_ARGB);
    offScreen = new BufferedImage(largeur*zoom, hauteur*zoom, BufferedImage.TYPE_INT_ARGB);
    off = offScreen.createGraphics();
    remplirCarte();
    render();
  }


  //on charge toutes les images
  private void chargerImages() {
    // Array index equals object type, so objets[type] is the sprite; index 4 is the floor used for
    // empty cells.
    String[] objetsPath = {"sprites/exit.png", "sprites/mur.png", "sprites/coeur.png", "sprites/bloc.png", "sprites/sol.png", "sprites/exitSelected.png", "sprites/coeurSelected.png"};
    objets = new BufferedImage[objetsPath.length];
    for (int i=0; i<objets.length; i++)
      objets[i] = FichUtils.chargerImage(objetsPath[i]);

    // Indices 0 to 15 match the sum built in remplirCarte, from 0 (walls on all four sides) to 15
    // (an isolated wall).
    String[] murPath = {"sprites/mur.png", "sprites/bordmurhaut.png", "sprites/bordmurbas.png", "sprites/bordmurhautbas.png",
      "sprites/bordmurgauche.png", "sprites/bordmurgauchehaut.png", "sprites/bordmurgauchebas.png", "sprites/bordmurgauchehautbas.png",
      "sprites/bordmurdroit.png", "sprites/bordmurdroithaut.png", "sprites/bordmurdroitbas.png", "sprites/bordmurdroithautbas.png",
      "sprites/bordmurgauchedroit.png", "sprites/bordmurgauchedroithaut.png", "sprites/bordmurgauchedroitbas.png"
    , "sprites/murseul.png", "sprites/murseulSelected.png"};
    murs = new BufferedImage[murPath.length];
    for (int i=0; i<murs.length; i++)
      murs[i] = FichUtils.chargerImage(murPath[i]);

    link = new BufferedImage[4][2];
    String[][] linkPath= {{"sprites/haut1.png", "sprites/haut2.png"}, {"sprites/bas1.png", "sprites/bas2.png"}, {"sprites/gauche1.png", "sprites/gauche2.png"}, {"sprites/droite1.png", "sprites/droite2.png"}};
    for (int i=0; i<link.length; i++)
      for (int j=0; j<link[i].length; j++)
        link[i][j] = FichUtils.chargerImage(linkPath[i][j]);

    coeurSilhouette = FichUtils.chargerImage("sprites/coeurSilhouette.png");
  }

  /* l'indice de l'image du mur dans murs est la somme des cotes sans mur voisin :
     1 : pas de mur en haut
     2 : pas de mur en bas
     4 : pas de mur a gauche
     8 : pas de mur a droite
  */
  private void remplirCarte() {
    Graphics g = dessinCarte.createGraphics();
    for (int i=0; i<jeu.carte.scene.length; i++) {
      for (int j=0; j<jeu.carte.scene[i].length; j++) {
        if (jeu.carte.scene[i][j] == null)
          g.drawImage(objets[4], j*16, i*16, null);
        else if (jeu.carte.scene[i][j].type != 1) // type == 1 signifie que c'est un mur
          g.drawImage(objets[jeu.carte.scene[i][j].type], j*16, i*16, null);
        else { // pour choisir quelle image mettre dans la liste murs
          // Example: walls above and below only gives 4+8=12, bordmurgauchedroit; an isolated wall
          // gives 1+2+4+8=15.
          int rien=0, haut=1, bas=2, gauche=4, droite=8;
          int res = 0;
          // A cell on the map edge counts as having no wall on that side.
          if (i>0 && jeu.carte.scene[i-1][j] != null && jeu.carte.scene[i-1][j].type == 1) //mur en haut ?
            res += rien;
          else
            res += haut;

          if (i<jeu.carte.scene.length-1 && jeu.carte.scene[i+1][j] != null && jeu.carte.scene[i+1][j].type == 1) //mur en bas ?
            res += rien;
          else
            res += bas;

          if (j>0 && jeu.carte.scene[i][j-1] != null && jeu.carte.scene[i][j-1].type == 1) //mur a gauche ?
            res += rien;
          else
            res += gauche;

          if (j<jeu.carte.scene[i].length-1 && jeu.carte.scene[i][j+1] != null && jeu.carte.scene[i][j+1].type == 1) //mur a droite ?
            res += rien;
          else
            res += droite;

          g.drawImage(murs[res], j*16, i*16, null);
        }
      }
    }
    fond = new BufferedImage(dessinCarte.getWidth(), dessinCarte.getHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics g1 = fond.createGraphics();
    g1.drawImage(dessinCarte, 0, 0, null);
    // Floor hides the objects placed at the start, so a removed object does not stay visible in
    // the background.
    for (int i = 0; i <jeu.carte.objetsDepart.size(); i++){
      g1.drawImage(objets[4], jeu.carte.objetsDepart.get(i).x*16, jeu.carte.objetsDepart.get(i).y*16, null);
    }

    // Resizes the panel to the zoomed map size.
    this.setVisible(false);
    this.setPreferredSize(new Dimension(dessinCarte.getWidth()*zoom, dessinCarte.getHeight()*zoom));
    this.setSize(dessinCarte.getWidth()*zoom, dessinCarte.getHeight()*zoom);
    this.setVisible(true);

  }

  public void render() {
    // Repaints through the scroll pane, which also repaints this panel inside it.
    jsp.repaint();
  }

  public void renderLeger(){
    // Paints at once on the panel's current Graphics instead of queuing a repaint.
    paint(getGraphics());
  }

  @Override
  public void paint(Graphics g) {
    // Scales the whole unzoomed background onto the zoomed buffer.
    off.drawImage(fond, 0, 0, zoom*largeur, zoom*hauteur, 0, 0, largeur, hauteur, null);

    for (ObjetScene o : jeu.carte.objets) {
      if (o == null)
        continue;
      else
        off.drawImage(objets[o.type], zoom*o.x*16, zoom*o.y*16, zoom*o.x*16+16*zoom, zoom*o.y*16+16*zoom, 0, 0, 16, 16, null);
    }
    // Tab 0 shows the agent; tab 1 shows missing hearts and the learned policy.
    if (fenetre.onglet == 0)
      off.drawImage(link[actionCourante][etapeAction], zoom*((int)agentX), zoom*((int)agentY), zoom*((int)agentX)+16*zoom, zoom*((int)agentY)+16*zoom, 0, 0, 16, 16, null);
    else if (fenetre.onglet == 1){
      for (ObjetScene r : jeu.carte.objetsDepart){
        // A starting object that is no longer in the live list is drawn as a silhouette.
        if (!jeu.carte.estDansListeObjets(r)) off.drawImage(coeurSilhouette, zoom*r.x*16, zoom*r.y*16, zoom*r.x*16+16*zoom, zoom*r.y*16+16*zoom, 0, 0, 16, 16, null);
      }
      
      off.setColor(new Color(255,0,0));
      for (int i=0; i<jeu.carte.scene.length; i++){
        for (int j=0; j<jeu.carte.scene[i].length; j++){
          // Cells are looked up as (column j, row i). With no known state the cell gets a red
          // cross; otherwise it shows the image of its best action.
          Qualite q = jeu.trouverEtat(fenetre.agent, j, i);
          if (q == null) {
            off.drawLine(zoom*(16*j), zoom*(16*i), zoom*(16*j)+16*zoom, zoom*(16*i)+16*zoom);
            off.drawLine(zoom*(16*j), zoom*(16*i)+16*zoom, zoom*(16*j)+16*zoom, zoom*(16*i));
          }
          else {
            int iMax = q.meilleureAction();
            off.drawImage(jeu.actions[iMax].image, zoom*(16*j), zoom*(16*i) ,zoom*(16*j)+16*zoom, zoom*(16*i)+16*zoom, 0, 0, 16, 16, null);
          }
        }
      }
    }
    

    // Copies the finished buffer to the screen in one step, so a half-drawn frame is never
    // visible.
    g.drawImage(offScreen, 0, 0, null);
  }

  public void zoomIn() {
    // Zoom stays in 1..5; a larger buffer is needed for each new size.
    if (zoom < 5) {
      zoom++;
      offScreen = new BufferedImage(largeur*zoom, hauteur*zoom, BufferedImage.TYPE_INT_ARGB);
      off = offScreen.createGraphics();

      this.setVisible(false);
      this.setPreferredSize(new Dimension(dessinCarte.getWidth()*zoom, dessinCarte.getHeight()*zoom));
      this.setSize(dessinCarte.getWidth()*zoom, dessinCarte.getHeight()*zoom);
      this.setVisible(true);
      render();
    }
    System.gc();
    System.runFinalization();
  }

  public void zoomOut() {
    if (zoom > 1) {
      // The buffer is not reallocated and keeps its larger size. It is cleared in the panel grey
      // so pixels from the old zoom are not left beyond the area the next paint covers.
      off.setColor(new Color(238,238,238));
      off.fillRect(0,0,largeur*zoom, hauteur*zoom);
      zoom--;

      this.setVisible(false);
      this.setPreferredSize(new Dimension(dessinCarte.getWidth()*zoom, dessinCarte.getHeight()*zoom));
      this.setSize(dessinCarte.getWidth()*zoom, dessinCarte.getHeight()*zoom);
      this.setVisible(true);
      render();
    }
    System.gc();
    System.runFinalization();
  }
  
  public void addObjet(int x, int y, int type){
    // x must be below the width and y below the height.
    if (!(x < 0 || y < 0) && x < jeu.carte.scene[0].length && y < jeu.carte.scene.length){
      // Type 2 is the heart sprite in objets, so it is flagged as a heart.
      if (typeBlocCourant >= 0) {
        boolean coeur = false;
        if (typeBlocCourant == 2) coeur = true;
        jeu.carte.addObjet("", x, y, typeBlocCourant, coeur);
      }
      else{
        jeu.carte.removeObjet(x,y);
      }
      // After the edit the scene is finalised, then the background is rebuilt before repainting,
      // since fond holds the walls.
      jeu.carte.finirScene();
      remplirCarte();
      render();
    }
  }
  


}
