/*
 * Callback that receives the current scale value through onScale.
 */
package unnamed;

public interface ScaleListener {

    void onScale(float currentScale);

}
