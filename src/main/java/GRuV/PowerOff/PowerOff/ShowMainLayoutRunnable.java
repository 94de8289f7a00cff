/*
 * Posted by LoadScreenTask so that setupMainLayout runs on the UI thread.
 */
package GRuV.PowerOff.PowerOff;

class ShowMainLayoutRunnable implements Runnable {
  
  final LoadScreenTask loader;
  
  ShowMainLayoutRunnable(LoadScreenTask loader) {
  	this.loader = loader;
  }
  
  public void run() {
	loader.activity.setupMainLayout();
  }
  
}
