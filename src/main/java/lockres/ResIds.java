/*
 * Gathers under short names the view ids the lock screens look up. Each field equals the app's id
 * of the same name, so the lock code reads all its ids from one holder. The fields are
 * compile-time constants copied from the R class, so they stay valid only while they are built
 * together with those resources.
 */
package lockres;

import com.mp4mp3.R;

/**
 * View ids of the lock screens.
 */
public final class ResIds {
    public static final int inputInfoTV = R.id.inputInfoTV;
    public static final int pinCodeView = R.id.pinCodeView;
    public static final int lockTitleTV = R.id.lockTitleTV;
    public static final int patternCodeView = R.id.patternCodeView;
    public static final int applyIV = R.id.applyIV;
    public static final int deleteIV = R.id.deleteIV;
    public static final int pointRootView = R.id.pointRootView;
    public static final int pinCodeErrorTV = R.id.pinCodeErrorTV;
    /**
     * There are ten digit ids, suffixed 0 to 9, and each aliases the R id with the same suffix.
     */
    public static final int digitTV0 = R.id.digitTV0;
    public static final int digitTV1 = R.id.digitTV1;
    public static final int digitTV2 = R.id.digitTV2;
    public static final int digitTV3 = R.id.digitTV3;
    public static final int digitTV4 = R.id.digitTV4;
    public static final int digitTV5 = R.id.digitTV5;
    public static final int digitTV6 = R.id.digitTV6;
    public static final int digitTV7 = R.id.digitTV7;
    public static final int digitTV8 = R.id.digitTV8;
    public static final int digitTV9 = R.id.digitTV9;
    /**
     * There are six point ids, suffixed 0 to 5, each aliasing the R id with the same suffix.
     */
    public static final int pointIV0 = R.id.pointIV0;
    public static final int pointIV1 = R.id.pointIV1;
    public static final int pointIV2 = R.id.pointIV2;
    public static final int pointIV3 = R.id.pointIV3;
    public static final int pointIV4 = R.id.pointIV4;
    public static final int pointIV5 = R.id.pointIV5;
    /**
     * Both view stub ids are listed here.
     */
    public static final int patternCodeViewStub = R.id.patternCodeViewStub;
    public static final int pinCodeViewStub = R.id.pinCodeViewStub;
    public static final int unlockErrorTV = R.id.unlockErrorTV;
    public static final int countDownProgressbar = R.id.countDownProgressbar;
    public static final int countDownRootView = R.id.countDownRootView;
    public static final int appIconIV = R.id.appIconIV;
    public static final int tipInfoTV = R.id.tipInfoTV;
    public static final int topIconView = R.id.topIconView;

    private ResIds() {
    }
}
