/**
 * Stores one value per action for a state and finds the best; both methods scan for the largest
 * value, and ties go to the lowest index because only a strictly greater value replaces it.
 */
public class Qualite {
  public Etat etat;
  public double[] qActions;

  public Qualite(Etat e) {
    etat = new Etat(e.objets);
    qActions = new double[Action.nbActions];
  }

  public int meilleureAction() {
    int iMax = 0;
    for (int i=1; i<qActions.length;i++) {
      if (qActions[i] > qActions[iMax])
        iMax = i;
    }
    return iMax;
  }

  public double meilleureQualite() {
    int iMax = 0;
    for (int i=1; i<qActions.length;i++) {
      if (qActions[i] > qActions[iMax])
        iMax = i;
    }
    return qActions[iMax];
  }

}
