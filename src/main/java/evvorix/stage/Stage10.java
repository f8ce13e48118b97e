/*
 * Holds only an empty one-dimensional layout array, with no stage settings.
 */
package evvorix.stage;

public class Stage10 extends EChara{
	public static int data[]={};
	
}
