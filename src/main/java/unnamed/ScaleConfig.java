/*
 * Holds screen scale values as mutable statics shared across the app, each zero until set.
 */
package unnamed;

public final class ScaleConfig
{
	  public static float widthScale = 0.0F;
	  public static float heightScale = 0.0F;
	  public static float densityScale = 0;
	  public static double scaleFactor = 0.0D;

	  public static void setScaleFactor(double scale){
        // The input is divided by 500, so 1000 gives 2.0 and 250 gives 0.5.
        scaleFactor = scale / 500;
    }
}
