/*
 * Callback through which ChinaMobileSMPlay.buy reports each eSMState outcome.
 */
package com.alritra.game.pay;

public interface onChinaMobileCall {

	public void onState( eSMState _state);
}
