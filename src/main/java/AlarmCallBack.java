// callback interface for alarm events
interface AlarmCallBack
  {
	/**
	 * Called by the screens when the countdown ends or a code is entered.
	 */
	public void onExplode();
	public void onDefused();
	public void onWrongCode();
  }
