// Stand-in for the Nokia UI API's backlight control, which needs a Nokia device and is served by
// no registry. Only the member that LaBomba calls; it does nothing on the emulator.
package com.nokia.mid.ui;

public class DeviceControl
  {
	// sets the backlight (num) to a brightness level from 0 to 100
	public static void setLights(int num,int level)
	  {
	  }
  }
