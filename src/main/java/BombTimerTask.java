import java.util.TimerTask;

// timer interrupt
class BombTimerTask extends TimerTask
  {
	private LaBomba theLaBomba=null;
	
    // constructor
    public BombTimerTask(LaBomba theLaBomba)
	  {
    	this.theLaBomba=theLaBomba;
	  }

    // called when timer ticks
    public final void run()
	  {
    	// Runs on the timer thread, not the UI thread.
    	theLaBomba.timerTick();
	  }
  }
